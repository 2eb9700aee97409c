/*
 * Shows the bundled shanghai.html page under the hr_shanghai title through the HrWebViewActivity
 * helpers.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 上海
 *
 */
public class HrShanghaiActivity extends HrWebViewActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/shanghai.html");
		bulidTitleBar(R.string.hr_shanghai);
	}
}
