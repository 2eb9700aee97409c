/*
 * Shows a paged list of hot job positions and opens a job's details when its row is tapped.
 * bulidList sets up the list with a footer row and starts the first page request. GetResult
 * fetches that page off the UI thread through mCommon, appends it to mPositions and advances
 * mIndex. It also keeps or removes the footer depending on the page size. Tapping the footer
 * starts the next page only when mTask has finished, and tapping a job row starts JobInfoActivity
 * with that job's ids.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 热门职位界面
 */
public class HotJobActivity extends RecruitmentCommonActivity {
	
	/**
	 * The adapter holds this same list object, so appending here and then calling
	 * notifyDataSetChanged is how new rows reach the screen.
	 */
	ArrayList<HotJobPosition> mPositions = new ArrayList<HotJobPosition>();
	
	private ListView mList;
	private HotJobListAdapter mAdapt;
	/**
	 * Index of the next page to request; it starts at 0 and advances only after a non-null page
	 * arrives.
	 */
	private int mIndex = 0;
	private ProgressBar mBar;
	private View mView;
	/** The last page request; the footer starts no other while it runs. */
	private AsyncTask<String, Integer, HotJob> mTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotjob);
		bulidTitleBar(R.string.recruitment_hotjob,
				R.drawable.zhaopinnavback, 0);
		bulidBotomBar(1, R.drawable.hotpositionhigh);
		bulidList();
	}
	
	private void bulidList() {
		// GetResult.onPostExecute dismisses this dialog on both success and failure.
		mDialog.show();
		mList = (ListView) findViewById(R.id.hotjoblist);
		mList.setOnItemClickListener(mListViewOnItemClickListener);
		mList.setCacheColorHint(0);
		mView = LayoutInflater.from(this).inflate(R.layout.morevalues, null);
		mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
		// The footer is added before setAdapter, which older Android versions require.
		mList.addFooterView(mView);
		mList.setDivider(null);
		mAdapt = new HotJobListAdapter(this, mPositions);
		mList.setAdapter(mAdapt);
		// The task is kept so that a footer tap can check whether it is still running.
		mTask = new GetResult(mIndex).execute();
	}
	

	/**
	 * Loads one page for the index given at construction and merges it into the shared list on the
	 * UI thread.
	 */
	private class GetResult extends AsyncTask<String, Integer, HotJob> {
		private int mPageindex;

		protected GetResult(int pageindex) {
			this.mPageindex = pageindex;
		}

		@Override
		protected HotJob doInBackground(String... params) {
			HotJob mHotJob = mCommon.getHotJob(mPageindex);
			return mHotJob;
		}

		@Override
		protected void onPostExecute(HotJob result) {
			if (result != null) {
				for (HotJobPosition mPosition : result.getPosition()) {
					mPositions.add(mPosition);
				}
				mIndex = mIndex + 1;
				mDialog.dismiss();
				// A page of exactly 28 rows may have more after it, so the footer stays and only
				// its spinner is hidden. A shorter page, for example 10 rows, is treated as the
				// last one and the footer is removed.
				if (result.getPosition().size() == 28) {
					mBar.setVisibility(View.INVISIBLE);
				} else if (result.getPosition().size() < 28) {
					mList.removeFooterView(mView);
				}
				mAdapt.notifyDataSetChanged();
			} else {
				// A null result removes the footer as well, so no further page can be requested
				// from this screen.
				mDialog.dismiss();
				mList.removeFooterView(mView);
				showToast(R.string.neterror);
			}
		}
	}

	private AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// This position is the footer row, so a tap here loads the next page instead of
			// opening a job, unless the previous request is still running.
			if (position == mPositions.size()) {
				if (mTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;
				}
				// The spinner stays visible until a full page arrives and hides it.
				mBar.setVisibility(View.VISIBLE);
				mTask = new GetResult(mIndex).execute();
			} else {
				Intent mIntent = new Intent(HotJobActivity.this,
						JobInfoActivity.class);
				// The footer is the only extra row and comes after every job row, so any other
				// position indexes mPositions directly.
				mIntent.putExtra("jobId", mPositions.get(position)
						.getPositionId());
				mIntent.putExtra("employerID", mPositions.get(position)
						.getEmployerId());
				startActivity(mIntent);
			}
		}
	};

}
