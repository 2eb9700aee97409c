/*
 * Logs into the query section through the home grid and checks each of the nine screens that the
 * menu opens, against the stub server's two accounts. The @Before method resets the login
 * singletons and the activity record, so every test starts logged out whatever an earlier test
 * left behind. The helpers chain together: loginScreen taps home cell 0, login submits the form
 * and waits for the login screen to finish, and screen taps a menu cell and follows the started
 * activity. Screens are read as text by walking the view tree and asking each list's adapter for
 * every row; dialogs and toasts are read through Robolectric's shadows.
 */
package com.milarix.prj.ciic.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.StubTestBase;
import com.milarix.prj.ciic.common.ExitActivityRecord;
import com.milarix.prj.ciic.commonwhell.WheelView;
import com.milarix.prj.ciic.query.basicinfo.BasicInfoActivity;
import com.milarix.prj.ciic.query.employ.EmployInfoActvity;
import com.milarix.prj.ciic.query.fatwage.FatWageActivity;
import com.milarix.prj.ciic.query.fatwage.FatWageDetailActivity;
import com.milarix.prj.ciic.query.providentfund.ProvidentFundActvity;
import com.milarix.prj.ciic.query.reimburseinfo.ReimBurseInfoActvity;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceActivity;
import com.milarix.prj.ciic.query.walfare.WelFareInfoActivity;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.CustomerDataList;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QueryTest extends StubTestBase {

	/**
	 * Login state lives in process-wide singletons that outlive any activity, so it is reset
	 * before each test. The record's exit call runs before its list is emptied, so no activity
	 * recorded by an earlier test carries over.
	 */
	@Before
	public void loggedOut() {
		LoginInfo.getInstance().setmIsLoginSearch(false);
		LoginInfo.getInstance().setmUserName(null);
		WebCommonData.getInstance().setSessionId(null);
		ExitActivityRecord.getInstace().exitAppliaction();
		ExitActivityRecord.getInstace().getmActivityList().clear();
	}

	@Test
	public void loginChecksFieldsCredentialsAndServer() throws Exception {
		QueryLoginActivity login = loginScreen();
		String rejected = login.getString(R.string.login_info);
		// An empty password is refused with no request, so the toast is checked at once without
		// waiting.
		submit(login, "zhangsan", "");
		assertEquals(rejected, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A wrong password reaches the server, so its toast arrives later and is waited for; it is
		// the same text as the empty-field refusal.
		submit(login, "zhangsan", "wrong");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(rejected, ShadowToast.getTextOfLatestToast());
		// the password of the other account is no key to this one
		ShadowToast.reset();
		submit(login, "zhangsan", "ls654321");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(rejected, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The server address comes from this system property. Pointing it at port 1 on localhost
		// makes the connection fail, and the finally block restores it so the valid login below
		// reaches the stub.
		String address = System.getProperty("ciic.server");
		System.setProperty("ciic.server", "http://127.0.0.1:1");
		try {
			submit(login, "zhangsan", "zs123456");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("ciic.server", address);
		}
		// A connection failure gives a toast different from a refused login, and the login flag
		// stays false.
		assertEquals(login.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
		assertFalse(LoginInfo.getInstance().getmIsLoginSearch());

		QueryActivity menu = login(login, "zhangsan", "zs123456");
		assertTrue(LoginInfo.getInstance().getmIsLoginSearch());
		// The menu grid has nine cells, positions 0 to 8, and the tests below open each of them.
		assertEquals(9, grid(menu).getAdapter().getCount());
		assertTrue(texts(menu).contains(menu.getString(R.string.welcome1)));
		// once logged in, the home cell opens the menu directly
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		// Cell 0 is the same one loginScreen taps, but it now starts the menu instead of the login
		// screen.
		tap(grid(home), 0);
		started(home, QueryActivity.class);
	}

	@Test
	public void contactsShowPhotoAndDial() throws Exception {
		// Menu cell 0 is the contacts screen; its rows are read through texts, which walks the
		// whole adapter.
		CustomerInfoActivity contacts = screen(login("zhangsan", "zs123456"), 0, CustomerInfoActivity.class);
		ListView list = (ListView) contacts.findViewById(R.id.query_customer_body);
		String shown = texts(list);
		assertTrue(shown, shown.contains("王芳") && shown.contains("社保专员") && shown.contains("zhaoqiang@service.example"));
		// The contact photo is cached in CustomerDataList under the contact's key, so the row is
		// built only after the bitmap for key "2" is there.
		waitFor(() -> CustomerDataList.getInstance().getBitmap("2") != null);
		// Row 1 is the second contact, whose number the dial intent must carry.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.tel).performClick();
		// ACTION_DIAL opens the dialler with the number filled in; the tel: URI holds the digits
		// as shown.
		Intent dial = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02161230002", dial.getDataString());
	}

	@Test
	public void summaryBasicEmployAndWelfareShowTheRecords() throws Exception {
		QueryActivity menu = login("zhangsan", "zs123456");
		String summary = texts(screen(menu, 1, SummaryInfoActivity.class));
		assertTrue(summary, summary.contains("2010-03-01") && summary.contains("上海市人才服务中心") && summary.contains("劳动合同"));
		String basic = texts(screen(menu, 2, BasicInfoActivity.class));
		assertTrue(basic, basic.contains("SH0001") && basic.contains("BC1001") && basic.contains("6222000011112222"));

		EmployInfoActvity employ = screen(menu, 6, EmployInfoActvity.class);
		String shown = texts(employ);
		assertTrue(shown, shown.contains("2013-04-01") && shown.contains("学历证明"));
		// statusRows pairs each row's first cell with whether its status icon is visible, in
		// adapter order.
		assertEquals("[劳动合同 true, 学历证明 false]", statusRows(employ));

		WelFareInfoActivity welfare = screen(menu, 5, WelFareInfoActivity.class);
		assertEquals("[年度体检 true, 节日礼品 false, 商业保险 true]", statusRows(welfare));
	}

	@Test
	public void socialInsuranceTabsAndYearPicker() throws Exception {
		SocialInsuranceActivity social = screen(login("zhangsan", "zs123456"), 3, SocialInsuranceActivity.class);
		QueryInfoLayout one = (QueryInfoLayout) social.findViewById(R.id.query_social_one);
		QueryInfoLayout two = (QueryInfoLayout) social.findViewById(R.id.query_social_two);
		QueryInfoLayout three = (QueryInfoLayout) social.findViewById(R.id.query_social_three);
		QueryInfoLayout four = (QueryInfoLayout) social.findViewById(R.id.query_social_four);
		// a Shanghai city shows the paper instead of the pension number
		assertTrue(texts(one).contains("身份证|310101198001010011"));
		// The tab grid holds one tab per insurance type; tapping position 1 below switches the
		// body from the first type's figures to the second's.
		assertEquals("养老保险|医疗保险|", texts(two.mTopGrid));
		assertTrue(texts(two.mBody).contains("1760.00"));
		// The totals row prints one decimal place, unlike the two-place figures in the body, so
		// the expected text keeps that form.
		assertTrue(texts(three).contains("合计|2720.0|800.0"));
		tap(two.mTopGrid, 1);
		// Idling the main looper runs queued work, so the redrawn body is read only after the tab
		// change.
		idle();
		String medical = texts(two.mBody);
		assertTrue(medical, medical.contains("960.00") && !medical.contains("1760.00"));

		assertTrue(texts(four).contains("年度调整"));
		// Position 1 of the change tabs opens the year picker dialog that pickLastYear then works.
		tap(four.mTopGrid, 1);
		pickLastYear();
		String older = texts(four.mBody);
		assertTrue(older, older.contains("基数调整") && older.contains("2011-04-01"));
	}

	@Test
	public void socialInsuranceWithoutChangesShowsItsRowsOnceEachOpening() throws Exception {
		QueryActivity menu = login("zhangsan", "zs123456");
		// The reply has no changes and a single insurance type. Opening the screen twice checks
		// that each opening shows one tab and one total, rather than adding rows to those of the
		// first opening: 1760.0 company and 640.0 personal.
		server.register("GetInsuranceInfo", p -> "{\"resultCode\":\"0\",\"result\":{\"insurancechange\":[],"
				+ "\"insuranceinfo\":[{\"name\":\"养老保险\",\"basefee\":\"8000\",\"companyrate\":\"22%\","
				+ "\"companyfee\":\"1760.00\",\"personalrate\":\"8%\",\"personalfee\":\"640.00\",\"summary\":\"2400.00\"}]}}");
		for (int i = 0; i < 2; i++) {
			SocialInsuranceActivity social = screen(menu, 3, SocialInsuranceActivity.class);
			assertEquals("养老保险|", texts(((QueryInfoLayout) social.findViewById(R.id.query_social_two)).mTopGrid));
			assertTrue(texts(social.findViewById(R.id.query_social_three)).contains("合计|1760.0|640.0"));
		}
	}

	@Test
	public void socialInsuranceWithoutACityShowsThePensionNumber() throws Exception {
		// A basic-info reply with no city makes the first block show the pension number where a
		// Shanghai city shows the id paper.
		server.register("GetBasicInfo", p -> "{\"resultCode\":\"0\",\"result\":{\"endowmentinsuranceno\":\"YL0001\"}}");
		SocialInsuranceActivity social = screen(login("zhangsan", "zs123456"), 3, SocialInsuranceActivity.class);
		assertTrue(texts(social.findViewById(R.id.query_social_one)).contains("YL0001"));
	}

	@Test
	public void providentFundTabsSwitchInfoAndChanges() throws Exception {
		ProvidentFundActvity fund = screen(login("zhangsan", "zs123456"), 4, ProvidentFundActvity.class);
		// The fund screen reuses the social-insurance layout ids, so the same QueryInfoLayout
		// blocks are read here.
		QueryInfoLayout two = (QueryInfoLayout) fund.findViewById(R.id.query_social_two);
		QueryInfoLayout four = (QueryInfoLayout) fund.findViewById(R.id.query_social_four);
		assertTrue(texts(fund).contains("GJ1001"));
		assertTrue(texts(two).contains("560.00"));
		assertTrue(texts(four).contains("年度调整"));
		tap(four.mTopGrid, 1);
		pickLastYear();
		assertTrue(texts(four).contains("开户"));

		// The two text views switch between the main and the supplementary fund; each click is
		// followed by idle so the switched tables are read.
		fund.findViewById(R.id.addprovidefundtext).performClick();
		idle();
		assertTrue(texts(two).contains("400.00"));
		// the server's type "补充 公积金" counts as the supplementary fund
		String added = texts(four);
		assertTrue(added, added.contains("补充开户") && added.contains("2011"));
		// Switching back restores the main fund's figures, so the switch changes the shown data
		// each way, not just once.
		fund.findViewById(R.id.providefundtext).performClick();
		idle();
		assertTrue(texts(two).contains("560.00"));
	}

	@Test
	public void reimbursementItemShowsItsDetails() throws Exception {
		ReimBurseInfoActvity expense = screen(login("zhangsan", "zs123456"), 7, ReimBurseInfoActvity.class);
		QueryInfoLayout two = (QueryInfoLayout) expense.findViewById(R.id.query_social_two);
		QueryInfoLayout three = (QueryInfoLayout) expense.findViewById(R.id.query_social_three);
		String shown = texts(expense);
		assertTrue(shown, shown.contains("6222000033334444") && shown.contains("住院报销") && shown.contains("华山医院"));
		// every heading shows over its column
		assertTrue(texts(two.mBody).startsWith("报销项目|金额|受理日期|"));
		// Tapping a cell of the reimbursement table fills the detail table below with that item's
		// claim rows, replacing any earlier ones.
		tap(two.mBody, 2);
		idle();
		String detail = texts(three.mBody);
		assertTrue(detail, detail.startsWith("医疗机构|申请金额|理赔金额|"));
		assertTrue(detail, detail.contains("中山医院") && detail.contains("瑞金医院") && !detail.contains("华山医院"));
	}

	@Test
	public void wagesYearPickerAndSlip() throws Exception {
		FatWageActivity wages = screen(login("zhangsan", "zs123456"), 8, FatWageActivity.class);
		QueryInfoLayout two = (QueryInfoLayout) wages.findViewById(R.id.query_social_two);
		assertTrue(texts(wages).contains("工商银行"));
		// The body holds a header pair and then one row per month of the chosen year, newest
		// first, each ending in its detail link cell.
		assertEquals("工资期间|实发金额|2012.05|7455.00|查看明细|2012.04|7400.00|查看明细|", texts(two.mBody));
		tap(two.mTopGrid, 1);
		pickLastYear();
		// After the year change only one slip remains, so the body has the header and a single
		// row.
		assertEquals("工资期间|实发金额|2011.12|6600.00|查看明细|", texts(two.mBody));

		// Tapping a row of the slip table starts the detail screen for the slip of the year now
		// shown.
		tap(two.mBody, 1);
		FatWageDetailActivity slip = follow(wages, FatWageDetailActivity.class);
		String shown = texts(slip);
		assertTrue(shown, shown.contains("2011.12") && shown.contains("基本工资|7000.00") && shown.contains("6600.00"));
	}

	@Test
	public void logoutClearsTheLoginAndTheNextAccountSeesItsOwn() throws Exception {
		SummaryInfoActivity summary = screen(login("zhangsan", "zs123456"), 1, SummaryInfoActivity.class);
		// The title bar's right view asks for confirmation; nothing is cleared until the dialog's
		// positive button is pressed.
		summary.findViewById(R.id.titlebar_rightview).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		started(summary, CIICActivity.class);
		assertFalse(LoginInfo.getInstance().getmIsLoginSearch());
		assertNull(WebCommonData.getInstance().getSessionId());
		// The basic-info status flag is reset too, so data cached for the first account does not
		// stand in for the next one's.
		assertFalse(GetBasicInfoData.getInstance().status);
		assertTrue(summary.isFinishing());

		// The second account's summary, insurance and contacts must carry none of the first
		// account's values.
		QueryActivity menu = login("lisi", "ls654321");
		String shown = texts(screen(menu, 1, SummaryInfoActivity.class));
		assertTrue(shown, shown.contains("北京") && shown.contains("已停缴") && !shown.contains("上海"));
		SocialInsuranceActivity social = screen(menu, 3, SocialInsuranceActivity.class);
		String one = texts(social.findViewById(R.id.query_social_one));
		assertTrue(one, one.contains("BJ2002") && !one.contains("E12345678"));
		assertTrue(texts(screen(menu, 0, CustomerInfoActivity.class)).contains("陈静"));
	}

	@Test
	public void expiredSessionLeadsToTheLogin() throws Exception {
		QueryActivity menu = login("zhangsan", "zs123456");
		// A session id the stub does not know makes the next query fail as an expired session.
		WebCommonData.getInstance().setSessionId("expired");
		SummaryInfoActivity summary = screen(menu, 1, SummaryInfoActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(summary.getString(R.string.session_fail), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		started(summary, QueryLoginActivity.class);
		assertFalse(LoginInfo.getInstance().getmIsLoginSearch());
		assertNull(WebCommonData.getInstance().getSessionId());
	}

	// ---- helpers

	private QueryLoginActivity loginScreen() throws Exception {
		// Each call builds a fresh home activity, so a test can log in more than once.
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		tap(grid(home), 0);
		return follow(home, QueryLoginActivity.class);
	}

	private QueryActivity login(String user, String password) throws Exception {
		return login(loginScreen(), user, password);
	}

	/**
	 * The login screen finishes only on a successful login, so this helper suits valid credentials
	 * only.
	 */
	private QueryActivity login(QueryLoginActivity login, String user, String password) throws Exception {
		submit(login, user, password);
		waitFor(() -> login.isFinishing());
		return follow(login, QueryActivity.class);
	}

	/**
	 * Both fields are set before the click, so text from an earlier attempt is always overwritten.
	 */
	private static void submit(QueryLoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.login_username)).setText(user);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
	}

	/**
	 * The home screen and the query menu both use R.id.body for their grid.
	 */
	private static GridView grid(Activity a) {
		return (GridView) a.findViewById(R.id.body);
	}

	private <T extends Activity> T screen(QueryActivity menu, int cell, Class<T> c) throws Exception {
		tap(grid(menu), cell);
		return follow(menu, c);
	}

	private static void idle() {
		// Runs every task queued on the main looper, so the effects of the clicks are visible
		// before assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the year wheel to its last year and confirms. */
	private static void pickLastYear() {
		// Takes the latest dialog, so the tap that opens the year picker must come just before
		// this call.
		Dialog d = ShadowDialog.getLatestDialog();
		WheelView wheel = (WheelView) d.findViewById(R.id.choice_years);
		// One drag from y 500 to y 0 scrolls the wheel through its list to the final entry; the
		// button then applies that year and idle lets the screen reload.
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		d.findViewById(R.id.choice_button).performClick();
		idle();
	}

	/** Each row of the screen's list: its first text and whether the status icon shows. */
	private static String statusRows(Activity a) {
		// Every entry ends in ", ", so the last two characters are cut; with no status rows the
		// builder is empty and substring throws.
		StringBuilder sb = new StringBuilder();
		collectRows(a.findViewById(android.R.id.content), sb);
		return "[" + sb.substring(0, sb.length() - 2) + "]";
	}

	/**
	 * Rows without a status icon are descended into, so lists nested inside list rows are still
	 * reached; a row with the icon is read and not searched further.
	 */
	private static void collectRows(View v, StringBuilder sb) {
		if (v instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) v).getAdapter();
			// A null adapter ends the loop before any getView call.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, (ViewGroup) v);
				View icon = row.findViewById(R.id.status_im);
				if (icon != null) {
					sb.append(((TextView) row.findViewById(R.id.textview_cell1)).getText()).append(' ')
							.append(icon.getVisibility() == View.VISIBLE).append(", ");
				} else {
					collectRows(row, sb);
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectRows(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static String texts(Activity a) {
		return texts(a.findViewById(android.R.id.content));
	}

	/** The visible texts under a view, each followed by "|"; lists give every row of their adapter. */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Hidden and GONE views are skipped together with all their children, so only what the
		// user can see is collected.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// AdapterView is tested before ViewGroup because its children are only its laid-out rows,
		// while asking the adapter yields every row.
		if (v instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) v).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) v), sb);
			}
		} else if (v instanceof TextView) {
			// Empty text adds nothing, so no "|" appears without text before it; buttons and edit
			// fields are TextViews and are read the same way.
			if (((TextView) v).getText().length() > 0) {
				sb.append(((TextView) v).getText()).append('|');
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
