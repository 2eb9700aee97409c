/*
 * Builds the parameterless "GetResumeWorkExp" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：工作经历列表
 */
public class GetResumeWorkExpCommand extends RecruitmentCommand {
	public GetResumeWorkExpCommand(String namespace) {
		super("GetResumeWorkExp", namespace);
	}
}
