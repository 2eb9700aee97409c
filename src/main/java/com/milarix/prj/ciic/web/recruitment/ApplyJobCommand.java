package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 申请职位
 */
public class ApplyJobCommand extends SoapCommand {
	public ApplyJobCommand(String namespace) {
		super("ApplyJob", namespace);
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

	public void setContent(String value) {
		addProperty("Content", value);
	}

	public void setEmployerID(int value) {
		addProperty("EmployerID", value);
	}

	public void setJobSeekerID(int value) {
		addProperty("JobSeekerID", value);
	}
}
