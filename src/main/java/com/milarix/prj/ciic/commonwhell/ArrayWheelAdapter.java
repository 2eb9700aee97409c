package com.milarix.prj.ciic.commonwhell;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * 
 * 
 */
public class ArrayWheelAdapter implements WheelAdapter {
	// items
	private ArrayList<String> mYears;
	// length
	private int length;

	public static final int DEFAULT_LENGTH = -1;

	/**
	 * Constructor
	 * 
	 * @param src the items; their count is used as the max items length
	 */
	public ArrayWheelAdapter(ArrayList<String> src) {
		mYears = src;
		// The item count, not the longest text, is reported as the maximum length, fixed when the
		// adapter is built.
		length = mYears.size();
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes, negative ones included, return null instead of throwing.
		if (index >= 0 && index < mYears.size()) {
			return mYears.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mYears.size();
	}

	@Override
	public int getMaximumLength() {
		return length;
	}
}
