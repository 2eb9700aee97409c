/*
 * Shows the bundled TitleAssessment.html page under the hr_zhichenpinding title, using the
 * HrWebViewActivity helpers.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 职称评定
 *
 */
public class RankAppraiseActivity extends HrWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/TitleAssessment.html");
		bulidTitleBar(R.string.hr_zhichenpinding);
	}
}
