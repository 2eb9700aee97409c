package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：简历用字典（期望月薪、求职状态、外语语种、外语级别）
 */
public class GetResumeDictionaryCommand extends RecruitmentCommand {
	public GetResumeDictionaryCommand(String namespace) {
		super("GetResumeDictionary", namespace);
	}
}
