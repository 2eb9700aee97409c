/*
 * Key names of the two parts of the fund response: its info rows and its change records.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 公积金：信息与变更记录
 */
public class GetProvidFundObjectResult extends BaseResult {
	public static final String KEY_FUND_INFO = "fundinfo";
	public static final String KEY_FUND_CHANGE = "fundchange";
}
