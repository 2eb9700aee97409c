/*
 * Carries one training entry of a resume. The full constructor sets all eight fields. After that
 * only the dates, training name, organization and description can change, while the jobseeker id,
 * training id and true name keep their constructed values. The dates are plain strings, so whoever
 * writes them keeps their format.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.io.Serializable;

/**
 * 简历中的一条培训经历；日期读入为 "M/D/YYYY h:mm:ss"，保存时为 "YYYY-MM"
 */
public class ResumeTraining implements Serializable {
	/**
	 * Deserialization checks this value against the class's own.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric, unlike the string training id.
	 */
	private int mJobseekerId;
	private String mTrainingId;
	private String mTrueName;
	private String mStartDate;
	private String mEndDate;
	private String mTrainingName;
	private String mOrganization;
	private String mDescription;

	/**
	 * Leaves every string null and the jobseeker id 0.
	 */
	public ResumeTraining() {
	}

	public ResumeTraining(int jobseekerId, String trainingId, String trueName, String startDate,
			String endDate, String trainingName, String organization, String description) {
		mJobseekerId = jobseekerId;
		mTrainingId = trainingId;
		mTrueName = trueName;
		mStartDate = startDate;
		mEndDate = endDate;
		mTrainingName = trainingName;
		mOrganization = organization;
		mDescription = description;
	}

	public String getTrainingId() {
		return mTrainingId;
	}

	public String getStartDate() {
		return mStartDate;
	}

	public void setStartDate(String startDate) {
		mStartDate = startDate;
	}

	public String getEndDate() {
		return mEndDate;
	}

	public void setEndDate(String endDate) {
		mEndDate = endDate;
	}

	public String getTrainingName() {
		return mTrainingName;
	}

	public void setTrainingName(String trainingName) {
		mTrainingName = trainingName;
	}

	public String getOrganization() {
		return mOrganization;
	}

	public void setOrganization(String organization) {
		mOrganization = organization;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}
}
