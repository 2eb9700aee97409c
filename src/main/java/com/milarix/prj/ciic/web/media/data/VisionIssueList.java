/*
 * Process-wide cache of loaded issue data keyed by issue number. Every accessor is synchronized on
 * the single instance, so concurrent loaders and screens share one map.
 */
package com.milarix.prj.ciic.web.media.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 已加载的各期数据（按期号）
 */
public class VisionIssueList {
	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static VisionIssueList mInstance = new VisionIssueList();

	private Map<String, VisionContentListReturnData> mIssues = new HashMap<String, VisionContentListReturnData>();

	public static VisionIssueList getInstance() {
		return mInstance;
	}

	/**
	 * True even when the issue was stored with null data.
	 */
	public synchronized boolean isContentKey(String issue) {
		return mIssues.containsKey(issue);
	}

	public synchronized VisionContentListReturnData getData(String issue) {
		return mIssues.get(issue);
	}

	public synchronized void setData(String issue, VisionContentListReturnData data) {
		mIssues.put(issue, data);
	}
}
