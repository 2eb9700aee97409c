/*
 * Lists the resume's work-experience entries fetched through mCommon, with WorkExpInfoActivity as
 * the edit screen under its FLAG code. Each row shows the company and position on the left and the
 * start and end months on the right.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

/**
 * 工作经历列表
 */
public class WorkExpActivity extends ResumeBeanListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		bulid(R.string.recruitment_workexp, WorkExpInfoActivity.class, WorkExpInfoActivity.FLAG);
	}

	@Override
	protected ArrayList<CommonBean> load() {
		return mCommon.getResumeWorkExp();
	}

	@Override
	protected String getLeft(CommonBean entry) {
		return entry.getStringValue("CompanyName") + " " + entry.getStringValue("PositionName");
	}

	@Override
	protected String getRight(CommonBean entry) {
		// Uses the adapter's shared formatter, e.g. "2008.7 - 2011.3".
		return ResumeListAdapter.period(entry.getStringValue("StartDate"), entry.getStringValue("EndDate"));
	}
}
