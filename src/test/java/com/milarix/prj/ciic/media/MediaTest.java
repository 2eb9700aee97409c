/*
 * Follows the magazine from home grid cell 2 against the stub server. It covers the issues grid
 * loaded page by page behind a footer, an issue's focus picture and per-category articles, and
 * walking an article with next and previous. It also covers saving a picture, playing a video and
 * sharing. Loads run in the background and post their results to the main looper, so the helpers
 * wait for progress views to hide and expected text to appear. down() stops the server to test
 * failure paths. Some tests swap the AsyncTask executor to control when background work and its
 * main-thread part run.
 */
package com.milarix.prj.ciic.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.VideoView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.StubTestBase;
import com.milarix.prj.ciic.stub.MediaService;
import com.milarix.prj.ciic.web.media.data.VisionIssueList;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

/** The magazine from the home cell: issues grid, an issue's articles, an article, its picture, video and share. */
public class MediaTest extends StubTestBase {
    /**
     * First article title of issue 25 as the stub serves it, used to tell that a load has
     * finished.
     */
    private static final String FIRST = "老街新生（第25期）";

    private MediaActivity openGrid() throws Exception {
        CIICActivity home = Robolectric.buildActivity(CIICActivity.class).setup().get();
        tap((GridView) home.findViewById(R.id.body), 2);
        MediaActivity grid = follow(home, MediaActivity.class);
        // The progress bar becomes GONE once the first page of issues is shown.
        waitFor(() -> gone(grid, R.id.progressbar));
        return grid;
    }

    private static boolean gone(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.GONE;
    }

