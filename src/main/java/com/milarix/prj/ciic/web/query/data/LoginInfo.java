/*
 * Singleton keeping the query login flag, user name and password. The fields are unsynchronized
 * and change only through the setters.
 */
package com.milarix.prj.ciic.web.query.data;

/**
 * 人才查询的登录状态
 */
public class LoginInfo {
	private static LoginInfo mInstance = new LoginInfo();
	private boolean mIsLoginSearch;
	private String mUserName;
	/**
	 * Has a setter but no getter, so it cannot be read back outside this class.
	 */
	private String mPassword;

	public static LoginInfo getInstance() {
		return mInstance;
	}

	public boolean getmIsLoginSearch() {
		return mIsLoginSearch;
	}

	public void setmIsLoginSearch(boolean isLoginSearch) {
		mIsLoginSearch = isLoginSearch;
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
