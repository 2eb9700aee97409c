/*
 * Builds the parameterless "GetTicket" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 取得票据
 */
public class GetTicketCommand extends RecruitmentCommand {
	public GetTicketCommand(String namespace) {
		super("GetTicket", namespace);
	}
}
