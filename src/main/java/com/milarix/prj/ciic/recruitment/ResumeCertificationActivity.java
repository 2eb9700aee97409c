/*
 * Shows the certifications on the user's résumé in a list and opens
 * ResumeCertificationInfoActivity to add one. Each doAfterClick cancels the previous load, empties
 * the shared list and starts a new GetResult. GetResult fills the per-language certificate
 * catalogue cache if it is empty, then fetches the résumé's entries and appends them. A FLAG
 * result from the detail screen calls bulidTextBar(3, true) again.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.ResumeCertification;

import java.util.ArrayList;

public class ResumeCertificationActivity extends RecruitmentResumeCommonActivity {

	private ListView mList;
	private ResumeCertificateListAdapter mAdapt;
	/**
	 * One list instance shared with every adapter bulidList creates, so items appended in
	 * onPostExecute show after notifyDataSetChanged.
	 */
	private ArrayList<ResumeCertification> mResumeCertification = new ArrayList<ResumeCertification>();
	/** The last load; a new one cancels it, so its entries are not added as well. */
	private AsyncTask<String, Integer, ArrayList<ResumeCertification>> mTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumeeducation);
		
		mAddClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No detail extra is attached, so the detail screen starts from an empty
				// ResumeCertification.
				Intent intent = new Intent(ResumeCertificationActivity.this, ResumeCertificationInfoActivity.class);
				((Activity) mContext).startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		};
		
		bulidTitleBar(R.string.recruitment_Certification, R.drawable.zhaopinnavback, R.drawable.zhaopinadd);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidTextBar(3, true);
	}
	
	@Override
	protected void doAfterClick(int pos) {
		super.doAfterClick(pos);
		if (mTask != null) {
			mTask.cancel(false);
		}
		mResumeCertification.clear();
		bulidList();
	}

	/**
	 * Builds a new adapter over the existing list on each call; the caller must clear the list
	 * first or old entries remain.
	 */
	private void bulidList(){
		mDialog.show();
		mList = (ListView) findViewById(R.id.list);
		mList.setCacheColorHint(0);
		mList.setDivider(null);
		mAdapt = new ResumeCertificateListAdapter(this, mResumeCertification);
		mList.setAdapter(mAdapt);
		mTask = new GetResult().execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case ResumeCertificationInfoActivity.FLAG:
			bulidTextBar(3, true);
			break;
		default:
			break;
		}
		
	}
	
	private class GetResult extends AsyncTask<String,Integer,ArrayList<ResumeCertification>> {

		@Override
		protected ArrayList<ResumeCertification> doInBackground(String... params) {
			// Loads the certificate catalogue once per résumé language; the detail screen's
			// certificate picker reads it from this map.
			if (CommonData.getInstance().getCertificateDataMap().get(CommonData.getInstance().getResumeLanguage()) == null) {
				CommonData.getInstance().getCertificateDataMap().put(CommonData.getInstance().getResumeLanguage(), mCommon.getCertificateData());
			}
			return mCommon.getResumeCertification();
		}
		
		@Override
		protected void onPostExecute(ArrayList<ResumeCertification> result) {
			// A null result is treated as a network failure; the dialog is dismissed in both
			// branches.
			if (result != null) {
				mDialog.dismiss();
				for (ResumeCertification resume : result) {
					mResumeCertification.add(resume);
				}
				mAdapt.notifyDataSetChanged();
			}else {
				mDialog.dismiss();
				showToast(R.string.neterror);
			}
		}
		
	}
}
