/*
 * Builds the "GetLoginState" call; the password goes in as the "Password" string property.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 登录
 */
public class GetLoginStateCommand extends RecruitmentCommand {
	public GetLoginStateCommand(String namespace) {
		super("GetLoginState", namespace);
	}

	public void setmPassword(String value) {
		addProperty("Password", value);
	}
}
