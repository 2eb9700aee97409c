/*
 * Lists the resume's education entries and opens the edit screen to add one. Each doAfterClick
 * cancels the previous load, empties the shared list and starts a GetResult task. That task first
 * stores the qualification dictionary for the resume language in CommonData if it is missing, then
 * fetches the entries, which onPostExecute appends to the list the adapter reads.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

public class ResumeEducationActivity extends RecruitmentResumeCommonActivity
{
	private ArrayList<CommonBean> mResumeEducation = new ArrayList<CommonBean>();
	private ListView mList;
	private ResumeEducationListAdapter mAdapt;
	/** The last load; a new one cancels it, so its entries are not added as well. */
	private AsyncTask<String, Integer, ArrayList<CommonBean>> mTask;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumeeducation);
		// The edit screen is started with request code 0; onActivityResult looks only at its
		// result code.
		mAddClick = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ResumeEducationActivity.this,
						ResumeEducationInfoActivity.class);
				((Activity) mContext).startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		};
		bulidTitleBar(R.string.recruitment_Education, R.drawable.zhaopinnavback,
				R.drawable.zhaopinadd);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidTextBar(3, true);
	}
	@Override
	protected void doAfterClick(int select)
	{
		super.doAfterClick(select);
		if (mTask != null)
		{
			// cancel(false) lets a running download finish, but AsyncTask then skips
			// onPostExecute, so its entries never reach the list.
			mTask.cancel(false);
		}
		// Cleared first because onPostExecute appends rather than replaces.
		mResumeEducation.clear();
		bulidList();
	}
	private void bulidList()
	{
		mDialog.show();
		mList = (ListView) findViewById(R.id.list);
		mList.setCacheColorHint(0);
		mList.setDivider(null);
		// The adapter holds this same list object, so appending and calling notifyDataSetChanged
		// shows the new rows.
		mAdapt = new ResumeEducationListAdapter(this,mResumeEducation);
		mList.setAdapter(mAdapt);
		mTask = new GetResult().execute();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only FLAG, set after a successful save, is acted on; any other result code is ignored.
		switch (resultCode)
		{
			case ResumeEducationInfoActivity.FLAG:
				bulidTextBar(3, true);
				break;
		}
	}
	private class GetResult extends AsyncTask<String, Integer, ArrayList<CommonBean>>
	{
		
		@Override
		protected ArrayList<CommonBean> doInBackground(String... params)
		{
			// Load the qualification dictionary for the current resume language once
			if(CommonData.getInstance().getDegreesMap().get(CommonData.getInstance().getResumeLanguage()) == null)
			{
				CommonData.getInstance().getDegreesMap().put(CommonData.getInstance().getResumeLanguage(), new CommonApi().GetDataDictionary(mContext.getResources().getString(R.string.education), null));
			}
			return mCommon.getResumeEducation();
		}

		@Override
		protected void onPostExecute(ArrayList<CommonBean> result)
		{
			if(result != null)
			{
				mDialog.dismiss();
				for(CommonBean resume:result)
				{
					mResumeEducation.add(resume);
				}
				mAdapt.notifyDataSetChanged();
			}else
			{
				mDialog.dismiss();
				showToast(R.string.neterror);
			}
			
		}
		
	}
}
