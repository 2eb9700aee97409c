/*
 * Builds the "ResumeProfessionModify" call. The job seeker id, highest degree, industry, job title
 * and work years go in as integer properties. Others, self appraisal and technics go in as
 * strings.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：保存专业信息
 */
public class ResumeProfessionModifyCommand extends RecruitmentCommand {
	public ResumeProfessionModifyCommand(String namespace) {
		super("ResumeProfessionModify", namespace);
	}

	public void setJobSeekerID(int id) {
		addProperty("JobSeekerID", id);
	}

	/**
	 * Degree, industry, job title and work years are passed as integer ids, not as display text.
	 */
	public void setmHighestDegree(int id) {
		addProperty("HighestDegree", id);
	}

	public void setmIndustry(int id) {
		addProperty("Industry", id);
	}

	public void setmJobTitle(int id) {
		addProperty("JobTitle", id);
	}

	public void setmOthers(String others) {
		addProperty("Others", others);
	}

	public void setmSelfAppraisal(String self) {
		addProperty("SelfAppraisal", self);
	}

	public void setmTechnics(String technics) {
		addProperty("Technics", technics);
	}

	public void setmWorkYears(int id) {
		addProperty("WorkYears", id);
	}
}
