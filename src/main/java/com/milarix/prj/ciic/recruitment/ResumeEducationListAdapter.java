/*
 * Adapts resume education entries for a list: each row shows the school name beside its start and
 * end months, and a tap opens ResumeEducationInfoActivity for that entry.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;

import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

/**
 * 简历中的教育经历列表
 */
public class ResumeEducationListAdapter extends ResumeListAdapter<CommonBean> {
	public ResumeEducationListAdapter(Context context, ArrayList<CommonBean> list) {
		super(context, list, ResumeEducationInfoActivity.class);
	}

	@Override
	protected String getLeft(CommonBean item) {
		return item.getStringValue("SchoolName");
	}

	@Override
	protected String getRight(CommonBean item) {
		// A missing date leaves its side blank, e.g. " - 2010.9".
		return period(item.getStringValue("StartDate"), item.getStringValue("EndDate"));
	}
}
