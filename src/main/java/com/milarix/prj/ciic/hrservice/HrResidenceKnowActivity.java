/*
 * Builds the nine-item residence permit procedure menu from the hr_knowtitle1 to hr_knowtitle9
 * strings and sends every item to HrResidenceShowActivity. That activity chooses its page by
 * comparing its title extra against these same strings, so a label's text matters on both sides.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 居住证申办手续
 * 
 */
public class HrResidenceKnowActivity extends HrCommonListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		String bar = getResources().getString(R.string.hr_residencepermit);
		String[] str = {
				getResources().getString(R.string.hr_knowtitle1),
				getResources().getString(R.string.hr_knowtitle2),
				getResources().getString(R.string.hr_knowtitle3),
				getResources().getString(R.string.hr_knowtitle4),
				getResources().getString(R.string.hr_knowtitle5),
				getResources().getString(R.string.hr_knowtitle6),
				getResources().getString(R.string.hr_knowtitle7),
				getResources().getString(R.string.hr_knowtitle8),
				getResources().getString(R.string.hr_knowtitle9) };
		// Nine identical entries, one per label in str; the count must match the labels even
		// though every target is the same class.
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrResidenceShowActivity.class);
		mNextClass.add(HrResidenceShowActivity.class);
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
