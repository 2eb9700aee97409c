/*
 * Builds the "ResumeCertificateModify" call. Its fields can only be added through the base
 * setValue.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：新增或修改证书
 */
public class ResumeCertificateModifyCommand extends RecruitmentCommand {
	public ResumeCertificateModifyCommand(String namespace) {
		super("ResumeCertificateModify", namespace);
	}
}
