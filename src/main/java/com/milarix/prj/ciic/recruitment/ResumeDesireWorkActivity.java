/*
 * Edits the job seeker's desired work: salary, job status, city, industry and position. Each
 * language tab rebuilds five picker rows and starts GetResult. GetResult caches that language's
 * lists in CommonData and fetches the saved values into mDesire. Each picker's choice comes back
 * through afterSelect, which copies the chosen id and name into mDesire and the field. Saving
 * sends mDesire as it stands.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CityDataList;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.PositionDataList;

/**
 * 求职意向：期望月薪、求职状态、期望城市、行业与职位
 */
public class ResumeDesireWorkActivity extends RecruitmentResumeCommonActivity {
	private EditText mSalary;
	private EditText mJoinJobTime;
	private EditText mCity;
	private EditText mIndustry;
	private EditText mJobName;
	/**
	 * Holds the id and name pairs that are sent on save. Each load replaces it, and each choice in
	 * afterSelect updates it.
	 */
	private CommonBean mDesire = new CommonBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumelanguageinfo);
		// There is no check before saving; any field left unchosen is sent with whatever value
		// mDesire holds.
		mSaveClick = new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.show();
				new SaveResult().execute();
			}
		};
		bulidTitleBar(R.string.recruitment_desirework, R.drawable.zhaopinnavback, R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidTextBar(3, true);
	}

	@Override
	protected void doAfterClick(int position) {
		super.doAfterClick(position);
		LinearLayout body = (LinearLayout) findViewById(R.id.resume_desire_work_body);
		// The rows are rebuilt for each language, so labels and fields match the tab just chosen.
		body.removeAllViews();
		String[] left = getLanguageArray(R.array.recurite_desirework_list_zh,
				R.array.recurite_desirework_list_en, R.array.recurite_desirework_list_jap);
		mSalary = addPicker(body, left[0], new View.OnClickListener() {
			public void onClick(View v) {
				// Code 20 marks salary. If the list has not loaded, names returns an empty list
				// and an empty dialog opens.
				show(names(CommonData.getInstance().getSalaryMap().get(
						CommonData.getInstance().getResumeLanguage())), mSalary, 20);
			}
		});
		mJoinJobTime = addPicker(body, left[1], new View.OnClickListener() {
			public void onClick(View v) {
				// Code 21 marks job status; the other pickers use the base class codes 2, 0 and 1.
				show(names(CommonData.getInstance().getJoinJobTimeMap().get(
						CommonData.getInstance().getResumeLanguage())), mJoinJobTime, 21);
			}
		});
		mCity = addPicker(body, left[2], new View.OnClickListener() {
			public void onClick(View v) {
				showCitys(CommonData.getInstance().getCityDataMap().get(
						CommonData.getInstance().getResumeLanguage()), mCity);
			}
		});
		mIndustry = addPicker(body, left[3], new View.OnClickListener() {
			public void onClick(View v) {
				showIndustry(CommonData.getInstance().getIndustryDatasMap().get(
						CommonData.getInstance().getResumeLanguage()), mIndustry);
			}
		});
		mJobName = addPicker(body, left[4], new View.OnClickListener() {
			public void onClick(View v) {
				showPosition(CommonData.getInstance().getPositionDatasMap().get(
						CommonData.getInstance().getResumeLanguage()), mJobName);
			}
		});
		// Shown for each tab change; GetResult dismisses it.
		mDialog.show();
		new GetResult().execute();
	}

	/** 选中的编号与名称存入 mDesire */
	private void select(EditText field, String idKey, String id, String nameKey, String name) {
		// The field shows the name, and mDesire keeps both the id and the name under the given
		// keys.
		field.setText(name);
		mDesire.setStringValue(idKey, id);
		mDesire.setStringValue(nameKey, name);
	}

	@Override
	protected void afterSelect(Position position, int index) {
		CommonData data = CommonData.getInstance();
		String language = data.getResumeLanguage();
		// Single-level lists report group 0, so salary, job status and industry use only child;
		// cities and positions use both indexes.
		int group = position.mFatherPosition;
		int child = position.mChildPosiont;
		CommonBean bean;
		switch (index) {
		case 20:
			// The same cached list that the picker was built from is indexed by child, so the
			// order of rows and beans matches.
			bean = data.getSalaryMap().get(language).get(child);
			select(mSalary, "SalaryId", bean.getStringValue("DataId"), "Salary", bean.getStringValue("DataName"));
			break;
		case 21:
			bean = data.getJoinJobTimeMap().get(language).get(child);
			select(mJoinJobTime, "JoinJobTimeId", bean.getStringValue("DataId"), "JoinJobTime",
					bean.getStringValue("DataName"));
			break;
		case 2:
			// For example, Position(1, 3) picks the fourth child city of the second city group.
			CityDataList city = data.getCityDataMap().get(language).get(group).getChildList().get(child);
			select(mCity, "CityId", city.getCityID(), "City", city.getCityName());
			break;
		case 0:
			bean = data.getIndustryDatasMap().get(language).get(child);
			// Industry beans store their id and name under IndustryId and IndustryName rather than
			// DataId and DataName.
			select(mIndustry, "IndustryId", bean.getStringValue("IndustryId"), "Industry",
					bean.getStringValue("IndustryName"));
			break;
		case 1:
			PositionDataList job = data.getPositionDatasMap().get(language).get(group).getChildList().get(child);
			select(mJobName, "JobTypeId", job.getJobID(), "JobTypeName", job.getJobName());
			break;
		default:
			break;
		}
	}

	/** 载入本语言的字典与行业、职位列表，再取求职意向 */
	private class GetResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			CommonData data = CommonData.getInstance();
			String language = data.getResumeLanguage();
			// This runs in the background, as dictionary requires, and fills the caches that the
			// pickers read for this language.
			dictionary(data.getSalaryMap(), "salary");
			dictionary(data.getJoinJobTimeMap(), "jointime");
			// Industry and position lists are fetched only if not cached; a null result is stored
			// and fetched again next time.
			if (data.getIndustryDatasMap().get(language) == null) {
				data.getIndustryDatasMap().put(language, mCommon.getIndustryData(language));
			}
			if (data.getPositionDatasMap().get(language) == null) {
				data.getPositionDatasMap().put(language, mCommon.getPositionData(language));
			}
			return mCommon.getResumeDesireWork();
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			mDialog.dismiss();
			if (result == null) {
				// After a failed load, mDesire starts empty, so a later save sends only the fields
				// chosen afterward.
				mDesire = new CommonBean();
				showToast(R.string.neterror);
			} else {
				mDesire = result;
				// The fields show the saved names, while mDesire keeps the ids for the next save.
				mSalary.setText(result.getStringValue("Salary"));
				mJoinJobTime.setText(result.getStringValue("JoinJobTime"));
				mCity.setText(result.getStringValue("City"));
				mIndustry.setText(result.getStringValue("Industry"));
				mJobName.setText(result.getStringValue("JobTypeName"));
			}
		}
	}

	private class SaveResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			return mCommon.ResumeDesireWorkModify(mDesire);
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else if (Boolean.parseBoolean(result.getStringValue("Result"))) {
				showToast(R.string.recruitment_savesucess);
			} else {
				showToast(result.getStringValue("Message"));
			}
		}
	}
}
