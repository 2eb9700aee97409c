/*
 * Singleton holding one person's basic information as plain string fields, each null until filled.
 */
package com.milarix.prj.ciic.web.query.data;

/**
 * 人才基本信息；status 为 true 表示已取得
 */
public class GetBasicInfoData {
	private static GetBasicInfoData mInstance = new GetBasicInfoData();
	/**
	 * False by default, so a fresh instance reads as not yet obtained. Nothing in this class
	 * resets it or the string fields.
	 */
	public boolean status;
	public String firstcontractstartdate, socialinsurancecity, socialinsurancestatus, housingfoundationcity,
			housingfoundationstatus, archivesaddress, monthnewexpenseaccount, historyexpenseaccount, residencedate,
			employmentpermitdate, residenceduedate, salarybankcardtype, salarybankname, salarybankcardno, papertype,
			paperno, endowmentinsuranceno, housingfoundationno, addhousingfoundationno, expenseaccountbankcardtype,
			expenseaccountbankcardno, expenseaccountbankname;

	public static GetBasicInfoData getInstance() {
		return mInstance;
	}
}
