package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.StubTestBase;
import com.milarix.prj.ciic.assistant.AssistantActivity;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ways through the recruitment screens, from the home's assistant cell. */
public abstract class RecTestBase extends StubTestBase {
	@Before
	public void loggedOut() {
		LoginInfo.getInstance().setmIsLoginSearch(false);
	}

	/** Home cell 7, through the assistant, to hot jobs with the first page loaded. */
	protected HotJobActivity enter() throws Exception {
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		tap((GridView) home.findViewById(R.id.body), 7);
		AssistantActivity assistant = follow(home, AssistantActivity.class);
		assertTrue(assistant.isFinishing());
		HotJobActivity hot = follow(assistant, HotJobActivity.class);
		waitFor(() -> rows(hot, R.id.hotjoblist) > 0);
		return hot;
	}

	/** A toolbar button: it opens its screen and closes this one. */
	protected static <T extends Activity> T toolbar(Activity from, int button, Class<T> screen) throws Exception {
		from.findViewById(button).performClick();
		assertTrue(from.isFinishing());
		return follow(from, screen);
	}

	protected static int highlight(Activity a, int button) {
		return shadowOf(((ImageButton) a.findViewById(button)).getDrawable()).getCreatedFromResId();
	}

	/** The data rows of a list (without its footer). */
	protected static int rows(Activity a, int list) {
		ListView view = (ListView) a.findViewById(list);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount() - view.getFooterViewsCount();
	}

	protected static String rowText(Activity a, int list, int row, int text) {
		ListView view = (ListView) a.findViewById(list);
		return text(view.getAdapter().getView(row, null, view), text);
	}

	protected static String text(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	/** The body list of a QueryInfoLayout: its last list, below the titles. */
	protected static AdapterView<?> body(View v) {
		AdapterView<?> found = v instanceof AdapterView ? (AdapterView<?>) v : null;
		if (v instanceof ViewGroup && found == null) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdapterView<?> inner = body(((ViewGroup) v).getChildAt(i));
				found = inner != null ? inner : found;
			}
		}
		return found;
	}

	/** Picks an item of the list dialog open now. */
	protected static void pick(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.getListView(), item);
	}

	/** Presses the open dialog's positive button. */
	protected static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a list dialog of that many items. */
	protected static void waitList(int items) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == items);
	}

	protected static void tab(Activity a, int tab) {
		((ViewGroup) a.findViewById(R.id.textbar)).getChildAt(tab - 1).performClick();
	}

	protected static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks a view after clearing the toasts, so a later toast is this click's. */
	protected static void press(Activity a, int id) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
	}

	/** Fills the login form and logs in: the screen finishes, or it toasts. */
	protected static void logIn(RecLoginActivity login, String user, String password) throws Exception {
		((EditText) login.findViewById(R.id.id)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		press(login, R.id.login);
		waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
	}

	/** From any recruitment screen: the toolbar's login, logged in, to "my recruitment". */
	protected static MyRecruitmentActivity myRecruitment(Activity from, String user, String password)
			throws Exception {
		RecLoginActivity login = toolbar(from, R.id.myzhizhaopin, RecLoginActivity.class);
		logIn(login, user, password);
		assertTrue(login.isFinishing());
		return follow(login, MyRecruitmentActivity.class);
	}

	/** Opens a row of hot jobs and waits for its details. */
	protected static JobInfoActivity job(HotJobActivity hot, int row) throws Exception {
		tap((ListView) hot.findViewById(R.id.hotjoblist), row);
		JobInfoActivity info = follow(hot, JobInfoActivity.class);
		waitFor(() -> text(info.getWindow().getDecorView(), R.id.text).length() > 0);
		return info;
	}

	protected static void assertRows(Activity a, int list, int count) throws Exception {
		waitFor(() -> rows(a, list) == count);
		settle();
		assertEquals(count, rows(a, list));
	}

	/** Taps the footer below the rows twice, before the next page comes, and waits for the rows after. */
	protected static void footerTwice(Activity a, int list, int rows, int after) throws Exception {
		assertRows(a, list, rows);
		tap((ListView) a.findViewById(list), rows);
		tap((ListView) a.findViewById(list), rows);
		assertRows(a, list, after);
	}

	/** The job list method answers 29 jobs: a full page of 28, then one. */
	protected void twentyNineJobs(String method) {
		server.register(method, p -> {
			int page = Integer.parseInt(p.get("PageIndex"));
			JSONArray rows = new JSONArray();
			for (int i = 28 * page + 1; i <= Math.min(28 * page + 28, 29); i++) {
				rows.put(new JSONObject().put("JobID", i).put("EmployerId", 101).put("PositionName", "职位" + i)
						.put("CompanyName", "公司").put("RefreshDate", "2011-1-1").put("WorkCity", "上海")
						.put("Degree", "本科").put("WorkYear", "不限").put("Requirement", "").put("TrueName", "张三"));
			}
			return new JSONObject().put("TotleRecord", 29).put("PageSize", 28).put("PageIndex", page)
					.put("Position", rows).toString();
		});
	}
}
