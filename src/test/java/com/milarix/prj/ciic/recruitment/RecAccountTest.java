/*
 * Drives the recruitment account flows: logging in, registering, applying and collecting, the
 * favourites and applications lists, and logging out. Each test starts from enter(), which
 * RecTestBase builds from the home screen, then moves with the toolbar, follow and press helpers,
 * asserting on toasts, list rows and whether a screen is finishing. Login state lives in the
 * LoginInfo singleton, which the base class sets to logged out before each test, so a test that
 * needs an account logs in itself. The private helpers favourites, loggedIn and open chain these
 * steps for the list tests.
 */
package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, applying, favourites, applications and logout. */
public class RecAccountTest extends RecTestBase {
	@Test
	public void loginChecksTheAccountAndBothFields() throws Exception {
		// While logged out, the toolbar's my-recruitment button opens the login screen; toolbar()
		// also asserts that hot jobs finishes.
		RecLoginActivity login = toolbar(enter(), R.id.myzhizhaopin, RecLoginActivity.class);
		// An empty password is refused with the login_info prompt before the account is checked.
		logIn(login, "zhangsan", "");
		assertEquals(login.getString(R.string.login_info), ShadowToast.getTextOfLatestToast());
		// A known user with a wrong password gets the wrong-credentials toast, and the login
		// screen stays open.
		logIn(login, "zhangsan", "654321");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// The right password finishes the screen, goes on to my recruitment and leaves jobseeker
		// id 1001 for this user in LoginInfo.
		logIn(login, "zhangsan", "123456");
		assertTrue(login.isFinishing());
		follow(login, MyRecruitmentActivity.class);
		assertEquals("1001", LoginInfo.getInstance().getJobseekerId());
	}

	@Test
	public void aRegisteredAccountLogsIn() throws Exception {
		RecLoginActivity login = toolbar(enter(), R.id.myzhizhaopin, RecLoginActivity.class);
		// Registration opens on top of login, which stays open, so the same login screen takes the
		// new account afterwards.
		press(login, R.id.regist);
		RegisterActivity register = follow(login, RegisterActivity.class);
		((EditText) register.findViewById(R.id.username)).setText("lisi");
		((EditText) register.findViewById(R.id.password)).setText("abc123");
		// lisi already exists, so the first attempt toasts the name-taken message and the form
		// stays open.
		press(register, R.id.register);
		waitToast("用户名已存在");
		((EditText) register.findViewById(R.id.username)).setText("wangwu");
		// A new name registers, toasts register_ok and closes the form, back to the login screen
		// where the new credentials work.
		press(register, R.id.register);
		waitToast(register.getString(R.string.register_ok));
		assertTrue(register.isFinishing());
		logIn(login, "wangwu", "abc123");
		follow(login, MyRecruitmentActivity.class);
	}

	@Test
	public void applyAndFavouriteAfterLoggingInAreStoredOnce() throws Exception {
		// Still logged out, applying to the first hot job raises the log-in-first dialog, and
		// confirming it starts login from the details screen.
		JobInfoActivity info = job(enter(), 0);
		press(info, R.id.applyjob);
		confirm();
		RecLoginActivity login = follow(info, RecLoginActivity.class);
		logIn(login, "zhangsan", "123456");
		assertTrue(login.isFinishing());
		// Logging in from the details screen starts no further screen, so the user lands back on
		// the same job.
		assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());

