/*
 * Builds the "ResumeDesireWorkModify" call. Its fields can only be added through the base
 * setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：保存求职意向
 */
public class ResumeDesireWorkModifyCommand extends RecruitmentCommand {
	public ResumeDesireWorkModifyCommand(String namespace) {
		super("ResumeDesireWorkModify", namespace);
	}
}
