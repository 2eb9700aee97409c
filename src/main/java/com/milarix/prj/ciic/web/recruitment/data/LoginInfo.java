/*
 * Holds one process-wide set of login values: a search flag, a jobseeker id, a message, a user
 * name and a password. getInstance builds the object on its first call and returns that same
 * object after, so every caller reads and writes the same fields through the setters and getters.
 */
package com.milarix.prj.ciic.web.recruitment.data;

/**
 * 招聘登录信息
 */
public class LoginInfo {
	/**
	 * Null until the first getInstance call creates it.
	 */
	private static LoginInfo mLoginInfo;
	/**
	 * Stays false until setmIsLoginSearch is called.
	 */
	private boolean mIsLoginSearch = false;
	private String mJobseekerId;
	private String mMsg;
	private String mUserName;
	private String mPassword;

	public static LoginInfo getInstance() {
		if (mLoginInfo == null) {
			mLoginInfo = new LoginInfo();
		}
		return mLoginInfo;
	}

	public boolean getmIsLoginSearch() {
		return mIsLoginSearch;
	}

	public void setmIsLoginSearch(boolean isLogin) {
		mIsLoginSearch = isLogin;
	}

	public String getJobseekerId() {
		return mJobseekerId;
	}

	public void setJobseekerId(String jobseekerId) {
		mJobseekerId = jobseekerId;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String userName) {
		mUserName = userName;
	}

	public void setmPassword(String password) {
		mPassword = password;
	}
}
