package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 行业列表
 */
public class GetIndustryDataCommand extends SoapCommand {
	public GetIndustryDataCommand(String namespace) {
		super("GetIndustryData", namespace);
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
