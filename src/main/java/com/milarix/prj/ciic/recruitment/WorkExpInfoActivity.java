/*
 * Edits one work-experience entry: a start month row, an end month row, and company, position and
 * description fields. The month rows are built with picker indexes 5 and 11, and afterSelect maps
 * a chosen position back to a year or month. check copies every field into the entry and requires
 * a company name, and save sends the entry through mCommon.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

/**
 * 一条工作经历：起止年月、公司、职位、工作描述
 */
public class WorkExpInfoActivity extends ResumeBeanInfoActivity {
	/**
	 * Request code that WorkExpActivity passes to bulid together with this class.
	 */
	public static final int FLAG = 63301;
	private EditText[] mStart;
	private EditText[] mEnd;
	private EditText mCompany;
	private EditText mPosition;
	private EditText mDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		bulid(R.string.recruitment_workexp, FLAG);
	}

	@Override
	protected void bulidList(LinearLayout body) {
		String[] left = getLanguageArray(R.array.recurite_workexp_list_zh, R.array.recurite_workexp_list_en,
				R.array.recurite_workexp_list_jap);
		// Each month row gives two fields, year first and month second.
		mStart = addMonthRow(body, left[0], 5);
		mEnd = addMonthRow(body, left[1], 11);
		mCompany = addEdit(body, left[2]);
		mPosition = addEdit(body, left[3]);
		mDescription = addEdit(body, left[4]);
		setMonth(mEntry.getStringValue("StartDate"), mStart);
		setMonth(mEntry.getStringValue("EndDate"), mEnd);
		mCompany.setText(mEntry.getStringValue("CompanyName"));
		mPosition.setText(mEntry.getStringValue("PositionName"));
		mDescription.setText(mEntry.getStringValue("Description"));
	}

	@Override
	protected void afterSelect(Position position, int index) {
		int choice = position.mChildPosiont;
		// Indexes below 11 belong to the start row and the rest to the end row; 5 and 11
		// themselves are the year pickers.
		EditText[] fields = index < 11 ? mStart : mEnd;
		if (index == 5 || index == 11) {
			// Years count down from 2011: choice 0 gives 2011, choice 3 gives 2008.
			fields[0].setText(String.valueOf(2011 - choice));
		} else {
			// Months come from zero-based positions: choice 0 gives 1, choice 11 gives 12.
			fields[1].setText(String.valueOf(choice + 1));
		}
	}

	@Override
	protected boolean check() {
		// Fields are copied into mEntry before validation, so a failed check still leaves the
		// typed values in the entry.
		mEntry.setStringValue("StartDate", getMonth(mStart));
		mEntry.setStringValue("EndDate", getMonth(mEnd));
		mEntry.setStringValue("CompanyName", mCompany.getText().toString().trim());
		mEntry.setStringValue("PositionName", mPosition.getText().toString().trim());
		mEntry.setStringValue("Description", mDescription.getText().toString().trim());
		if (isNull(mEntry.getStringValue("CompanyName"))) {
			showToast(R.string.setALL);
			return false;
		}
		return true;
	}

	@Override
	protected CommonBean save() {
		return mCommon.SaveModifyResumeWorkExp(mEntry);
	}
}
