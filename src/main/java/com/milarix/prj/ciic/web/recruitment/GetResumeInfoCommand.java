/*
 * Builds the parameterless "GetResumeInfo" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：基本信息
 */
public class GetResumeInfoCommand extends RecruitmentCommand {
	public GetResumeInfoCommand(String namespace) {
		super("GetResumeInfo", namespace);
	}
}
