/*
 * Provides the shared list page for resume entries of one kind. bulid wires an add button that
 * opens the edit page for a result, and builds the language tabs, which load the first list at
 * once. Each tab change cancels any earlier load, clears the shared entry list, attaches a fresh
 * adapter and starts GetResult. GetResult appends the subclass's load() result. When the edit page
 * returns this page's flag, the tabs are rebuilt, which reloads the current language.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

/**
 * 简历条目列表页（工作经历、外语能力）：语言标签、“添加”打开编辑页，点一行修改，保存后重新载入
 */
public abstract class ResumeBeanListActivity extends RecruitmentResumeCommonActivity {
	/**
	 * The same list object is given to each adapter, so GetResult only appends to it and notifies
	 * the adapter.
	 */
	private ArrayList<CommonBean> mEntries = new ArrayList<CommonBean>();
	private Class<?> mInfoClass;
	private int mFlag;
	/** 最近一次载入：新的载入取消它，免得它的条目也加进来 */
	private AsyncTask<String, Integer, ArrayList<CommonBean>> mTask;

	/** 后台取本语言的条目 */
	protected abstract ArrayList<CommonBean> load();

	protected abstract String getLeft(CommonBean entry);

	protected abstract String getRight(CommonBean entry);

	/** 标题、编辑页及其保存成功的结果码 */
	protected void bulid(int title, Class<?> infoClass, int flag) {
		setContentView(R.layout.resumeeducation);
		mInfoClass = infoClass;
		mFlag = flag;
		// Assigned before bulidTitleBar, which reads mAddClick when it wires the add button.
		mAddClick = new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 0; onActivityResult looks only at the result code.
				startActivityForResult(new Intent(mContext, mInfoClass), 0);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		};
		bulidTitleBar(title, R.drawable.zhaopinnavback, R.drawable.zhaopinadd);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		// With flag true, this calls doAfterClick right away and loads the first list.
		bulidTextBar(3, true);
	}

	@Override
	protected void doAfterClick(int position) {
		super.doAfterClick(position);
		// cancel(false) lets a running load finish in the background, but AsyncTask then skips its
		// onPostExecute, so its entries are not appended to the new list.
		if (mTask != null) {
			mTask.cancel(false);
		}
		// Cleared before the new adapter is attached, so no rows from the previous language
		// remain.
		mEntries.clear();
		mDialog.show();
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ResumeListAdapter<CommonBean>(this, mEntries, mInfoClass) {
			@Override
			protected String getLeft(CommonBean item) {
				return ResumeBeanListActivity.this.getLeft(item);
			}

			@Override
			protected String getRight(CommonBean item) {
				return ResumeBeanListActivity.this.getRight(item);
			}
		});
		mTask = new GetResult().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebuilding the tab bar fires doAfterClick for the current language and reloads the list.
		if (resultCode == mFlag) {
			bulidTextBar(3, true);
		}
	}

	private class GetResult extends AsyncTask<String, Integer, ArrayList<CommonBean>> {
		@Override
		protected ArrayList<CommonBean> doInBackground(String... params) {
			return load();
		}

		@Override
		protected void onPostExecute(ArrayList<CommonBean> result) {
			// Each load shows the dialog, so each finished load dismisses it.
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else {
				// Appended to the list that the current adapter shares, then the adapter is told
				// to redraw.
				mEntries.addAll(result);
				((ResumeListAdapter<?>) ((ListView) findViewById(R.id.list)).getAdapter()).notifyDataSetChanged();
			}
		}
	}
}
