/*
 * Drives the app's home grid under Robolectric against the stub server, and checks the news, life,
 * blog, about and vouchsafe screens that the grid opens. Every test starts in fromHome. It builds
 * the home activity, waits for the shared banner bitmap, taps a grid cell and follows the started
 * intent to the target screen. List rows are read by asking the adapter for fresh row views, so
 * rows are checked whether or not they are laid out. Articles are read through the WebView
 * shadow's last loaded HTML or URL, and failures through the latest toast, which tests reset
 * before checking.
 */
package com.milarix.prj.ciic.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.StubTestBase;
import com.milarix.prj.ciic.aboutus.AboutActivity;
import com.milarix.prj.ciic.blog.BlogActivity;
import com.milarix.prj.ciic.blog.WebViewActivity;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.life.LifeActivity;
import com.milarix.prj.ciic.life.LifeShowActivity;
import com.milarix.prj.ciic.media.MediaControllerActivity;
import com.milarix.prj.ciic.media.MediaVideoActivity;
import com.milarix.prj.ciic.vouchsafe.VouchsafeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Home cells 3 (blog), 4 (news), 5 (life), 6 (vouchsafe) and 8 (about), against the stub. */
public class NewsTest extends StubTestBase {

    /** Opens the home screen, lets its banner load, and taps the cell. */
    private static <T extends Activity> T fromHome(int cell, Class<T> screen) throws Exception {
        // setup() takes the activity through create, start and resume, so the home grid exists
        // before it is tapped.
        CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
        // Waiting until the BitMapDAO singleton holds the banner bitmap before tapping lets later
        // hasBanner checks expect a loaded image on the opened screen.
        waitFor(() -> BitMapDAO.getInstance().getBitmap() != null);
        // The cell is an adapter position in the home grid, not a view id.
        tap((GridView) home.findViewById(R.id.body), cell);
        // The result is typed as the requested screen class, so each caller gets its activity
        // without a cast.
        return follow(home, screen);
    }

