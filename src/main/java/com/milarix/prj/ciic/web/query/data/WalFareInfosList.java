/*
 * Singleton holding benefit entries in a public list that callers fill and clear directly.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * 福利信息
 */
public class WalFareInfosList {
	private static WalFareInfosList mInstance = new WalFareInfosList();
	public ArrayList<GetBenefitInfoData> mWalFareInfos = new ArrayList<GetBenefitInfoData>();

	public static WalFareInfosList getInstance() {
		return mInstance;
	}
}
