/*
 * Response key names for one wage period. "salaryitems" names the nested item list, as
 * GetFatWageInfoData's list field does.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 工资期间
 */
public class GetSalaryInfoResult extends BaseResult {
	public static final String KEY_SALARY_PERIODFROM = "periodfrom";
	public static final String KEY_SALARY_DATES = "dates";
	public static final String KEY_SALARY_SALARYITEM = "salaryitems";
}
