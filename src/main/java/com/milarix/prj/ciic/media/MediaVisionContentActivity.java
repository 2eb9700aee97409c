/*
 * Shows one article of an issue in a WebView and lets the user step back and forth through the
 * other articles of the same issue and category. onCreate reads the article id, issue and category
 * from the intent, shows a loading dialog and starts LoadingDataAsyncTask. On a background thread
 * that task runs showNewContent, which calls loadingData, which calls sendVisionContent and then
 * jsonParseContent. The parsed HTML is posted to the WebView on the UI thread, and handler closes
 * the dialog. The article list used for paging comes from the VisionIssueList singleton, and the
 * prev/next buttons move mCurrentIndex before loading with a null id.
 */
package com.milarix.prj.ciic.media;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.PromptInfoDialog;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.VisionContentCommand;
import com.milarix.prj.ciic.web.media.data.VisionCotentListData;
import com.milarix.prj.ciic.web.media.data.VisionIssueList;
import com.milarix.prj.ciic.web.media.result.VisionContentResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

public class MediaVisionContentActivity extends BasicActivity {

    /**
     * The list screen passes these same literal keys when it opens this screen from its focus
     * image.
     */
    public static final String KEY_CONTENT_ID = "contentID";
    public static final String KEY_CONTENT_ISSUE = "issue";
    public static final String KEY_CONTENT_CATEGORY = "category";
    private WebView mWebView = null;

    /**
     * mTitle and mContent are overwritten by each successful parse, and the share button passes
     * them on.
     */
    private String mTitle="";// 标题
    private String mContent="";// 内容
 
    private String mUrlandriod = "";// Android访问地址

    private String mContentId;
    private String mCategory;
    private String mIssue;
    /**
     * Cursor into mDatalist; the buttons move it and loadingData reads it when called with a null
     * id.
     */
    private int mCurrentIndex = 0;
    /**
     * Stays null when the issue was not in VisionIssueList on the first load, and then the next
     * button does nothing.
     */
    private ArrayList<VisionCotentListData> mDatalist = null;
    
    private PromptInfoDialog mPromptInfoDialog = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, or Android throws when the content is
        // already set.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.media_content);
        
        mContentId = getIntent().getStringExtra(KEY_CONTENT_ID);
        mIssue = getIntent().getStringExtra(KEY_CONTENT_ISSUE);
        mCategory = getIntent().getStringExtra(KEY_CONTENT_CATEGORY);
        
        // The dialog is closed by handler when the first load finishes.
        mPromptInfoDialog = new PromptInfoDialog(MediaVisionContentActivity.this,R.string.loadingdata);
        mPromptInfoDialog.showDialogInfo();
        
