/*
 * Key names of the two parts of the insurance response: the per-insurance rows and the change
 * records.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 社保：险种信息与变更记录
 */
public class GetSocialInsuranceObjectResult extends BaseResult {
	public static final String KEY_INSURANCE_INSURANCEINFO = "insuranceinfo";
	public static final String KEY_INSURANCE_INSURANCECHANGE = "insurancechange";
}
