package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 热门职位
 */
public class GetHotJobCommand extends SoapCommand {
	public GetHotJobCommand(String namespace) {
		super("GetHotJob", namespace);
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
}
