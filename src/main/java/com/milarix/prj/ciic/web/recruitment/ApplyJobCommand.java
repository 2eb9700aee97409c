/*
 * Builds the "ApplyJob" call. Job, employer and job seeker ids go in as integer properties and the
 * application content as a string; each setter adds one property.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 申请职位
 */
public class ApplyJobCommand extends RecruitmentCommand {
	public ApplyJobCommand(String namespace) {
		super("ApplyJob", namespace);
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
