/*
 * One city entry; its id can be changed later through setCityID, but its name cannot.
 */
package com.milarix.prj.ciic.web.recruitment.data;

/**
 * 城市的一项
 */
public class CityDataList {
	private String mCityID;
	private String mCityName;

	public CityDataList(String id, String name) {
		mCityID = id;
		mCityName = name;
	}

	public String getCityID() {
		return mCityID;
	}

	public void setCityID(String id) {
		mCityID = id;
	}

	public String getCityName() {
		return mCityName;
	}
}
