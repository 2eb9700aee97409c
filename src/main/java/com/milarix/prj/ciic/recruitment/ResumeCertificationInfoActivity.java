/*
 * Edits one résumé certification, either passed in as a serialized "detail" extra or new, and
 * saves it through CommonApi in a background task. bulidInitView builds three labelled rows (year
 * and month, certificate name, level) inside ResumeModeLayout wrappers, with labels chosen by the
 * résumé language. Year, month and the certificate picker open selection lists through show or
 * showCertificate, and afterSelect writes the chosen value back by flag. A successful save sets
 * result FLAG so the list screen refreshes.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.ResumeModeLayout;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.ResumeCertification;

import java.util.ArrayList;

public class ResumeCertificationInfoActivity extends RecruitmentCommonActivity{

	private LinearLayout mResumeLanguageInfoBody;
	/**
	 * Result code checked by ResumeCertificationActivity.onActivityResult; any other code leaves
	 * the list as it was.
	 */
	public static final int FLAG = 5133541;
	public static final String INTENT_KEY_DETAIL = "detail";
	private ResumeCertification mResume;
	
	private EditText mFirst_firstspinner;
	private EditText mFirst_secondspinner;
	
	private EditText mSecond_edit;
	private EditText mSecond_firstspinner;
	
	private EditText mThree_edit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumelanguageinfo);

		// Saving needs a year, a month and a certificate name; the level may be empty.
		mSaveClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mResume == null) {
					mResume = new ResumeCertification();
				}
				// The year and month are required too; without them there is nothing to parse.
				if (isNull(mFirst_firstspinner.getText().toString().trim())
						|| isNull(mFirst_secondspinner.getText().toString().trim())) {
					showToast(R.string.setALL);
					return;
				}
				mResume.setmYear(Integer.parseInt(mFirst_firstspinner.getText().toString().trim()));
				mResume.setmMonth(Integer.parseInt(mFirst_secondspinner.getText().toString().trim()));
				mResume.setCertificateName(mSecond_edit.getText().toString().trim());
				mResume.setLevel(mThree_edit.getText().toString().trim());
				// The certificate name is checked here. The fields are copied into mResume before
				// this check, so a rejected save still leaves mResume changed.
				if (isNull(mSecond_edit.getText().toString().trim())) {
					showToast(R.string.setALL);
				}else {
					mDialog.show();
					new GetResult().execute();
				}
			}
		};
		
		bulidTitleBar(R.string.recruitment_Certification, R.drawable.zhaopinnavback, R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		
		bulidList();
	}
	
	private void bulidList(){
		// An absent extra yields null, handled below by starting a new ResumeCertification.
		mResume = (ResumeCertification) getIntent().getSerializableExtra(INTENT_KEY_DETAIL);
		mResumeLanguageInfoBody = (LinearLayout) findViewById(R.id.resume_desire_work_body);
		mResumeLanguageInfoBody.removeAllViews();
		bulidInitView();
		if (mResume != null) {
			// date is "month/day/year time": year from the third part, month from the first
			String[] str = mResume.getCertificatedate().split("/");
			// Example: "3/15/2009 0:00:00" splits into "3", "15" and "2009 0:00:00", giving year
			// "2009" and month "3".
			mFirst_firstspinner.setText(str[2].split(" ")[0]);
			mFirst_secondspinner.setText(str[0]);
			
			mSecond_firstspinner.setText(mResume.getCertificateName());
			mSecond_edit.setText(mResume.getCertificateName());
			
			mThree_edit.setText(mResume.getLevel());
		}else {
			mResume = new ResumeCertification();
		}
	}
	
	/**
	 * pos picks the label in recruitment_Certification_pro: zh 0, en 1, jap 2; any other language
	 * keeps the Chinese labels and pos 0.
	 */
	private void bulidInitView(){
		int pos = 0;
		String[] str = mContext.getResources().getStringArray(R.array.recurite_certification_list_zh);
		if ("zh".equals(CommonData.getInstance().getResumeLanguage())) {
			pos = 0;
			str = mContext.getResources().getStringArray(R.array.recurite_certification_list_zh);
		}else if ("en".equals(CommonData.getInstance().getResumeLanguage())) {
			pos = 1;
			str = mContext.getResources().getStringArray(R.array.recurite_certification_list_en);
		}else if ("jap".equals(CommonData.getInstance().getResumeLanguage())) {
			pos = 2;
			str = mContext.getResources().getStringArray(R.array.recurite_certification_list_jap);
		}
		
		ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
		LinearLayout first = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.resume_three_spinner, null);
		LinearLayout second = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.resume_three_spinner, null);
		LinearLayout three = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.resume_edit_textview, null);
		
		mFirst_firstspinner = (EditText) first.findViewById(R.id.spinner_one);
		TextView first_firsttext = (TextView) first.findViewById(R.id.text_one);
		first_firsttext.setFocusableInTouchMode(true);
		first_firsttext.requestFocus();
		first_firsttext.setText(mContext.getResources().getString(R.string.recruitment_year));
		first_firsttext.setVisibility(View.VISIBLE);
		mFirst_secondspinner = (EditText) first.findViewById(R.id.spinner_two);
		mFirst_secondspinner.setVisibility(View.VISIBLE);
		TextView first_secondtext = (TextView) first.findViewById(R.id.text_two);
		first_secondtext.setText(mContext.getResources().getString(R.string.recruitment_month));
		first_secondtext.setVisibility(View.VISIBLE);
		
		// Not focusable, so no keyboard opens; a tap opens the picker instead.
		mFirst_firstspinner.setFocusable(false);
		mFirst_firstspinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> mData = new ArrayList<String>();
				// The year list runs from 2011 down to 1945, so list index c stands for year 2011
				// - c in afterSelect.
				for (int i = 2011; i >= 1945; i--) {
					mData.add(i + "");
				}
				show(mData, mFirst_firstspinner , 5);
			}
		});
		mFirst_secondspinner.setFocusable(false);
		mFirst_secondspinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> mData = new ArrayList<String>();
				for (int i = 1; i <= 12; i++) {
					mData.add(i + "");
				}
				show(mData, mFirst_secondspinner, 6);
			}
		});
		
		mSecond_firstspinner = (EditText) second.findViewById(R.id.spinner_one);
		mSecond_firstspinner.setVisibility(View.VISIBLE);
		mSecond_edit = (EditText) second.findViewById(R.id.text);
		mSecond_edit.setVisibility(View.VISIBLE);
		TextView second_fourtext = (TextView) second.findViewById(R.id.text_four);
		second_fourtext.setText(mContext.getResources().getStringArray(R.array.recruitment_Certification_pro)[pos]);
		second_fourtext.setVisibility(View.VISIBLE);
		mSecond_firstspinner.setFocusable(false);
		mSecond_firstspinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the catalogue that ResumeCertificationActivity cached for this language.
				showCertificate(CommonData.getInstance().getCertificateDataMap().get(CommonData.getInstance().getResumeLanguage()), mSecond_firstspinner);
			}
		});
		mThree_edit = (EditText) three.findViewById(R.id.edit_one);
		
		layoutList.add(first);
		layoutList.add(second);
		layoutList.add(three);
		
		// Needs at least three entries in str, one row label for each of first, second and three.
		for (int i = 0; i < layoutList.size(); i++) {
			ResumeModeLayout resumeModeLayout = (ResumeModeLayout) LayoutInflater.from(mContext).inflate(R.layout.resume_info_layout, null);
			resumeModeLayout.addRightView(layoutList.get(i));
			resumeModeLayout.setLeft(str[i]);
			mResumeLanguageInfoBody.addView(resumeModeLayout);
		}
		mResumeLanguageInfoBody.invalidate();
	}
	
	private class GetResult extends AsyncTask<String,Integer,CommonBean> {

		@Override
		protected CommonBean doInBackground(String... params) {
			
			// Sends the whole mResume, including any id it carried from the detail extra.
			return new CommonApi().SaveModifyResumeCertificate(mResume);
		}
		
		@Override
		protected void onPostExecute(CommonBean result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			}else {
				mDialog.dismiss();
				// Only the text "true", in any case, counts as success; anything else, including a
				// missing value, shows the server's Message.
				if (Boolean.parseBoolean(result.getStringValue("Result"))) {
					showToast(R.string.recruitment_savesucess);
					// The activity stays open after saving; the result code reaches the list
					// screen only when it closes.
					setResult(FLAG);
				}else {
					showToast(result.getStringValue("Message"));
				}
			}
			
		}

	}
	
	 @Override
		protected void afterSelect(Position pos, int flag) {
			// p is the catalogue group, c the entry within the group, or the index in a flat list.
			int p = pos.mFatherPosition;
			int c = pos.mChildPosiont;
			switch (flag) {
			case 5:
				// Inverts the year list order: c = 0 gives 2011, c = 3 gives 2008.
				mFirst_firstspinner.setText(2011 - c + "");
				break;
			case 6:
				// Months are listed from 1, so c = 0 gives "1" and c = 11 gives "12".
				mFirst_secondspinner.setText(c + 1 + "");
				break;
			case 14:
				// Reads group p, child c of the cached catalogue and copies the name into both the
				// picker field and the editable name field that save reads.
				mSecond_firstspinner.setText(CommonData.getInstance().getCertificateDataMap().get(CommonData.getInstance().getResumeLanguage()).get(p).getChild().get(c).getCertificateName());
				mSecond_edit.setText(CommonData.getInstance().getCertificateDataMap().get(CommonData.getInstance().getResumeLanguage()).get(p).getChild().get(c).getCertificateName());
				break;
			default:
				break;
			}
		}
}
