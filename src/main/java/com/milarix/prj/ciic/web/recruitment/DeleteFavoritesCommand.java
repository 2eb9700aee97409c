/*
 * Builds the "DeleteFavorites" call, taking the job seeker and job ids as integer properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 删除收藏
 */
public class DeleteFavoritesCommand extends RecruitmentCommand {
	public DeleteFavoritesCommand(String namespace) {
		super("DeleteFavorites", namespace);
	}

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}

	public void setJobID(int value) {
		addProperty("JobID", value);
	}
}
