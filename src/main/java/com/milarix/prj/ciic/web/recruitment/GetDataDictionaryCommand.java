/*
 * Builds the "GetDataDictionary" call; setType adds the dictionary type as a string property.
 */
package com.milarix.prj.ciic.web.recruitment;

/**
 * 数据字典
 */
public class GetDataDictionaryCommand extends RecruitmentCommand {
	public GetDataDictionaryCommand(String namespace) {
		super("GetDataDictionary", namespace);
	}

	public void setType(String value) {
		addProperty("Type", value);
	}
}
