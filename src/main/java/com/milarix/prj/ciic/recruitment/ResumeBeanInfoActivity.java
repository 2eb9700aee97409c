/*
 * Provides the shared edit page for one resume entry. bulid loads the entry passed under "detail",
 * or starts a new empty one. It wires the save button and lets the subclass build the rows. Saving
 * runs check, then save in the background. On success the result code is set to the given flag so
 * the list page can reload.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

/**
 * 简历条目编辑页（工作经历、外语能力）：新增，或修改作为 "detail" 传入的条目；保存成功后结果码为 flag
 */
public abstract class ResumeBeanInfoActivity extends RecruitmentResumeCommonActivity {
	public static final String INTENT_KEY_DETAIL = "detail";
	protected CommonBean mEntry;
	private int mFlag;

	/** 建各行并填入 mEntry 的值 */
	protected abstract void bulidList(LinearLayout body);

	/** 把各行的值写入 mEntry；不能保存时提示并返回 false */
	protected abstract boolean check();

	/** 后台保存 mEntry */
	protected abstract CommonBean save();

	/**
	 * mDialog is used by the save click, so this must be called after super.onCreate.
	 */
	protected void bulid(int title, int flag) {
		setContentView(R.layout.resumelanguageinfo);
		mFlag = flag;
		// An entry passed in means editing; no extra means adding, with an empty CommonBean.
		mEntry = (CommonBean) getIntent().getSerializableExtra(INTENT_KEY_DETAIL);
		if (mEntry == null) {
			mEntry = new CommonBean();
		}
		// Assigned before bulidTitleBar, which reads mSaveClick when it wires the save button.
		mSaveClick = new View.OnClickListener() {
			public void onClick(View v) {
				if (check()) {
					mDialog.show();
					new SaveResult().execute();
				}
			}
		};
		bulidTitleBar(title, R.drawable.zhaopinnavback, R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		// Called after mEntry is set, so the subclass can fill its rows from it.
		bulidList((LinearLayout) findViewById(R.id.resume_desire_work_body));
	}

	private class SaveResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			return save();
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else if (Boolean.parseBoolean(result.getStringValue("Result"))) {
				showToast(R.string.recruitment_savesucess);
				// Only the result code is set and the page stays open; ResumeBeanListActivity
				// reloads when the code equals its own flag.
				setResult(mFlag);
			} else {
				showToast(result.getStringValue("Message"));
			}
		}
	}
}
