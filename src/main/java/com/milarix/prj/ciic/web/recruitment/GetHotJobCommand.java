/*
 * Builds the paged "GetHotJob" call, with page index and page size as integer properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 热门职位
 */
public class GetHotJobCommand extends RecruitmentCommand {
	public GetHotJobCommand(String namespace) {
		super("GetHotJob", namespace);
	}

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}
}
