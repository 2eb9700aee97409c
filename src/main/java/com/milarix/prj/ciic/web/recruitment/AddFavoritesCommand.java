package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 收藏职位
 */
public class AddFavoritesCommand extends SoapCommand {
	public AddFavoritesCommand(String namespace) {
		super("AddFavorites", namespace);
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

	public void setJobID(int value) {
		addProperty("JobID", value);
	}

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}
}
