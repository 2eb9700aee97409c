/*
 * Two-part row: a left text view holds a label, and a right container holds one caller-supplied
 * layout at a time. Child references are cached after inflation, so the layout XML must contain
 * cell_info_left and cell_info_right.
 */
package com.milarix.prj.ciic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

/**
 * 个人信息布局管理
 * 左右两个布局组成
 * 
 */
public class ResumeModeLayout extends LinearLayout {

	private TextView left;// 左布局
	private View view;
	private LinearLayout right;// 右布局

	public ResumeModeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResumeModeLayout(Context context) {
		super(context);
	}

	// 在子视图（View）全部放在后被调用
	// 这里保存了对子视图（View）引用，避免了每次都进行findViewById()
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		left = (TextView) findViewById(R.id.cell_info_left);
		right = (LinearLayout) findViewById(R.id.cell_info_right);
	}

	/**
	 * 设置左侧信息
	 * 
	 * @param str
	 *            左边信息
	 */
	public void setLeft(String str) {
		left.setText(str);
	}

	/**
	 * 向右侧局部添加View
	 * 
	 * @param layout
	 *            View
	 */
	public void addRightView(LinearLayout  layout) {
		// Clearing first keeps at most one view on the right, replacing any earlier one.
		right.removeAllViews();
		right.addView(layout);
		view = layout;
	}

	/**
	 * Searches only inside the layout last passed to addRightView, so that method must have been
	 * called first.
	 */
	public View getChidView(int viewID) {
		return view.findViewById(viewID);
	}

}
