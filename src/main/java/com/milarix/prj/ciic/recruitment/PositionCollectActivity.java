/*
 * Shows the user's favorite jobs as a paged list and opens JobInfoActivity in favorites mode for a
 * tapped job. GetResult fetches page mIndex through mCommon.getFavoritesList, appends it to
 * mPositions, which the adapter shares, and advances mIndex. A footer row asks for the next page,
 * and mTask keeps a second fetch from starting while one is still running.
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
 * 
 * @ClassName: PositionCollectActivity
 * @Description: 用于显示已经收藏的职位的ACTIVITY
 */
public class PositionCollectActivity extends RecruitmentCommonActivity {
	private ListView mList;

	private ProgressBar mBar;
	private FavoritesListAdapter mAdapt;
	// 收藏的职位
	private ArrayList<PositionOfUserList> mPositions = new ArrayList<PositionOfUserList>();
	/**
	 * The next page to fetch, starting at 0; it advances only after a page arrives.
	 */
	private int mIndex = 0;
	private View mView;
	// 最近一次的取页任务：它未完成时，点击“更多”不再请求
	private AsyncTask<String, Integer, PositionOfUser> mTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites);
		bulidTitleBar(R.string.favoritesjob, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidList();
	}

	private void bulidList() {
		mDialog.show();
		mList = (ListView) findViewById(R.id.jobofuser);
		mList.setOnItemClickListener(mListViewOnItemClickListener);
		mList.setCacheColorHint(0);
		LayoutInflater flater = LayoutInflater.from(mContext);
		mView = flater.inflate(R.layout.morevalues, null);
		mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
		mList.addFooterView(mView);
		mList.setDivider(null);
		mAdapt = new FavoritesListAdapter(mContext, mPositions);
		mList.setAdapter(mAdapt);
		mTask = new GetResult(mIndex).execute();

	}

	/**
	 * 
	 * @ClassName: GetResult
	 * @Description: 获取收藏的职位列表
	 */
	private class GetResult extends AsyncTask<String, Integer, PositionOfUser> {
		private int mPageindex;

		protected GetResult(int pageindex) {
			super();
			mPageindex = pageindex;
		}

		@Override
		protected PositionOfUser doInBackground(String... params) {
			return mCommon.getFavoritesList(mPageindex);
		}

		@Override
		protected void onPostExecute(PositionOfUser result) {
			if (result != null) {
				for (PositionOfUserList position : result.getPosition()) {
					mPositions.add(position);
				}
				mIndex++;
				mDialog.dismiss();
				// A full page of 28 means more may follow, so the footer stays with its spinner
				// hidden. A shorter page marks the end, so the footer is removed. For example,
				// pages of 28 and then 5 leave 33 rows and no footer.
				if (result.getPosition().size() == 28) {
					mBar.setVisibility(View.INVISIBLE);
				} else if (result.getPosition().size() < 28) {
					mList.removeFooterView(mView);
				}
				mAdapt.notifyDataSetChanged();

			} else {
				// On failure the footer is removed, so no more pages can be requested on this
				// screen.
				mDialog.dismiss();
				mList.removeFooterView(mView);
				showToast(R.string.neterror);
			}
		}
	}

	private AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A click at position mPositions.size() is the footer: show the spinner and fetch page
			// mIndex, unless the previous request is still running.
			if (position == mPositions.size()) {
				if (mTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;
				}
				mBar.setVisibility(View.VISIBLE);
				mTask = new GetResult(mIndex).execute();
			} else {
				// Opening in POSITIONCOLLECT mode hides the favorite button in JobInfoActivity.
				Intent intent = new Intent(mContext, JobInfoActivity.class);
				intent.putExtra(JobInfoActivity.INTENT_KEY_JOBID, mPositions
						.get(position).getPositionId());
				intent.putExtra(JobInfoActivity.INTENT_KEY_EMPLOYER, mPositions
						.get(position).getEmployerId());
				intent.putExtra(JobInfoActivity.INTENT_KEY_FLAG,
						JobInfoActivity.POSITIONCOLLECT);
				mContext.startActivity(intent);
			}
		}
	};
}
