/*
 * Shows a paged list of news items fetched from a SOAP service, with a footer row that loads the
 * next page when tapped. onCreate builds the title bar, then the list, which shows a progress
 * dialog and starts a GetResult task. The task calls getNews for mCurrentPatge, which turns each
 * record into a News with a Base64, GBK-decoded title. onPostExecute appends the items on the UI
 * thread, advances the page, and removes the footer once a page comes back short. Tapping an item
 * opens NewsShowActivity. mIsHomePress decides whether leaving this screen exits the whole
 * application.
 */
package com.milarix.prj.ciic.news;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.NewsListCommand;
import com.milarix.prj.ciic.web.media.result.NewsListResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

public class NewsActivity extends ListActivity {
    public final static String FLAG = "NewsActivity";
    /**
     * Page size: it is sent to the server as the page length and compared with the returned count
     * to tell whether more pages exist.
     */
    private final static int number = 20;
    /**
     * Shared by the adapter and the task. Items are appended only in onPostExecute, on the UI
     * thread, and then the adapter is notified.
     */
    private ArrayList<News> mNews = new ArrayList<News>();
    private NewsAdapter mAdapter;
    /**
     * Stays true unless this activity starts another one or finishes. onRestart sets it back to
     * true on return.
     */
    protected boolean mIsHomePress = true;
    private ProgressBar mBar;
    private View mView;
    private ProgressDialog mDialog = null;
    /**
     * Next page to request, starting at 1. It only advances after a successful load, so a failed
     * page is requested again on the next footer tap.
     */
    private int mCurrentPatge = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        bulidTitleBar();
        bulidList();
    }

    /**
     * 
     * explain:绘制新闻界面
     */
    private void bulidList() {
        mDialog = ProgressDialog.show(this, null, getResources().getString(
                R.string.dialog_info_body), true, true);
        mView = LayoutInflater.from(this).inflate(R.layout.news_morevalues,
                null);
        mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
        mAdapter = new NewsAdapter(this, mNews);
        // The footer is added before setListAdapter because older ListView versions reject footers
        // added after the adapter is set.
        getListView().addFooterView(mView);
        setListAdapter(mAdapter);
        getListView().setCacheColorHint(0);
        getListView().setDivider(null);
        // Loads the first page. The dialog opened above is dismissed in both branches of
        // onPostExecute.
        new GetResult().execute();
    }

    /**
     * 
     * explain:绘制新闻标题栏
     */
    private void bulidTitleBar() {
        DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.titleactionbar);
        titleBar.setTitle(R.string.news);
        ((ImageButton) titleBar.getLeftView())
                .setImageResource(R.drawable.btnback);
        titleBar.setActivity(this, null);
        titleBar.setRigtHide();
    }

    private class GetResult extends AsyncTask<String, Integer, ArrayList<News>> {

        @Override
        protected ArrayList<News> doInBackground(String... arg0) {
            // Runs on a background thread and reads the page field as it stands when the task
            // runs.
            return getNews(mCurrentPatge);
        }

        @Override
        protected void onPostExecute(ArrayList<News> news) {
            // A null list means the request, decoding or JSON parsing failed. An empty list takes
            // this branch instead.
            if (news != null) {
                mDialog.dismiss();
                mBar.setVisibility(View.INVISIBLE);
                mCurrentPatge = mCurrentPatge + 1;
                for (News n : news) {
                    mNews.add(n);
                }
                // For example, a page of 20 keeps the footer for another load, while a page of 13
                // (or 0) removes it, so no further pages can be requested.
                if (news.size() < number) {
                    getListView().removeFooterView(mView);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mDialog.dismiss();
                mBar.setVisibility(View.INVISIBLE);
                Toast.makeText(NewsActivity.this,
                        getResources().getString(R.string.neterror),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * 
     * explain:从服务器中获取新闻内容
     */
    private ArrayList<News> getNews(int curentPage) {
        ArrayList<News> totleNews = new ArrayList<News>();
        String response_result = sendNewsList(curentPage);
        if (response_result == null) {
            totleNews = null;
        } else {
            NewsListResult result = new NewsListResult();
            try {
                result.parse(response_result);
                int length = result.getObjectCount();
                for (int i = 0; i < length; i++) {
                    String title = result.getValue(i, "title");
                    // The title arrives Base64-encoded; the decoded bytes are read as GBK text.
                    String titleString = new String(Base64.decode(title,
                            Base64.DEFAULT), "GBK");
                    String date = result.getValue(i, "date");
                    int id = Integer.parseInt(result.getValue(i, "id"));
                    boolean img = Boolean.parseBoolean(result.getValue(
                            i, "img"));
                    boolean video = Boolean.parseBoolean(result
                            .getValue(i, "video"));
                    News news = new News(titleString, date, id, img, video);
                    totleNews.add(news);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                totleNews = null;
            } catch (JSONException e) {
                e.printStackTrace();
                totleNews = null;
            }
        }
        return totleNews;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The footer is the only row after the news items, so its position equals the item count.
        if (position == mNews.size()) {
            // the bar shows while a page is loading
            if (mBar.getVisibility() == View.VISIBLE) {
                // The bar is visible only while a page is loading, so this ignores repeated taps
                // until that load ends.
                return;
            }
            mBar.setVisibility(View.VISIBLE);
            new GetResult().execute();
        } else {
            Intent intent = new Intent(this, NewsShowActivity.class);
            // NewsShowActivity reads the id to fetch the detail and uses the flag to pick its news
            // layout.
            intent.putExtra("id", mNews.get(position).getId());
            intent.putExtra("flag", NewsActivity.FLAG);
            startActivity(intent);
        }
    }

    private String sendNewsList(int curentPage) {
        NewsListCommand cmd = new NewsListCommand("http://localhost");
        cmd.setPage(curentPage);
        cmd.setPageNum(number);
        return sendCmd(cmd);
    }

    private String sendCmd(SoapCommand cmd) {
        cmd
                .setUrl("http://service.example/Service.asmx");
        WebBase base = new WebBase("http://localhost", "");
        return base.send(cmd);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // onUserLeaveHint also fires when this activity starts another one. Clearing the flag here
        // keeps that navigation from exiting the app.
        mIsHomePress = false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        mIsHomePress = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIsHomePress = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing is not the user leaving, so no exit follows.
        mIsHomePress = false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The flag is still true only when the user left by their own action, such as pressing
        // Home. The app then closes its recorded activities and ends the process.
        if (mIsHomePress) {
            ExitActivityRecord.getInstace().exitAppliaction();
            System.exit(0);
        }
    }
}
