/*
 * Builds the parameterless "GetResumeTraining" call; only the common recruitment properties apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：培训经历列表
 */
public class GetResumeTrainingCommand extends RecruitmentCommand {
	public GetResumeTrainingCommand(String namespace) {
		super("GetResumeTraining", namespace);
	}
}
