/*
 * Builds the paged "GetFavoritesList" call. The job seeker id, page index and page size are all
 * added as integer properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 收藏的职位
 */
public class GetFavoritesListCommand extends RecruitmentCommand {
	public GetFavoritesListCommand(String namespace) {
		super("GetFavoritesList", namespace);
	}

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}
}
