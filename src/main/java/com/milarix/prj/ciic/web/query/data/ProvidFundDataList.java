/*
 * Singleton holding fund rows plus change records split into lists by type key.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 公积金信息与变更记录；变更按类型 "1"（公积金）、"2"（补充公积金）分开
 */
public class ProvidFundDataList {
	private static ProvidFundDataList mInstance = new ProvidFundDataList();
	/**
	 * The private constructor pre-creates the "1" and "2" lists, so get on those keys is non-null.
	 * Any other key returns null until a caller puts a list.
	 */
	public Map<String, ArrayList<GetInsuranChangeData>> mProvidFundChange = new HashMap<String, ArrayList<GetInsuranChangeData>>();
	public ArrayList<GetInsuranceInfoData> mProvidFundInfoList = new ArrayList<GetInsuranceInfoData>();

	private ProvidFundDataList() {
		mProvidFundChange.put("1", new ArrayList<GetInsuranChangeData>());
		mProvidFundChange.put("2", new ArrayList<GetInsuranChangeData>());
	}

	public static ProvidFundDataList getInstance() {
		return mInstance;
	}

	/**
	 * Empties the lists in place rather than removing keys, so the "1" and "2" entries survive for
	 * the next fill. This method is not synchronized.
	 */
	public void clearData() {
		for (String key : mProvidFundChange.keySet()) {
			mProvidFundChange.get(key).clear();
		}
		mProvidFundInfoList.clear();
	}
}
