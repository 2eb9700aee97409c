/*
 * Tests the three single-form resume sections: basic information, profession and desired work,
 * each opened with section(). A test waits for the saved values to fill the form, edits fields
 * through list dialogs picked with pick() or text set directly, and saves with right(). Tapping
 * tab 1 then reloads the form, and the test checks that the saved values come back. refused()
 * covers saves rejected at once with a toast, and cities() waits for the city dictionary that the
 * place pickers read.
 */
package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Basic information, profession and desired work: loaded from the stub, checked, saved and reloaded. */
public class ResumeFormsTest extends ResumeTestBase {
	private static void refused(Activity a, int message) {
		// The refusal is reported during right() itself, so the toast is read at once without
		// waiting.
		right(a);
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
	}

	private static void cities() throws Exception {
		// CommonData fills its city map in the background; the place pickers are opened only after
		// the zh entry is present.
		waitFor(() -> CommonData.getInstance().getCityDataMap().get("zh") != null);
	}

	@Test
	public void basicInformationChecksItsFieldsAndSavesWhatReloads() throws Exception {
		BasicInfoActivity basic = section(0, BasicInfoActivity.class);
		// Rows are addressed by position: 0 is the name, 2 the birth date's three spinners, 8 the
		// area, 12 the phone and 13 the e-mail.
		waitFor(() -> value(basic, 0, R.id.edit_one).equals("张三"));
		assertEquals("1985/5/17", value(basic, 2, R.id.spinner_one) + "/" + value(basic, 2, R.id.spinner_two) + "/"
				+ value(basic, 2, R.id.spinner_three));
		assertEquals("海淀区", value(basic, 8, R.id.edit_one));
		// The form checks one error per save: an e-mail without @, then an empty name, then a
		// 7-digit phone. Fixing each one lets the next check be reached.
		field(basic, 13, R.id.edit_one).setText("zhangsan.example.com");
		refused(basic, R.string.checkemail);
		field(basic, 13, R.id.edit_one).setText("san@example.com");
		field(basic, 0, R.id.edit_one).setText("");
		refused(basic, R.string.setALL);
		field(basic, 0, R.id.edit_one).setText("张三丰");
		field(basic, 12, R.id.edit_one).setText("1390000");
		refused(basic, R.string.checkphone);
		field(basic, 12, R.id.edit_one).setText("13912345678");
		// Month item 5 is June. The day dialog preselects 16, the position of the loaded day 17,
		// and item 9 picks the 10th, which gives 6/10.
		field(basic, 2, R.id.spinner_two).performClick();
		pick(5);
		field(basic, 2, R.id.spinner_three).performClick();
		assertEquals(16, preselected());
		pick(9);
		cities();
		// The area takes two dialogs: item 0 of the second is refused with isalltoast and empties
		// the area, while group 3, item 2 gives 深圳.
		row(basic, 8).findViewById(R.id.image_button).performClick();
		pick(2);
		pick(0);
		assertEquals(basic.getString(R.string.isalltoast), ShadowToast.getTextOfLatestToast());
		assertEquals("", value(basic, 8, R.id.edit_one));
		row(basic, 8).findViewById(R.id.image_button).performClick();
		pick(3);
		pick(2);
		// With every check passing, the save toasts recruitment_savesucess, and tab 1 reloads the
		// edited name, date, area and phone.
		right(basic);
		waitToast(basic.getString(R.string.recruitment_savesucess));
		tab(basic, 1);
		waitFor(() -> value(basic, 0, R.id.edit_one).equals("张三丰"));
		assertEquals("6/10", value(basic, 2, R.id.spinner_two) + "/" + value(basic, 2, R.id.spinner_three));
		assertEquals("深圳", value(basic, 8, R.id.edit_one));
		assertEquals("13912345678", value(basic, 12, R.id.edit_one));
	}

