package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 分类职位
 */
public class GetPositionOfTypeCommand extends SoapCommand {
	public GetPositionOfTypeCommand(String namespace) {
		super("GetPositionOfType", namespace);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}

	public void setTicket(String value) {
		addProperty("Ticket", value);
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
