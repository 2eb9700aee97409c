/*
 * Builds the parameterless "GetResumeDesireWork" call; only the common recruitment properties
 * apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：求职意向
 */
public class GetResumeDesireWorkCommand extends RecruitmentCommand {
	public GetResumeDesireWorkCommand(String namespace) {
		super("GetResumeDesireWork", namespace);
	}
}
