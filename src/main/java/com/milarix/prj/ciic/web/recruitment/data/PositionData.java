/*
 * Pairs a job-category group name with the list of its items. The constructor keeps the given list
 * reference, so later changes to that list show through getChildList.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.util.ArrayList;

/**
 * 职位类别：一组及其下的各项
 */
public class PositionData {
	private String mJobName;
	private ArrayList<PositionDataList> mChildList;

	public PositionData(String name, ArrayList<PositionDataList> childList) {
		mJobName = name;
		mChildList = childList;
	}

	public String getJobName() {
		return mJobName;
	}

	public ArrayList<PositionDataList> getChildList() {
		return mChildList;
	}
}
