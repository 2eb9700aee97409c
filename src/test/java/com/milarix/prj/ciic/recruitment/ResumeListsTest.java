/*
 * Tests the resume sections kept as lists of entries: education, training, work experience,
 * languages and certificates. A test opens a section's list, opens a blank form with form(list,
 * -1, ...) or an entry's form by its row, and fills the form's rows by position. saveAndBack()
 * then saves and returns to the list, which must show the entry. month() fills a date row's two
 * pickers and left() reads a row's main text. Two tests reload a list twice or during layout and
 * check that the list and adapter agree with no repeated rows.
 */
package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.milarix.prj.ciic.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Education, training, work experience, languages and certificates: listed, added and edited. */
public class ResumeListsTest extends ResumeTestBase {
	/** Picks a year and month (positions in the pickers) for a date row. */
	private static void month(Activity form, int row, int year, int month) {
		// Both pickers take dialog positions, not values; a month position is one below its month,
		// and the year list depends on the form.
		field(form, row, R.id.spinner_one).performClick();
		pick(year);
		field(form, row, R.id.spinner_two).performClick();
		pick(month);
	}

	private static String left(Activity list, int row) {
		// R.id.left holds the entry's main text, such as the school, or the company and title.
		return rowText(list, R.id.list, row, R.id.left);
	}

	@Test
	public void educationIsAddedAndEditedInItsLanguage() throws Exception {
		ModifyResumeActivity menu = menu();
		// Tab 2 switches the menu to the English resume, and menu row 3 opens its education list.
		tab(menu, 2);
		tap(menuRows(menu, R.id.body), 3);
		ResumeEducationActivity list = follow(menu, ResumeEducationActivity.class);
		assertRows(list, R.id.list, 1);
		// Row -1 opens an empty form for a new entry.
		ResumeEducationInfoActivity info = form(list, -1, ResumeEducationInfoActivity.class);
		month(info, 0, 3, 8);
		month(info, 1, 1, 6);
		// The end year dialog reopens with the current pick, position 1, preselected.
		field(info, 1, R.id.spinner_one).performClick();
		assertEquals(1, preselected());
		pick(1);
		// Start year position 3 and month position 8 read back as 2008 and 9.
		assertEquals("2008-9", value(info, 0, R.id.spinner_one) + "-" + value(info, 0, R.id.spinner_two));
		field(info, 2, R.id.edit_one).setText("Jiao Tong University");
		field(info, 4, R.id.spinner_one).performClick();
		pick(3);
		field(info, 5, R.id.spinner_one).performClick();
		pick(1);
		// The new entry is listed second, with the range 2008.9 - 2010.7 built from the start and
		// end picks.
		saveAndBack(list, info);
		assertRows(list, R.id.list, 2);
		assertEquals("Jiao Tong University", left(list, 1));
		assertEquals("2008.9 - 2010.7", rowText(list, R.id.list, 1, R.id.right));
		// Editing entry 0 loads its school; the rename is waited for because the list reloads
		// after returning.
		info = form(list, 0, ResumeEducationInfoActivity.class);
		assertEquals("Fudan University", value(info, 2, R.id.edit_one));
		field(info, 2, R.id.edit_one).setText("Fudan");
		saveAndBack(list, info);
		waitFor(() -> rows(list, R.id.list) == 2 && left(list, 0).equals("Fudan"));
		// Tab 1 shows the Chinese resume, whose education list still holds only 复旦大学.
		tab(list, 1);
		assertRows(list, R.id.list, 1);
		assertEquals("复旦大学", left(list, 0));
	}

	@Test
	public void trainingNeedsItsDatesAndIsAdded() throws Exception {
		ResumeTrainingActivity list = section(4, ResumeTrainingActivity.class);
		assertRows(list, R.id.list, 1);
		ResumeTrainInfoActivity info = form(list, -1, ResumeTrainInfoActivity.class);
		field(info, 2, R.id.edit_one).setText("财务软件培训");
		// Saving without dates is refused with a toast that comes later, so it is waited for.
		right(info);
		waitToast("请选择开始与结束年月");
		// In this form year position 2 with month position 0 gives 2009.1, and month position 2
		// gives 2009.3.
		month(info, 0, 2, 0);
		month(info, 1, 2, 2);
		saveAndBack(list, info);
		assertRows(list, R.id.list, 2);
		assertEquals("财务软件培训", left(list, 1));
		assertEquals("2009.1 - 2009.3", rowText(list, R.id.list, 1, R.id.right));
	}

