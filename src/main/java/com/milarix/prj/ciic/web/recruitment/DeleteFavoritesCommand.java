package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 删除收藏
 */
public class DeleteFavoritesCommand extends SoapCommand {
	public DeleteFavoritesCommand(String namespace) {
		super("DeleteFavorites", namespace);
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

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}

	public void setJobID(int value) {
		addProperty("JobID", value);
	}
}
