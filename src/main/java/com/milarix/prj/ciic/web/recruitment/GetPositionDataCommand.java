/*
 * Builds the parameterless "GetPositionData" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 职位类别列表
 */
public class GetPositionDataCommand extends RecruitmentCommand {
	public GetPositionDataCommand(String namespace) {
		super("GetPositionData", namespace);
	}
}
