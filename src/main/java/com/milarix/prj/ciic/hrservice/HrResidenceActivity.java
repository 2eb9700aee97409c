/*
 * Builds the two-entry residence permit menu by pairing each label with an activity class in the
 * same order and handing both to the HrCommonListActivity helpers.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 居住证
 * 
 */
public class HrResidenceActivity extends HrCommonListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		String bar = getResources().getString(R.string.hr_residence);
		String[] str = {
				getResources().getString(R.string.hr_residencepermit),
				getResources().getString(R.string.hr_residencenotice) };
		// Holds one class per label in str, in the same order, so adding a label means adding its
		// class here too.
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrResidenceKnowActivity.class);//居住证申办手续
		mNextClass.add(HrResidenceNoticeActivity.class); //居住证积分
		bulidListView(str);
		bulidTitleBar(bar);
	}
}
