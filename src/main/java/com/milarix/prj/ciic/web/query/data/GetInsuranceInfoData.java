package com.milarix.prj.ciic.web.query.data;

/**
 * One insurance row: base fee, company and personal rates and fees, and a summary, all strings.
 */
public class GetInsuranceInfoData {
	public String name, basefee, companyrate, companyfee, personalrate, personalfee, summary;
}
