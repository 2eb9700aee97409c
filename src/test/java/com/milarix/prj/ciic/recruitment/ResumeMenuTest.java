/*
 * Drives the resume screens from "my recruitment" and checks two things. First, the preview shows
 * the logged-in account's resume, and a second account with missing fields shows them blank.
 * Second, the menu's language tab relabels its eight rows and carries that language into a section
 * it opens.
 */
package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.milarix.prj.ciic.R;

import org.junit.Test;

/** The resume preview, and the section menu in three languages. */
public class ResumeMenuTest extends ResumeTestBase {
	@Test
	public void previewShowsTheAccountsResume() throws Exception {
		String text = preview(mine());
		for (String part : new String[] { "姓名：张三", "出生日期：5/17/1985", "性别：男", "婚姻状况：未婚", "居住地：浦东新区",
				"职位：软件工程师", "2003.9 - 2007.7  复旦大学", "项目管理培训", "2006.6  大学英语六级" }) {
			assertTrue(part, text.contains(part));
		}
		// lisi's resume holds no profession data: those values show empty
		loggedOut();
		text = preview(myRecruitment(enter(), "lisi", "654321"));
		// Requiring "最高学历：" to be followed directly by a line break proves the value is empty, and
		// the absence of "null" anywhere rules out an unset field being printed as text.
		assertTrue(text, text.contains("姓名：李四") && text.contains("最高学历：\n") && !text.contains("null"));
	}

	private static String preview(MyRecruitmentActivity mine) throws Exception {
		tap(menuRows(mine, R.id.myrec_first), 0);
		ResumePreviewActivity preview = follow(mine, ResumePreviewActivity.class);
		TextView text = (TextView) preview.findViewById(R.id.resume_preview);
		// The preview text arrives after the screen opens, so reading it before it is non-empty
		// would give an empty string.
		waitFor(() -> text.length() > 0);
		return text.getText().toString();
	}

	@Test
	public void theLanguageTabSetsTheRowsAndTheSectionsLanguage() throws Exception {
		ModifyResumeActivity menu = menu();
		assertEquals(8, menuRows(menu, R.id.body).getAdapter().getCount());
		assertEquals("基本信息", cell(menu, 0));
		// Tab 2 gives the English labels; position 7 is the last of the eight rows counted above.
		tab(menu, 2);
		assertEquals("Basic Information", cell(menu, 0));
		assertEquals("Certificates", cell(menu, 7));
		tap(menuRows(menu, R.id.body), 0);
		BasicInfoActivity basic = follow(menu, BasicInfoActivity.class);
		// The form's fields are filled after it opens, so the name is read only once it is
		// non-empty.
		waitFor(() -> value(basic, 0, R.id.edit_one).length() > 0);
		assertEquals("Zhang San", value(basic, 0, R.id.edit_one));
		assertEquals("Name", text(row(basic, 0), R.id.cell_info_left));
		assertEquals("Male", text(row(basic, 1), R.id.redio_one));
		// After tab 3 both the labels and the field values change later, so each is waited for
		// rather than asserted at once.
		tab(basic, 3);
		waitFor(() -> "氏名".equals(text(row(basic, 0), R.id.cell_info_left)));
		waitFor(() -> value(basic, 0, R.id.edit_one).equals("张三"));
	}
}
