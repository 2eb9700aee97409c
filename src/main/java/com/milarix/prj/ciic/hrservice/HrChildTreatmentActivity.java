/*
 * Loads the bundled zinv.html asset into the shared web view layout, using the hr_emploeyybenefit
 * string as the screen title.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

public class HrChildTreatmentActivity extends HrWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/zinv.html");
		bulidTitleBar(R.string.hr_emploeyybenefit);
	}
}
