/*
 * Builds the "ResumeWorkExpModify" call. Its fields can only be added through the base setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：新增或修改工作经历
 */
public class ResumeWorkExpModifyCommand extends RecruitmentCommand {
	public ResumeWorkExpModifyCommand(String namespace) {
		super("ResumeWorkExpModify", namespace);
	}
}
