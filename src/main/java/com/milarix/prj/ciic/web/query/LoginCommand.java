/*
 * Builds the SOAP "Login" call of the query service. Each setter adds the user id or the password
 * as one string property.
 */
package com.milarix.prj.ciic.web.query;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 人才查询登录命令
 */
public class LoginCommand extends SoapCommand {

	public LoginCommand(String namespace) {
		super("Login", namespace);
	}

	public void setUserId(String userId) {
		addProperty("userId", userId);
	}

	public void setPassword(String password) {
		addProperty("password", password);
	}
}
