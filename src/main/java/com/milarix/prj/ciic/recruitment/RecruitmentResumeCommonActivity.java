/*
 * Extends the recruitment shell for resume pages whose three tabs pick the resume language. The
 * language is kept in the shared CommonData, so every resume page opens on the language last
 * chosen, and each tab change caches that language's city list in the background. Rows are built
 * with addRow and its helpers. Choices from pickers come back through afterSelect with the index
 * codes given here. dictionary fetches and caches per-language lists and must run off the UI
 * thread.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.ResumeModeLayout;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 简历各页的基类：子导航栏的三个标签是简历语言（中文、英文、日文）
 */
public class RecruitmentResumeCommonActivity extends RecruitmentCommonActivity {

	/** 建栏时当前简历语言的标签，建栏后的第一次 doAfterClick 用它 */
	private int mLanguageTab;

	/**
	 * 语言标签：打开或重新载入时沿用当前的简历语言（修改简历菜单中选中的语言）
	 */
	@Override
	protected void bulidTextBar(int count, boolean flag) {
		// The current resume language sets the tab: English gives tab 2, Japanese tab 3, and
		// anything else tab 1.
		String language = CommonData.getInstance().getResumeLanguage();
		int tab = CommonData.LANGUAGE_EN.equals(language) ? 2 : CommonData.LANGUAGE_JAP.equals(language) ? 3 : 1;
		// This must be stored before super.bulidTextBar, because that call fires doAfterClick with
		// the base class's own mTab; the override below swaps in this tab instead.
		mLanguageTab = tab;
		super.bulidTextBar(count, flag);
		ViewGroup bar = (ViewGroup) findViewById(R.id.textbar);
		// The base class marked its own mTab as selected, so the selection is redone to match the
		// resume language.
		for (int i = 0; i < bar.getChildCount(); i++) {
			bar.getChildAt(i).setSelected(i == tab - 1);
		}
	}

	/**
	 * 标签 1、2、3 依次为中文、英文、日文简历；并为该语言载入城市列表（基本信息的居住地与地区）
	 */
	@Override
	protected void doAfterClick(int position) {
		// The first call after a build uses the stored language tab, then clears it, so later
		// clicks use the tab actually clicked.
		if (mLanguageTab != 0) {
			position = mLanguageTab;
			mLanguageTab = 0;
		}
		String language = CommonData.LANGUAGE_ZH;
		if (position == 2) {
			language = CommonData.LANGUAGE_EN;
		} else if (position == 3) {
			language = CommonData.LANGUAGE_JAP;
		}
		// This is stored before any loading, so the data fetches and getLanguageArray that follow
		// use the new language.
		CommonData.getInstance().setResumeLanguage(language);
		// Cities are fetched once per language. Until GetCitys finishes, the map entry stays null
		// and showCitys opens no list.
		if (CommonData.getInstance().getCityDataMap().get(language) == null) {
			new GetCitys().execute(language);
		}
	}

	protected boolean isEmail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 手机：1 开头的 11 位数字 */
	protected boolean isPhone(String phone) {
		// Exactly 11 digits with the first one being 1; 10 or 12 digits fail.
		return phone.matches("1\\d{10}");
	}

	/** 出生日期，保存为 "YYYY-M-D" */
	protected String getDate(String year, String month, String day) {
		// No zero padding is added: ("1990", "3", "7") gives "1990-3-7".
		return year + "-" + month + "-" + day;
	}

	/** 按简历语言取三个数组之一 */
	protected String[] getLanguageArray(int zh, int en, int jap) {
		String language = CommonData.getInstance().getResumeLanguage();
		// Any language other than English or Japanese falls back to the Chinese array.
		return getResources().getStringArray(CommonData.LANGUAGE_EN.equals(language) ? en
				: CommonData.LANGUAGE_JAP.equals(language) ? jap : zh);
	}

	/** body 中加一行：左边 label，右边 layout 的内容；返回右边的内容 */
	protected LinearLayout addRow(LinearLayout body, String label, int layout) {
		// Inflated without a parent, so the row's own addRightView places it.
		LinearLayout right = (LinearLayout) LayoutInflater.from(mContext).inflate(layout, null);
		ResumeModeLayout row = (ResumeModeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.resume_info_layout, null);
		row.setLeft(label);
		row.addRightView(right);
		body.addView(row);
		return right;
	}

	/** 一行输入框 */
	protected EditText addEdit(LinearLayout body, String label) {
		return (EditText) addRow(body, label, R.layout.resume_edit_textview).findViewById(R.id.edit_one);
	}

