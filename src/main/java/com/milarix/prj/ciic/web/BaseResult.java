/*
 * Parses a service reply into a list of JSON objects and, when the reply is a single object, keeps
 * that object as well. parse must be called first: it resets both, then unwraps the resultCode
 * envelope when present. Afterwards, the getters read either from mResult by index or from the
 * single object by key. The key-only getters throw when the reply was an array.
 */
package com.milarix.prj.ciic.web;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 服务返回的JSON结果。A reply is an object or an array of objects; the query service wraps it
 * as {"resultCode": "0", "result": ...}, where any other code is a failure ("99": session expired).
 */
public class BaseResult {
	/**
	 * Stays "-1" until a parse succeeds, and is set back to "-1" for empty replies or values that
	 * are neither object nor array.
	 */
	public String resultCode = "-1";
	private JSONArray mResult = new JSONArray();
	private JSONObject mObject = null;

	public boolean parse(String json) throws JSONException {
		mResult = new JSONArray();
		mObject = null;
		if (json == null || json.trim().length() == 0) {
			resultCode = "-1";
			return false;
		}
		Object value = new JSONTokener(json.trim()).nextValue();
		// Example: {"resultCode":"99"} leaves resultCode as "99" and returns false;
		// {"resultCode":"0","result":[...]} continues with the array.
		if (value instanceof JSONObject && ((JSONObject) value).has("resultCode")) {
			resultCode = ((JSONObject) value).getString("resultCode");
			if (!"0".equals(resultCode)) {
				return false;
			}
			value = ((JSONObject) value).opt("result");
		}
		// A reply without the envelope also counts as success, so a bare array or object yields
		// "0".
		resultCode = "0";
		if (value instanceof JSONArray) {
			mResult = (JSONArray) value;
		} else if (value instanceof JSONObject) {
			mObject = (JSONObject) value;
			// The single object also becomes the only element of mResult, so index-0 getters work
			// for both reply shapes.
			mResult.put(mObject);
		} else {
			resultCode = "-1";
			return false;
		}
		return true;
	}

	public JSONArray getmResult() {
		return mResult;
	}

	public int getObjectCount() {
		return mResult.length();
	}

	public JSONObject getJSONObject(int i) throws JSONException {
		return mResult.getJSONObject(i);
	}

	private JSONObject object() throws JSONException {
		if (mObject == null) {
			throw new JSONException("no object in the reply");
		}
		return mObject;
	}

	/** 单个对象中的值；没有该键时为 null */
	public String getValue(String key) throws JSONException {
		JSONObject o = object();
		// isNull is true both for a missing key and for JSON null, so both cases give null.
		return o.isNull(key) ? null : o.getString(key);
	}

	/** 第 i 个对象中的值；没有该键时为 null */
	public String getValue(int i, String key) throws JSONException {
		JSONObject o = getJSONObject(i);
		return o.isNull(key) ? null : o.getString(key);
	}

	public JSONArray getJSONArray(int i, String key) throws JSONException {
		return getJSONObject(i).getJSONArray(key);
	}

	public JSONArray getValueArray(String key) throws JSONException {
		return object().getJSONArray(key);
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		return object().getJSONArray(key);
	}

	public int getInteger(String key) throws JSONException {
		return object().getInt(key);
	}

	public boolean getBoolean(String key) throws JSONException {
		return object().getBoolean(key);
	}
}
