/*
 * Singleton holding the issue list and the cover bitmaps keyed by issue number.
 */
package com.milarix.prj.ciic.web.media.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 已加载的期刊列表与封面（按期号）
 */
public class VisionListReturnData {
	private static VisionListReturnData mInstance = new VisionListReturnData();

	/**
	 * Public and unsynchronized; only the bitmap map is guarded by the instance lock.
	 */
	public ArrayList<VisionListData> mVisionList = new ArrayList<VisionListData>();
	private Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	public static VisionListReturnData getInstance() {
		return mInstance;
	}

	public synchronized Bitmap getBitmap(String issue) {
		return mBitmaps.get(issue);
	}

	public synchronized void putBitmap(Bitmap bmp, String issue) {
		mBitmaps.put(issue, bmp);
	}

	/**
	 * Drops every cached cover so they must be loaded again; the issue list is left untouched.
	 */
	public synchronized void clearImage() {
		mBitmaps.clear();
	}
}
