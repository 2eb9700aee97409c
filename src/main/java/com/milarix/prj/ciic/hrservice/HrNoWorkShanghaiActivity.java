/*
 * Shows the bundled noshanghai.html page in a WebView under the hr_noworkshanghai title, using the
 * HrWebViewActivity helpers.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 不在上海工作人员
 *
 */
public class HrNoWorkShanghaiActivity extends HrWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/noshanghai.html");
		bulidTitleBar(R.string.hr_noworkshanghai);
	}
}
