/*
 * Walks the HR screens reached from home grid cell 1 against the stub server, using small helpers
 * that read, type into and click views by id. The tests cover the ten-cell HR grid and its home
 * button, both panels of the tax calculator, and the four-funds calculator's amounts, rate labels,
 * bad input and reset. They also cover the residence list down to an asset page, the country-entry
 * policy page, and the mapping from each know or notice title to its HTML asset. Each test reaches
 * its screen from a fresh home activity through grid() or hr().
 */
package com.milarix.prj.ciic.hrservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.StubTestBase;
import com.milarix.prj.ciic.common.DefaultTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HrServiceTest extends StubTestBase {

	/** Home, its HR cell, the HR grid. */
	private HrServiceActivity grid() throws Exception {
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		// Cell 1 of the home grid is the HR screen, in the order HomeTest checks.
		tap((GridView) home.findViewById(R.id.body), 1);
		return follow(home, HrServiceActivity.class);
	}

	/** The screen behind a cell of the HR grid. */
	private <T extends Activity> T hr(int cell, Class<T> screen) throws Exception {
		HrServiceActivity grid = grid();
		// Cell indexes follow the order in gridOpensEachScreenAndLeavesHome: for example 0 is
		// four-funds, 1 is tax, 6 is residence and 9 is country entry.
		tap((GridView) grid.findViewById(R.id.body), cell);
		return follow(grid, screen);
	}

	/**
	 * Throws ClassCastException if the id does not name a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String title(Activity a) {
		return text(a, R.id.titlebar_centerview);
	}

	/**
	 * Returns the URL last passed to the WebView's loadUrl as the shadow records it, or null if
	 * none was loaded.
	 */
	private static String url(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void gridOpensEachScreenAndLeavesHome() throws Exception {
		HrServiceActivity grid = grid();
		assertEquals("人力信息", title(grid));
		GridView body = (GridView) grid.findViewById(R.id.body);
		Class<?>[] screens = { HrFourCalculatorActivity.class, HrCalculatorActivity.class,
				HrEmployeeBenefitActivity.class, HrEntryLeaveActivity.class, HrGroupActivity.class,
				DemonstrateActivity.class, HrResidenceActivity.class, HrTalentsActivity.class,
				RankAppraiseActivity.class, HrEntryLeaveCountryActivity.class };
		// Equal counts mean no cell is left unchecked.
		assertEquals(screens.length, body.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			tap(body, i);
			started(grid, screens[i].asSubclass(Activity.class));
		}
		final ImageView banner = (ImageView) grid.findViewById(R.id.mainbottomimage);
		// Waits until the drawable holds a real bitmap, not just any placeholder drawable.
		waitFor(() -> banner.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) banner.getDrawable()).getBitmap() != null);
		((DefaultTitleBar) grid.findViewById(R.id.title)).getRightView().performClick();
		// The title bar's right view leads back to the home screen.
		started(grid, CIICActivity.class);
	}

	@Test
	public void taxCalculatorBothPanels() throws Exception {
		HrCalculatorActivity tax = hr(1, HrCalculatorActivity.class);
		click(tax, R.id.hr_cal_calbtn);
		// With no input, both results show 0.0.
		assertEquals("0.0", text(tax, R.id.income_submit));
		assertEquals("0.0", text(tax, R.id.income_later));

		type(tax, R.id.income_pre, "8000");
		click(tax, R.id.hr_cal_calbtn);
		// 8000 − 3500 = 4500 taxable, taxed 1500 × 3% + 3000 × 10% = 45 + 300 = 345, leaving 7655.
		assertEquals("345.00", text(tax, R.id.income_submit));
		assertEquals("7655.00", text(tax, R.id.income_later));
		click(tax, R.id.btn2);
		// btn2 switches to the 4800 threshold: 3200 taxable gives 45 + 1700 × 10% = 215, leaving
		// 7785.
		assertEquals("4800.0", text(tax, R.id.income_start));
		assertEquals("215.00", text(tax, R.id.income_submit));
		assertEquals("7785.00", text(tax, R.id.income_later));
		click(tax, R.id.hr_cal_resetbtn);
		// Reset restores the 3500 threshold and empties the input and both results.
		assertEquals("3500.0", text(tax, R.id.income_start));
		assertEquals("", text(tax, R.id.income_pre) + text(tax, R.id.income_submit)
				+ text(tax, R.id.income_later));

		// Panel B works back from after-tax pay: the tax first, then the pre-tax pay.
		type(tax, R.id.income_pre1, "20000");
		click(tax, R.id.hr_cal_calbtn1);
		// 24160 − 3500 = 20660 taxable: 45 + 300 + 900 + 11660 × 25% = 4160.
		assertEquals("4160.00", text(tax, R.id.income_submit1));
		assertEquals("24160.00", text(tax, R.id.income_later1));
		click(tax, R.id.btn22);
		// btn22 reworks the same 20000 at the 4800 threshold: 23726.67 − 4800 = 18926.67 taxable,
		// taxed 45 + 300 + 900 + 2481.67 = 3726.67.
		assertEquals("3726.67", text(tax, R.id.income_submit1));
		assertEquals("23726.67", text(tax, R.id.income_later1));
		type(tax, R.id.income_pre1, "7600");
		click(tax, R.id.btn11);
		// btn11 goes back to 3500: 7938.89 − 3500 = 4438.89 taxable gives 45 + 2938.89 × 10% ≈
		// 338.89.
		assertEquals("338.89", text(tax, R.id.income_submit1));
		assertEquals("7938.89", text(tax, R.id.income_later1));

		// text that is no number counts as no input in both panels
		type(tax, R.id.income_pre, ".");
		click(tax, R.id.hr_cal_calbtn);
		type(tax, R.id.income_pre1, "1,000");
		click(tax, R.id.hr_cal_calbtn1);
		// All four results read 0.0, as with empty input at the start.
		assertEquals("0.0|0.0|0.0|0.0", text(tax, R.id.income_submit) + "|" + text(tax, R.id.income_later)
				+ "|" + text(tax, R.id.income_submit1) + "|" + text(tax, R.id.income_later1));
	}

	/**
	 * Eleven amount views, in the order of the expected strings below.
	 */
	private static final int[] AMOUNTS = { R.id.hr_huseing, R.id.hr_unemployment, R.id.hr_medical,
			R.id.hr_end, R.id.hr_exceptfour, R.id.hr_huseing1, R.id.hr_unemployment1,
			R.id.hr_medical1, R.id.hr_end1, R.id.hr_industrialinjury, R.id.hr_bear };
	/**
	 * Ten rate labels: hr_exceptfour has no label.
	 */
	private static final int[] LABELS = { R.id.hr_houseing_ratio, R.id.hr_unemployment_ratio,
			R.id.hr_medical_ratio, R.id.hr_end_ratio, R.id.hr_houseing_ratio1,
			R.id.hr_unemployment_ratio1, R.id.hr_medical_ratio1, R.id.hr_end_ratio1,
			R.id.hr_industrialinjury_ratio, R.id.hr_bear_ratio };
	/**
	 * RATES[i] is the text expected in LABELS[i].
	 */
	private static final int[] RATES = { R.string.hr_houseing_ratio, R.string.hr_unemployment_ratio,
			R.string.hr_medical_ratio, R.string.hr_end_ratio, R.string.hr_houseing_ratio1,
			R.string.hr_unemployment_ratio1, R.string.hr_medical_ratio1, R.string.hr_end_ratio1,
			R.string.hr_industrialinjury_ratio1, R.string.hr_bear_ratio };

	/** The texts of the views, each followed by "|". */
	private static String texts(Activity a, int[] ids) {
		StringBuilder all = new StringBuilder();
		for (int id : ids) {
			all.append(text(a, id)).append('|');
		}
		return all.toString();
	}

	@Test
	public void fourFundsCalculatorRejectsSevenCharactersAndResets() throws Exception {
		HrFourCalculatorActivity four = hr(0, HrFourCalculatorActivity.class);
		type(four, R.id.hr_four_base, "20000");
		click(four, R.id.caculate);
		// 17372.80 is 20000 minus the first four amounts: 910 + 81.8 + 327.1 + 1308.3 = 2627.2. It
		// is the only amount shown with two decimals.
		String amounts = "910.0|81.8|327.1|1308.3|17372.80|910.0|245.3|1798.9|3434.2|81.8|163.6|";
		StringBuilder rates = new StringBuilder();
		for (int id : RATES) {
			rates.append(four.getString(id)).append('|');
		}
		assertEquals(amounts, texts(four, AMOUNTS));
		assertEquals(rates.toString(), texts(four, LABELS));

		// Seven characters bring up the hr_mess dialog and leave the earlier amounts in place.
		type(four, R.id.hr_four_base, "1234567");
		click(four, R.id.caculate);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(four.getString(R.string.hr_mess), shadowOf(dialog).getMessage().toString());
		assertEquals(amounts, texts(four, AMOUNTS));
		type(four, R.id.hr_four_base, ".");
		click(four, R.id.caculate);
		// "." also brings up hr_mess, in a new dialog rather than the first one again.
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(four.getString(R.string.hr_mess),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(amounts, texts(four, AMOUNTS));

		// Reset empties the base, all eleven amounts and all ten labels.
		click(four, R.id.reset);
		assertEquals("|", texts(four, new int[] { R.id.hr_four_base }));
		assertEquals("|||||||||||", texts(four, AMOUNTS));
		assertEquals("||||||||||", texts(four, LABELS));
	}

	@Test
	public void fourFundsAmountsExactToATenthStay() throws Exception {
		HrFourCalculatorActivity four = hr(0, HrFourCalculatorActivity.class);
		type(four, R.id.hr_four_base, "3430");
		click(four, R.id.caculate);
		// 0.02 × 3430 is 68.60000000000001 in double; 0.005 × 3430 = 17.15 still rounds up
		assertEquals("240.0|17.2|68.6|274.4|2829.80|240.0|51.5|377.3|720.3|17.2|34.3|", texts(four, AMOUNTS));
	}

	@Test
	public void listRowOpensItsPageUnderItsTitle() throws Exception {
		HrResidenceActivity residence = hr(6, HrResidenceActivity.class);
		assertEquals("居住证", title(residence));
		// Row 1 opens the notices list, which gets hr_residencenotice as its title extra.
		tap(residence.getListView(), 1);
		Intent next = started(residence, HrResidenceNoticeActivity.class);
		assertEquals(residence.getString(R.string.hr_residencenotice), next.getStringExtra("title"));
		HrResidenceNoticeActivity notices = open(next);
		// Seven rows, one for each of hr_notice1 to hr_notice7.
		assertEquals(7, notices.getListView().getAdapter().getCount());
		// Row 2 is the third notice, so the page loads notice3.html.
		tap(notices.getListView(), 2);
		next = started(notices, HrResidenceShowActivity.class);
		assertEquals(notices.getString(R.string.hr_notice3), next.getStringExtra("title"));
		HrResidenceShowActivity page = open(next);
		assertEquals("file:///android_asset/notice3.html", url(page));
		// The title bar shows the list's title, not the notice's own title.
		assertEquals(page.getString(R.string.hr_residencenotice), title(page));
	}

	@Test
	public void policyPageLoadsItsAsset() throws Exception {
		HrEntryLeaveCountryActivity page = hr(9, HrEntryLeaveCountryActivity.class);
		assertEquals("file:///android_asset/crj.html", url(page));
		assertEquals("出入境", title(page));
		// Opening the asset proves the file is packaged, and close releases the stream.
		page.getAssets().open("crj.html").close();
	}

	/** Each know/notice title picks its own page (the first equal string wins, so all must differ). */
	@Test
	public void residencePagePickedByTitle() throws Exception {
		int[] titles = { R.string.hr_knowtitle1, R.string.hr_knowtitle2, R.string.hr_knowtitle3,
				R.string.hr_knowtitle4, R.string.hr_knowtitle5, R.string.hr_knowtitle6,
				R.string.hr_knowtitle7, R.string.hr_knowtitle8, R.string.hr_knowtitle9,
				R.string.hr_notice1, R.string.hr_notice2, R.string.hr_notice3, R.string.hr_notice4,
				R.string.hr_notice5, R.string.hr_notice6, R.string.hr_notice7 };
		for (int i = 0; i < titles.length; i++) {
			// Indexes 0 to 8 map to know1 to know9, and 9 to 15 map to notice1 to notice7; for
			// example i = 11 gives notice3.
			String file = i < 9 ? "know" + (i + 1) : "notice" + (i - 8);
			// Built directly rather than by a tap, so only the title extra decides the page.
			Intent intent = new Intent().setClassName("com.milarix.prj.ciic",
					HrResidenceShowActivity.class.getName());
			HrResidenceShowActivity page = open(intent.putExtra("title",
					RuntimeEnvironment.getApplication().getString(titles[i])));
			assertEquals("file:///android_asset/" + file + ".html", url(page));
			String bar = page.getString(i < 9 ? R.string.hr_residencepermit
					: R.string.hr_residencenotice);
			// Titles over six characters show cut to six and "...".
			assertEquals(bar.length() > 6 ? bar.substring(0, 6) + "..." : bar, title(page));
			// Checks that each named asset exists in the package.
			page.getAssets().open(file + ".html").close();
		}
	}
}
