/*
 * Edits one education entry of a resume and saves it on the server. bulidList builds six labelled
 * rows in a fixed order: start year/month, end year/month, school, department, qualification and
 * degree. It fills them from a bean passed in the intent, or else starts a new bean. Picker fields
 * call show with a select code, and afterSelect turns the chosen index back into field text and id
 * values on mResume according to that code. Save copies the fields into mResume, checks them, and
 * sends the bean in a background task whose success sets result FLAG for the list screen.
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

import java.util.ArrayList;

public class ResumeEducationInfoActivity extends RecruitmentCommonActivity
{
	/**
	 * The list screen compares its result code with this value to know that a save succeeded.
	 */
	public static final int FLAG = 413245;
	public static final String INTENT_KEY_DETAIL = "detail";
	private EditText mFirst_firstspinner;
	private EditText mFirst_secondspinner;
	private EditText mSecond_firstspinner;
	private EditText mSecond_secondspinner;
	private EditText mThree_edit;
	private EditText mFour_edit;
	private EditText mFive_firstspinner;
	private EditText mSix_firstspinner;
	private LinearLayout mResumeEducationInfoBody;
	private String[] mDegreeArray;
	private CommonBean mResume;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumelanguageinfo);
		mSaveClick = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(mResume == null)
				{
					mResume = new CommonBean();
				}
				String first_firstspinner = mFirst_firstspinner.getText().toString().trim();
				String first_secondspinner = mFirst_secondspinner.getText().toString().trim();
				// Pad the month to two digits
				if(first_secondspinner.length() != 2)
				{
					// The int 0 joined to a String yields a leading "0" character, not an
					// arithmetic sum.
					first_secondspinner = 0+first_secondspinner;
				}
				// Example: year "2005" and month "3" store StartDate as "2005-03", a different
				// layout from the "month/day/year" form read back in bulidList.
				mResume.setStringValue("StartDate", first_firstspinner+"-"+first_secondspinner);
				
				String second_firstspinner = mSecond_firstspinner.getText().toString().trim();
				String second_secondspinner = mSecond_secondspinner.getText().toString().trim();
				if(second_secondspinner.length() != 2)
				{
					second_secondspinner = 0+second_secondspinner;
				}
				mResume.setStringValue("EndDate", second_firstspinner+"-"+second_secondspinner);
				
				mResume.setStringValue("SchoolName", mThree_edit.getText().toString().trim());
				
				mResume.setStringValue("Department", mFour_edit.getText().toString().trim());
				// The school name is the only field checked here; when it fails, nothing is sent.
				if(isNull(mThree_edit.getText().toString().trim()))
				{
					showToast(R.string.setALL);
				}else
				{
					if(isAll(mResume.getStringValue("DataName")))
					{
						showToast(R.string.isalltoast);
					}else
					{
						// The dialog shown here is dismissed by onPostExecute on both its paths.
						mDialog.show();
						new GetResult().execute();
					}
				}
			}
		};
		bulidTitleBar(R.string.recruitment_Education, R.drawable.zhaopinnavback,
				R.drawable.zhaopinsave);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		bulidList();
	}
	private void bulidList()
	{
		
		mResumeEducationInfoBody = (LinearLayout) findViewById(R.id.resume_desire_work_body);
		// A null extra means a new entry is being added; a passed bean is edited in place and sent
		// back whole.
		mResume = (CommonBean) this.getIntent().getSerializableExtra(INTENT_KEY_DETAIL);
		// Must run before the fields are filled, because it inflates the rows and assigns the
		// EditText fields.
		bulidInitView();
		String[] temp;
		if(mResume !=null)
		{
			// Stored dates look like "month/day/year time"
			temp=mResume.getStringValue("StartDate").split("/");
			// Example: "3/1/2005 0:00:00" splits on "/" into "3", "1" and "2005 0:00:00", so the
			// year field gets "2005" and the month field gets "3".
			mFirst_firstspinner.setText(temp[2].split(" ")[0]);
			mFirst_secondspinner.setText(temp[0]);
			
			temp=mResume.getStringValue("EndDate").split("/");
			mSecond_firstspinner.setText(temp[2].split(" ")[0]);
			mSecond_secondspinner.setText(temp[0]);
			
			// Only the display names are shown; QualificationId and DegreeId stay as they are in
			// the bean unless the user picks again.
			mFive_firstspinner.setText(mResume.getStringValue("Qualification"));
			
			mThree_edit.setText(mResume.getStringValue("SchoolName"));
			
			mFour_edit.setText(mResume.getStringValue("Department"));
			
			mSix_firstspinner.setText(mResume.getStringValue("Degree"));
		}else
		{
			mResume = new CommonBean();
		}
	}
	private void bulidInitView()
	{
		// The zh arrays are the default whenever the resume language matches none of the three
		// branches.
		String[] leftStringArray = mContext.getResources().getStringArray(
				R.array.recurite_education_list_zh);
		mDegreeArray = mContext.getResources().getStringArray(R.array.recurite_degree_list_zh);
		if (CommonData.getInstance().getResumeLanguage() == "zh")
		{
			leftStringArray = mContext.getResources().getStringArray(
					R.array.recurite_education_list_zh);
			mDegreeArray = mContext.getResources().getStringArray(
					R.array.recurite_degree_list_zh);
		} else if (CommonData.getInstance().getResumeLanguage() == "en")
		{
			leftStringArray = mContext.getResources().getStringArray(
					R.array.recurite_education_list_en);
			mDegreeArray = mContext.getResources().getStringArray(
					R.array.recurite_degree_list_en);
		} else if (CommonData.getInstance().getResumeLanguage() == "jap")
		{
			leftStringArray = mContext.getResources().getStringArray(
					R.array.recurite_education_list_jap);
			mDegreeArray = mContext.getResources().getStringArray(
					R.array.recurite_degree_list_jap);
		}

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
				.inflate(R.layout.resume_three_spinner, null);
		LinearLayout six = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_three_spinner, null);

		mFirst_firstspinner = (EditText) first.findViewById(R.id.spinner_one);
		TextView first_firsttext = (TextView) first.findViewById(R.id.text_one);
		first_firsttext.setFocusableInTouchMode(true);
		// The first year label takes focus when the screen opens.
		first_firsttext.requestFocus();
		first_firsttext.setText(mContext.getResources().getString(
				R.string.recruitment_year));
		first_firsttext.setVisibility(View.VISIBLE);
		mFirst_secondspinner = (EditText) first.findViewById(R.id.spinner_two);
		mFirst_secondspinner.setVisibility(View.VISIBLE);
		TextView first_secondtext = (TextView) first.findViewById(R.id.text_two);
		first_secondtext.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		first_secondtext.setVisibility(View.VISIBLE);
		// Not focusable, so a tap opens the picker instead of the keyboard.
		mFirst_firstspinner.setFocusable(false);
		mFirst_firstspinner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<String> years = new ArrayList<String>();
				// Lists 67 years from 2011 down to 1945; index 0 is 2011, which afterSelect relies
				// on when it computes 2011 - choice.
				for(int i = 2011;i>=1945;i--)
				{
					years.add(i+"");
				}
				show(years, mFirst_firstspinner,5);
			}
		});
		mFirst_secondspinner.setFocusable(false);
		mFirst_secondspinner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<String> months = new ArrayList<String>();
				for(int i = 1;i<=12;i++)
				{
					months.add(i+"");
				}
				show(months, mFirst_secondspinner, 6);
			}
		});
		mSecond_firstspinner = (EditText) second.findViewById(R.id.spinner_one);
		mSecond_firstspinner.setVisibility(View.VISIBLE);
		TextView second_firsttext = (TextView) second
				.findViewById(R.id.text_one);
		second_firsttext.setText(mContext.getResources().getString(
				R.string.recruitment_year));
		mSecond_secondspinner = (EditText) second.findViewById(R.id.spinner_two);
		mSecond_secondspinner.setVisibility(View.VISIBLE);
		TextView second_secondtext = (TextView) second
				.findViewById(R.id.text_two);
		second_secondtext.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		second_secondtext.setVisibility(View.VISIBLE);
		mSecond_firstspinner.setFocusable(false);
		mSecond_firstspinner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<String> years = new ArrayList<String>();
				for(int i = 2011;i>=1945;i--)
				{
					years.add(i+"");
				}
				show(years, mSecond_firstspinner,11);
			}
		});
		mSecond_secondspinner.setFocusable(false);
		mSecond_secondspinner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<String> months = new ArrayList<String>();
				for(int i = 1;i<=12;i++)
				{
					months.add(i+"");
				}
				show(months, mSecond_secondspinner, 12);
			}
		});

		mThree_edit = (EditText) three.findViewById(R.id.edit_one);

		mFour_edit = (EditText) four.findViewById(R.id.edit_one);
		mFour_edit.setHint(mContext.getResources().getString(
				R.string.recruitment_careerexemple));
		mFour_edit.setTextSize(14);

		mFive_firstspinner = (EditText) five.findViewById(R.id.spinner_one);
		mFive_firstspinner.setFocusable(false);
		mFive_firstspinner.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ArrayList<String> months = new ArrayList<String>();
				for(int i = 1;i<=12;i++)
				{
					months.add(i+"");
				}
				// The list shown is the dictionary the list screen's task stores for the current
				// resume language.
				showDegree(CommonData.getInstance().getDegreesMap().get(CommonData.getInstance().getResumeLanguage()), mFive_firstspinner);
			}
		});

		mSix_firstspinner = (EditText) six.findViewById(R.id.spinner_one);
		final ArrayList<String> array = new ArrayList<String>();
		// The degree names keep the order of mDegreeArray, so a picked index maps straight back to
		// that array in afterSelect.
		for(String degree:mDegreeArray)
		{
			array.add(degree);
		}
		mSix_firstspinner.setFocusable(false);
		mSix_firstspinner.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				show(array, mSix_firstspinner, 10);
			}
		});

		layoutList.add(first);
		layoutList.add(second);
		layoutList.add(three);
		layoutList.add(four);
		layoutList.add(five);
		layoutList.add(six);
		// leftStringArray is indexed by row position, so it needs at least six labels, in the same
		// order as layoutList.
		for (int i = 0; i < layoutList.size(); i++)
		{
			// Each row is wrapped in a ResumeModeLayout that shows its label on the left and the
			// row on the right.
			ResumeModeLayout resumeModeLayout = (ResumeModeLayout) LayoutInflater
					.from(mContext).inflate(R.layout.resume_info_layout, null);
			resumeModeLayout.setLeft(leftStringArray[i]);
			resumeModeLayout.addRightView(layoutList.get(i));
			mResumeEducationInfoBody.addView(resumeModeLayout);
		}
		mResumeEducationInfoBody.invalidate();
	}
	/**
	 * Codes 5 and 6 set the start year and month, 11 and 12 the end year and month, 10 the degree,
	 * and 3 the qualification; choice is the index picked in the shown list.
	 */
	@Override
	protected void afterSelect(Position positon,int select)
	{
		int choice = positon.mChildPosiont;
		switch (select)
		{
			case 3:
				// Reads the same per-language dictionary list that was shown, so the index picks
				// both its DataName for display and its DataId as QualificationId.
				mFive_firstspinner.setText(CommonData.getInstance().getDegreesMap().get(CommonData.getInstance().getResumeLanguage()).get(choice).getStringValue("DataName"));
				mResume.setStringValue("QualificationId", CommonData.getInstance().getDegreesMap().get(CommonData.getInstance().getResumeLanguage()).get(choice).getStringValue("DataId"));
				break;
			case 5:
				// Example: choice 6 in the year list gives 2011 - 6 = 2005.
				mFirst_firstspinner.setText(String.valueOf(2011 - choice));
				break;
			case 6:
				// The month list starts at 1, so choice 2 gives month 3.
				mFirst_secondspinner.setText(String.valueOf(choice + 1));
				break;
			case 10:
				mSix_firstspinner.setText(mDegreeArray[choice]);
				// The int sum happens before the string join, so choice 0 stores DegreeId "1".
				mResume.setStringValue("DegreeId", choice+1+"");
				break;
			case 11:
				mSecond_firstspinner.setText(String.valueOf(2011 - choice));
				break;
			case 12:
				mSecond_secondspinner.setText(String.valueOf(choice + 1));
				break;
		}
		
	}
	private class GetResult extends AsyncTask<String, Integer, CommonBean>
	{
		
		@Override
		protected CommonBean doInBackground(String... params)
		{
			return mCommon.SaveModifyResumeEducationModify(mResume);
		}

		@Override
		protected void onPostExecute(CommonBean result)
		{
			if(result == null)
			{
				mDialog.dismiss();
				showToast(R.string.neterror);
			}else
			{
				mDialog.dismiss();
				// Boolean.parseBoolean is true only for "true", ignoring case; anything else,
				// including a missing value, shows the server's Message.
				if(Boolean.parseBoolean(result.getStringValue("Result")))
				{
					showToast(R.string.recruitment_savesucess);
					// The screen stays open here; the list screen receives FLAG only when this
					// activity finishes.
					setResult(FLAG);
				}else
				{
					showToast(result.getStringValue("Message"));
				}
			}
		}
		
	}
}
