/*
 * Shows the bundled bcylbz.html page under the shared hr_emploeyybenefit title, like the other
 * employee benefit pages.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 补充医疗保险
 *
 */
public class HrSupplementActivity extends HrWebViewActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/bcylbz.html");
		bulidTitleBar(R.string.hr_emploeyybenefit);
	}
}
