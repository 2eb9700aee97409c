/*
 * Plain holder for one grid cell. It carries the drawable the cell shows, a resource id that
 * GridViewAdapter compares to pick out the search cell, a text value, and the activity class a tap
 * opens (null for none).
 */
package com.milarix.prj.ciic.common;

import android.graphics.drawable.Drawable;

public class BodayData {
	public Class<?> getNextClass() {
		return mNextClass;
	}
	public void setNextClass(Class<?> mNextClass) {
		this.mNextClass = mNextClass;
	}
	private int resid;
	public void setResid(int resid){
		this.resid=resid;
	}
	public int getResid(){
		return this.resid;
	}
	private Drawable mBitmap;
	public void setBitmap(Drawable bitmap){
		mBitmap=bitmap;
	}
	public Drawable getBitmap(){
		return mBitmap;
	}
	public void setStringValue(String str){
		mValue=str;
	}
	public String getStringValue(){
		return mValue;
	}
	
	private String mValue;
	private Class<?> mNextClass;
}
