/*
 * Shows the bundled rsbz.html page under the hr_emploeyybenefit title, reusing the WebView and
 * title bar setup from HrWebViewActivity.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 个人保障
 *
 */
public class HrPersonalActivity extends HrWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/rsbz.html");
		bulidTitleBar(R.string.hr_emploeyybenefit);
	}
}
