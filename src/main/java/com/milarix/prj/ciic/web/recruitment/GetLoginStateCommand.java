package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 登录
 */
public class GetLoginStateCommand extends SoapCommand {
	public GetLoginStateCommand(String namespace) {
		super("GetLoginState", namespace);
	}

	public void setmPassword(String value) {
		addProperty("Password", value);
	}

	public void setUserName(String value) {
		addProperty("UserName", value);
	}

	public void setSiteId(String value) {
		addProperty("SiteId", value);
	}
}
