/*
 * Response key names for one reimbursement detail. Each constant's value equals a field name of
 * GetReimBurseInfoDetailData, so every key and its field share a name.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 报销明细
 */
public class GetExpenseAccountDetailResult extends BaseResult {
	public static final String KEY_EXPENSE_DETAIL_HOS = "hospital";
	public static final String KEY_EXPENSE_DETAIL_APPLYFEE = "applyfee";
	public static final String KEY_EXPENSE_DETAIL_CLAIMSFEE = "claimsfee";
	public static final String KEY_EXPENSE_DETAIL_TREATDATE = "treatmentdate";
	public static final String KEY_EXPENSE_DETAIL_COM_DATE = "completedate";
}
