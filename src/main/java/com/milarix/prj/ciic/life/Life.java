/*
 * Holds one life-info entry. The date string is stored as given and returned by getTime, without
 * parsing.
 */
package com.milarix.prj.ciic.life;

/**
 * 一条生活资讯：标题、日期（yyyy-M-d）、编号、分类
 */
public class Life {
	private String mTitle;
	private String mTime;
	private int mId;
	private String mTag;

	public Life(String title, String date, int id, String tag) {
		mTitle = title;
		mTime = date;
		mId = id;
		mTag = tag;
	}

	public int getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getTime() {
		return mTime;
	}

	public String getmTag() {
		return mTag;
	}
}
