package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 注册
 */
public class RegisterCommand extends SoapCommand {
	public RegisterCommand(String namespace) {
		super("Register", namespace);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}

	public void setUserName(String value) {
		addProperty("UserName", value);
	}

	public void setmPassword(String value) {
		addProperty("Password", value);
	}
}