		// The second apply and the second collect get their already-done toasts; press() clears
		// toasts first, so each waited toast belongs to its own click.
		press(info, R.id.applyjob);
		waitToast("申请成功");
		press(info, R.id.applyjob);
		waitToast("申请失败：您已申请过该职位");
		press(info, R.id.collect);
		waitToast("收藏成功");
		press(info, R.id.collect);
		waitToast("收藏失败,该职位已在收藏夹中");
	}

	/** Logged in as lisi, the first hot jobs added to the favourites: "my recruitment". */
	private MyRecruitmentActivity favourites(int jobs) throws Exception {
		// Logs in as lisi, returns to hot jobs through the toolbar and waits for its first page
		// before tapping rows.
		HotJobActivity hot = toolbar(myRecruitment(enter(), "lisi", "654321"), R.id.hotposition, HotJobActivity.class);
		waitFor(() -> rows(hot, R.id.hotjoblist) > 0);
		JobInfoActivity info = null;
		// Collects rows 0 to jobs-1 in turn; info ends as the last details screen opened.
		for (int row = 0; row < jobs; row++) {
			info = job(hot, row);
			press(info, R.id.collect);
			waitToast("收藏成功");
		}
		// Being logged in, the toolbar's login finishes at once and lands in my recruitment.
		return loggedIn(info);
	}

	@Test
	public void favouritesListTheAccountsJobsAndDeleteRemovesOne() throws Exception {
		MyRecruitmentActivity my = favourites(2);
		// Row 0 of my recruitment is favourites, with one row for each of the two collected jobs.
		PositionCollectActivity favourites = open(my, 0);
		assertRows(favourites, R.id.jobofuser, 2);
		ListView list = (ListView) favourites.findViewById(R.id.jobofuser);
		// Builds row 0's view from the adapter and clicks its delete button, which asks for
		// confirmation.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		// Toasts are cleared after the click, so the delete_Ok toast waited for comes from the
		// confirmed delete.
		ShadowToast.reset();
		confirm();
		waitToast(favourites.getString(R.string.delete_Ok));
		assertEquals(1, rows(favourites, R.id.jobofuser));
		// The row left is the second collected job, 会计, so the delete removed row 0 and no other.
		assertEquals("会计", rowText(favourites, R.id.jobofuser, 0, R.id.positionname));
		// Reopening favourites loads the list again and still shows one row, so the delete was
		// stored and not only taken out of the adapter.
		assertRows(open(my, 0), R.id.jobofuser, 1);
	}

	@Test
	public void twoDeletesConfirmedTogetherRemoveTheirOwnRows() throws Exception {
		MyRecruitmentActivity my = favourites(3);
		PositionCollectActivity favourites = open(my, 0);
		assertRows(favourites, R.id.jobofuser, 3);
		ListView list = (ListView) favourites.findViewById(R.id.jobofuser);
		// Both row views are built before either delete, so each delete button belongs to the row
		// it was built for.
		View first = list.getAdapter().getView(0, null, list), last = list.getAdapter().getView(2, null, list);
		// Two deletes are confirmed back to back without waiting; only the middle row, 会计, may
		// remain.
		first.findViewById(R.id.delete).performClick();
		confirm();
		last.findViewById(R.id.delete).performClick();
		confirm();
		assertRows(favourites, R.id.jobofuser, 1);
		assertEquals("会计", rowText(favourites, R.id.jobofuser, 0, R.id.positionname));
		// A fresh load must agree with the list left on screen.
		favourites = open(my, 0);
		assertRows(favourites, R.id.jobofuser, 1);
		assertEquals("会计", rowText(favourites, R.id.jobofuser, 0, R.id.positionname));
	}

	@Test
	public void favouritesAndApplicationsFootersTappedTwiceLoadTheNextPageOnce() throws Exception {
		// Both user lists answer 29 jobs: a page of 28, then the 29th from the footer. Tapping the
		// footer twice must give 29 rows, not 30.
		twentyNineJobs("GetFavoritesList");
		twentyNineJobs("GetPositionOfUser");
		// Row 0 of my recruitment opens favourites and row 1 opens applications.
		MyRecruitmentActivity my = myRecruitment(enter(), "zhangsan", "123456");
		footerTwice(open(my, 0), R.id.jobofuser, 28, 29);
		footerTwice(open(my, 1), R.id.jobofuser, 28, 29);
	}

	@Test
	public void applicationsShowTheApplyDateAndNoButtons() throws Exception {
		HotJobActivity hot = toolbar(myRecruitment(enter(), "zhangsan", "123456"), R.id.hotposition,
				HotJobActivity.class);
		waitFor(() -> rows(hot, R.id.hotjoblist) > 0);
		// Applies to hot row 2, then reaches the application again through row 1 of my
		// recruitment.
		JobInfoActivity info = job(hot, 2);
		press(info, R.id.applyjob);
		waitToast("申请成功");
		PositionOfUserActivity applied = open(loggedIn(info), 1);
		assertRows(applied, R.id.jobofuser, 1);
		// Tapping the application opens its job details.
		tap((ListView) applied.findViewById(R.id.jobofuser), 0);
		JobInfoActivity shown = follow(applied, JobInfoActivity.class);
		View v = shown.getWindow().getDecorView();
		waitFor(() -> text(v, R.id.text).length() > 0);
		assertEquals("销售代表", text(v, R.id.text));
		// The apply date row reads the applyjobdate label, a colon and LocalDate's yyyy-MM-dd form
		// of today, since the application was made in this test.
		assertEquals(shown.getString(R.string.applyjobdate) + ":" + LocalDate.now(), text(v, R.id.applydate));
		// Details opened from applications hide both the apply and collect buttons.
		assertEquals(View.GONE, shown.findViewById(R.id.applyjob).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.collect).getVisibility());
	}

	@Test
	public void logoutFromMyRecruitmentNeedsANewLogin() throws Exception {
		MyRecruitmentActivity my = myRecruitment(enter(), "zhangsan", "123456");
		// The title bar's right view logs out: it clears the login flag in LoginInfo and opens the
		// login screen.
		my.findViewById(R.id.titlebar_rightview).performClick();
		assertFalse(LoginInfo.getInstance().getmIsLoginSearch());
		RecLoginActivity login = follow(my, RecLoginActivity.class);
		// With the flag cleared, this login screen stays open and waits for credentials instead of
		// finishing by itself.
		assertFalse(login.isFinishing());
	}

	/** Logged in already, the toolbar's login goes on to "my recruitment". */
	private static MyRecruitmentActivity loggedIn(android.app.Activity from) throws Exception {
		// The login screen finishes by itself only while the account is logged in, so this
		// assertion fails if the login state was lost.
		RecLoginActivity login = toolbar(from, R.id.myzhizhaopin, RecLoginActivity.class);
		assertTrue(login.isFinishing());
		return follow(login, MyRecruitmentActivity.class);
	}

	/** "My recruitment"'s job rows: 0 favourites, 1 applications. */
	@SuppressWarnings("unchecked")
	private static <T extends android.app.Activity> T open(MyRecruitmentActivity my, int row) throws Exception {
		// body() finds the last list inside myrec_second, and the tapped row starts the screen
		// that open() returns.
		tap(body(my.findViewById(R.id.myrec_second)), row);
		// The cast is unchecked, so the type the caller expects must match the screen that the row
		// starts.
		return (T) open(org.robolectric.Shadows.shadowOf(my).getNextStartedActivity());
	}
}