	/** 一行选择框：不能输入，点击时执行 click */
	protected EditText addPicker(LinearLayout body, String label, View.OnClickListener click) {
		EditText picker = (EditText) addRow(body, label, R.layout.resume_three_spinner).findViewById(
				R.id.spinner_one);
		// Not focusable, so a tap opens the picker instead of the keyboard.
		picker.setFocusable(false);
		picker.setOnClickListener(click);
		return picker;
	}

	/**
	 * 一行年、月：年份 2011 至 1945，选中后 afterSelect(index) 的位置 i 为 2011 - i 年；
	 * 月份选中后 afterSelect(index + 1) 的位置 i 为 i + 1 月
	 */
	protected EditText[] addMonthRow(LinearLayout body, String label, final int index) {
		LinearLayout row = addRow(body, label, R.layout.resume_three_spinner);
		final EditText[] fields = { (EditText) row.findViewById(R.id.spinner_one),
				(EditText) row.findViewById(R.id.spinner_two) };
		int[] texts = { R.id.text_one, R.id.text_two };
		int[] names = { R.string.recruitment_year, R.string.recruitment_month };
		for (int i = 0; i < 2; i++) {
			final int which = i;
			TextView text = (TextView) row.findViewById(texts[i]);
			text.setText(names[i]);
			text.setVisibility(View.VISIBLE);
			fields[i].setVisibility(View.VISIBLE);
			fields[i].setFocusable(false);
			fields[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ArrayList<String> items = new ArrayList<String>();
					// There are 67 years, from 2011 down to 2011 - 66 = 1945, and 12 months. Row n
					// shows 2011 - n for the year and n + 1 for the month.
					for (int n = 0; n < (which == 0 ? 67 : 12); n++) {
						items.add(String.valueOf(which == 0 ? 2011 - n : n + 1));
					}
					// For example, with index 5 the year box reports code 5 and the month box
					// reports code 6.
					show(items, fields[which], index + which);
				}
			});
		}
		return fields;
	}

	/** "M/D/YYYY h:mm:ss" 的年、月填入两个框 */
	protected static void setMonth(String date, EditText[] fields) {
		// The date is split on "/" and on spaces: "3/15/2010 0:00:00" gives ["3", "15", "2010",
		// "0:00:00"], so the year is "2010" and the month is "3". With fewer than 3 parts, the
		// boxes are left unchanged.
		String[] part = date == null ? new String[0] : date.split("[/ ]");
		if (part.length >= 3) {
			fields[0].setText(part[2]);
			fields[1].setText(part[0]);
		}
	}

	/** 两个框的年、月，保存为 "YYYY-MM" */
	protected static String getMonth(EditText[] fields) {
		String month = fields[1].getText().toString().trim();
		// Single-digit months get a leading zero: ("2010", "3") gives "2010-03". An empty month
		// gives "2010-".
		return fields[0].getText().toString().trim() + "-" + (month.length() == 1 ? "0" + month : month);
	}

	/** 字典的名称 */
	protected static ArrayList<String> names(ArrayList<CommonBean> list) {
		ArrayList<String> names = new ArrayList<String>();
		// A null list gives an empty list, so a picker shows no items instead of failing.
		for (int i = 0; list != null && i < list.size(); i++) {
			names.add(list.get(i).getStringValue("DataName"));
		}
		return names;
	}

	/** 简历用字典，按简历语言缓存在 cache 中（在后台调用） */
	protected ArrayList<CommonBean> dictionary(HashMap<String, ArrayList<CommonBean>> cache, String type) {
		String language = CommonData.getInstance().getResumeLanguage();
		// A failed fetch stores null, so the next call tries again. The returned list may
		// therefore be null.
		if (cache.get(language) == null) {
			cache.put(language, mCommon.GetDataDictionary(type, language));
		}
		return cache.get(language);
	}

	private class GetCitys extends AsyncTask<String, Integer, ArrayList<CityData>> {
		private String mLanguage;

		@Override
		protected ArrayList<CityData> doInBackground(String... params) {
			// Saved here because onPostExecute runs after doInBackground and needs the language
			// the fetch used.
			mLanguage = params[0];
			return mCommon.getCityData(mLanguage);
		}

		@Override
		protected void onPostExecute(ArrayList<CityData> result) {
			// A failed fetch is not cached, so the next tab change for this language fetches
			// again.
			if (result != null) {
				CommonData.getInstance().getCityDataMap().put(mLanguage, result);
			}
		}
	}
}
