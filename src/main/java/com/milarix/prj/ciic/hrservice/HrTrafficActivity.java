/*
 * Shows the bundled jtyw.html page under the shared hr_emploeyybenefit title, like the other
 * employee benefit pages.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 交通意外保险
 *
 */
public class HrTrafficActivity extends HrWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/jtyw.html");
		bulidTitleBar(R.string.hr_emploeyybenefit);
	}
}
