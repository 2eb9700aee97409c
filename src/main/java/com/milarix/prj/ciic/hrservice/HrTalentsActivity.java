/*
 * Shows the bundled rcyj.html page under the hr_talents title, using the HrWebViewActivity
 * helpers.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 人才引进
 *
 */
public class HrTalentsActivity extends HrWebViewActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/rcyj.html");
		bulidTitleBar(R.string.hr_talents);
	}
}
