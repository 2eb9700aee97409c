/*
 * Builds the parameterless "GetResumeProfession" call; only the common recruitment properties
 * apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：专业信息
 */
public class GetResumeProfessionCommand extends RecruitmentCommand {
	public GetResumeProfessionCommand(String namespace) {
		super("GetResumeProfession", namespace);
	}
}
