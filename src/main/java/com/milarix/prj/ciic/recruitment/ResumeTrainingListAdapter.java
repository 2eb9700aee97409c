/*
 * Adapts ResumeTraining entries for a list: each row shows the training name beside its start and
 * end months, and a tap opens ResumeTrainInfoActivity for that entry.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;

import com.milarix.prj.ciic.web.recruitment.data.ResumeTraining;

import java.util.ArrayList;

/**
 * 简历中的培训经历列表
 */
public class ResumeTrainingListAdapter extends ResumeListAdapter<ResumeTraining> {
	public ResumeTrainingListAdapter(Context context, ArrayList<ResumeTraining> list) {
		super(context, list, ResumeTrainInfoActivity.class);
	}

	@Override
	protected String getLeft(ResumeTraining item) {
		return item.getTrainingName();
	}

	@Override
	protected String getRight(ResumeTraining item) {
		return period(item.getStartDate(), item.getEndDate());
	}
}
