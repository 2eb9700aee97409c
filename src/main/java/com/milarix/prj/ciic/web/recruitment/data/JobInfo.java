/*
 * Job record filled once by its constructor and never changed afterwards. Every value, including
 * the head count and salary, is held as a string.
 */
package com.milarix.prj.ciic.web.recruitment.data;

/**
 * 职位信息
 */
public class JobInfo {
	private String mId;
	private String mJobname;
	private String mNumberOfPerson;
	private String mSalary;
	private String mJobType;
	private String mWorkArea;
	private String mGender;
	private String mDegree;
	private String mAge;
	private String mWorkYear;
	private String mRequirement;

	/**
	 * The eleven arguments are positional and all Strings, so swapping two still compiles. Keep
	 * this order: id, name, head count, salary, type, area, gender, degree, age, years,
	 * requirement.
	 */
	public JobInfo(String id, String jobname, String numberOfPerson, String salary, String jobType,
			String workArea, String gender, String degree, String age, String workYear, String requirement) {
		mId = id;
		mJobname = jobname;
		mNumberOfPerson = numberOfPerson;
		mSalary = salary;
		mJobType = jobType;
		mWorkArea = workArea;
		mGender = gender;
		mDegree = degree;
		mAge = age;
		mWorkYear = workYear;
		mRequirement = requirement;
	}

	public String getJobname() {
		return mJobname;
	}

	public String getNumberOfPerson() {
		return mNumberOfPerson;
	}

	public String getSalary() {
		return mSalary;
	}

	public String getJobType() {
		return mJobType;
	}

	public String getWorkArea() {
		return mWorkArea;
	}

	public String getDegree() {
		return mDegree;
	}

	public String getRequirement() {
		return mRequirement;
	}
}
