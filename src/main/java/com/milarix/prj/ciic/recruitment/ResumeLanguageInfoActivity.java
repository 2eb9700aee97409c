/*
 * Edits one foreign-language entry of the resume using two picker fields. The pickers take
 * language type and level from CommonData's maps, using the list for the current resume language.
 * A picker tap shows the names with index 22 for type or 23 for level. afterSelect uses that index
 * to copy the chosen item's DataName and DataId into the entry, check requires both fields to be
 * filled, and save sends the entry through mCommon.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一项外语能力：语种、级别（从字典中选择）
 */
public class ResumeLanguageInfoActivity extends ResumeBeanInfoActivity {
	/**
	 * Request code that ResumeLanguageActivity passes to bulid together with this class.
	 */
	public static final int FLAG = 71502;
	private EditText mType;
	private EditText mLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		bulid(R.string.recruitment_language, FLAG);
	}

	/**
	 * Picks the map's list for the current resume language key; HashMap.get gives null when that
	 * key has no list.
	 */
	private ArrayList<CommonBean> list(HashMap<String, ArrayList<CommonBean>> map) {
		return map.get(CommonData.getInstance().getResumeLanguage());
	}

	@Override
	protected void bulidList(LinearLayout body) {
		String[] left = getLanguageArray(R.array.recurite_language_list_zh, R.array.recurite_language_list_en,
				R.array.recurite_language_list_jap);
		mType = addPicker(body, left[0], new View.OnClickListener() {
			public void onClick(View v) {
				show(names(list(CommonData.getInstance().getLanguageTypeMap())), mType, 22);
			}
		});
		mLevel = addPicker(body, left[1], new View.OnClickListener() {
			public void onClick(View v) {
				show(names(list(CommonData.getInstance().getLanguageLevelMap())), mLevel, 23);
			}
		});
		mType.setText(mEntry.getStringValue("LanguageType"));
		mLevel.setText(mEntry.getStringValue("LanguageLevel"));
	}

	@Override
	protected void afterSelect(Position position, int index) {
		// Example: choosing the third language type reports index 22 with mChildPosiont 2, so item
		// 2 of the type list fills LanguageType and LanguageTypeId.
		boolean type = index == 22;
		CommonBean bean = list(type ? CommonData.getInstance().getLanguageTypeMap()
				: CommonData.getInstance().getLanguageLevelMap()).get(position.mChildPosiont);
		String key = type ? "LanguageType" : "LanguageLevel";
		(type ? mType : mLevel).setText(bean.getStringValue("DataName"));
		mEntry.setStringValue(key + "Id", bean.getStringValue("DataId"));
		mEntry.setStringValue(key, bean.getStringValue("DataName"));
	}

	@Override
	protected boolean check() {
		if (isNull(mType.getText().toString()) || isNull(mLevel.getText().toString())) {
			showToast(R.string.setALL);
			return false;
		}
		return true;
	}

	@Override
	protected CommonBean save() {
		return mCommon.SaveModifyResumeLanguage(mEntry);
	}
}
