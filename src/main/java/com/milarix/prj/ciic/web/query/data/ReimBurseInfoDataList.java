/*
 * Singleton holding reimbursement items in a public, unsynchronized list that callers fill and
 * clear directly.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * 报销项目
 */
public class ReimBurseInfoDataList {
	private static ReimBurseInfoDataList mInstance = new ReimBurseInfoDataList();
	public ArrayList<GetReimBurseInfoData> mReimBurseList = new ArrayList<GetReimBurseInfoData>();

	public static ReimBurseInfoDataList getInstance() {
		return mInstance;
	}
}
