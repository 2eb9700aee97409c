/*
 * Singleton holding material entries in a public, unsynchronized list that callers fill and clear
 * directly.
 */
package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * 就业材料
 */
public class EmployDataList {
	private static EmployDataList mInstance = new EmployDataList();
	public ArrayList<HandInMaterialData> mHandInMaterialList = new ArrayList<HandInMaterialData>();

	public static EmployDataList getInstance() {
		return mInstance;
	}
}