    /**
     * Passing null as convertView makes the adapter build a fresh row, so the result reflects the
     * data at that position whatever is on screen.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Assumes the view with that id is a TextView; a missing id gives a NullPointerException and
     * any other view type a ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Looking the title up from the decor view finds the title bar's centre text wherever it sits
     * in the window's view tree.
     */
    private static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.titlebar_centerview);
    }

    /**
     * True only when the bottom image holds a BitmapDrawable with a non-null bitmap; any other
     * drawable, or one whose bitmap was cleared, counts as no banner.
     */
    private static boolean hasBanner(Activity screen) {
        Drawable d = ((ImageView) screen.findViewById(R.id.mainbottomimage)).getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    /**
     * Returns the HTML passed to loadDataWithBaseURL, after waiting for it, since the article is
     * loaded only after the screen has started.
     */
    private static String article(Activity show) throws Exception {
        WebView web = show.findViewById(R.id.detailview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsShowsFirstPageDecodedAndFooterLoadsTheRest() throws Exception {
        NewsActivity news = fromHome(4, NewsActivity.class);
        ListView list = news.getListView();
        // 21 adapter entries means the first page of 20 items plus the footer row, which a
        // ListView counts in its wrapped adapter.
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals("新闻", title(news));
        View first = row(list, 0);
        assertEquals("中智新闻第1条", text(first, R.id.newstitle));
        assertEquals("2026-11-30", text(first, R.id.newsdate));
        // Row 0 shows both the image and the video markers while row 1 below has both GONE, so the
        // adapter sets these per item.
        assertEquals(View.VISIBLE, first.findViewById(R.id.newsimg).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.newsvideo).getVisibility());
        View second = row(list, 1);
        assertEquals(View.GONE, second.findViewById(R.id.newsimg).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.newsvideo).getVisibility());

        // Position 20 is the footer, one past the 20 loaded rows; tapping it asks for the next
        // page.
        tap(list, 20);
        // The footer is removed once the next page arrives. With no footer left, the count is
        // items only: 20 + 5 gives 25, and row 24 is the 25th item.
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("中智新闻第25条", text(row(list, 24), R.id.newstitle));
    }

    @Test
    public void newsArticleShowsContentAndItsLinksOpenVideoPictureAndPage() throws Exception {
        NewsActivity news = fromHome(4, NewsActivity.class);
        ListView list = news.getListView();
        waitFor(() -> list.getAdapter().getCount() == 21);
        // Position 1 is the second item, whose heading the article HTML must carry.
        tap(list, 1);
        NewsShowActivity show = follow(news, NewsShowActivity.class);
        String html = article(show);
        assertTrue(html, html.contains("<h3>中智新闻第2条</h3>"));
        assertEquals("新闻", title(show));

        // Collects every href in document order. The three links are expected in the order
        // picture, video, page, which the indexes below rely on.
        List<String> links = new ArrayList<String>();
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1));
        }
        assertEquals(3, links.size());
        WebView web = show.findViewById(R.id.detailview);
        // A true result means the WebView client handled the URL itself instead of letting the
        // WebView navigate; here it starts the video screen with the link in the imgUrl extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(1)));
        assertEquals("http://video.example/article1002.mp4",
                started(show, MediaVideoActivity.class).getStringExtra("imgUrl"));
        // The expected picture address is built with server.url, because the picture is served
        // from the stub server's own address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(0));
        assertEquals(server.url("/img/article1002.png"),
                started(show, MediaControllerActivity.class).getStringExtra("imgUrl"));
        // A plain page link opens LifeShowActivity, whose WebView loads the address as a URL
        // rather than as data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(2));
        LifeShowActivity page = follow(show, LifeShowActivity.class);
        assertEquals("http://news.example/article1002.html",
                shadowOf((WebView) page.findViewById(R.id.detailview)).getLastLoadedUrl());
    }

    @Test
    public void failedCallsToastNeterror() throws Exception {
        NewsActivity news = fromHome(4, NewsActivity.class);
        // Read from resources so the comparison follows whatever text the app's string table
        // holds.
        String neterror = news.getString(R.string.neterror);
        ListView list = news.getListView();
        waitFor(() -> list.getAdapter().getCount() == 21);
        // Clears toasts raised while the list loaded, so the waits below see only toasts from the
        // failing calls.
        ShadowToast.reset();

        // From here on in this test, NewsDetail requests to the stub throw, so opening an article
        // must fail.
        server.register("NewsDetail", p -> { throw new Exception("down"); });
        tap(list, 0);
        NewsShowActivity show = follow(news, NewsShowActivity.class);
        waitFor(() -> neterror.equals(ShadowToast.getTextOfLatestToast()));
        // A failed detail call leaves the WebView with no HTML loaded at all.
        assertNull(shadowOf((WebView) show.findViewById(R.id.detailview)).getLastLoadDataWithBaseURL());

        ShadowToast.reset();
        server.register("NewsList", p -> { throw new Exception("down"); });
        // With NewsList failing, tapping the footer keeps the 20 rows and the footer: the count
        // stays 21 with one footer view.
        tap(list, 20);
        waitFor(() -> neterror.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getCount());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void lifeShowsTagsMarksRecentItemsAndOpensArticleUnderLifeTitle() throws Exception {
        LifeActivity life = fromHome(5, LifeActivity.class);
        ListView list = life.findViewById(R.id.list);
        // As with news, 21 entries are 20 life items plus the footer.
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals("生活", title(life));
        assertEquals("生活资讯第1条", text(row(list, 0), R.id.lifetitle));
        assertEquals("[健康]", text(row(list, 0), R.id.lifetype));
        assertEquals("[美食]", text(row(list, 1), R.id.lifetype));
        // dated today, 2 and 4 days ago: new up to three days back
        assertTrue(isNew(row(list, 0)));
        assertTrue(isNew(row(list, 1)));
        assertTrue(!isNew(row(list, 2)));

        // Here the second page adds only two items, so 20 + 2 gives 23 once the footer goes.
        tap(list, 20);
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(23, list.getAdapter().getCount());

        // Position 22 is the last item, present only after the second page has loaded.
        tap(list, 22);
        Intent intent = started(life, NewsShowActivity.class);
        // The intent is checked before open builds the screen, so the flag extra is read straight
        // from the intent; the show screen then carries the life title, not the news one.
        assertEquals(LifeActivity.FLAG, intent.getStringExtra("flag"));
        NewsShowActivity show = open(intent);
        assertEquals("生活", title(show));
        String html = article(show);
        assertTrue(html, html.contains("<h3>生活资讯第23条</h3>"));
    }

    /**
     * A row counts as new when its icon came from R.drawable.newicon and has not been replaced by
     * a BitmapDrawable with no bitmap. The cleared check runs first, and && then skips shadowOf
     * for an emptied image.
     */
    private static boolean isNew(View row) {
        Drawable d = ((ImageView) row.findViewById(R.id.isnew)).getDrawable();
        boolean cleared = d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null;
        return !cleared && shadowOf(d).getCreatedFromResId() == R.drawable.newicon;
    }

    @Test
    public void blogRowOpensBrowserOnItsAddressAndTitle() throws Exception {
        BlogActivity blog = fromHome(3, BlogActivity.class);
        ListView list = blog.getListView();
        // The count is checked without waitFor, so the blog list must already be complete when the
        // screen is followed.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("微博", title(blog));
        assertEquals("HR俱乐部", text(row(list, 2), R.id.blogname));

        // Row 2's address is loaded in the browser screen, and its name becomes the title.
        tap(list, 2);
        WebViewActivity browser = follow(blog, WebViewActivity.class);
        assertEquals("http://blog.example/hrclub",
                shadowOf((WebView) browser.findViewById(R.id.view)).getLastLoadedUrl());
        assertEquals("HR俱乐部", title(browser));
        // With just one page loaded there is no history either way, so both buttons show their
        // refusal toast instead of navigating.
        browser.findViewById(R.id.backward).performClick();
        assertEquals(browser.getString(R.string.notback), ShadowToast.getTextOfLatestToast());
        browser.findViewById(R.id.forward).performClick();
        assertEquals(browser.getString(R.string.notforward), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutLoadsItsAssetPageAndTheBanner() throws Exception {
        AboutActivity about = fromHome(8, AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals("file:///android_asset/about.html",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // The \\A delimiter makes next() return the whole asset as one token, so the heading check
        // sees the full file.
        Scanner page = new Scanner(about.getAssets().open("about.html"), "UTF-8").useDelimiter("\\A");
        assertTrue(page.next().contains("<h1>关于我们</h1>"));
        // The about screen shows the same banner bitmap that fromHome waited for.
        assertTrue(hasBanner(about));
    }

    @Test
    public void vouchsafeShowsItsTitleAndTheBanner() throws Exception {
        VouchsafeActivity vouchsafe = fromHome(6, VouchsafeActivity.class);
        assertEquals("服务承诺", title(vouchsafe));
        assertTrue(hasBanner(vouchsafe));
    }
}
