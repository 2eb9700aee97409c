/*
 * Shows the same crj.html asset and hr_entry title as HrDeparture_EntryActivity, through the
 * shared web view layout.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

public class HrEntryLeaveCountryActivity extends HrWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/crj.html");
		bulidTitleBar(R.string.hr_entry);
	}
}
