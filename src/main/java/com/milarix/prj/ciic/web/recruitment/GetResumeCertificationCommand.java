/*
 * Builds the parameterless "GetResumeCertification" call; only the common recruitment properties
 * apply.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：证书列表
 */
public class GetResumeCertificationCommand extends RecruitmentCommand {
	public GetResumeCertificationCommand(String namespace) {
		super("GetResumeCertification", namespace);
	}
}
