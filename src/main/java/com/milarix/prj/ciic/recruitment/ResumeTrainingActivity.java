/*
 * Lists the user's training entries. Each doAfterClick cancels the previous load, clears the list
 * shared with the adapter and starts GetResult. GetResult sends a request, turns the "Resume" JSON
 * array into ResumeTraining objects on a background thread, and appends them on the UI thread. The
 * add button opens ResumeTrainInfoActivity for a result, and a FLAG result calls bulidTextBar
 * again.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.GetResumeTrainingCommand;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.data.ResumeTraining;
import com.milarix.prj.ciic.web.recruitment.result.GetResumeTrainingResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ResumeTrainingActivity extends RecruitmentResumeCommonActivity {

	private ListView mList;
	private ResumeTrainingListAdapter mAdapt;

	/**
	 * The same list object is handed to the adapter, so it is cleared and appended to but never
	 * replaced.
	 */
	private ArrayList<ResumeTraining> mResumeTraining = new ArrayList<ResumeTraining>();
	/** The last load; a new one cancels it, so its entries are not added as well. */
	private AsyncTask<String, Integer, ArrayList<ResumeTraining>> mTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumeeducation);
		mAddClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeTrainingActivity.this,
						ResumeTrainInfoActivity.class);
				((Activity) mContext).startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		};
		bulidTitleBar(R.string.recruitment_training, R.drawable.zhaopinnavback,
				R.drawable.zhaopinadd);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidTextBar(3, true);
	}

	@Override
	protected void doAfterClick(int i) {
		super.doAfterClick(i);
		if (mTask != null) {
			// cancel(false) does not interrupt doInBackground, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so the old results are never appended.
			mTask.cancel(false);
		}
		// The list is cleared before reloading, because onPostExecute appends the loaded entries
		// to mResumeTraining instead of replacing them.
		mResumeTraining.clear();
		bulidList();
	}

	private void bulidList() {
		mDialog.show();
		mList = (ListView) findViewById(R.id.list);
		// A cache colour hint of 0 is transparent.
		mList.setCacheColorHint(0);
		mList.setDivider(null);
		// The adapter holds mResumeTraining, which onPostExecute fills with the loaded entries
		// before notifying it.
		mAdapt = new ResumeTrainingListAdapter(this, mResumeTraining);
		mList.setAdapter(mAdapt);
		// execute returns the task itself, which is kept so the next load can cancel it.
		mTask = new GetResult().execute();
	}

	private class GetResult extends
			AsyncTask<String, Integer, ArrayList<ResumeTraining>> {
		@Override
		protected ArrayList<ResumeTraining> doInBackground(String... params) {
			return GetResumeTraining();
		}

		@Override
		protected void onPostExecute(ArrayList<ResumeTraining> result) {

			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				mResumeTraining.addAll(result);
				mAdapt.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Returns null on a failed request, a failed parse or a JSONException, and a list otherwise;
	 * an empty "Resume" array gives an empty list, so no error toast is shown.
	 */
	private ArrayList<ResumeTraining> GetResumeTraining() {
		String result = sendGetResumeTraining();
		if (result == null)
			return null;
		GetResumeTrainingResult trainingResult = new GetResumeTrainingResult();
		JSONArray jsonResult = new JSONArray();
		// This load's entries, collected here in the background; onPostExecute adds them to
		// mResumeTraining.
		ArrayList<ResumeTraining> trainings = new ArrayList<ResumeTraining>();
		try {
			// A failed parse or a JSONException returns null, and onPostExecute shows the network
			// error toast.
			if (!trainingResult.parse(result))
				return null;
			jsonResult = trainingResult.getJSONArray("Resume");
			for (int i = 0; i < jsonResult.length(); i++) {
				// getString throws JSONException when the key is missing, which ends the whole
				// load rather than skipping one entry.
				String truename = jsonResult.getJSONObject(i).getString(
						"TrueName");
				String organization = jsonResult.getJSONObject(i).getString(
						"Organization");
				String trainingid = jsonResult.getJSONObject(i).getString(
						"TrainingID");
				String startdate = jsonResult.getJSONObject(i).getString(
						"StartDate");
				String enddate = jsonResult.getJSONObject(i).getString(
						"EndDate");
				String trainingname = jsonResult.getJSONObject(i).getString(
						"TrainingName");
				String description = jsonResult.getJSONObject(i).getString(
						"Description");
				// A missing or non-numeric JobseekerId throws JSONException, which ends the load.
				int jobseekerid = jsonResult.getJSONObject(i).getInt(
						"JobseekerId");
				ResumeTraining resume = new ResumeTraining(jobseekerid,
						trainingid, truename, startdate, enddate, trainingname,
						organization, description);
				trainings.add(resume);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return trainings;
	}

	private String sendGetResumeTraining() {
		GetResumeTrainingCommand cmd = new GetResumeTrainingCommand(
				"http://tempuri.org");
		cmd.setSiteId("YOUR_SITE_ID");
		cmd.setTicket(mCommon.GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		// The language type is the same resume language ResumeTrainInfoActivity uses to choose its
		// labels.
		cmd.setLangType(CommonData.getInstance().getResumeLanguage());
		return sendCmd(cmd);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than FLAG, including a cancelled edit, leaves the screen
		// unchanged.
		switch (resultCode) {
		case ResumeTrainInfoActivity.FLAG:
			bulidTextBar(3, true);
			break;
		}
	}

}
