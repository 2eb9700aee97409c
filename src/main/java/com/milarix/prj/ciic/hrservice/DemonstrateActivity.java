/*
 * Loads the bundled VariousProof.html asset into the shared web view layout and titles the screen
 * with the hr_zhengming string.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

public class DemonstrateActivity extends HrWebViewActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		bulidWebView("file:///android_asset/VariousProof.html");
		bulidTitleBar(R.string.hr_zhengming);
	}

}
