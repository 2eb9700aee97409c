/*
 * Drives the home screen under Robolectric against the stub server that StubTestBase starts for
 * each test. Before each test the shared banner cache is emptied, so the home screen has to fetch
 * its banner again. The tests check three things. Each of the nine grid cells must start its
 * screen in the listed order. The fetched banner must show and, when tapped, start a view intent
 * for the served link. With the server stopped, a network-error toast must appear and the banner
 * must open nothing.
 */
package com.milarix.prj.ciic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.milarix.prj.ciic.aboutus.AboutActivity;
import com.milarix.prj.ciic.assistant.AssistantActivity;
import com.milarix.prj.ciic.blog.BlogActivity;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.hrservice.HrServiceActivity;
import com.milarix.prj.ciic.life.LifeActivity;
import com.milarix.prj.ciic.media.MediaActivity;
import com.milarix.prj.ciic.news.NewsActivity;
import com.milarix.prj.ciic.query.QueryLoginActivity;
import com.milarix.prj.ciic.vouchsafe.VouchsafeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends StubTestBase {
	@Before
	public void noBannerYet() {
		// BitMapDAO is a singleton, so a picture and link from an earlier test would otherwise
		// still be there.
		BitMapDAO.getInstance().setBitmap(null);
		BitMapDAO.getInstance().setURL("");
	}

	@Test
	public void eachCellOpensItsScreen() throws Exception {
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.body);
		// Index i is the screen that cell i must start.
		Class<?>[] screens = { QueryLoginActivity.class, HrServiceActivity.class, MediaActivity.class,
				BlogActivity.class, NewsActivity.class, LifeActivity.class, VouchsafeActivity.class,
				AssistantActivity.class, AboutActivity.class };
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// started pops the next started intent, so each tap's intent is used up before the
			// next tap.
			tap(grid, i);
			started(home, screens[i].asSubclass(android.app.Activity.class));
		}
	}

	@Test
	public void bannerShowsTheServersPictureAndOpensItsLink() throws Exception {
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		final ImageView banner = (ImageView) home.findViewById(R.id.mainbottomimage);
		// The banner loads in the background, so the main looper is idled until the image arrives.
		waitFor(() -> banner.getDrawable() != null);
		assertNotNull(BitMapDAO.getInstance().getBitmap());
		banner.performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://ad.example/iphone", view.getDataString());
	}

	@Test
	public void failedBannerCallShowsNetError() throws Exception {
		// Stops the stub and leaves the ciic.server property on its now closed address, so the
		// banner request fails.
		server.stop();
		System.setProperty("ciic.server", server.url(""));
		CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(home.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		// no banner loaded: a screen's empty banner opens nothing when tapped
		tap((GridView) home.findViewById(R.id.body), 6);
		// Cell 6 is VouchsafeActivity in the order that eachCellOpensItsScreen checks.
		VouchsafeActivity vouchsafe = follow(home, VouchsafeActivity.class);
		((ImageView) vouchsafe.findViewById(R.id.mainbottomimage)).performClick();
		assertEquals(null, shadowOf(vouchsafe).getNextStartedActivity());
	}
}
