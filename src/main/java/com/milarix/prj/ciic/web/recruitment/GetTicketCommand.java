package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 取得票据
 */
public class GetTicketCommand extends SoapCommand {
	public GetTicketCommand(String namespace) {
		super("GetTicket", namespace);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}
}
