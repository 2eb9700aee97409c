package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：教育经历列表
 */
public class GetResumeEducationCommand extends ResumeCommand {
	public GetResumeEducationCommand(String namespace) {
		super("GetResumeEducation", namespace);
	}
}
