/*
 * Response key names for one insurance row. Every value equals a GetInsuranceInfoData field name,
 * so name, base fee, company and personal rates and fees, and summary line up by name.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 险种信息
 */
public class GetSocialInsuranceReult extends BaseResult {
	public static final String KEY_INSURANCE_NAME = "name";
	public static final String KEY_INSURANCE_BASEFEE = "basefee";
	public static final String KEY_INSURANCE_COMPANYRATE = "companyrate";
	public static final String KEY_INSURANCE_COMPANYFEE = "companyfee";
	public static final String KEY_INSURANCE_PERSONALRATE = "personalrate";
	public static final String KEY_INSURANCE_PERSONALFEE = "personalfee";
	public static final String KEY_INSURANCE_SUMMAY = "summary";
}
