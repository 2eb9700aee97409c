/*
 * A city group with its name and child entries. Unlike the certificate types, it is not
 * serializable.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.util.ArrayList;

/**
 * 城市：一组及其下的各项
 */
public class CityData {
	private String mCityName;
	private ArrayList<CityDataList> mChildList;

	public CityData(String name, ArrayList<CityDataList> childList) {
		mCityName = name;
		mChildList = childList;
	}

	public String getCityName() {
		return mCityName;
	}

	/**
	 * Hands back the constructor's list itself, not a copy.
	 */
	public ArrayList<CityDataList> getChildList() {
		return mChildList;
	}
}
