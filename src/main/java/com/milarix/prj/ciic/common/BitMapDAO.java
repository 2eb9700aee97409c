/*
 * Holds the downloaded banner bitmap and its click URL in one lazily created instance shared by
 * every ADBitMap, so the image is downloaded once and reused across screens.
 */
package com.milarix.prj.ciic.common;

import android.graphics.Bitmap;

public class BitMapDAO {
	private BitMapDAO() {
		
	}
	private static BitMapDAO mInstance = null;
	
	public static BitMapDAO getInstance() {
		if (mInstance == null) {
			mInstance = new BitMapDAO();
		}
		return mInstance;
	}
	
	private Bitmap mBitMap = null;
	private String mUrl = "";
	
	public void setBitmap(Bitmap bitmap) {
		mBitMap = bitmap;
	}
	public void setURL(String url) {
		mUrl = url;
	}
	public Bitmap getBitmap() {			
		return mBitMap;
	}
	public String getURL() {
		return mUrl;
	}
}
