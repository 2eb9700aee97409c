/*
 * Builds the paged "GetPositionOfUser" call. The job seeker id, page index and page size are all
 * added as integer properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 申请的职位
 */
public class GetPositionOfUserCommand extends RecruitmentCommand {
	public GetPositionOfUserCommand(String namespace) {
		super("GetPositionOfUser", namespace);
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
