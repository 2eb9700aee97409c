/*
 * Singleton holding insurance rows and change records as two public lists. Unlike the fund holder,
 * changes are not split by type and there is no clear method.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * 社保信息与变更记录
 */
public class SocialInsuranceDataList {
	private static SocialInsuranceDataList mInstance = new SocialInsuranceDataList();
	public ArrayList<GetInsuranChangeData> mInsuranceChangeList = new ArrayList<GetInsuranChangeData>();
	public ArrayList<GetInsuranceInfoData> mInsuranceInfoList = new ArrayList<GetInsuranceInfoData>();

	public static SocialInsuranceDataList getInstance() {
		return mInstance;
	}
}
