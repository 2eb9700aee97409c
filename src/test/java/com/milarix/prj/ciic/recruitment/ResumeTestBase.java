package com.milarix.prj.ciic.recruitment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.DefaultTitleBar;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ways through the resume screens, from "my recruitment" (logged in as zhangsan). */
public abstract class ResumeTestBase extends RecTestBase {
	@Before
	public void chineseResume() {
		CommonData.getInstance().setResumeLanguage(CommonData.LANGUAGE_ZH);
	}

	protected MyRecruitmentActivity mine() throws Exception {
		return myRecruitment(enter(), "zhangsan", "123456");
	}

	/** The row list of a QueryInfoLayout (my recruitment's sections, the resume menu). */
	protected static ListView menuRows(Activity a, int layout) {
		ViewGroup group = (ViewGroup) a.findViewById(layout);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof ListView) {
				return (ListView) group.getChildAt(i);
			}
		}
		return null;
	}

	/** "Modify resume" from my recruitment, its rows built. */
	protected ModifyResumeActivity menu() throws Exception {
		MyRecruitmentActivity mine = mine();
		tap(menuRows(mine, R.id.myrec_first), 1);
		return follow(mine, ModifyResumeActivity.class);
	}

	/** A section of the resume menu, opened in the menu's language. */
	protected <T extends Activity> T section(int row, Class<T> screen) throws Exception {
		ModifyResumeActivity menu = menu();
		tap(menuRows(menu, R.id.body), row);
		return follow(menu, screen);
	}

	/** The text of a menu row. */
	protected static String cell(Activity a, int position) {
		ListView rows = menuRows(a, R.id.body);
		return text(rows.getAdapter().getView(position, null, rows), R.id.text);
	}

	/** A row of a form (under resume_desire_work_body). */
	protected static View row(Activity a, int row) {
		return ((ViewGroup) a.findViewById(R.id.resume_desire_work_body)).getChildAt(row);
	}

	protected static EditText field(Activity a, int row, int id) {
		return (EditText) row(a, row).findViewById(id);
	}

	protected static String value(Activity a, int row, int id) {
		return field(a, row, id).getText().toString();
	}

	/** The item the open list dialog marks as chosen. */
	protected static int preselected() {
		return ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition();
	}

	/** Taps the title bar's right button (save or add). */
	protected static void right(Activity a) {
		ShadowToast.reset();
		((DefaultTitleBar) a.findViewById(R.id.title)).getRightView().performClick();
	}

	/** Opens the form of a list screen: a new entry (row -1) or the row's entry. */
	protected static <T extends Activity> T form(Activity list, int row, Class<T> form) throws Exception {
		if (row < 0) {
			right(list);
		} else {
			ListView view = (ListView) list.findViewById(R.id.list);
			view.getAdapter().getView(row, null, view).performClick();
		}
		return follow(list, form);
	}

	/** Saves a form, goes back, and lets the list reload. */
	protected static void saveAndBack(Activity list, Activity form) throws Exception {
		right(form);
		waitToast(form.getString(R.string.recruitment_savesucess));
		form.finish();
		shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
	}
}
