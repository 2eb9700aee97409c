/*
 * Rebuilds the same three-entry list as its parent, pairing each location title with the activity
 * at the same position.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class HrEntryLeaveActivity extends HrCommonListActivity
{
	protected ArrayAdapter<String> mAdapter;
	protected ArrayList<Class> nextClass;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		String title=getResources().getString(R.string.hr_entryleave);
		String[] array=new String[]
		{ getResources().getString(R.string.hr_shanghai),
				getResources().getString(R.string.hr_noworkshanghai),
				getResources().getString(R.string.hr_noshanghai) };
		// Row clicks read the inherited mNextClass.
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrShanghaiActivity.class);
		mNextClass.add(HrNoWorkShanghaiActivity.class);
		mNextClass.add(HrNoShanghaiActivity.class);
		// This list is built after the parent's, so the adapter set here is the one shown, and row
		// clicks use the titles from this array.
		bulidListView(array);
		bulidTitleBar(title);
	}
}
