/*
 * Response key names for one material entry, equal to HandInMaterialData's field names.
 */
package com.milarix.prj.ciic.web.query.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 就业材料
 */
public class GetHandInMaterialResult extends BaseResult {
	public static final String KEY_HAND_MATERIAL = "materialname";
	public static final String KEY_HAND_STATUS = "processstatus";
}
