package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 数据字典
 */
public class GetDataDictionaryCommand extends SoapCommand {
	public GetDataDictionaryCommand(String namespace) {
		super("GetDataDictionary", namespace);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}

	public void setTicket(String value) {
		addProperty("Ticket", value);
	}

	public void setType(String value) {
		addProperty("Type", value);
	}

	public void setLangType(String value) {
		addProperty("LangType", value);
	}
}
