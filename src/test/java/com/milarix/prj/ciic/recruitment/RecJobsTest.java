/*
 * Exercises the recruitment screens that a logged-out user can reach: the toolbar between hot
 * jobs, categories, search and login, the paged hot-job and search lists, category tabs, search
 * filters and job details. Each test enters through enter(), which waits for the first page of hot
 * jobs, and moves on with toolbar(), which asserts that the previous screen finishes. rows()
 * leaves out the footer, and assertRows() waits for a count, settles and checks it again. Several
 * tests tap a footer or tab twice, or during a load, to check that overlapping loads neither
 * repeat nor mix rows.
 */
package com.milarix.prj.ciic.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.milarix.prj.ciic.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hot jobs, categories, search and job details, logged out. */
public class RecJobsTest extends RecTestBase {
	@Test
	public void toolbarOpensEachScreenWithItsButtonHighlighted() throws Exception {
		HotJobActivity hot = enter();
		// highlight() reads the resource each toolbar image was created from: the current screen's
		// button shows its high variant and the others their plain one.
		assertEquals(R.drawable.hotpositionhigh, highlight(hot, R.id.hotposition));
		assertEquals(R.drawable.positiontype, highlight(hot, R.id.positiontype));
		ClassifyPreviewActivity classify = toolbar(hot, R.id.positiontype, ClassifyPreviewActivity.class);
		assertEquals(R.drawable.positiontypehigh, highlight(classify, R.id.positiontype));
		JobChooseActivity choose = toolbar(classify, R.id.positionsearch, JobChooseActivity.class);
		assertEquals(R.drawable.positionsearchhigh, highlight(choose, R.id.positionsearch));
		RecLoginActivity login = toolbar(choose, R.id.myzhizhaopin, RecLoginActivity.class);
		assertEquals(R.drawable.myzhizhaopinhigh, highlight(login, R.id.myzhizhaopin));
		// The login screen's toolbar leads back to hot jobs, completing the loop over all four
		// buttons.
		toolbar(login, R.id.hotposition, HotJobActivity.class);
	}

	@Test
	public void hotJobsComeTwentyEightAPageAndTheFooterLoadsTheRest() throws Exception {
		HotJobActivity hot = enter();
		// The first page holds 28 rows plus one footer; tapping position 28, the footer, brings
		// the total to 36 and removes the footer, since no page is left.
		assertRows(hot, R.id.hotjoblist, 28);
		ListView list = (ListView) hot.findViewById(R.id.hotjoblist);
		assertEquals(1, list.getFooterViewsCount());
		tap(list, 28);
		assertRows(hot, R.id.hotjoblist, 36);
		assertEquals(0, list.getFooterViewsCount());
		// Appending the second page keeps row 0 as the first job.
		assertEquals("软件工程师", rowText(hot, R.id.hotjoblist, 0, R.id.positionname));
		// The last row, position 35, starts details with jobId 36 and employerID 106 in the
		// intent.
		tap(list, 35);
		Intent intent = started(hot, JobInfoActivity.class);
		assertEquals(36, intent.getIntExtra("jobId", 0));
		assertEquals(106, intent.getIntExtra("employerID", 0));
	}

	@Test
	public void aCategoryTabListsOnlyItsJobs() throws Exception {
		ClassifyPreviewActivity classify = toolbar(enter(), R.id.positiontype, ClassifyPreviewActivity.class);
		// The categories screen opens on its first tab with 11 jobs.
		assertRows(classify, R.id.list, 11);
		assertEquals("软件工程师", rowText(classify, R.id.list, 0, R.id.positionname));
		// tab() clicks child tab-1 of the textbar, so tab 3 is the third button; each of its 11
		// rows must be one of the listed sales job names.
		tab(classify, 3);
		assertRows(classify, R.id.list, 11);
		List<String> sales = Arrays.asList("销售代表", "客户经理", "市场专员", "销售主管", "电话销售");
		for (int i = 0; i < 11; i++) {
			assertTrue(sales.contains(rowText(classify, R.id.list, i, R.id.positionname)));
		}
	}

