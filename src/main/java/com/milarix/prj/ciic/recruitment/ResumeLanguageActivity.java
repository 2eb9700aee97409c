/*
 * Lists the resume's foreign-language entries, with language type on the left and level on the
 * right. ResumeLanguageInfoActivity is the edit screen, opened under its FLAG code. Loading also
 * fills the type and level dictionaries that the edit screen's pickers read.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

/**
 * 外语能力列表：语种与级别
 */
public class ResumeLanguageActivity extends ResumeBeanListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		bulid(R.string.recruitment_language, ResumeLanguageInfoActivity.class, ResumeLanguageInfoActivity.FLAG);
	}

	/** 编辑页选择用的语种、级别字典也在此载入 */
	@Override
	protected ArrayList<CommonBean> load() {
		dictionary(CommonData.getInstance().getLanguageTypeMap(), "languagetype");
		dictionary(CommonData.getInstance().getLanguageLevelMap(), "languagelevel");
		// The list is returned only after both dictionary calls, so they have run before any row
		// is shown.
		return mCommon.getResumeLanguageList();
	}

	@Override
	protected String getLeft(CommonBean entry) {
		return entry.getStringValue("LanguageType");
	}

	@Override
	protected String getRight(CommonBean entry) {
		return entry.getStringValue("LanguageLevel");
	}
}
