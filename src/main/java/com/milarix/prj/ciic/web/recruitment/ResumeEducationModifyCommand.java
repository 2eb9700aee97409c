/*
 * Builds the "ResumeEducationModify" call. Its fields can only be added through the base setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：新增或修改教育经历
 */
public class ResumeEducationModifyCommand extends RecruitmentCommand {
	public ResumeEducationModifyCommand(String namespace) {
		super("ResumeEducationModify", namespace);
	}
}
