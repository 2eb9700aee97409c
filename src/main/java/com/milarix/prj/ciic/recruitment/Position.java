/*
 * Holds one picker selection as a group index and an item index within that group; single-level
 * lists always report group 0.
 */
package com.milarix.prj.ciic.recruitment;

/**
 * 选择器选中的位置：组与组内的项
 */
public class Position {
	public int mFatherPosition;
	public int mChildPosiont;

	public Position(int fatherPosition, int childPosiont) {
		mFatherPosition = fatherPosition;
		mChildPosiont = childPosiont;
	}
}
