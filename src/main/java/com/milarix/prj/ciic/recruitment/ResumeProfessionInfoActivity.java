/*
 * Loads, edits and saves the profession section of a job seeker's resume. bulidList, run from
 * doAfterClick, binds the fields and starts GetResult, which fills the per-language dictionary
 * caches in CommonData when they are absent, fetches the stored profession and fills the fields.
 * Pickers opened from click1 call back into afterSelect, which puts the chosen label in a field
 * and its id into mResumeInfo. Saving goes through mSaveClick's checks, then SaveResult sends a
 * modify command built from those ids plus the free-text fields, and shows a toast with the
 * outcome.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.web.recruitment.ResumeProfessionModifyCommand;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.data.PositionData;
import com.milarix.prj.ciic.web.recruitment.data.PositionDataList;
import com.milarix.prj.ciic.web.recruitment.result.ResumeProfessionModifyResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 专业信息
 */
public class ResumeProfessionInfoActivity extends RecruitmentResumeCommonActivity{
	private EditText mCareer;
	private EditText mIndustry;
	private EditText mJobname;
	private EditText mSelfevaluation;
	private EditText mOthers;
	private EditText mMaxdegree;
	private EditText mJobException;
	/**
	 * Loaded profession record; afterSelect overwrites its IndustryId, JobTypeId, HighestDegreeId
	 * and WorkExpId keys, and sendResumeProfessionModify parses those four as integers, so the
	 * save path relies on this bean having been filled first.
	 */
	private CommonBean mResumeInfo;
	private ImageButton mIndustryButton;
	private ImageButton mJobNameButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so mContext is already set while the base class's
		// onCreate runs.
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professioninfo);
		// Checks run in order and only the first failure is shown: any empty required field, then
		// the AreaId check on the loaded record, then a self-evaluation over 4000 characters (4001
		// is rejected, 4000 passes); only when all pass is the dialog shown and SaveResult
		// started.
		mSaveClick = new View.OnClickListener() {
			public void onClick(View v) {
				String industry = mIndustry.getText().toString().trim();
				String jobname = mJobname.getText().toString().trim();
				String self = mSelfevaluation.getText().toString().trim();
				String degree = mMaxdegree.getText().toString().trim();
				String jobException = mJobException.getText().toString().trim();
				if(isNull(industry)||isNull(jobname)||isNull(degree)||isNull(jobException)){
					showToast(R.string.setALL);
				}else if (isAll(mResumeInfo.getStringValue("AreaId"))) {
					showToast(R.string.isalltoast);
				}else if(self.length() > 4000){
					showToast(R.string.checkeself);
				} else {
					mDialog.show();
					new SaveResult().execute();	
				}
			}
		};
		bulidTitleBar(R.string.recruitment_profession, R.drawable.zhaopinnavback, R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidTextBar(3, true);
	}

	@Override
	protected void doAfterClick(int preIndex) {
		super.doAfterClick(preIndex);
		bulidList();
	}

	private void bulidList() {
		buildLeftTitle();
		mCareer = (EditText) findViewById(R.id.career);
		mIndustry = (EditText) findViewById(R.id.industry);
		mJobname = (EditText) findViewById(R.id.jobname);
		mSelfevaluation = (EditText) findViewById(R.id.selfevaluation);
		mOthers = (EditText) findViewById(R.id.others);
		mMaxdegree = (EditText) findViewById(R.id.maxdegree);
		mJobException = (EditText) findViewById(R.id.jobexception);
		mIndustryButton = (ImageButton) findViewById(R.id.recruitment_careerexemple);
		mJobNameButton = (ImageButton) findViewById(R.id.jobnamebutton);
		
		mJobNameButton.setFocusableInTouchMode(true);
        mJobNameButton.requestFocus();//获取到默认焦点
        
		
		mIndustryButton.setOnClickListener(click1);
		mJobNameButton.setOnClickListener(click1);
		mMaxdegree.setOnClickListener(click1);
		mJobException.setOnClickListener(click1);
		// Dismissed in GetResult.onPostExecute on both the success and the failure branch.
		mDialog.show();
		new GetResult().execute();		
	}
	
	/**
	 * Dispatches by view id; each picker gets the list for the current resume language from the
	 * CommonData caches that GetResult fills. The degree and experience pickers receive their
	 * EditText, the industry and position pickers their ImageButton.
	 */
	private View.OnClickListener click1 = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.maxdegree:
				showDegree(CommonData.getInstance().getDegreesMap().get(
						CommonData.getInstance().getResumeLanguage()),
						mMaxdegree);
				break;
			case R.id.jobexception:
				showExperience(CommonData.getInstance().getExperiencesMap()
						.get(CommonData.getInstance().getResumeLanguage()),
						mJobException);
				break;
			case R.id.recruitment_careerexemple:
				showIndustry(CommonData.getInstance().getIndustryDatasMap()
						.get(CommonData.getInstance().getResumeLanguage()),
						mIndustryButton);
				break;
			case R.id.jobnamebutton:
				showPosition(CommonData.getInstance().getPositionDatasMap()
						.get(CommonData.getInstance().getResumeLanguage()),
						mJobNameButton);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only career, self-evaluation and others are sent as text; degree, industry, job title and
	 * work years go as ids read from mResumeInfo. Each of those must be a decimal integer string,
	 * e.g. "3" becomes 3. Returns the raw response of sendCmd, which saveValues parses.
	 */
	private String sendResumeProfessionModify(){
		String career = mCareer.getText().toString().trim();
		String self = mSelfevaluation.getText().toString().trim();
		String other = mOthers.getText().toString().trim();
		ResumeProfessionModifyCommand cmd=new ResumeProfessionModifyCommand("http://tempuri.org");
		cmd.setSiteId("YOUR_SITE_ID");
		cmd.setTicket(mCommon.GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());		
		cmd.setLangType(CommonData.getInstance().getResumeLanguage());
		cmd.setJobSeekerID(Integer.parseInt(LoginInfo.getInstance()
				.getJobseekerId()));
		cmd.setmHighestDegree(Integer.parseInt(mResumeInfo.getStringValue("HighestDegreeId")));
		cmd.setmIndustry(Integer.parseInt(mResumeInfo.getStringValue("IndustryId")));
		cmd.setmJobTitle(Integer.parseInt(mResumeInfo.getStringValue("JobTypeId")));
		cmd.setmOthers(other);
		cmd.setmSelfAppraisal(self);
		cmd.setmTechnics(career);
		cmd.setmWorkYears(Integer.parseInt(mResumeInfo.getStringValue("WorkExpId")));
		return sendCmd(cmd);
	}
	
	/**
	 * Packs a resource id and the class to open next into a new BodayData.
	 */
	protected BodayData bildRedIdAndClass(int resid,Class<?> mClass){
		BodayData mBodayData=new BodayData();
		mBodayData.setResid(resid);
		mBodayData.setNextClass(mClass);
		return mBodayData;
	}

	@Override
	protected void afterSelect(Position position, int index) {
		int fatherIndex = position.mFatherPosition;
		int childernIndex = position.mChildPosiont;
		switch (index) {
		case 0:
			mIndustry.setText(CommonData.getInstance().getIndustryDatasMap()
					.get(CommonData.getInstance().getResumeLanguage()).get(
							childernIndex).getStringValue("IndustryName"));
			mResumeInfo.setStringValue("IndustryId", CommonData.getInstance()
					.getIndustryDatasMap().get(
							CommonData.getInstance().getResumeLanguage())
					.get(childernIndex).getStringValue("IndustryId"));
			break;
		case 1:
			mJobname.setText(CommonData
					.getInstance()
					.getPositionDatasMap()
					.get(CommonData.getInstance().getResumeLanguage())
					.get(fatherIndex).getChildList().get(childernIndex)
					.getJobName());
			// The first child of a group is not accepted: the field is cleared and JobTypeId keeps
			// its old value. With father 2 and child 0 the field goes blank; with child 3 the
			// field shows that job name and JobTypeId becomes its JobID.
			if (childernIndex == 0) {
				showToast(R.string.isalltoast);
				mJobname.setText("");
			} else {
				mResumeInfo.setStringValue("JobTypeId",
						CommonData
								.getInstance()
								.getPositionDatasMap()
								.get(CommonData.getInstance()
										.getResumeLanguage()).get(fatherIndex)
								.getChildList().get(childernIndex).getJobID());
			}
			break;
		case 3:
			mMaxdegree.setText(CommonData.getInstance().getDegreesMap().get(
					CommonData.getInstance().getResumeLanguage()).get(
					childernIndex).getStringValue("DataName"));
			mResumeInfo.setStringValue("HighestDegreeId", CommonData
					.getInstance().getDegreesMap().get(
							CommonData.getInstance().getResumeLanguage()).get(
							childernIndex).getStringValue("DataId"));
			break;
		case 4:
			mJobException.setText(CommonData.getInstance().getExperiencesMap()
					.get(CommonData.getInstance().getResumeLanguage()).get(
							childernIndex).getStringValue("DataName"));
			mResumeInfo.setStringValue("WorkExpId", CommonData.getInstance()
					.getExperiencesMap().get(
							CommonData.getInstance().getResumeLanguage()).get(
							childernIndex).getStringValue("DataId"));
			break;
		default:
			break;
		}
	}

	/**
	 * Each of the four dictionaries is fetched only when no list is cached for the current
	 * language, so later loads in the same language skip those calls; the profession record is
	 * always fetched.
	 */
	private class GetResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... arg0) {
			if (CommonData.getInstance().getDegreesMap().get(
					CommonData.getInstance().getResumeLanguage()) == null) {
				CommonData.getInstance().getDegreesMap().put(
						CommonData.getInstance().getResumeLanguage(),
						mCommon.GetDataDictionary(mContext.getResources()
								.getString(R.string.education), null));
			}
			if (CommonData.getInstance().getExperiencesMap().get(
					CommonData.getInstance().getResumeLanguage()) == null) {
				CommonData.getInstance().getExperiencesMap().put(
						CommonData.getInstance().getResumeLanguage(),
						mCommon.GetDataDictionary(mContext.getResources()
								.getString(R.string.workdate), null));
			}
			if (CommonData.getInstance().getIndustryDatasMap().get(
					CommonData.getInstance().getResumeLanguage()) == null) {
				CommonData.getInstance().getIndustryDatasMap().put(
						CommonData.getInstance().getResumeLanguage(),
						mCommon.getIndustryData(null));
			}
			if (CommonData.getInstance().getPositionDatasMap().get(
					CommonData.getInstance().getResumeLanguage()) == null) {
				CommonData.getInstance().getPositionDatasMap().put(
						CommonData.getInstance().getResumeLanguage(),
						mCommon.getPositionData(null));
			}
			return mCommon.getResumeProfession();
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			// Reset even on failure, so afterSelect still has a bean to write ids into when
			// loading failed.
			mResumeInfo = new CommonBean();
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				mResumeInfo = result;
				mMaxdegree.setText(mResumeInfo.getStringValue("HighestDegree"));
				mJobException.setText(mResumeInfo.getStringValue("WorkExp"));

				mIndustry.setText(mResumeInfo.getStringValue("Industry"));
				mCareer.setText(mResumeInfo.getStringValue("Technics"));
				mJobname.setText(mResumeInfo.getStringValue("JobTypeName"));
				mSelfevaluation.setText(mResumeInfo
						.getStringValue("SelfAppraisal"));
				mOthers.setText(mResumeInfo.getStringValue("Others"));
			}
		}
	}

	/**
	 * A null result means no usable response and gives a network error toast. Otherwise Result is
	 * read with Boolean.parseBoolean, so only "true" (in any case) counts as success; any other
	 * value, null included, shows the server's Message.
	 */
	private class SaveResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... arg0) {
			return saveValues();
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				if (Boolean.parseBoolean(result.getStringValue("Result"))) {
					showToast(R.string.recruitment_savesucess);
				} else {
					showToast(result.getStringValue("Message"));
				}
			}
		}

	}

	/**
	 * Returns null when there is no response, parse returns false or a JSONException is thrown,
	 * and the caller shows a network error.
	 */
	private CommonBean saveValues() {
		CommonBean bean = null;
		String response = sendResumeProfessionModify();
		HashMap<String, String> map = new HashMap<String, String>();
		if (null != response) {
			ResumeProfessionModifyResult result = new ResumeProfessionModifyResult();
			try {
				if (result.parse(response)) {
					map.put("Result", String.valueOf(result
							.getBoolean("Result")));
					map
							.put("Message", result.getValue("Message"));			
				} else {
					return bean;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return bean;
			}
			// Result is stored as the string form of the parsed boolean, so SaveResult can read it
			// back with parseBoolean.
			bean = new CommonBean(map);
		} else {
			return bean;
		}
		return bean;
	}
	
	/**
	 * Sets the left-hand labels and two hints from a string array chosen by resume language; the
	 * zh array stays in place when none of the three branches is taken. The array needs at least
	 * nine entries in this order: degree, experience, career label, career hint, industry, job
	 * name, self-evaluation label, self-evaluation hint, others.
	 */
	private void buildLeftTitle(){
		TextView maxdegree = (TextView)findViewById(R.id.recruitment_maxdegree) ;
		TextView jobexception = (TextView)findViewById(R.id.recruitment_jobexception) ;
		TextView career = (TextView)findViewById(R.id.recruitment_career) ;
		EditText careerEdit = (EditText)findViewById(R.id.career) ;
		TextView recruitment_industry = (TextView)findViewById(R.id.recruitment_industry) ;
		TextView recruitment_jobname = (TextView)findViewById(R.id.recruitment_jobname) ;
		TextView recruitment_selfevaluation = (TextView)findViewById(R.id.recruitment_selfevaluation) ;
		EditText selfevaluationEdit = (EditText)findViewById(R.id.selfevaluation) ;
		TextView recruitment_other = (TextView)findViewById(R.id.other) ;
		
		String[] text = mContext.getResources().getStringArray(R.array.recurite_profession_list_zh);
		
		if(CommonData.getInstance().getResumeLanguage() == "zh"){
			text = mContext.getResources().getStringArray(R.array.recurite_profession_list_zh);
		}else if(CommonData.getInstance().getResumeLanguage() == "en"){
			text = mContext.getResources().getStringArray(R.array.recurite_profession_list_en);
		}else if(CommonData.getInstance().getResumeLanguage() == "jap"){
			text = mContext.getResources().getStringArray(R.array.recurite_profession_list_jap);
		}
		
		// Indexes 3 and 7 are hints for the career and self-evaluation edit fields; all the other
		// indexes are label texts.
		maxdegree.setText(text[0]);
		jobexception.setText(text[1]);
		career.setText(text[2]);
		careerEdit.setHint(text[3]);
		recruitment_industry.setText(text[4]);
		recruitment_jobname.setText(text[5]);
		recruitment_selfevaluation.setText(text[6]);
		selfevaluationEdit.setHint(text[7]);
		recruitment_other.setText(text[8]);
	}

}
