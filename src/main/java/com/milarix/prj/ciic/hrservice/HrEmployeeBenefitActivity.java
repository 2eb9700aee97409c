/*
 * Reuses the list screen with six benefit topics, each opening its own activity. The parent's
 * onCreate first builds its three-entry list; this method then sets the layout again and
 * overwrites the titles, classes and title bar.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 员工福利计划
 * 
 */
public class HrEmployeeBenefitActivity extends HrCommonListActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		String title=getResources().getString(R.string.hr_emploeyybenefit);
		String[] array=new String[]
		{ getResources().getString(R.string.hr_hospital),
				getResources().getString(R.string.hr_scikness),
				getResources().getString(R.string.hr_childtreatment),
				getResources().getString(R.string.hr_personal),
				getResources().getString(R.string.hr_traffic),
				getResources().getString(R.string.hr_supplysick)};
		// The order matches the array above: row 2 opens HrChildTreatmentActivity, and so on.
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrHospitalActivity.class);
		mNextClass.add(HrSicknessActivity.class);
		mNextClass.add(HrChildTreatmentActivity.class);
		mNextClass.add(HrPersonalActivity.class);
		mNextClass.add(HrTrafficActivity.class);
		mNextClass.add(HrSupplementActivity.class);
		bulidListView(array);
		bulidTitleBar(title);
	}

}
