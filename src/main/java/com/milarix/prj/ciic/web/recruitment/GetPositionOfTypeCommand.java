/*
 * Builds the paged "GetPositionOfType" call. Page index, page size and type are all added as
 * integer properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 分类职位
 */
public class GetPositionOfTypeCommand extends RecruitmentCommand {
	public GetPositionOfTypeCommand(String namespace) {
		super("GetPositionOfType", namespace);
	}

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}

	public void setType(int value) {
		addProperty("Type", value);
	}
}
