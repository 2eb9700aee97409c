/*
 * Holds one issue's data: articles per category keyed by article id, focus images, and article
 * icon bitmaps keyed by content id.
 */
package com.milarix.prj.ciic.web.media.data;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一期的数据：各分类（"1" 城镇、"2" 空间、"3" 趋势）的文章（按服务器顺序）、焦点图与文章图标
 */
public class VisionContentListReturnData {
	/**
	 * The constructor pre-creates keys "1", "2" and "3" as LinkedHashMaps. Articles keep their
	 * insertion order, and get on those keys never returns null.
	 */
	public Map<String, Map<String, VisionCotentListData>> mVisionArrayCategory = new HashMap<String, Map<String, VisionCotentListData>>();
	public Map<String, VisionFocusData> mVisionFocusDataList = new HashMap<String, VisionFocusData>();
	/**
	 * Only reached through the synchronized accessors, so loader and reader threads share it under
	 * the instance lock.
	 */
	private Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	public VisionContentListReturnData() {
		mVisionArrayCategory.put("1", new LinkedHashMap<String, VisionCotentListData>());
		mVisionArrayCategory.put("2", new LinkedHashMap<String, VisionCotentListData>());
		mVisionArrayCategory.put("3", new LinkedHashMap<String, VisionCotentListData>());
	}

	public synchronized Bitmap getBitmap(String contentId) {
		return mBitmaps.get(contentId);
	}

	public synchronized void putBitmap(Bitmap bmp, String contentId) {
		mBitmaps.put(contentId, bmp);
	}
}
