/*
 * One row of the user's applications: job and employer ids, position and company names, a date
 * string and the resume's name. PositionOfUserActivity passes the ids and date to JobInfoActivity,
 * and PositionOfUserListAdapter shows the two names.
 */
package com.milarix.prj.ciic.recruitment;

public class PositionOfUserList {

	private int  mJobID;
	private int mEmployerId;
	private String mPositionName;
	private String mCompanyName;
	/**
	 * Read and written through getRefreshDate and setRefreshDate; the constructor's mRefreshDate
	 * argument also lands here.
	 */
	private String mApplyDate;
	private String mTrueName;
	 /**
	  * 获取简历姓名
	  * @return
	  */
	 public String getTrueName() {
		 return mTrueName;
	 }
	 /**
	  * 设置简历姓名
	  * @param trueName
	  */
	 public void setTrueName(String trueName) {
		 mTrueName = trueName;
	 }
	
	public PositionOfUserList(){}
	/**
	 * Arguments map by position: mPositionId to mJobID, mCompanyId to mEmployerId and mRefreshDate
	 * to mApplyDate.
	 */
	public PositionOfUserList(int mPositionId, int mCompanyId,
			String mPositionName, String mCompanyName, String mRefreshDate,String trueName) {
		this.mJobID = mPositionId;
		this.mEmployerId = mCompanyId;
		this.mPositionName = mPositionName;
		this.mCompanyName = mCompanyName;
		this.mApplyDate = mRefreshDate;
		this.mTrueName = trueName;
	}
	public int getPositionId() {
		return mJobID;
	}
	public void setPositionId(int mPositionId) {
		this.mJobID = mPositionId;
	}
	public int getEmployerId() {
		return mEmployerId;
	}
	public void setEmployerId(int mCompanyId) {
		this.mEmployerId = mCompanyId;
	}
	public String getPositionName() {
		return mPositionName;
	}
	public void setPositionName(String mPositionName) {
		this.mPositionName = mPositionName;
	}
	public String getCompanyName() {
		return mCompanyName;
	}
	public void setCompanyName(String mCompanyName) {
		this.mCompanyName = mCompanyName;
	}
	public String getRefreshDate() {
		return mApplyDate;
	}
	public void setRefreshDate(String mRefreshDate) {
		this.mApplyDate = mRefreshDate;
	}
	
	
}