	@Test
	public void aSearchListsOnlyTheJobsMatchingItsFilters() throws Exception {
		JobChooseActivity choose = toolbar(enter(), R.id.positionsearch, JobChooseActivity.class);
		View body = choose.findViewById(R.id.body);
		// Filter row 0 opens a dialog of 7 items; waitList waits until the dialog with that count
		// shows.
		tap(body(body), 0);
		waitList(7);
		pick(1); // 计算机/互联网
		// Row 2 takes two dialogs: item 1 of 4 chooses 上海, then item 0 takes the whole of it,
		// which row 2 then shows.
		tap(body(body), 2);
		waitList(4);
		pick(1); // 上海
		pick(0); // 全部上海
		assertEquals("全部上海", text(body(body).getAdapter().getView(2, null, body(body)), R.id.righttext));
		// Tab 2 limits the search to full time, and the select button starts the results screen
		// with these filters.
		tab(choose, 2); // 全职
		choose.findViewById(R.id.select).performClick();
		PositionSearchActivity found = follow(choose, PositionSearchActivity.class);
		// Four jobs match, the empty-result text stays hidden, and row 1 carries jobId 31 and
		// employerID 101.
		assertRows(found, R.id.hotjoblist, 4);
		assertEquals(View.GONE, found.findViewById(R.id.text).getVisibility());
		tap((ListView) found.findViewById(R.id.hotjoblist), 1);
		Intent intent = started(found, JobInfoActivity.class);
		assertEquals(31, intent.getIntExtra("jobId", 0));
		assertEquals(101, intent.getIntExtra("employerID", 0));

		// Part time matches nothing under the same filters, so the list stays empty and the text
		// view turns visible instead.
		tab(choose, 3); // 兼职: none in these filters
		choose.findViewById(R.id.select).performClick();
		PositionSearchActivity none = follow(choose, PositionSearchActivity.class);
		waitFor(() -> none.findViewById(R.id.text).getVisibility() == View.VISIBLE);
		assertEquals(0, rows(none, R.id.hotjoblist));
	}

	@Test
	public void searchResultsPageWhileTheListIsLaidOut() throws Exception {
		JobChooseActivity choose = toolbar(enter(), R.id.positionsearch, JobChooseActivity.class);
		// With no filter chosen, the search returns full pages of 28.
		choose.findViewById(R.id.select).performClick();
		PositionSearchActivity found = follow(choose, PositionSearchActivity.class);
		assertRows(found, R.id.hotjoblist, 28);
		ListView list = (ListView) found.findViewById(R.id.hotjoblist);
		// the list is laid out while the next page is loaded but not yet shown
		layoutBeforePostExecute(list, () -> tap(list, 28));
		// Even with the layout in between, the second page must be appended in full: 28 plus 28.
		assertRows(found, R.id.hotjoblist, 56);
	}

	@Test
	public void aFooterTappedTwiceLoadsTheNextPageOnce() throws Exception {
		HotJobActivity hot = enter();
		// Hot jobs goes from 28 to 36 rows; the same double tap is then checked on categories and
		// search.
		footerTwice(hot, R.id.hotjoblist, 28, 36);
		// Categories answer 29 jobs, so the double footer tap must stop at 29.
		twentyNineJobs("GetPositionOfType");
		ClassifyPreviewActivity classify = toolbar(hot, R.id.positiontype, ClassifyPreviewActivity.class);
		footerTwice(classify, R.id.list, 28, 29);
		JobChooseActivity choose = toolbar(classify, R.id.positionsearch, JobChooseActivity.class);
		choose.findViewById(R.id.select).performClick();
		// The unfiltered search's footer, tapped twice, must add exactly one page of 28, making 56
		// rows.
		footerTwice(follow(choose, PositionSearchActivity.class), R.id.hotjoblist, 28, 56);
	}

	@Test
	public void aCategoryTappedWhileAnotherLoadsListsOnlyItsJobs() throws Exception {
		ClassifyPreviewActivity classify = toolbar(enter(), R.id.positiontype, ClassifyPreviewActivity.class);
		assertRows(classify, R.id.list, 11);
		// Tab 3 is tapped while tab 2 may still be loading; only tab 3's jobs, first 销售代表, may be
		// shown.
		tab(classify, 2);
		tab(classify, 3);
		assertRows(classify, R.id.list, 11);
		assertEquals("销售代表", rowText(classify, R.id.list, 0, R.id.positionname));
	}

	@Test
	public void detailsShowTheJobAndApplyingAsksToLogInFirst() throws Exception {
		HotJobActivity hot = enter();
		// Row 0's details show its name, salary range, area and job type; row 4's job has no range
		// and shows 面议.
		JobInfoActivity info = job(hot, 0);
		View v = info.getWindow().getDecorView();
		assertEquals("软件工程师", text(v, R.id.text));
		assertEquals("3500-5500", text(v, R.id.salary));
		assertEquals("上海浦东新区", text(v, R.id.workArea));
		assertEquals("全职", text(v, R.id.jobtype));
		assertEquals("面议", text(job(hot, 4).getWindow().getDecorView(), R.id.salary));

		// Collecting while logged out shows the app_msg dialog; confirming starts login with the
		// flag extra set to JobInfoActivity.Flag.
		info.findViewById(R.id.collect).performClick();
		assertEquals(info.getString(R.string.app_msg),
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		Intent login = started(info, RecLoginActivity.class);
		assertEquals(JobInfoActivity.Flag, login.getStringExtra("flag"));
	}
}