	@Test
	public void trainingReloadsWhileTheListIsLaidOut() throws Exception {
		ResumeTrainingActivity list = section(4, ResumeTrainingActivity.class);
		assertRows(list, R.id.list, 1);
		ListView view = (ListView) list.findViewById(R.id.list);
		layoutBeforePostExecute(view, () -> tab(list, 1));
		// the list and its adapter agree until onPostExecute notifies the list
		assertEquals(view.getCount(), view.getAdapter().getCount());
		// Once the reload has delivered, the list still holds its single entry.
		assertRows(list, R.id.list, 1);
	}

	@Test
	public void aLanguageTappedTwiceListsItsEntriesOnce() throws Exception {
		ModifyResumeActivity menu = menu();
		// Menu rows 3 to 7 are the list sections. In each, tab 1 tapped twice starts two reloads,
		// yet the list must show one entry, not two.
		for (int row = 3; row <= 7; row++) {
			tap(menuRows(menu, R.id.body), row);
			Activity list = open(shadowOf(menu).getNextStartedActivity());
			assertRows(list, R.id.list, 1);
			tab(list, 1);
			tab(list, 1);
			assertRows(list, R.id.list, 1);
		}
	}

	@Test
	public void workExperienceIsAddedAndEdited() throws Exception {
		WorkExpActivity list = section(5, WorkExpActivity.class);
		assertRows(list, R.id.list, 1);
		// The list row joins the company and the job title with a space.
		assertEquals("东方科技有限公司 软件工程师", left(list, 0));
		WorkExpInfoActivity info = form(list, -1, WorkExpInfoActivity.class);
		// Year position 0 with month position 6 gives a start of 2011-7, which the edit form reads
		// back later.
		month(info, 0, 0, 6);
		month(info, 1, 0, 11);
		field(info, 2, R.id.edit_one).setText("华信金融服务公司");
		field(info, 3, R.id.edit_one).setText("项目经理");
		saveAndBack(list, info);
		assertRows(list, R.id.list, 2);
		assertEquals("华信金融服务公司 项目经理", left(list, 1));
		// Editing row 1 loads its saved start date into the pickers, and the changed title
		// replaces the listed text after saving.
		info = form(list, 1, WorkExpInfoActivity.class);
		assertEquals("2011-7", value(info, 0, R.id.spinner_one) + "-" + value(info, 0, R.id.spinner_two));
		field(info, 3, R.id.edit_one).setText("部门经理");
		saveAndBack(list, info);
		waitFor(() -> rows(list, R.id.list) == 2 && left(list, 1).equals("华信金融服务公司 部门经理"));
	}

	@Test
	public void aLanguageIsAdded() throws Exception {
		ResumeLanguageActivity list = section(6, ResumeLanguageActivity.class);
		assertRows(list, R.id.list, 1);
		ResumeLanguageInfoActivity info = form(list, -1, ResumeLanguageInfoActivity.class);
		// Picking only the language leaves the level empty, so the save is refused with setALL;
		// level item 2 then lets it save as 日语, 熟练.
		field(info, 0, R.id.spinner_one).performClick();
		pick(1);
		right(info);
		waitToast(info.getString(R.string.setALL));
		field(info, 1, R.id.spinner_one).performClick();
		pick(2);
		saveAndBack(list, info);
		assertRows(list, R.id.list, 2);
		assertEquals("日语", left(list, 1));
		assertEquals("熟练", rowText(list, R.id.list, 1, R.id.right));
	}

	@Test
	public void aCertificateIsPickedAndAdded() throws Exception {
		ResumeCertificationActivity list = section(7, ResumeCertificationActivity.class);
		assertRows(list, R.id.list, 1);
		ResumeCertificationInfoActivity info = form(list, -1, ResumeCertificationInfoActivity.class);
		// The only date row here: year position 1 with month position 4 is listed as 2010.5.
		month(info, 0, 1, 4);
		// The certificate picker has two levels; group 0, item 1 fills the text with 软件设计师.
		field(info, 1, R.id.spinner_one).performClick();
		pick(0);
		pick(1);
		assertEquals("软件设计师", value(info, 1, R.id.text));
		field(info, 2, R.id.edit_one).setText("中级");
		saveAndBack(list, info);
		assertRows(list, R.id.list, 2);
		assertEquals("软件设计师", left(list, 1));
		assertEquals("2010.5", rowText(list, R.id.list, 1, R.id.right));
	}

	@Test
	public void aCertificateWithoutItsDateIsRefused() throws Exception {
		ResumeCertificationInfoActivity info = form(section(7, ResumeCertificationActivity.class), -1,
				ResumeCertificationInfoActivity.class);
		// A certificate name typed straight in, with no date picked, is refused at once with
		// setALL.
		field(info, 1, R.id.text).setText("软件设计师");
		right(info);
		assertEquals(info.getString(R.string.setALL), ShadowToast.getTextOfLatestToast());
	}
}
