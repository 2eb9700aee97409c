/*
 * Cell view that holds a fixed set of optional widgets (text, edit box, image button, spinner and
 * a group of up to four radio buttons) and shows only those a caller asks for. wantVisibleView is
 * the entry point: it reads the GridViewCellData fields relevant to the requested widget id and
 * calls the matching set...Visible method. That method makes the widget visible, fills its content
 * and, for most widgets, replaces its layout params to place it relative to another view. Widget
 * references are cached in onFinishInflate, so these methods work only on a view inflated from XML
 * with the expected ids.
 */
package com.milarix.prj.ciic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

/**
 * 用于显示简历栏目的布局
 * 	小区|开户银行
 * 	性别：---  民族：汉
 * 
 * 
 */
public class ResumeModeView extends RelativeLayout {
	
	public TextView  mTextView;
	public EditText mEditText;
	public ImageButton  mImageButton;
	public Spinner mSpinner;
	public RadioButton mRadioButton;
	public RadioGroup  mRadioGroup;
	public RadioButton mRadioButtonOne;
	public RadioButton mRadioButtonTwo;
	public RadioButton mRadioButtonThree;
	public RadioButton mRadioButtonFour;
	/**
	 * Holds the same buttons as the four named fields, indexed so that setRadioGroupVisible can
	 * loop over them; its length caps how many buttons can be shown.
	 */
	private RadioButton[] mRadioButtonArray = new RadioButton[4];

	public ResumeModeView(Context context) {
		super(context);
	}
	public ResumeModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ResumeModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
	// 在子视图（View）全部放在后被调用
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mEditText = (EditText) findViewById(R.id.edittext_one);
		mImageButton = (ImageButton) findViewById(R.id.image_button_one);
		mSpinner = (Spinner) findViewById(R.id.spinner_one);
		// mRadioButton and mRadioButtonOne both end up referencing the view found by
		// radio_button_one.
		mRadioButton = (RadioButton) findViewById(R.id.radio_button_one);
		mTextView = (TextView)findViewById(R.id.text_view_one);
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		mRadioButtonArray[0] = mRadioButtonOne = (RadioButton) findViewById(R.id.radio_button_one);
		mRadioButtonArray[1] = mRadioButtonTwo = (RadioButton) findViewById(R.id.radio_button_two);
		mRadioButtonArray[2] = mRadioButtonThree = (RadioButton) findViewById(R.id.radio_button_three);
		mRadioButtonArray[3] = mRadioButtonFour = (RadioButton) findViewById(R.id.radio_button_four);
	}
	
	public void setVisible(int id) {
		findViewById(id).setVisibility(View.VISIBLE);
	}
	
	/**
	 * The new params replace any rules set in XML: width wraps content, height fills the parent,
	 * and only the one given rule is applied.
	 */
	public void setViewLocation(int viewID,int paramRule, int RelativeviewId) {
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.FILL_PARENT);
		param.addRule(paramRule, RelativeviewId);
		View view = this.findViewById(viewID);
		view.setLayoutParams(param);
	}
	
	/**
	 * Unlike the id-based overload, this also centres the view vertically.
	 */
	public void setViewLocation(View view,int paramRule, int RelativeviewId) {
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.FILL_PARENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(paramRule, RelativeviewId);
		view.setLayoutParams(param);
	}
	
	public void setEditVisible(String str,int loationType,int viewID) {
		// The width of 200 is in pixels, because LayoutParams takes raw sizes.
		LayoutParams param = new LayoutParams(200, 
				LayoutParams.FILL_PARENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(loationType, viewID);
		mEditText.setLayoutParams(param);
		mEditText.setVisibility(View.VISIBLE);
		mEditText.setText(str);
	}
	
	public void setRadioGroupVisible(int radioNum ,String[] str,int checkId,
			int loationType,int viewID) {
		mRadioGroup.setVisibility(View.VISIBLE);
		setViewLocation(mRadioGroup, loationType, viewID);
		// At most four buttons are used: radioNum 6 loops i = 0..3 and radioNum 2 loops i = 0..1,
		// so str needs at least that many entries. A button is checked when its index equals
		// checkId, and no button is unchecked here.
		for(int i =0;i<(radioNum>mRadioButtonArray.length?4:radioNum);i++) {
			if(i == checkId) {
				mRadioButtonArray[i].setChecked(true);
			}
			mRadioButtonArray[i].setVisibility(View.VISIBLE);
			mRadioButtonArray[i].setText(str[i]);
		}
	}
	
	public void setRadioVisible() {
		mRadioButton.setVisibility(View.VISIBLE);
	}
	
	public void setImageButtonVisible(int imageId,int loationType,int viewID) {
		mImageButton.setVisibility(View.VISIBLE);
		mImageButton.setImageResource(imageId);
		setViewLocation(mImageButton, loationType, viewID);
	}
	
	/**
	 * Unlike the other setters, this leaves the spinner's layout params untouched and ignores the
	 * location fields.
	 */
	public void setSpinnerVisible(SpinnerAdapter adapter,int index) {
		mSpinner.setVisibility(View.VISIBLE);
		mSpinner.setAdapter(adapter);
		mSpinner.setSelection(index);
	}
	
	public void setTextViewVisible(String str,int loationType,int viewID) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		params.addRule(loationType,viewID);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(str);
		mTextView.setLayoutParams(params);
	}
	
	public void EditeAndButtom() {
		mEditText.setVisibility(View.VISIBLE);
		mImageButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Ids other than the five handled here fall through to the default case and change nothing, so
	 * mViewId must be one of them to have any effect.
	 */
	public void wantVisibleView(int ViewID,GridViewCellData gridViewCellData) {
		switch (ViewID) {
		case R.id.text_view_one:
			setTextViewVisible(gridViewCellData.mTextViewStr,
					gridViewCellData.mLoationType, gridViewCellData.mRelativeViewID);
			break;
		case R.id.edittext_one:
			setEditVisible(gridViewCellData.mEditValue,gridViewCellData.mLoationType,
					gridViewCellData.mRelativeViewID);
			break;
		case R.id.image_button_one:
			setImageButtonVisible(gridViewCellData.mImageButtonSrcId,gridViewCellData.mLoationType,
					gridViewCellData.mRelativeViewID);
			break;
		case R.id.spinner_one:
			setSpinnerVisible(gridViewCellData.mSpinnerAdapter,gridViewCellData.mSpinnerIndex);
			break;
		case R.id.radioGroup:
			setRadioGroupVisible(gridViewCellData.mRadiovisibleNum,
					gridViewCellData.mRadioStrings,gridViewCellData.mRadioValue,
					gridViewCellData.mLoationType, gridViewCellData.mRelativeViewID);
			break;
		default:
			break;
		}
		
	}


}
