/*
 * A plain mutable holder for one hot-job entry. It carries the position and employer ids used to
 * open the job details, the position and company names shown in the list, and a refresh date
 * string.
 */
package com.milarix.prj.ciic.recruitment;

public class HotJobPosition {

	private int mPositionId;
	private int mEmployerId;
	private String mPositionName;
	private String mCompanyName;
	private String mRefreshDate;
	
	public HotJobPosition() {
	}
	
	/**
	 * The second argument is named mCompanyId but is stored as the employer id that getEmployerId
	 * returns.
	 */
	public HotJobPosition(int mPositionId, int mCompanyId,
			String mPositionName, String mCompanyName, String mRefreshDate) {
		this.mPositionId = mPositionId;
		this.mEmployerId = mCompanyId;
		this.mPositionName = mPositionName;
		this.mCompanyName = mCompanyName;
		this.mRefreshDate = mRefreshDate;
	}
	public int getPositionId() {
		return mPositionId;
	}
	public void setPositionId(int mPositionId) {
		this.mPositionId = mPositionId;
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
		return mRefreshDate;
	}
	public void setRefreshDate(String mRefreshDate) {
		this.mRefreshDate = mRefreshDate;
	}
	
	

}
