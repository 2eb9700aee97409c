package com.milarix.prj.ciic.web.query.data;

/**
 * One contact card; every field, including indexno and imageurl, is a string.
 */
public class GetCustomerInfoData {
	public String jobtitle, name, contactno, email, imageurl, indexno;
}
