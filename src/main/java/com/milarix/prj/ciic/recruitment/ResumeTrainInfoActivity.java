/*
 * An edit form for one resume training entry: it fills two year/month date pairs and three text
 * fields from a ResumeTraining passed in the intent, lets the user pick years and months from
 * lists, and on save writes the fields back and posts the entry in the background. bulidList must
 * call bulidInitView before filling the fields, because bulidInitView creates them. Each picker
 * passes a type code to show(), which afterSelect maps back to a field. A successful save sets
 * FLAG as the result code for the calling activity.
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
import com.milarix.prj.ciic.web.recruitment.data.ResumeTraining;

import java.util.ArrayList;

public class ResumeTrainInfoActivity extends RecruitmentCommonActivity {

	private LinearLayout mResumeLanguageInfoBody;
	/**
	 * Intent extra holding the ResumeTraining to edit; when it is absent, bulidList starts a new,
	 * empty entry.
	 */
	public final static String INTENT_KEY_DETAIL = "detail";
	private ResumeTraining mTraining;
	/**
	 * Result code set after a successful save; ResumeTrainingActivity.onActivityResult checks for
	 * this value.
	 */
	public static final int FLAG = 89420;
	private EditText mFirst_firstspinner;
	private EditText mFirst_secondspinner;
	private EditText mSecond_firstspinner;
	private EditText mSecond_secondspinner;
	private EditText mThree_edit;
	private EditText mFour_edit;
	private EditText mFive_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumelanguageinfo);
		mSaveClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// bulidList normally sets mTraining already, so this only guards a click that
				// comes before it has run.
				if (mTraining == null) {
					mTraining = new ResumeTraining();
				}
				String startdate_year = mFirst_firstspinner.getText().toString()
						.trim();
				String startdate_month = mFirst_secondspinner.getText()
						.toString().trim();
				String startdate;
				// months are stored with two digits
				if (startdate_month.length() != 2) {
					// Any month whose length is not 2 gets a "0" in front, so a picked "3" with
					// year "2009" becomes "2009-03", while an empty month gives "2009-0".
					startdate = startdate_year + "-" + 0 + startdate_month;
				} else {
					startdate = startdate_year + "-" + startdate_month;
				}
				mTraining.setStartDate(startdate);
				String enddate_year = mSecond_firstspinner.getText().toString()
						.trim();
				String enddate_month = mSecond_secondspinner.getText()
						.toString().trim();
				String enddate;
				if (enddate_month.length() != 2) {
					enddate = enddate_year + "-" + 0 + enddate_month;
				} else {
					enddate = enddate_year + "-" + enddate_month;
				}
				mTraining.setEndDate(enddate);

				mTraining.setTrainingName(mThree_edit.getText().toString()
						.trim());
				mTraining.setOrganization(mFour_edit.getText().toString().trim());
				mTraining.setDescription(mFive_edit.getText().toString().trim());
				// Only the training name is required; dates, organization and description are
				// copied into mTraining even when the save is then refused.
				if (isNull(mThree_edit.getText().toString().trim())) {
					showToast(R.string.setALL);
				} else {
					// The dialog stays up until GetResult.onPostExecute dismisses it on either
					// outcome.
					mDialog.show();
					new GetResult().execute();
				}
			}
		};
		bulidTitleBar(R.string.recruitment_training, R.drawable.zhaopinnavback,
				R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidList();
	}

	private void bulidList() {
		// getSerializableExtra returns null when the extra is absent, which sends control to the
		// new-entry branch below.
		mTraining = (ResumeTraining) this.getIntent()
				.getSerializableExtra(INTENT_KEY_DETAIL);
		mResumeLanguageInfoBody = (LinearLayout) findViewById(R.id.resume_desire_work_body);
		// Clearing the body first keeps the rows from being added twice if the list is built
		// again.
		mResumeLanguageInfoBody.removeAllViews();
		
		bulidInitView();
		if (mTraining != null) {
			// dates arrive as "month/day/year time"
			String[] start = mTraining.getStartDate().split("/");
			// For "3/1/2010 0:00:00" the split gives ["3", "1", "2010 0:00:00"], so the year is
			// "2010", the month is "3" and the day is dropped; a date with fewer than two slashes
			// throws ArrayIndexOutOfBoundsException.
			mFirst_firstspinner.setText(start[2].split(" ")[0]);
			mFirst_secondspinner.setText(start[0]);
			String[] end = mTraining.getEndDate().split("/");
			mSecond_firstspinner.setText(end[2].split(" ")[0]);

			mSecond_secondspinner.setText(end[0]);
			mThree_edit.setText(mTraining.getTrainingName());
			mFour_edit.setText(mTraining.getOrganization());
			mFive_edit.setText(mTraining.getDescription());
		} else {
			mTraining = new ResumeTraining();
		}
	}

	private void bulidInitView() {
		// The Chinese labels are the default, kept when the resume language matches none of the
		// three branches.
		String[] left = mContext.getResources().getStringArray(
				R.array.recurite_train_list_zh);
		if (CommonData.getInstance().getResumeLanguage() == "zh") {
			left = mContext.getResources().getStringArray(
					R.array.recurite_train_list_zh);
		} else if (CommonData.getInstance().getResumeLanguage() == "en") {
			left = mContext.getResources().getStringArray(
					R.array.recurite_train_list_en);
		} else if (CommonData.getInstance().getResumeLanguage() == "jap") {
			left = mContext.getResources().getStringArray(
					R.array.recurite_train_list_jap);
		}
		// The rows are added in this order, and row i is labelled left[i], so the label array must
		// hold at least five entries in the same order.
		ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
		LinearLayout first = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_three_spinner, null);
		LinearLayout second = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_three_spinner, null);
		LinearLayout three = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout four = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout five = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		mFirst_firstspinner = (EditText) first.findViewById(R.id.spinner_one);
		TextView first_firsttext = ((TextView) first.findViewById(R.id.text_one));
		first_firsttext.setFocusableInTouchMode(true);
		first_firsttext.requestFocus();
		first_firsttext.setText(mContext.getResources().getString(
				R.string.recruitment_year));
		first_firsttext.setVisibility(View.VISIBLE);
		mFirst_secondspinner = (EditText) first.findViewById(R.id.spinner_two);
		mFirst_secondspinner.setVisibility(View.VISIBLE);
		TextView first_secondtext = ((TextView) first.findViewById(R.id.text_two));
		first_secondtext.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		first_secondtext.setVisibility(View.VISIBLE);
		// With focus disabled the field cannot be typed into; a tap opens the picker instead.
		mFirst_firstspinner.setFocusable(false);
		mFirst_firstspinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> years = new ArrayList<String>();
				// Index 0 is 2011 and each later index is one year earlier, which afterSelect
				// relies on when it computes 2011 minus the index.
				for (int i = 2011; i >= 1945; i--) {
					years.add(i + "");
				}
				// Code 5 tells afterSelect to write into the start-year field; 6, 11 and 12 mark
				// the other three pickers.
				show(years, mFirst_firstspinner, 5);
			}
		});
		mFirst_secondspinner.setFocusable(false);
		mFirst_secondspinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> months = new ArrayList<String>();
				// Index 0 is month 1, so afterSelect adds 1 to the picked index.
				for (int i = 1; i <= 12; i++) {
					months.add(i + "");
				}
				show(months, mFirst_secondspinner, 6);
			}
		});
		mSecond_firstspinner = (EditText) second
				.findViewById(R.id.spinner_one);
		mSecond_firstspinner.setVisibility(View.VISIBLE);
		TextView second_firsttext = ((TextView) second
				.findViewById(R.id.text_one));
		second_firsttext.setText(mContext.getResources().getString(
				R.string.recruitment_year));
		mSecond_secondspinner = (EditText) second
				.findViewById(R.id.spinner_two);
		mSecond_secondspinner.setVisibility(View.VISIBLE);
		TextView second_secondtext = ((TextView) second
				.findViewById(R.id.text_two));
		second_secondtext.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		second_secondtext.setVisibility(View.VISIBLE);
		second_secondtext.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		second_secondtext.setVisibility(View.VISIBLE);
		mSecond_firstspinner.setFocusable(false);
		mSecond_firstspinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> years = new ArrayList<String>();
				for (int i = 2011; i >= 1945; i--) {
					years.add(i + "");
				}
				show(years, mSecond_firstspinner, 11);
			}
		});
		mSecond_secondspinner.setFocusable(false);
		mSecond_secondspinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> months = new ArrayList<String>();
				for (int i = 1; i <= 12; i++) {
					months.add(i + "");
				}
				show(months, mSecond_secondspinner, 12);
			}
		});
		mThree_edit = (EditText) three.findViewById(R.id.edit_one);
		mThree_edit.setHint(mContext.getResources().getString(
				R.string.recruitment_computebasic));
		mThree_edit.setTextSize(14);
		mFour_edit = (EditText) four.findViewById(R.id.edit_one);
		mFive_edit = (EditText) five.findViewById(R.id.edit_one);
		mFive_edit.setHeight(150);
		mFive_edit.setHint(mContext.getResources().getString(
				R.string.recruitment_textsize));
		mFive_edit.setTextSize(14);
		layoutList.add(first);
		layoutList.add(second);
		layoutList.add(three);
		layoutList.add(four);
		layoutList.add(five);
		// Each row is wrapped in a ResumeModeLayout whose right side holds the input row and whose
		// left side holds the label.
		for (int i = 0; i < layoutList.size(); i++) {
			ResumeModeLayout resumeModeLayout = (ResumeModeLayout) LayoutInflater
					.from(mContext).inflate(R.layout.resume_info_layout, null);
			resumeModeLayout.addRightView(layoutList.get(i));
			resumeModeLayout.setLeft(left[i]);
			mResumeLanguageInfoBody.addView(resumeModeLayout);
		}
		mResumeLanguageInfoBody.invalidate();
	}

	@Override
	protected void afterSelect(Position position, int i) {
		final int childernIndex = position.mChildPosiont;
		// i is the picker type passed to show()
		switch (i) {
		case 5:
			// Picking index 3 sets the year to 2008.
			mFirst_firstspinner.setText((2011 - childernIndex) + "");
			break;
		case 6:
			// Picking index 0 sets "1"; the save handler later pads it to "01".
			mFirst_secondspinner.setText((childernIndex + 1) + "");
			break;
		case 11:
			mSecond_firstspinner.setText((2011 - childernIndex) + "");
			break;
		case 12:
			mSecond_secondspinner.setText((childernIndex + 1) + "");
			break;
		}
	}

	private class GetResult extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			CommonApi req = new CommonApi();
			// mTraining is read on the background thread; the save handler has already written
			// every field before execute is called.
			return req.SaveModifyResumeTrain(mTraining);

		}

		@Override
		protected void onPostExecute(CommonBean result) {

			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				// Boolean.parseBoolean is true only for "true" in any case; any other value, null
				// included, counts as failure and shows the server's "Message".
				boolean isSucess = Boolean.parseBoolean(result
						.getStringValue("Result"));
				if (isSucess) {
					showToast(R.string.recruitment_savesucess);
					// The activity is not finished here; the caller receives FLAG only once this
					// screen closes.
					ResumeTrainInfoActivity.this.setResult(FLAG);
				} else {
					showToast(result.getStringValue("Message"));
				}
			}
		}
	}

}
