package com.milarix.prj.ciic.web.query.data;

/**
 * One change record: monthly base fee, change date, description and type code, all strings.
 */
public class GetInsuranChangeData {
	public String monthbasefee, changedate, changeinfo, type;
}
