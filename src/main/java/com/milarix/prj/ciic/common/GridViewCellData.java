/*
 * Plain holder for one widget of a grid cell. mViewId selects the widget, mLoationType and
 * mRelativeViewID give its RelativeLayout rule (right of that view by default), and the other
 * fields carry the widget's content.
 */
package com.milarix.prj.ciic.common;

import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.milarix.prj.ciic.R;

public class GridViewCellData {
	public  String   mTextViewStr = "";
	public  int      mViewId;
	public  int      mLoationType = RelativeLayout.RIGHT_OF;
	public  int      mRelativeViewID ;
	public  String   mEditValue = "";
	public  String   mTextValue = "";
	public  int      mImageButtonSrcId;
	public  int      mSpinnerIndex = 0;
	public  int      mRadioValue = R.id.radio_button_one;
	public  int       mRadiovisibleNum;
	public  String[]  mRadioStrings;
	public  SpinnerAdapter mSpinnerAdapter;
}
