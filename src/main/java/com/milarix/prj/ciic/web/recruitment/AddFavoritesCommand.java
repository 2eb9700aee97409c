/*
 * Builds the "AddFavorites" recruitment call; the job and job seeker ids go in as integer
 * properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 收藏职位
 */
public class AddFavoritesCommand extends RecruitmentCommand {
	public AddFavoritesCommand(String namespace) {
		super("AddFavorites", namespace);
	}

	public void setJobID(int value) {
		addProperty("JobID", value);
	}

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}
}
