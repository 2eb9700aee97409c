package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 收藏的职位
 */
public class GetFavoritesListCommand extends SoapCommand {
	public GetFavoritesListCommand(String namespace) {
		super("GetFavoritesList", namespace);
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

	public void setPageIndex(int value) {
		addProperty("PageIndex", value);
	}

	public void setPageSize(int value) {
		addProperty("PageSize", value);
	}
}
