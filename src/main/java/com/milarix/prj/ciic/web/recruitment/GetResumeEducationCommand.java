/*
 * Builds the parameterless "GetResumeEducation" call; only the common recruitment properties
 * apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：教育经历列表
 */
public class GetResumeEducationCommand extends RecruitmentCommand {
	public GetResumeEducationCommand(String namespace) {
		super("GetResumeEducation", namespace);
	}
}