    /**
     * Each grid row holds three issues, and the slot picks one of them. The captions count down by
     * one: row r, slot s is issue 25 − 3r − s, so row 6, slot 2 is issue 5.
     */
    private static String caption(ListView list, int row, int slot) {
        int[] ids = {R.id.tv_vision_one, R.id.tv_vision_two, R.id.tv_vision_three};
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(ids[slot])).getText().toString();
    }

    private MediaVisionContentListActivity openIssue() throws Exception {
        MediaActivity grid = openGrid();
        ListView covers = grid.findViewById(R.id.media_body);
        // A cover's id is the index of its issue.
        covers.getAdapter().getView(0, null, covers).findViewById(0).performClick();
        MediaVisionContentListActivity issue = follow(grid, MediaVisionContentListActivity.class);
        // Waits for the first row's title as well as the progress view, because hiding the
        // progress view alone does not prove the rows are filled.
        waitFor(() -> gone(issue, R.id.progress) && FIRST.equals(row(issue, 0, R.id.vsion_title)));
        return issue;
    }

    /** A text of article row i (list position i + 1: the focus picture comes first). */
    private static String row(Activity issue, int i, int id) {
        ListView list = issue.findViewById(R.id.media_content_list_body);
        // Returns null while the list is not yet filled, so waitFor conditions can call this
        // before the load ends.
        if (list.getAdapter() == null || list.getAdapter().getCount() <= i + 1) {
            return null;
        }
        return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The tests read level 1 as the selected category button and level 0 as an unselected one.
     */
    private static int level(Activity a, int id) {
        return ((ImageButton) a.findViewById(id)).getDrawable().getLevel();
    }

    private MediaVisionContentActivity openArticle() throws Exception {
        MediaVisionContentListActivity issue = openIssue();
        tap((ListView) issue.findViewById(R.id.media_content_list_body), 1);
        MediaVisionContentActivity article = follow(issue, MediaVisionContentActivity.class);
        waitFor(() -> page(article, R.id.content_body).contains(FIRST));
        return article;
    }

    private static String page(Activity a, int id) {
        // Data of the last loadDataWithBaseURL call, or "" before any load.
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL();
        return d == null ? "" : d.data;
    }

    private static void click(WebView web, String link) {
        // Calls the WebView client's link handler directly, as a tapped link in the page would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    /** The stub goes down; the app still sends to its (now closed) address. */
    private void down() {
        // Reads the address first and keeps it in ciic.server, so requests still go to the closed
        // port.
        String address = server.url("");
        server.stop();
        System.setProperty("ciic.server", address);
    }

    @Test
    public void gridShowsIssuesAPageAtATimeUntilTheLast() throws Exception {
        MediaActivity grid = openGrid();
        ListView list = grid.findViewById(R.id.media_body);
        assertEquals("第25期", caption(list, 0, 0));
        assertEquals("第23期", caption(list, 0, 2));
        assertEquals("第5期", caption(list, 6, 2));
        assertNotNull(((ImageButton) list.getAdapter().getView(0, null, list).findViewById(0)).getDrawable());
        // One footer shows while more pages remain.
        assertEquals(1, list.getFooterViewsCount());
        // the list is laid out while the last page is loaded but not yet shown
        layoutBeforePostExecute(list, () -> tap(list, 8));
        // After the last page the footer is removed, and row 8 slot 0 is issue 1.
        waitFor(() -> list.getFooterViewsCount() == 0 && gone(grid, R.id.progressbar));
        assertEquals("第1期", caption(list, 8, 0));
    }

    @Test
    public void afterARefreshTheFooterStillGoesAtTheLastPage() throws Exception {
        MediaActivity grid = openGrid();
        ListView list = grid.findViewById(R.id.media_body);
        // The title bar's right view reloads from the first page, which brings the footer back.
        grid.findViewById(R.id.titlebar_rightview).performClick();
        waitFor(() -> gone(grid, R.id.progressbar));
        assertEquals("第25期", caption(list, 0, 0));
        assertEquals(1, list.getFooterViewsCount());
        tap(list, 8);
        waitFor(() -> list.getFooterViewsCount() == 0 && gone(grid, R.id.progressbar));
    }

    @Test
    public void issueShowsTheFocusPictureAndEachCategorysArticles() throws Exception {
        MediaVisionContentListActivity issue = openIssue();
        ListView list = issue.findViewById(R.id.media_content_list_body);
        // List position 0 is the focus picture, an ImageView.
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list)).getDrawable());
        assertEquals("城市观察", row(issue, 0, R.id.vsion_category));
        assertEquals("通勤路上（第25期）", row(issue, 1, R.id.vsion_title));
        assertEquals(1, level(issue, R.id.cityitem));
        // A new category reloads the list, so the test waits for a different first title.
        issue.findViewById(R.id.spaceitem).performClick();
        waitFor(() -> gone(issue, R.id.progress) && "开放式办公室（第25期）".equals(row(issue, 0, R.id.vsion_title)));
        assertEquals("居住设计", row(issue, 1, R.id.vsion_category));
        assertEquals(0, level(issue, R.id.cityitem));
        assertEquals(1, level(issue, R.id.spaceitem));
    }

    @Test
    public void iconsAreFetchedForTheRowsInViewBelowTheFocusPicture() throws Exception {
        MediaVisionContentListActivity issue = openIssue();
        ListView list = issue.findViewById(R.id.media_content_list_body);
        // The list adds a header, so its adapter wraps the one whose scroll callbacks the test
        // calls.
        MediaVisionContentListAdapter adapter = (MediaVisionContentListAdapter) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter();
        // The test reports the scroll itself: the list stops reporting, and the passes already
        // queued (they run one at a time) finish first.
        list.setOnScrollListener(null);
        // execute() queues this empty task behind the passes already queued, so once it finishes
        // they have finished too.
        AsyncTask<Void, Void, Void> queued = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute();
        waitFor(() -> queued.getStatus() == AsyncTask.Status.FINISHED);
        // Before the scroll below, bitmap 2518 has not been fetched.
        assertNull(VisionIssueList.getInstance().getData("25").getBitmap("2518"));
        // Scrolled to the end, list position 8 (the eighth article) alone in view, and stopped.
        adapter.onScroll(list, 8, 1, 9);
        // Scroll state 0 is SCROLL_STATE_IDLE, so the list counts as stopped on the rows just
        // reported.
        adapter.onScrollStateChanged(list, 0);
        waitFor(() -> VisionIssueList.getInstance().getData("25").getBitmap("2518") != null);
    }

    @Test
    public void articleShowsItsTextAndWalksTheCategory() throws Exception {
        MediaVisionContentActivity article = openArticle();
        // The seven articles that follow FIRST in its category, in order.
        String[] topics = {"通勤路上", "城市绿道", "夜色里的菜市场", "社区食堂", "旧厂房改造", "滨江步道", "小城返乡"};
        for (String topic : topics) {
            article.findViewById(R.id.next_im).performClick();
            waitFor(() -> page(article, R.id.content_body).contains(topic + "（第25期）"));
        }
        // After the walk reaches the eighth article, the latest toast is the last-page message.
        assertEquals(article.getString(R.string.vision_info_last_page), ShadowToast.getTextOfLatestToast());
        // i runs from 5 down to −1: six earlier topics, then FIRST when i is −1.
        for (int i = topics.length - 2; i >= -1; i--) {
            article.findViewById(R.id.pre_im).performClick();
            String topic = i < 0 ? FIRST : topics[i] + "（第25期）";
            waitFor(() -> page(article, R.id.content_body).contains(topic));
        }
        // At the first article the latest toast is the one-page message.
        assertEquals(article.getString(R.string.vision_info_one_page), ShadowToast.getTextOfLatestToast());
        down();
        article.findViewById(R.id.next_im).performClick();
        // With the server down, next shows the no-data toast.
        waitFor(() -> article.getString(R.string.info_null_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void issueWhoseFocusFailsShowsNoHalfListAndLoadsAgainLater() throws Exception {
        // Every focus-picture request fails from here until the media service is registered again.
        server.register("VisionFocus", p -> { throw new Exception("down"); });
        MediaActivity grid = openGrid();
        ListView covers = grid.findViewById(R.id.media_body);
        // Cover id 1 opens the second issue, which is issue 24 as the later title shows.
        covers.getAdapter().getView(0, null, covers).findViewById(1).performClick();
        MediaVisionContentListActivity issue = follow(grid, MediaVisionContentListActivity.class);
        waitFor(() -> gone(issue, R.id.progress));
        assertEquals(issue.getString(R.string.info_null_data), ShadowToast.getTextOfLatestToast());
        // The article rows stay empty rather than showing part of a list.
        assertNull(row(issue, 0, R.id.vsion_title));
        // After a new MediaService is built on the same server, tapping the city category loads
        // issue 24's list.
        new MediaService(server);
        issue.findViewById(R.id.cityitem).performClick();
        waitFor(() -> "老街新生（第24期）".equals(row(issue, 0, R.id.vsion_title)));
    }

    @Test
    public void articlePageIsLoadedOnTheMainThread() throws Exception {
        MediaVisionContentActivity article = openArticle();
        ExecutorService own = Executors.newSingleThreadExecutor();
        // Background parts now run on this executor and not on the looper the test idles.
        ShadowPausedAsyncTask.overrideExecutor(own);
        article.findViewById(R.id.next_im).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        own.shutdown();
        // Background work is done here, but its main-thread part has not been idled yet.
        assertTrue(own.awaitTermination(10, TimeUnit.SECONDS));
        // the next article is loaded, but the main thread has not run yet
        assertTrue(page(article, R.id.content_body).contains(FIRST));
        // waitFor idles the main looper, which delivers the next article.
        waitFor(() -> page(article, R.id.content_body).contains("通勤路上（第25期）"));
    }

    @Test
    public void articleOfAnIssueNotLoadedShowsAsTheSystemReopensIt() throws Exception {
        // The activity gets only the contentID, issue and category extras here; it never went
        // through the grid.
        MediaVisionContentActivity article = open(new Intent(RuntimeEnvironment.getApplication(),
                MediaVisionContentActivity.class).putExtra("contentID", "2011").putExtra("issue", "20")
                .putExtra("category", "1"));
        waitFor(() -> page(article, R.id.content_body).contains("老街新生（第20期）"));
        // Passes as long as next does not throw for an issue opened this way.
        article.findViewById(R.id.next_im).performClick();
    }

    @Test
    public void pictureLinkOpensThePictureAndSaveWritesItOrReportsFailure() throws Exception {
        MediaVisionContentActivity article = openArticle();
        // Picks the first http link from the article's HTML.
        Matcher link = Pattern.compile("href=\"(http[^\"]+)\"").matcher(page(article, R.id.content_body));
        assertTrue(link.find());
        click((WebView) article.findViewById(R.id.content_body), link.group(1));
        MediaControllerActivity picture = follow(article, MediaControllerActivity.class);
        // The picture page embeds that same link as its image source.
        assertTrue(page(picture, R.id.content_body_controll).contains("src='" + link.group(1) + "'"));
        // The right title view saves the picture.
        picture.findViewById(R.id.titlebar_rightview).performClick();
        waitFor(() -> picture.getString(R.string.save_img_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved file name ends in 2511, from the article this test opens.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/ciic/vision-picture-2511.png").length() > 0);
        down();
        // With the server down the same save fails, and the failure toast is shown.
        picture.findViewById(R.id.titlebar_rightview).performClick();
        waitFor(() -> picture.getString(R.string.save_img_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoLinkPlaysTheArticlesVideo() throws Exception {
        MediaVisionContentActivity article = openArticle();
        // The literal link text VideoUrl, not a web address, opens the video.
        click((WebView) article.findViewById(R.id.content_body), "VideoUrl");
        MediaVideoActivity video = follow(article, MediaVideoActivity.class);
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.content_body_video));
        assertEquals(server.url("/video/vision-2511.mp4"), view.getVideoURIString());
        // START means playback was requested.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }

    @Test
    public void shareHandsTitleAndTextToTheSystem() throws Exception {
        MediaVisionContentActivity article = openArticle();
        article.findViewById(R.id.share_im).performClick();
        ShareArticleActivity share = follow(article, ShareArticleActivity.class);
        // The share screen starts a chooser that wraps a SEND intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FIRST, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("城市观察"));
        // The share screen finishes itself once it has handed off to the chooser.
        assertTrue(share.isFinishing());
    }
}
