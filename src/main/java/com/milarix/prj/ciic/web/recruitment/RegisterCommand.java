/*
 * Builds the "Register" call; the password goes in as the "Password" string property.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 注册
 */
public class RegisterCommand extends RecruitmentCommand {
	public RegisterCommand(String namespace) {
		super("Register", namespace);
	}

	public void setmPassword(String value) {
		addProperty("Password", value);
	}
}
