package com.milarix.prj.ciic.web.query.data;

/**
 * One reimbursement detail: hospital, applied and claimed fees, and two dates.
 */
public class GetReimBurseInfoDetailData {
	public String hospital, applyfee, claimsfee, treatmentdate, completedate;
}
