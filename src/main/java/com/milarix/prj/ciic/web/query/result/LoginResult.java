/*
 * Key under which the login response carries the session id.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 登录结果
 */
public class LoginResult extends BaseResult {
	public static final String KEY_SESSION_ID = "sessionid";
}
