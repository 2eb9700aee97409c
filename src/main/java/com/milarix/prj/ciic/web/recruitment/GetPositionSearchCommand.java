package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 搜索职位
 */
public class GetPositionSearchCommand extends SoapCommand {
	public GetPositionSearchCommand(String namespace) {
		super("GetPositionSearch", namespace);
	}

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}

	public void setTicket(String value) {
		addProperty("Ticket", value);
	}

	public void setUserName(String value) {
		addProperty("UserName", value);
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
