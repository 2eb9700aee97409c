/*
 * Builds the parameterless "GetResumeLanguage" call; only the common recruitment properties apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：外语能力列表
 */
public class GetResumeLanguageCommand extends RecruitmentCommand {
	public GetResumeLanguageCommand(String namespace) {
		super("GetResumeLanguage", namespace);
	}
}
