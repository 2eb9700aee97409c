/*
 * Builds the paged "GetPositionSearch" call with its filters. Page index and size, position type
 * and publish date go in as integers. City, degree, industry, position and work experience go in
 * as strings. Each setter adds exactly one property, so a filter whose setter is never called is
 * not added to the request.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 搜索职位
 */
public class GetPositionSearchCommand extends RecruitmentCommand {
	public GetPositionSearchCommand(String namespace) {
		super("GetPositionSearch", namespace);
	}

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}

	public void setCity(String value) {
		addProperty("City", value);
	}

	public void setDegree(String value) {
		addProperty("Degree", value);
	}

	public void setIndustry(String value) {
		addProperty("Industry", value);
	}

	public void setPosition(String value) {
		addProperty("Position", value);
	}

	public void setPositionType(int value) {
		addProperty("PositionType", value);
	}

	public void setWorkExp(String value) {
		addProperty("WorkExp", value);
	}

	public void setPublishDate(int value) {
		addProperty("PublishDate", value);
	}
}
