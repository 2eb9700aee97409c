/*
 * Builds the "ResumeBasicModify" call. It has no setters of its own, so its fields can only be
 * added through the base setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：保存基本信息
 */
public class ResumeBasicModifyCommand extends RecruitmentCommand {
	public ResumeBasicModifyCommand(String namespace) {
		super("ResumeBasicModify", namespace);
	}
}
