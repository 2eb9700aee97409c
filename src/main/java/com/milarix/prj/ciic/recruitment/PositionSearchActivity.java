/*
 * Runs a job search using filter values passed in the Intent and lists the matches page by page,
 * ending in a "more" footer. onCreate reads the filters, then bulidList attaches a
 * HotJobListAdapter to the shared mPositions list and starts GetResult for page mIndex. In the
 * background, getPositionSearch sends a GetPositionSearchCommand, parses the JSON reply and fills
 * the task's own page list. onPostExecute then appends that page on the UI thread, advances mIndex
 * and decides whether the footer stays. Tapping the footer loads the next page once the last task
 * is finished, and tapping a row opens JobInfoActivity.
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
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.GetPositionSearchCommand;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.result.GetPositionSearchResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 查询职位Activity
 *
 */
public class PositionSearchActivity extends RecruitmentCommonActivity {
	/**
	 * Intent extra keys callers use to pass the search filters; the first five are read as
	 * strings, the last two as ints.
	 */
	public static final String INTENT_KEY_INDUSTRY = "Industry";
	public static final String INTENT_KEY_POSITION = "Position";
	public static final String INTENT_KEY_CITY = "City";
	public static final String INTENT_KEY_DEGREE = "Degree";
	public static final String INTENT_KEY_WORKEXP = "WorkExp";
	public static final String INTENT_KEY_PUBLICDATE = "PublishDate";
	public static final String INTENT_KEY_POSITIONTYPE = "PositionType";

