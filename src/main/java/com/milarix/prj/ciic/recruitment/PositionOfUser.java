/*
 * Holds one page of the user's job applications as returned by mCommon.getPositionOfUser: the
 * total record count, page size and page index, plus the rows of that page. PositionOfUserActivity
 * reads only the row list through getPosition, so the count fields are carried but not consulted
 * there.
 */
package com.milarix.prj.ciic.recruitment;

import java.util.ArrayList;

public class PositionOfUser {

	/**
	 * 总记录数
	 */
	private int mTotleRecord;
	/**
	 * 页大小
	 */
	private int mPageSize;
	/**
	 * 页码
	 */
	private int mPageIndex;
	/**
	 * Rows of this page; the constructor and setter store the list passed in by reference, so the
	 * caller keeps sharing it.
	 */
	private ArrayList<PositionOfUserList> mPosition;
	public PositionOfUser(){}
	public PositionOfUser(int mTotleRecord, int mPageSize, int mPageIndex,
			ArrayList<PositionOfUserList> mPosition) {
		this.mTotleRecord = mTotleRecord;
		this.mPageSize = mPageSize;
		this.mPageIndex = mPageIndex;
		this.mPosition = mPosition;
	}
	public int getTotleRecord() {
		return mTotleRecord;
	}
	public void setTotleRecord(int mTotleRecord) {
		this.mTotleRecord = mTotleRecord;
	}
	public int getPageSize() {
		return mPageSize;
	}
	public void setPageSize(int mPageSize) {
		this.mPageSize = mPageSize;
	}
	public int getPageIndex() {
		return mPageIndex;
	}
	public void setPageIndex(int mPageIndex) {
		this.mPageIndex = mPageIndex;
	}
	public ArrayList<PositionOfUserList> getPosition() {
		return mPosition;
	}
	public void setPosition(ArrayList<PositionOfUserList> mPosition) {
		this.mPosition = mPosition;
	}
	
	
}