	@Test
	public void basicInformationThatFailsToLoadClosesItsDialog() throws Exception {
		ModifyResumeActivity menu = menu();
		// An unknown user makes the load fail: neterror is toasted and the dialog shown while
		// loading must be closed.
		LoginInfo.getInstance().setmUserName("nobody");
		tap(menuRows(menu, R.id.body), 0);
		follow(menu, BasicInfoActivity.class);
		waitToast(menu.getString(R.string.neterror));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void basicInformationWithoutABirthDateLoads() throws Exception {
		// The answer has an empty BirthDate; the name must still fill and the year spinner stay
		// empty.
		server.register("GetResumeInfo", p -> "{TrueName:'王五',GenderId:'1',BirthDate:'',MaritalId:'1'}");
		BasicInfoActivity basic = section(0, BasicInfoActivity.class);
		waitFor(() -> value(basic, 0, R.id.edit_one).equals("王五"));
		assertEquals("", value(basic, 2, R.id.spinner_one));
	}

	@Test
	public void professionChecksItsFieldsAndSavesWhatReloads() throws Exception {
		ResumeProfessionInfoActivity job = section(1, ResumeProfessionInfoActivity.class);
		EditText degree = (EditText) job.findViewById(R.id.maxdegree);
		EditText name = (EditText) job.findViewById(R.id.jobname);
		EditText self = (EditText) job.findViewById(R.id.selfevaluation);
		// The form is filled once the loaded degree 本科 shows; degree item 3 makes it 硕士.
		waitFor(() -> degree.getText().toString().equals("本科"));
		degree.performClick();
		pick(3);
		// The job name picker has two levels; item 0 of the second is refused with isalltoast and
		// leaves the name empty, so the save is then refused with setALL.
		job.findViewById(R.id.jobnamebutton).performClick();
		pick(2);
		pick(0);
		assertEquals(job.getString(R.string.isalltoast), ShadowToast.getTextOfLatestToast());
		refused(job, R.string.setALL);
		job.findViewById(R.id.jobnamebutton).performClick();
		pick(2);
		pick(3);
		// A self evaluation of 4001 characters is refused with checkeself, while the short text
		// passes.
		self.setText(new String(new char[4001]).replace('\0', '好'));
		refused(job, R.string.checkeself);
		self.setText("踏实肯干");
		((EditText) job.findViewById(R.id.career)).setText("");
		right(job);
		waitToast("请填写专业技能");
		((EditText) job.findViewById(R.id.career)).setText("Java");
		right(job);
		waitToast(job.getString(R.string.recruitment_savesucess));
		// Tab 1 reloads the saved evaluation, 硕士, and 财务分析师, which came from group 2, item 3.
		tab(job, 1);
		waitFor(() -> self.getText().toString().equals("踏实肯干"));
		assertEquals("硕士", degree.getText().toString());
		assertEquals("财务分析师", name.getText().toString());
	}

	@Test
	public void desiredWorkSavesWhatReloads() throws Exception {
		ResumeDesireWorkActivity desire = section(2, ResumeDesireWorkActivity.class);
		// Row 0 is the salary, 1 the start time, 2 the place and 4 the position; the loaded salary
		// 8000-12000 shows the form is filled.
		waitFor(() -> value(desire, 0, R.id.spinner_one).equals("8000-12000"));
		assertEquals("软件工程师", value(desire, 4, R.id.spinner_one));
		field(desire, 0, R.id.spinner_one).performClick();
		pick(1);
		field(desire, 1, R.id.spinner_one).performClick();
		pick(0);
		// The place takes two dialogs once the city map is loaded: group 3, item 2 gives 深圳.
		cities();
		field(desire, 2, R.id.spinner_one).performClick();
		pick(3);
		pick(2);
		right(desire);
		waitToast(desire.getString(R.string.recruitment_savesucess));
		// Tab 1 reloads the saved salary, start time and place.
		tab(desire, 1);
		waitFor(() -> value(desire, 0, R.id.spinner_one).equals("3000-5000"));
		assertEquals("随时到岗", value(desire, 1, R.id.spinner_one));
		assertEquals("深圳", value(desire, 2, R.id.spinner_one));
		// the pickers list the dictionary of the resume's language
		tab(desire, 2);
		// Tab 2 switches the language, and the English start-time entries arrive in CommonData in
		// the background.
		waitFor(() -> CommonData.getInstance().getJoinJobTimeMap().get(CommonData.LANGUAGE_EN) != null);
		field(desire, 1, R.id.spinner_one).performClick();
		// The start-time dialog then holds 4 English items, the first being Immediately.
		waitList(4);
		assertEquals("Immediately", ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0));
	}
}