	private ListView mList;
	private HotJobListAdapter mAdapt;
	private String mIndustry;
	private String mPosition;
	private String mCity;
	private String mDegree;
	private String mWorkExp;
	private int mPublishDate;
	private int mPositionType;
	/**
	 * Shared with the adapter and changed only in onPostExecute, on the UI thread.
	 */
	ArrayList<HotJobPosition> mPositions = new ArrayList<HotJobPosition>();
	private int mIndex = 0;
	private ProgressBar mBar;// 进度条
	private View mView;// 底部布局
	private AsyncTask<String, Integer, HotJob> mTask;// 最近一次的取页任务
	private HotJob mHotJob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotjob);

		Intent intent = getIntent();
		// A missing string extra gives null, which String.valueOf in sendGetPositionSearch turns
		// into the text "null".
		mIndustry = intent.getStringExtra(INTENT_KEY_INDUSTRY);
		mPosition = intent.getStringExtra(INTENT_KEY_POSITION);
		mCity = intent.getStringExtra(INTENT_KEY_CITY);
		mDegree = intent.getStringExtra(INTENT_KEY_DEGREE);
		mWorkExp = intent.getStringExtra(INTENT_KEY_WORKEXP);
		// Absent int extras become -1 and are sent to the server as -1.
		mPublishDate = intent.getIntExtra(INTENT_KEY_PUBLICDATE, -1);
		mPositionType = intent.getIntExtra(INTENT_KEY_POSITIONTYPE, -1);

		bulidTitleBar(R.string.recruitment_jobchoose, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(3, R.drawable.positionsearchhigh);

		bulidList();
	}

	/**
	 * 初始化列表
	 */
	private void bulidList() {
		mDialog.show();

		mList = (ListView) findViewById(R.id.hotjoblist);

		mList.setOnItemClickListener(mListViewOnItemClickListener);
		// 拖动背景色有闪黑现象
		mList.setCacheColorHint(0);
		mView = LayoutInflater.from(this).inflate(R.layout.morevalues, null);
		mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
		mList.addFooterView(mView);
		mList.setDivider(null);
		// The adapter holds this same list, so appending and then calling notifyDataSetChanged
		// refreshes the rows.
		mAdapt = new HotJobListAdapter(this, mPositions);
		mList.setAdapter(mAdapt);

		// The task is kept so a footer tap can check whether a page is still loading.
		mTask = new GetResult(mIndex).execute();
	}

	/**
	 * 异步线程
	 */
	private class GetResult extends AsyncTask<String, Integer, HotJob> {
		private int mPageindex;
		// 本页的职位：在后台收集，在 onPostExecute 中加入 mPositions
		private ArrayList<HotJobPosition> mPage = new ArrayList<HotJobPosition>();

		protected GetResult(int pageindex) {
			mPageindex = pageindex;
		}

		@Override
		protected HotJob doInBackground(String... params) {
			// Parsed rows go into mPage, not mPositions, so the list the adapter reads is not
			// changed off the UI thread.
			return (getPositionSearch(mPageindex, mPage));
		}

		@Override
		protected void onPostExecute(HotJob result) {
			if (result == null) {
				mDialog.dismiss();
				mList.removeFooterView(mView);
				showToast(R.string.neterror);
			} else {
				// The page's rows join the shared list here, before notifyDataSetChanged below.
				mPositions.addAll(mPage);
				super.onPostExecute(result);
				mIndex++;

				// result was built in getPositionSearch from the whole mPositions list rather than
				// this page's rows, and these checks compare its getPosition() size against 28 and
				// against the total. Example: a size of 28 with a total of 60 dismisses the dialog
				// and keeps the footer; a size of 60 with a total of 60 removes the footer.
				if (result.getPosition().size() > 28) {
					mBar.setVisibility(View.INVISIBLE);
				} else {
					mDialog.dismiss();
				}

				if (result.getPosition().size() == result.getTotleRecord()) {
					mList.removeFooterView(mView);
				}

				// An empty result reveals the layout's "text" view.
				if (result.getPosition().size() < 1) {
					TextView textView = (TextView) findViewById(R.id.text);
					textView.setVisibility(View.VISIBLE);
				}

				mAdapt.notifyDataSetChanged();

			}
		}
	}

	/**
	 * Fetches and parses page pageindex, adding one HotJobPosition per element of the "Position"
	 * array to page. It returns null when there is no reply, when parse reports failure, or when a
	 * JSONException is thrown; rows added before that exception stay in page.
	 */
	private HotJob getPositionSearch(int pageindex, ArrayList<HotJobPosition> page) {
		String result = sendGetPositionSearch(pageindex);
		if (result == null) {
			return null;
		}
		GetPositionSearchResult getPositionSearchResult = new GetPositionSearchResult();
		int totleRecord = 0;
		int pageSize = 0;
		int pageIndex = 0;
		JSONArray array = new JSONArray();
		try {
			if (!getPositionSearchResult.parse(result)) {
				return null;
			}
			totleRecord = getPositionSearchResult.getInteger("TotleRecord");
			pageSize = getPositionSearchResult.getInteger("PageSize");
			pageIndex = getPositionSearchResult.getInteger("PageIndex");
			JSONArray position = getPositionSearchResult
					.getJSONArray("Position");
			for (int i = 0; i < position.length(); i++) {
				// JobID and EmployerId are read as strings and converted to int.
				int positionId = Integer.parseInt(position.getJSONObject(i)
						.getString("JobID"));
				int companyId = Integer.parseInt(position.getJSONObject(i)
						.getString("EmployerId"));
				String positionName = (String) position.getJSONObject(i).get(
						"PositionName");
				String companyName = (String) position.getJSONObject(i).get(
						"CompanyName");

				String refreshDate = (String) position.getJSONObject(i).get(
						"RefreshDate");

				HotJobPosition hotjob = new HotJobPosition(positionId,
						companyId, positionName, companyName, refreshDate);

				page.add(hotjob);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// The returned HotJob carries mPositions rather than page, and is also kept in mHotJob.
		mHotJob = new HotJob(totleRecord, pageSize, pageIndex, mPositions);
		return mHotJob;
	}

	/**
	 * Builds the search request: a fixed page size of 28, the ticket and user name of the current
	 * session, and the Intent's filters.
	 */
	private String sendGetPositionSearch(int pageindex) {
		GetPositionSearchCommand common = new GetPositionSearchCommand(
				"http://tempuri.org");
		common.setPageIndex(pageindex);
		common.setPageSize(28);
		common.setSiteId("YOUR_SITE_ID");
		common.setTicket(mCommon.GetTicket());
		common.setUserName(LoginInfo.getInstance().getmUserName());
		common.setCity(String.valueOf(mCity));
		common.setDegree(String.valueOf(mDegree));
		common.setIndustry(String.valueOf(mIndustry));
		common.setPosition(String.valueOf(mPosition));
		common.setPositionType(mPositionType);
		common.setWorkExp(String.valueOf(mWorkExp));
		common.setPublishDate(mPublishDate);

		return sendCmd(common);
	}

	/**
	 * 列表设置点击监听
	 */
	private AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, //
				View view, int position, long id) {
			// The footer sits right after the last row, so its position equals the row count.
			if (position == mPositions.size()) {// 点击更多
				if (mTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;// 上一页还在取
				}
				mBar.setVisibility(View.VISIBLE);
				mTask = new GetResult(mIndex).execute();

			} else {// 连接详细
				Intent intent = new Intent(PositionSearchActivity.this,
						JobInfoActivity.class);
				// Only the job and employer ids are passed here; no mode flag or date is passed,
				// unlike the applications list.
				intent.putExtra("jobId", mPositions.get(position)
						.getPositionId());
				intent.putExtra("employerID", mPositions.get(position)
						.getEmployerId());

				startActivity(intent);
			}
		}
	};
}
