/*
 * Shows the bundled zdjbyl.html page under the shared hr_emploeyybenefit title, like the other
 * employee benefit pages.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 重大疾病以故保险
 *
 */
public class HrSicknessActivity extends HrWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/zdjbyl.html");
		bulidTitleBar(R.string.hr_emploeyybenefit);
	}
}
