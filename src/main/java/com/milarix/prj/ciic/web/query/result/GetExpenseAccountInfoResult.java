/*
 * Response key names for one reimbursement item, each equal to a GetReimBurseInfoData field name.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 报销项目
 */
public class GetExpenseAccountInfoResult extends BaseResult {
	public static final String KEY_EXPENSE_ITEMNAME = "itemname";
	public static final String KEY_EXPENSE_FEE = "fee";
	public static final String KEY_EXPENSE_RECEIVEDATE = "receivedate";
	public static final String KEY_EXPENSE_REMARK = "remark";
	/**
	 * Shares its name with the item's nested detail list field.
	 */
	public static final String KEY_EXPENSE_DETAIL = "detail";
}
