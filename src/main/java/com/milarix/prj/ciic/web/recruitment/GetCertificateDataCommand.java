/*
 * Builds the "GetCertificateData" call, which has no parameters beyond the common recruitment
 * ones.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 简历：可选证书（分类）
 */
public class GetCertificateDataCommand extends RecruitmentCommand {
	public GetCertificateDataCommand(String namespace) {
		super("GetCertificateData", namespace);
	}
}