        buildView();
    }

    private void buildView() {
        buildTitle();
        buildBody();
        buildButton();
    }

    private void buildTitle() {
        DefaultTitleBar title = (DefaultTitleBar) findViewById(R.id.title);
        
        title.setBackgroundResource(R.drawable.mediatop);
        
        ImageButton left = (ImageButton) title.findViewById(R.id.titlebar_leftview);
        left.setImageResource(R.drawable.media_return_btn);
        title.setActivity(this, null);

        ImageButton right = (ImageButton) title.findViewById(R.id.titlebar_rightview);
        right.setImageBitmap(null);        
    }

    private void buildBody() {
        mWebView = (WebView) findViewById(R.id.content_body);
        
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true); 
        // Link taps go to mWebViewClient, which opens other screens instead of navigating inside
        // the page.
        mWebView.setWebViewClient(mWebViewClient);
        
        // 加载文章内容
        new LoadingDataAsyncTask(mContentId).execute("");
    }

    private void buildButton() {
    	ImageButton preArticle = (ImageButton) findViewById(R.id.pre_im);
    	preArticle.setOnClickListener(mClickButtonlistener);
    	ImageButton shareArticle = (ImageButton) findViewById(R.id.share_im);
    	shareArticle.setOnClickListener(mClickButtonlistener);
    	ImageButton nextArticle = (ImageButton) findViewById(R.id.next_im);
    	nextArticle.setOnClickListener(mClickButtonlistener);
    }
    
    /**
     * Points the command at the service endpoint and returns WebBase's raw response string; in
     * this class it is only reached from the background task.
     */
    private String sendCmd(SoapCommand cmd) {
        cmd.setUrl("http://mobile.service.example/Service.asmx");
        WebBase webBase = new WebBase("http://localhost", "");
        return webBase.send(cmd);
    }

    /**
     * A null id returns null with no request; a non-numeric id makes parseInt throw
     * NumberFormatException.
     */
    private String sendVisionContent(String contentId) {
        if (contentId == null) {
            return null;
        }
        VisionContentCommand visionContentCommand = new VisionContentCommand("http://localhost");
        
        visionContentCommand.setId(Integer.parseInt(contentId));
        return sendCmd(visionContentCommand);
    }
    
    /**
     * Title and content arrive as Base64 of GBK bytes and are decoded into Strings; urlandroid is
     * kept as-is and later used as the video address.
     */
    private void jsonParseContent(String string, String contentId) throws JSONException, UnsupportedEncodingException {
        VisionContentResult visionContentResult = new VisionContentResult();
        visionContentResult.parse(string);        
        
        mTitle = new String(Base64.decode(visionContentResult.getValue("title"), Base64.DEFAULT),  "GBK");
        mContent = new String(Base64.decode(visionContentResult.getValue("content"),Base64.DEFAULT),  "GBK");
        mUrlandriod=visionContentResult.getValue("urlandroid");
    }

    /**
     * Chooses the id to load, then fetches and parses it, and returns false when a caught
     * exception reset the response to null.
     */
    private boolean loadingData(String contentId) {
        String contentResult = null;

        // The list is built only once, on the first call where the issue is cached; later calls
        // keep that snapshot.
        if (mDatalist == null && (VisionIssueList.getInstance().getData(mIssue)) != null) {
            mDatalist = new ArrayList<VisionCotentListData>(VisionIssueList.getInstance().getData(mIssue).mVisionArrayCategory.get(mCategory).values());
        }
  
        // 该期的列表还没有时只加载 contentId 这一篇.
        if (mDatalist != null && contentId == null && mCurrentIndex < mDatalist.size()) {
            // A null id means a button press, so the article at the cursor is used; for example,
            // cursor 2 takes the third item's id.
            contentId = mDatalist.get(mCurrentIndex).id;
        }
        else if (mDatalist != null) {
            // Given an explicit id, the cursor is aligned to that article's position; indexOf
            // gives -1 if the id is not in the map.
            mCurrentIndex = mDatalist.indexOf(VisionIssueList.getInstance().getData(mIssue).mVisionArrayCategory.get(mCategory).get(mContentId));
        }
        
        try {
            contentResult = sendVisionContent(contentId);
            jsonParseContent(contentResult, contentId);
        }
        catch (UnsupportedEncodingException e) {
            contentResult = null;
        }
        catch (JSONException e) {
            contentResult = null;
        }
        
        return contentResult != null ? true : false;
    }

    /**
     * The id is fixed when the task is created; the string passed to execute is ignored.
     */
    private class LoadingDataAsyncTask extends AsyncTask<String,Integer,Void> {
        private String contentId;
        
        public LoadingDataAsyncTask(String contentId){
            this.contentId = contentId;
        }
        
        @Override
        protected Void doInBackground(String... params) {
            boolean result = showNewContent(contentId);
            Message msg = new Message();
            // The boolean is boxed into msg.obj, and handler casts it back to Boolean.
            msg.obj = result;
            // handler was created with the activity on the main thread, so handleMessage runs
            // there.
            handler.sendMessage(msg);
   
            return null;
        }
    }
    
    /**
     * Runs on the background thread, and WebView work is posted back to the UI thread; on failure
     * the WebView gets whatever mContent last held, which is empty before the first success.
     */
    protected boolean showNewContent(String contentId) {
        boolean result = loadingData(contentId);

        // WebView 只能在UI线程中使用.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadDataWithBaseURL(null,mContent,"text/html", "utf-8", null);
            }
        });
        
        return result;
    }
    
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (mPromptInfoDialog != null && mPromptInfoDialog.isShowing()) {
                mPromptInfoDialog.close();
            }
            // Cleared so that each button press creates and shows a fresh dialog.
            mPromptInfoDialog = null;
            if(!(Boolean)msg.obj){
                Toast.makeText(MediaVisionContentActivity.this, R.string.info_null_data, Toast.LENGTH_LONG).show();
            }          
        }
    };
    
    private View.OnClickListener mClickButtonlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
            case R.id.pre_im:
            	mPromptInfoDialog = new PromptInfoDialog(MediaVisionContentActivity.this,R.string.loadingdata);
                mPromptInfoDialog.showDialogInfo();
            	
            	// Steps back, clamped at 0; for example, 1 becomes 0, the first-page toast shows,
            	// and article 0 still loads.
            	mCurrentIndex = (mCurrentIndex == 0) ? 0 : --mCurrentIndex;
            	if (mCurrentIndex == 0) {
            		Toast.makeText(MediaVisionContentActivity.this, R.string.vision_info_one_page, Toast.LENGTH_LONG).show();
            	}
            	new LoadingDataAsyncTask(null).execute("");
                break;
            case R.id.share_im:
                // Passes the decoded title and HTML of the article shown last.
                intent = new Intent(MediaVisionContentActivity.this, ShareArticleActivity.class);
                intent.putExtra("title",mTitle);
    		    intent.putExtra("content",mContent);
    		    startActivity(intent);
                break;
            case R.id.next_im:
                // Without the list there is no upper bound, so nothing loads.
                if (mDatalist == null) {
                    break;
                }
            	mPromptInfoDialog = new PromptInfoDialog(MediaVisionContentActivity.this,R.string.loadingdata);
                mPromptInfoDialog.showDialogInfo();
            	
            	// Steps forward, clamped at size-1; with 5 articles, 3 becomes 4 and the last-page
            	// toast shows, and 4 stays 4.
            	mCurrentIndex = (mCurrentIndex >= mDatalist.size() -1) ? mDatalist.size() -1 : ++mCurrentIndex;
            	if (mCurrentIndex == mDatalist.size() -1) {
            		Toast.makeText(MediaVisionContentActivity.this, R.string.vision_info_last_page, Toast.LENGTH_LONG).show();
            	}
            	new LoadingDataAsyncTask(null).execute("");
                break;
            default:
                break;
            }
        }
    };
    
    private WebViewClient mWebViewClient=new WebViewClient(){
  
        @Override
        public void onReceivedError(WebView view, int errorCode,String description, String failingUrl){
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            Intent intent;
            // A link equal to "VideoUrl" (ignoring case) opens the video screen with the service's
            // urlandroid value; any other URL goes to the controller screen as imgUrl.
            if (url.equalsIgnoreCase("VideoUrl")) {
                intent = new Intent(MediaVisionContentActivity.this, MediaVideoActivity.class);
                intent.putExtra("imgUrl",mUrlandriod);
            } else {
                intent = new Intent(MediaVisionContentActivity.this, MediaControllerActivity.class);
                intent.putExtra("imgUrl",url);
            }
            // Forwards the id from the starting intent, not the id of an article reached by
            // paging.
            intent.putExtra(KEY_CONTENT_ID,mContentId);   
            intent.putExtra(KEY_CONTENT_ISSUE, mIssue);           
            intent.putExtra(KEY_CONTENT_CATEGORY, mCategory);
            startActivity(intent);

            // Returning true keeps the WebView from loading the URL itself.
            return true;
        }
    };
}
