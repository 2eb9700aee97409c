/*
 * Builds the "ResumeLanguageModify" call. Its fields can only be added through the base setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：新增或修改外语能力
 */
public class ResumeLanguageModifyCommand extends RecruitmentCommand {
	public ResumeLanguageModifyCommand(String namespace) {
		super("ResumeLanguageModify", namespace);
	}
}
