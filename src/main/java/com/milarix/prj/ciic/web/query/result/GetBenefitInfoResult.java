/*
 * Response key names for one benefit entry, equal to GetBenefitInfoData's field names.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 福利信息
 */
public class GetBenefitInfoResult extends BaseResult {
	public static final String KEY_BENEFIT_BENEFIT = "benefit";
	public static final String KEY_BENEFIT_STATUS = "status";
}
