/*
 * Singleton holding wage periods keyed by a period string, plus the list of years seen.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 工资：按期间保存，及出现的年份
 */
public class FatWageInfoDataList {
	private static FatWageInfoDataList mInstance = new FatWageInfoDataList();
	/**
	 * A HashMap, so iterating it gives no period order.
	 */
	public Map<String, GetFatWageInfoData> mFatWageList = new HashMap<String, GetFatWageInfoData>();
	/**
	 * A plain list that does not reject duplicate years.
	 */
	public ArrayList<String> mSalaryYearList = new ArrayList<String>();

	public static FatWageInfoDataList getInstance() {
		return mInstance;
	}
}
