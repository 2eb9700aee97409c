/*
 * Builds the "GetPositionInfo" call; here the job id is added as a string, not an integer.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 职位详细信息
 */
public class GetPositionInfoCommand extends RecruitmentCommand {
	public GetPositionInfoCommand(String namespace) {
		super("GetPositionInfo", namespace);
	}

	public void setJobId(String value) {
		addProperty("JobId", value);
	}
}
