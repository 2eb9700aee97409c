/*
 * Shows the whole resume as one text block. onCreate shows the progress dialog and starts
 * GetResult. GetResult fetches basic info, profession, education, training and certificates
 * through mCommon off the UI thread, then builds a sectioned text using labels from Chinese string
 * arrays. onPostExecute puts that text into the preview, or shows a network-error toast when any
 * fetch came back null.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.ResumeCertification;

import java.util.ArrayList;

/**
 * 简历预览：基本信息、专业信息、教育经历、培训经历与证书
 */
public class ResumePreviewActivity extends RecruitmentCommonActivity {
	/** 基本信息各行的键，与 recurite_basic_list 的顺序相同（性别、婚姻状况另行显示） */
	private static final String[] BASIC_KEYS = { "TrueName", "GenderId", "BirthDate", "MaritalId", "Height",
			"Weight", "IdentityCard", "Residence", "Area", "Address", "ZipCode", "Phone", "CellPhone", "Email" };
	/** 专业信息的键，与 recurite_profession_list 的位置对应（空为提示文字） */
	private static final String[] PROFESSION_KEYS = { "HighestDegree", "WorkExp", "Technics", null, "Industry",
			"JobTypeName", "SelfAppraisal", null, "Others" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumepreview);
		bulidTitleBar(R.string.recruitment_resume, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		// The dialog stays up until onPostExecute dismisses it, on success or failure.
		mDialog.show();
		new GetResult().execute();
	}

	private String[] array(int id) {
		return getResources().getStringArray(id);
	}

	/** 简历没有的值显示为空 */
	private static String value(CommonBean bean, String key) {
		String value = bean.getStringValue(key);
		return value == null ? "" : value;
	}

	/**
	 * Most keys pass through unchanged; only index 1 (gender), 3 (marital) and 2 (birth date) are
	 * turned into display text.
	 */
	private String basic(CommonBean info, int i) {
		String value = value(info, BASIC_KEYS[i]);
		if (i == 1) {
			// "0" shows the first woman label; any other value, including empty, shows the first
			// man label.
			return array("0".equals(value) ? R.array.woman_internationalization : R.array.man_internationalization)[0];
		} else if (i == 3) {
			// "1" maps to the single label, "2" to the married label, and any other value to the
			// nopublic label.
			return array("1".equals(value) ? R.array.single_internationalization
					: "2".equals(value) ? R.array.married_internationalization : R.array.nopublic_internationalization)[0];
		} else if (i == 2) {
			// Keeps only the part before the first space, e.g. "9/1/1985 0:00:00" becomes
			// "9/1/1985"; an empty value stays empty.
			return value.split(" ")[0];
		}
		return value;
	}

	/** 简历全文；取不到时为 null */
	private class GetResult extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			CommonBean info = mCommon.getResumeInfo();
			CommonBean profession = mCommon.getResumeProfession();
			ArrayList<CommonBean> education = mCommon.getResumeEducation();
			ArrayList<CommonBean> training = mCommon.getResumeTraining();
			ArrayList<ResumeCertification> certificates = mCommon.getResumeCertification();
			// The preview needs all five parts, so if any one is null the task returns null.
			if (info == null || profession == null || education == null || training == null || certificates == null) {
				return null;
			}
			// Section titles are taken by fixed index: 0 heads basic info, 1 profession, 3
			// education, 4 training and 7 certificates, so the array's order must match.
			String[] titles = array(R.array.recurite_modifyresume_zh);
			String[] left = array(R.array.recurite_basic_list_zh);
			StringBuilder text = new StringBuilder("【" + titles[0] + "】\n");
			// The label array must hold at least as many entries as BASIC_KEYS, which has 14, or
			// the loop throws.
			for (int i = 0; i < BASIC_KEYS.length; i++) {
				text.append(left[i]).append("：").append(basic(info, i)).append('\n');
			}
			left = array(R.array.recurite_profession_list_zh);
			text.append("\n【").append(titles[1]).append("】\n");
			for (int i = 0; i < PROFESSION_KEYS.length; i++) {
				// Null keys skip their label, so positions 3 and 7 of the profession labels never
				// appear.
				if (PROFESSION_KEYS[i] != null) {
					text.append(left[i]).append("：").append(value(profession, PROFESSION_KEYS[i])).append('\n');
				}
			}
			text.append("\n【").append(titles[3]).append("】\n");
			for (CommonBean e : education) {
				// Each education line gives the period, then school, department, qualification and
				// degree, separated by two spaces.
				text.append(ResumeListAdapter.period(e.getStringValue("StartDate"), e.getStringValue("EndDate")))
						.append("  ").append(e.getStringValue("SchoolName")).append("  ")
						.append(e.getStringValue("Department")).append("  ").append(e.getStringValue("Qualification"))
						.append("  ").append(e.getStringValue("Degree")).append('\n');
			}
			text.append("\n【").append(titles[4]).append("】\n");
			for (CommonBean t : training) {
				text.append(ResumeListAdapter.period(t.getStringValue("StartDate"), t.getStringValue("EndDate")))
						.append("  ").append(t.getStringValue("TrainingName")).append("  ")
						.append(t.getStringValue("Organization")).append('\n');
			}
			text.append("\n【").append(titles[7]).append("】\n");
			for (ResumeCertification c : certificates) {
				// Certificates have a single date, shown as a month such as "2012.6".
				text.append(ResumeListAdapter.month(c.getCertificatedate())).append("  ")
						.append(c.getCertificateName()).append("  ").append(c.getLevel()).append('\n');
			}
			return text.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed first so that it closes on both outcomes.
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else {
				((TextView) findViewById(R.id.resume_preview)).setText(result);
			}
		}
	}
}
