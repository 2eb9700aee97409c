/*
 * Response key names for one change record. Each value, including "type", equals a field name of
 * GetInsuranChangeData.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 变更记录
 */
public class GetInsuranceChangeResult extends BaseResult {
	public static final String KEY_INSURANCE_MOTHBASEFEE = "monthbasefee";
	public static final String KEY_INSURANCE_CHANGEDATE = "changedate";
	public static final String KEY_INSURANCE_CHANGEINFO = "changeinfo";
	public static final String KEY_INSURANCE_TYPE = "type";
}
