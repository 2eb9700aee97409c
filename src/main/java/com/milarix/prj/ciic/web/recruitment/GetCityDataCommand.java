/*
 * Builds the parameterless "GetCityData" call over the common recruitment properties.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 城市列表
 */
public class GetCityDataCommand extends RecruitmentCommand {
	public GetCityDataCommand(String namespace) {
		super("GetCityData", namespace);
	}
}
