/*
 * Singleton holding the session id. It stays null until setSessionId is called, and its accessors
 * are not synchronized.
 */
package com.milarix.prj.ciic.web.query;

/**
 * 登录后取得的会话ID
 */
public class WebCommonData {
	private static WebCommonData mInstance = new WebCommonData();
	private String mSessionId;

	public static WebCommonData getInstance() {
		return mInstance;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}
}
