/*
 * Displays one news or life item as HTML in a WebView. onCreate picks the layout and title from
 * the "flag" extra, configures the WebView, and starts GetResult with the "id" extra. In the
 * background, getNewsDetail fetches the detail over SOAP, decodes its Base64 GBK content, and
 * stores the response's urlandriod value in mUrlandriod. onPostExecute then loads the HTML or
 * shows an error toast. Link taps are routed instead of followed: the "VideoUrl" link opens the
 * video player, image links open the image viewer, and any other link opens LifeShowActivity. The
 * progress dialog closes when the page finishes or the fetch fails.
 */
package com.milarix.prj.ciic.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.life.LifeShowActivity;
import com.milarix.prj.ciic.media.MediaControllerActivity;
import com.milarix.prj.ciic.media.MediaVideoActivity;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.NewsDetailCommand;
import com.milarix.prj.ciic.web.media.result.NewsDetailResult;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class NewsShowActivity extends BasicActivity {
    public static final String INTENT_KEY_DETAIL = "detail";
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_KEY_FLAG = "flag";
    private ProgressDialog mDialog = null;
    private WebView mWebView;
    /**
     * Written on the background thread by getNewsDetail and read on the UI thread when the video
     * link is tapped. It stays null if the detail was not loaded.
     */
    private String mUrlandriod = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Defaults to 0 when the caller put no id extra.
        int id = intent.getIntExtra(INTENT_KEY_ID, 0);
        String flag = intent.getStringExtra(INTENT_KEY_FLAG);
        // Layout and title come from the caller's flag. Life items get the life layout and news
        // items the news layout; either layout supplies the title bar and the detailview WebView
        // used below.
        if (flag == "LifeActivity" || flag.equals("LifeActivity")) {
            setContentView(R.layout.lifedetail);
            bulidTitleBar(R.string.life);
        } else if (flag == NewsActivity.FLAG || flag.equals(NewsActivity.FLAG)) {
            setContentView(R.layout.newsdetail);
            bulidTitleBar(R.string.news);
        }
        mDialog = ProgressDialog.show(this, null, getResources().getString(
                R.string.loadingdata), true, true);
        mWebView = (WebView) findViewById(R.id.detailview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Network images are held back during the first render and unblocked in onPageFinished.
        mWebView.getSettings().setBlockNetworkImage(true);
        // Always fetches from the network and never from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setBackgroundColor(0xffdedede);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url", url);
                Intent intent;
                // A link whose whole URL is "VideoUrl" (any case) opens the video player with the
                // stored mUrlandriod value, not with the link itself.
                if (url.equalsIgnoreCase("VideoUrl")) {
                    intent = new Intent(NewsShowActivity.this,
                            MediaVideoActivity.class);
                    intent.putExtra("imgUrl",
                            mUrlandriod);
                } else {
                    // The extension is taken from the last dot, so "photos/pic.JPG" gives ".JPG",
                    // which matches case-insensitively below.
                    String fileStyle = url.substring(url.lastIndexOf("."), url
                            .length());
                    if (fileStyle.equalsIgnoreCase(".png")
                            || fileStyle.equalsIgnoreCase(".jpg")
                            || fileStyle.equalsIgnoreCase(".jpeg")
                            || fileStyle.equalsIgnoreCase(".bmp")) {
                        intent = new Intent(NewsShowActivity.this,
                                MediaControllerActivity.class);
                        intent.putExtra("imgUrl",
                                url);
                    } else {
                        intent = new Intent(NewsShowActivity.this,LifeShowActivity.class);
                        intent.putExtra("url",
                                url);
                    }
                }
                startActivity(intent);
                // Returning true stops the WebView from navigating itself; every tapped link goes
                // to another activity.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("News", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page text is loaded, so blocked images are now fetched and the view is
                // redrawn.
                view.getSettings().setBlockNetworkImage(false);
                view.refreshDrawableState();
                super.onPageFinished(view, url);
                // Guards the dismiss in case the dialog was never created.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Clears the shown content each time a resource starts loading.
                view.clearView();
                super.onLoadResource(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                view.clearView();
                super.onProgressChanged(view, newProgress);
            }
        });
        // The id goes through the constructor because execute() passes no arguments to
        // doInBackground.
        new GetResult(id).execute();
    }

    private class GetResult extends AsyncTask<String, Integer, String> {
        private int mID;

        protected GetResult(int id) {
            mID = id;
        }

        @Override
        protected String doInBackground(String... arg0) {
            return getNewsDetail(mID);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("dsf", String.valueOf(result));
            // A null result means the request, JSON parsing or decoding failed.
            if (result == null) {
                mDialog.dismiss();
                Toast.makeText(NewsShowActivity.this,
                        getResources().getString(R.string.neterror),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (mWebView != null) {
                    mWebView.clearView();
                    // The decoded HTML is loaded with no base URL, so relative links have nothing
                    // to resolve against. The dialog is closed later, in onPageFinished.
                    mWebView.loadDataWithBaseURL(null, result, "text/html",
                            "utf-8", null);
                }
            }
        }

    }


    /**
     * 
     * explain:从服务器获取新闻详细内容
     * 
     * @return 新闻详细内容字符串
     */
    private String getNewsDetail(int id) {
        // Stays null if any step throws, and onPostExecute reports that as a network error.
        String detail = null;
        String response_result = sendNewsDetail(id);
        NewsDetailResult result = new NewsDetailResult();
        try {
            result.parse(response_result);
            String detailbase64 = result.getValue("content");
            // The content is Base64 text whose bytes are GBK. Once it is a Java string, it is
            // handed to the WebView as UTF-8.
            detail = new String(Base64.decode(detailbase64, Base64.DEFAULT),
                    "GBK");
            // Set only after the content decodes successfully, so a failed load leaves the earlier
            // value.
            mUrlandriod = result.getValue("urlandriod");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    private String sendNewsDetail(int id) {
        NewsDetailCommand cmd = new NewsDetailCommand("http://localhost");
        cmd.setId(id);
        return sendCmd(cmd);
    }

    private String sendCmd(SoapCommand cmd) {
        cmd
                .setUrl("http://service.example/Service.asmx");
        WebBase base = new WebBase("http://localhost", "");
        return base.send(cmd);
    }

    /**
     * 
     * explain:绘制新闻详细界面标题栏
     */
    private void bulidTitleBar(int id) {
        DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.titleactionbar);
        Drawable drawable = titleBar.getBackground();
        // Forces the title bar background to full opacity before the title is set.
        drawable.setAlpha(255);
        titleBar.setBackgroundDrawable(drawable);
        // The title text comes from the string resource id chosen in onCreate.
        titleBar.setTitle(getResources().getString(id));
        ((ImageButton) titleBar.getLeftView())
                .setImageResource(R.drawable.btnback);
        titleBar.setActivity(this, null);
        titleBar.setRigtHide();
    }
}
