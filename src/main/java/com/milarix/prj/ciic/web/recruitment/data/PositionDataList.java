/*
 * Holds one job-category item as an id and a name. Only the id can be changed after construction.
 */
package com.milarix.prj.ciic.web.recruitment.data;

/**
 * 职位类别的一项
 */
public class PositionDataList {
	private String mJobID;
	private String mJobName;

	public PositionDataList(String id, String name) {
		mJobID = id;
		mJobName = name;
	}

	public String getJobID() {
		return mJobID;
	}

	public void setJobID(String id) {
		mJobID = id;
	}

	public String getJobName() {
		return mJobName;
	}
}
