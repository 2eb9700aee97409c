/*
 * Response key names for one wage item, equal to GetFatWageInfoDetailData's field names.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 工资项目
 */
public class GetSalaryInfoDetailResult extends BaseResult {
	public static final String KEY_SALARY_DETAIL_ITEMNAME = "itemname";
	public static final String KEY_SALARY_DETAIL_ITEMVALUE = "itemvalue";
}
