/*
 * Shows each resume certificate as a row with its name on the left and its certificate date on the
 * right. The date is passed through the inherited month helper. The edit-page class given to the
 * base adapter is ResumeCertificationInfoActivity.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;

import com.milarix.prj.ciic.web.recruitment.data.ResumeCertification;

import java.util.ArrayList;

/**
 * 简历中的证书列表
 */
public class ResumeCertificateListAdapter extends ResumeListAdapter<ResumeCertification> {
	public ResumeCertificateListAdapter(Context context, ArrayList<ResumeCertification> list) {
		super(context, list, ResumeCertificationInfoActivity.class);
	}

	@Override
	protected String getLeft(ResumeCertification item) {
		return item.getCertificateName();
	}

	@Override
	protected String getRight(ResumeCertification item) {
		return month(item.getCertificatedate());
	}
}
