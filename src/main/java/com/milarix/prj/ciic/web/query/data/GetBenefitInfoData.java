package com.milarix.prj.ciic.web.query.data;

/**
 * One benefit entry: its name and status, both kept as strings.
 */
public class GetBenefitInfoData {
	public String benefit, status;
}
