/*
 * Singleton caching the contact list and their photos keyed by index number; the photo methods
 * share the instance lock.
 */
package com.milarix.prj.ciic.web.query.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服人员名片与照片
 */
public class CustomerDataList {
	private static CustomerDataList mInstance = new CustomerDataList();
	/**
	 * Public list that callers read and fill directly, outside the lock.
	 */
	public ArrayList<GetCustomerInfoData> mCustomerList = new ArrayList<GetCustomerInfoData>();
	private Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	public static CustomerDataList getInstance() {
		return mInstance;
	}

	public synchronized Bitmap getBitmap(String indexno) {
		return mBitmaps.get(indexno);
	}

	public synchronized void setBitmap(String indexno, Bitmap bitmap) {
		mBitmaps.put(indexno, bitmap);
	}

	/**
	 * Empties the list and the photos in one synchronized call, so the photo accessors never
	 * interleave with the clearing.
	 */
	public synchronized void clearData() {
		mCustomerList.clear();
		mBitmaps.clear();
	}
}
