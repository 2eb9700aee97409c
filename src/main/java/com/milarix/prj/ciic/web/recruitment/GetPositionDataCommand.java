package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 职位类别列表
 */
public class GetPositionDataCommand extends SoapCommand {
	public GetPositionDataCommand(String namespace) {
		super("GetPositionData", namespace);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}

	public void setTicket(String value) {
		addProperty("Ticket", value);
	}

	public void setLangType(String value) {
		addProperty("LangType", value);
	}
}
