/*
 * Lists titles and, when a row is tapped, opens the activity class at the same position, passing
 * the row's title as the "title" extra. Subclasses replace mNextClass and call bulidListView and
 * bulidTitleBar with their own lists, so the two must stay in the same order. mIsHomePress tracks
 * whether leaving the screen came from this activity starting another one; if not, leaving ends
 * the whole app.
 */
package com.milarix.prj.ciic.hrservice;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;

import java.util.ArrayList;

public class HrCommonListActivity extends ListActivity
{
	protected ArrayList<Class> mNextClass;
	private String[] mTitles;
	protected HrListCommonAdapter mAdapter;
	/**
	 * True until this activity starts another or finishes, and set true again on restart.
	 */
	protected boolean mIsHomePress = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrentryleave);
		ExitActivityRecord.getInstace().addActivity(this);
		String title=getResources().getString(R.string.hr_entryleave);
		String[] array=new String[]
		{ getResources().getString(R.string.hr_shanghai),
				getResources().getString(R.string.hr_noworkshanghai),
				getResources().getString(R.string.hr_noshanghai) };
		mNextClass = new ArrayList<Class>();
		mNextClass.add(HrShanghaiActivity.class);
		mNextClass.add(HrNoWorkShanghaiActivity.class);
		mNextClass.add(HrNoShanghaiActivity.class);
		bulidListView(array);
		bulidTitleBar(title);
	}

	protected void bulidListView(String[] array)
	{
		mTitles = array;
		mAdapter = new HrListCommonAdapter(this, mTitles);
		setListAdapter(mAdapter);
	}

	protected void bulidTitleBar(String title)
	{
		DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.title);
		mTitleBar.setTitle(title);
		((ImageButton) mTitleBar.getLeftView())
				.setImageResource(R.drawable.btnback);
		ImageButton img_RightBtn = (ImageButton) mTitleBar.getRightView();
		img_RightBtn.setImageResource(R.drawable.btnlogout);
		mTitleBar.setActivity(this, null);
		img_RightBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ExitActivityRecord.getInstace().exitAppliaction();
				Intent intent = new Intent(HrCommonListActivity.this,
						CIICActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// position indexes both mNextClass and mTitles, so both lists must be at least as long as
		// the list shown. A null class makes the row do nothing.
		if (mNextClass.get(position) != null)
		{
			Intent intent = new Intent();
			intent.putExtra("title", mTitles[position]);
			intent.setClass(this, mNextClass.get(position));
			startActivity(intent);
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		mIsHomePress = false;
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		mIsHomePress = false;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		mIsHomePress = true;
	}
	
	@Override
	public void finish() {
		super.finish();
		mNextClass = null;
		mTitles = null;
		System.gc();
		mIsHomePress = false;
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Android calls onUserLeaveHint when the user sends the activity to the background.
		// Because startActivity clears the flag right after launching, a leave caused by that
		// navigation does not exit. A leave with the flag still true runs exitAppliaction and then
		// ends the process with System.exit(0).
		if (mIsHomePress) {
			ExitActivityRecord.getInstace().exitAppliaction();
			System.exit(0);
		}
	}
}
