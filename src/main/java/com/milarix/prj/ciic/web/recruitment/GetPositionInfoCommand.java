package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 职位详细信息
 */
public class GetPositionInfoCommand extends SoapCommand {
	public GetPositionInfoCommand(String namespace) {
		super("GetPositionInfo", namespace);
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

	public void setJobId(String value) {
		addProperty("JobId", value);
	}
}
