/*
 * Response key names for one contact card. Each value equals a field name of GetCustomerInfoData,
 * including imageurl and indexno.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 客服人员名片
 */
public class GetServiceInfoResult extends BaseResult {
	public static final String KEY_JOB_TITLE = "jobtitle";
	public static final String KEY_NAME = "name";
	public static final String KEY_CONTACT_NO = "contactno";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_IMAGE_URL = "imageurl";
	public static final String KEY_INDEX_NO = "indexno";
}
