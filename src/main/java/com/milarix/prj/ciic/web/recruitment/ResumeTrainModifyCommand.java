/*
 * Builds the "ResumeTrainModify" call. Its fields can only be added through the base setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：新增或修改培训经历
 */
public class ResumeTrainModifyCommand extends RecruitmentCommand {
	public ResumeTrainModifyCommand(String namespace) {
		super("ResumeTrainModify", namespace);
	}
}
