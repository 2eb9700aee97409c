/*
 * Shows the user's job applications as a paged list that ends in a "more" footer row. onCreate
 * builds the title and bottom bars, then bulidList attaches an adapter over the shared mPositions
 * list and starts GetResult for page mIndex. Each finished page appends its rows to mPositions,
 * advances mIndex and keeps or removes the footer. Tapping the footer starts the next page only
 * once the last task has finished, and tapping a row opens JobInfoActivity for that application.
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
 *我的申请Activity
 *
 */
public class PositionOfUserActivity extends RecruitmentCommonActivity {
	private ListView mList;
	private PositionOfUserListAdapter mAdapt;
	private ArrayList<PositionOfUserList> mPositions = new ArrayList<PositionOfUserList>();
	/**
	 * Page index for the next request; starts at 0 and advances only after a page arrives
	 * successfully.
	 */
	private int mIndex = 0;
	private ProgressBar mBar;
	private View mView;
	// 最近一次的取页任务：它未完成时，点击“更多”不再请求
	private AsyncTask<String, Integer, PositionOfUser> mTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mContext is assigned before super.onCreate so it is already set while the base class's
		// onCreate runs.
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positionofuser);
		
		bulidTitleBar(R.string.employrecord1, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);

		bulidList();
	}

	/**
	 * 初始化列表
	 */
	private void bulidList() {
		// Shown for the first page only; both branches of onPostExecute dismiss it.
		mDialog.show();

		mList = (ListView) findViewById(R.id.jobofuser);
		mList.setOnItemClickListener(mListViewOnItemClickListener);
		
		mList.setCacheColorHint(0);
		
		mView = LayoutInflater.from(this).inflate(R.layout.morevalues, null);
		mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		mList.addFooterView(mView);
		mList.setDivider(null);
		// The adapter holds the same mPositions list, so appending to it and calling
		// notifyDataSetChanged is enough to show new rows.
		mAdapt = new PositionOfUserListAdapter(this, mPositions);
		mList.setAdapter(mAdapt);

		// The task is kept so the footer click can check whether this page is still loading.
		mTask = new GetResult(mIndex).execute();
	}

	/**
	 * 异步线程
	 */
	private class GetResult extends AsyncTask<String, Integer, PositionOfUser> {
		private int mPageindex;

		protected GetResult(int pageindex) {
			mPageindex = pageindex;
		}

		@Override
		protected PositionOfUser doInBackground(String... params) {
			// Runs off the UI thread; a null return is treated by onPostExecute as a network
			// failure.
			return mCommon.getPositionOfUser(mPageindex);
		}

		@Override
		protected void onPostExecute(PositionOfUser result) {

			if (result != null) {
				for (PositionOfUserList position : result.getPosition()) {
					mPositions.add(position);
				}
				//传递给下一页取数据的页码
				mIndex++;
				mDialog.dismiss();
				
				// A full page of 28 rows means more may follow, so the footer stays with its
				// spinner hidden; fewer than 28 ends the list. Example: 28 rows keeps the footer,
				// 10 rows removes it. A page larger than 28 matches neither branch and leaves the
				// footer as it was.
				if (result.getPosition().size() == 28) {
					mBar.setVisibility(View.INVISIBLE);
					
				} else if (result.getPosition().size()< 28) {
					//取数据小于28说明数据结束，去掉listview的footer
					mList.removeFooterView(mView);
				}
				
				mAdapt.notifyDataSetChanged();

			} 
			else {
				// Removing the footer on failure means no further page can be requested from this
				// screen.
				mDialog.dismiss();
				mList.removeFooterView(mView);
				showToast(R.string.neterror);
			}
			
		}
	}

	/**
	 * 列表设置点击监听
	 */
	private AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, //
				View view, int position, long id) {

			// With no header, the footer sits right after the last row, so its position equals the
			// row count: 28 rows occupy 0–27 and the footer is 28.
			if (position == mPositions.size()) {// 点击更多
				if (mTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;// 上一页还在取
				}
				mBar.setVisibility(View.VISIBLE);
				mTask = new GetResult(mIndex).execute();
			} else {// 连接详细
				Intent intent = new Intent(PositionOfUserActivity.this,
						JobInfoActivity.class);
				// JobInfoActivity receives the job and employer ids, the POSITIONOFUSER mode under
				// the "falg" key, and the row's date.
				intent.putExtra("jobId", mPositions.get(position)
						.getPositionId());
				intent.putExtra("employerID", mPositions.get(position)
						.getEmployerId());
				intent.putExtra("falg", JobInfoActivity.POSITIONOFUSER);
				intent.putExtra("date", mPositions.get(position)
						.getRefreshDate());

				startActivity(intent);
			}
		}
	};

}
