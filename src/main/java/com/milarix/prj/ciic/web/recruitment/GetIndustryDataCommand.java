/*
 * Builds the parameterless "GetIndustryData" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 行业列表
 */
public class GetIndustryDataCommand extends RecruitmentCommand {
	public GetIndustryDataCommand(String namespace) {
		super("GetIndustryData", namespace);
	}
}
