/*
 * A focus image: its content id, image string, category and loaded bitmap.
 */
package com.milarix.prj.ciic.web.media.data;

import android.graphics.Bitmap;

/**
 * 一个分类的焦点图
 */
public class VisionFocusData {
	public String contentid;
	public String img;
	public String mCategory;
	public Bitmap mBitmap;
}
