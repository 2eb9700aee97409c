/*
 * Serializable wrapper over a string-to-string map with get and set by key.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 键值数据
 */
public class CommonBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, String> mValues;

	public CommonBean() {
		mValues = new HashMap<String, String>();
	}

	/**
	 * Keeps the given map itself, so later changes to it show here. A null map makes every get and
	 * set throw NullPointerException.
	 */
	public CommonBean(HashMap<String, String> values) {
		mValues = values;
	}

	public String getStringValue(String key) {
		return mValues.get(key);
	}

	public void setStringValue(String key, String value) {
		mValues.put(key, value);
	}
}
