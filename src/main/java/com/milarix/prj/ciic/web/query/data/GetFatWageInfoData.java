package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * One wage period with its dates and year; its item list starts empty, never null.
 */
public class GetFatWageInfoData {
	public String periodfrom, dates, year;
	public ArrayList<GetFatWageInfoDetailData> salaryitems = new ArrayList<GetFatWageInfoDetailData>();
}
