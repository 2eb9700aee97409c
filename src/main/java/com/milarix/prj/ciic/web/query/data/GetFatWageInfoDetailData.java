package com.milarix.prj.ciic.web.query.data;

/**
 * One wage item: its name and value, the value kept as a string.
 */
public class GetFatWageInfoDetailData {
	public String itemname, itemvalue;
}
