package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 城市列表
 */
public class GetCityDataCommand extends SoapCommand {
	public GetCityDataCommand(String namespace) {
		super("GetCityData", namespace);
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
