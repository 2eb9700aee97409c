/*
 * Builds the seven-item residence points menu from hr_notice1 to hr_notice7 and sends every item
 * to HrResidenceShowActivity, which maps each label back to a noticeN.html page.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 居住积分
 * 
 */
public class HrResidenceNoticeActivity extends HrCommonListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		String bar = getResources().getString(R.string.hr_residencenotice);
		String[] str = {
				getResources().getString(R.string.hr_notice1),
				getResources().getString(R.string.hr_notice2),
				getResources().getString(R.string.hr_notice3),
				getResources().getString(R.string.hr_notice4),
				getResources().getString(R.string.hr_notice5),
				getResources().getString(R.string.hr_notice6),
				getResources().getString(R.string.hr_notice7) };
		// Seven entries to match the seven labels above; a new hr_notice label also needs its own
		// branch in HrResidenceShowActivity to get a page.
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
		bulidListView(str);
		bulidTitleBar(bar);
	}

}
