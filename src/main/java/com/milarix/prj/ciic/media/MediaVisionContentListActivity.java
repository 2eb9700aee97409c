/*
 * Shows the articles of one issue, split into three categories chosen by tool buttons, under a
 * header focus image. onCreate resolves the issue name from an index and reuses that issue's
 * cached VisionContentListReturnData from VisionIssueList, or creates a new one. LoadingDataTask
 * fetches list and focus data over SOAP on a background thread and parses them into that shared
 * object. It then stores the object back in VisionIssueList, where the article screen reads it for
 * paging. loadingDataHandler rebuilds the adapter on the UI thread, and the focus bitmap is either
 * downloaded by DownloadFilesTask or posted straight away if cached; one of the two image handlers
 * then sets it in the header.
 */
package com.milarix.prj.ciic.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.VisionContentListCommand;
import com.milarix.prj.ciic.web.media.VisionFocusCommand;
import com.milarix.prj.ciic.web.media.data.MadiaWebApi;
import com.milarix.prj.ciic.web.media.data.VisionContentListReturnData;
import com.milarix.prj.ciic.web.media.data.VisionCotentListData;
import com.milarix.prj.ciic.web.media.data.VisionFocusData;
import com.milarix.prj.ciic.web.media.data.VisionIssueList;
import com.milarix.prj.ciic.web.media.data.VisionListReturnData;
import com.milarix.prj.ciic.web.media.result.VisionContentListResult;
import com.milarix.prj.ciic.web.media.result.VisionFocusResult;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class MediaVisionContentListActivity extends BasicActivity implements View.OnClickListener {

    /**
     * The extra is an index into VisionListReturnData.mVisionList, not an issue name.
     */
    public static final String KEY_VISION_ID = "visionID";

    /**
     * changeListData relies on each code minus one being the matching mToolButton index.
     */
    public static final String KEY_CATEGORY_ONE = "1";   // 城镇.
    public static final String KEY_CATEGORY_TWO = "2";   // 空间.
    public static final String KEY_CATEGORY_THREE = "3"; // 趋势.
    
    /**
     * Target width for scaling the focus bitmap.
     */
    private int mWindowWidth;       // 当前窗口的宽度.
    
    private int mVisionId;          // 当前期 列表（VisionListReturnData.mVisionList List中的 Index）.
    private String mVisionIssue;    // 当前期 名称.

    private String mCategory;       // 当前期 正在显示的界面 category 城镇 空间 趋势.

    private VisionContentListReturnData mVisionContentListReturnData;// 一期所有的数据.

    /**
     * Overwritten by every load, so the header opens the focus article of the category loaded
     * last.
     */
    private String mFocusContentId;     // 城镇 空间 趋势 共享的 标题id.
    
    // 主界面的控件.
    private ListView mListView;         // ListView显示界面.
    private LayoutInflater mInflater;   // 加载ListView的Layout界面.
    private ImageView mFocusImageView;  // ListView控件的 标题LOGO.
    
    // Tool控件.
    private ImageButton [] mToolButton = new ImageButton [3];

    // ListView 中Adpater数据源.
    private MediaVisionContentListAdapter mMediaVisionContentListAdapter;

    /**
     * Made visible on a category switch and hidden once the image is set or the load fails.
     */
    private RelativeLayout mProgressBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.media_content_list);

        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // 得到当前期数.
        mVisionId = getIntent().getIntExtra(KEY_VISION_ID, 0);
        
        // An out-of-range index leaves mVisionIssue null; a missing extra defaults to 0.
        if (mVisionId >= 0 && mVisionId < VisionListReturnData.getInstance().mVisionList.size()) {
            mVisionIssue = VisionListReturnData.getInstance().mVisionList.get(mVisionId).issue;
        }

        mCategory = KEY_CATEGORY_ONE;
        // 判断是否有数据了.
        if (VisionIssueList.getInstance().isContentKey(mVisionIssue)) {
            mVisionContentListReturnData = VisionIssueList.getInstance().getData(mVisionIssue);
        }
        else {
            mVisionContentListReturnData = new VisionContentListReturnData();
        }

        mProgressBar = (RelativeLayout) findViewById(R.id.progress);
        // The task starts before buildView, but its handler messages run on the UI thread only
        // after onCreate returns, so mListView is already set by then.
        new LoadingDataTask(mVisionIssue,mCategory).execute("");

        buildView();
    }
    
    private class LoadingDataTask extends AsyncTask<String,Integer,Void>{
    	
    	private String issue;
    	private String category;
    	
		public LoadingDataTask(String issue,String category){
			this.issue = issue;
			this.category = category;
		}
		
		@Override
		protected Void doInBackground(String... params) {
			// loaded becomes true only if loadingData finished without either caught exception.
			boolean loaded = false;
			try {
            	loadingData(issue,category);
            	loaded = true;
            }
            catch (UnsupportedEncodingException e) {
            }
            catch (JSONException e) {
            }
            if (!loaded) {
                // 数据有误：不留下解析了一半的分类，下次重新加载.
                mVisionContentListReturnData.mVisionArrayCategory.get(category).clear();
            }
			// Issue and category travel with the message, so the adapter is built for this task's
			// values even if mCategory has changed since.
			String[] info = {issue,category};
			Message msg = new Message();
			msg.obj = info;
			// arg1 is 1 on failure and 0 on success.
			msg.arg1 = loaded ? 0 : 1;
			loadingDataHandler.sendMessage(msg);
			return null;
		}
    }
    
    private Handler loadingDataHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
            String[] info = (String[])msg.obj;
            if (msg.arg1 == 1) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MediaVisionContentListActivity.this, R.string.info_null_data, Toast.LENGTH_LONG).show();
            }
            
            // 重新加载视图.
    		mMediaVisionContentListAdapter = new MediaVisionContentListAdapter(MediaVisionContentListActivity.this, info[1], info[0]);
    		mListView.setAdapter(mMediaVisionContentListAdapter);
    		mListView.setOnScrollListener(mMediaVisionContentListAdapter);
            mListView.setOnItemClickListener(mMediaVisionContentListAdapter);
		}
    };
    
    private void buildView() {
        buildTtile();
        buildBody();
    }

    private void buildTtile() {
        DefaultTitleBar titleBar = (DefaultTitleBar)findViewById(R.id.title);
        
        titleBar.setBackgroundResource(R.drawable.mediatop);
        ImageButton left = (ImageButton) titleBar.findViewById(R.id.titlebar_leftview);
        left.setImageResource(R.drawable.media_return_btn);
        titleBar.setActivity(this, null);

        TextView right = new TextView(this);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setText(getResources().getString(R.string.start) + mVisionIssue + getResources().getString(R.string.visiion));
        right.setTextColor(Color.BLACK);
        titleBar.setRightView(right);
    }

    
    private void buildBody() {
        mListView = (ListView) findViewById(R.id.media_content_list_body);
        mInflater = LayoutInflater.from(this);
                
        // The header is inflated here and added in buildBody's last line, which runs before the
        // handler's setAdapter; older Android versions require headers to be added before an
        // adapter is set.
        View v = mInflater.inflate(R.layout.media_list_top_image, null);
        mFocusImageView = (ImageView)v.findViewById(R.id.media_content_list_focus_image);

        mToolButton[0] = (ImageButton) findViewById(R.id.cityitem);
        // Drawable level 1 marks the selected button; the screen starts on category one.
        mToolButton[0].getDrawable().setLevel(1);
        mToolButton[0].setOnClickListener(this);
        mToolButton[1] = (ImageButton) findViewById(R.id.spaceitem);
        mToolButton[1].setOnClickListener(this);
        mToolButton[2] = (ImageButton) findViewById(R.id.trenditem);
        mToolButton[2].setOnClickListener(this);
        
        mFocusImageView.setOnClickListener(new View.OnClickListener() {
        	    @Override
        		public void onClick(View v) {
        	        Intent intent = new Intent(MediaVisionContentListActivity.this, MediaVisionContentActivity.class);
        	        // These literal keys equal MediaVisionContentActivity's KEY_ constants.
        	        intent.putExtra("contentID",mFocusContentId);
        		    intent.putExtra("issue", mVisionIssue);
        		    intent.putExtra("category", mCategory);
        	        startActivity(intent);
        	    }
        });
        
        mListView.addHeaderView(v);
    }
    
    private String sendVisionContentList(String issue, String category) {
        VisionContentListCommand visionContentListCommand = new VisionContentListCommand("http://localhost");
        visionContentListCommand.setCategory1(category);
        visionContentListCommand.setIssue(issue);
        return sendCmd(visionContentListCommand);
    }
    
    private String sendCmd(SoapCommand cmd) {
        cmd.setUrl("http://mobile.service.example/Service.asmx");
        WebBase webBase = new WebBase("http://localhost", "");
        return webBase.send(cmd);
    }
    
    private String sendVisionFocus(String issue, String category) {
        VisionFocusCommand visionFocusCommand = new VisionFocusCommand("http://localhost");
        visionFocusCommand.setCategory1(category);
        visionFocusCommand.setIssue(issue);
        return sendCmd(visionFocusCommand);
    }

    /**
     * Each returned object becomes a VisionCotentListData keyed by its id, so a repeated id
     * overwrites the earlier one. Title and category2 are Base64 of GBK bytes, and the category's
     * map must already exist.
     */
    private void jsonParseContentList(String string, String category) throws JSONException, UnsupportedEncodingException {
        VisionContentListResult visionContentListResult = new VisionContentListResult();
        visionContentListResult.parse(string);

        for (int count = 0; count < visionContentListResult.getObjectCount(); count++) {
            VisionCotentListData visionCotentListData = new VisionCotentListData();

            visionCotentListData.id = visionContentListResult.getValue(count,"id");
            visionCotentListData.title = new String(Base64.decode(visionContentListResult.getValue(count,"title"), Base64.DEFAULT),
                    "GBK");
            visionCotentListData.category2 = new String(Base64.decode(visionContentListResult.getValue(count,"category2"), Base64.DEFAULT),
                    "GBK");
            visionCotentListData.icon = visionContentListResult.getValue(count,"icon");
            mVisionContentListReturnData.mVisionArrayCategory.get(category).put(visionCotentListData.id, visionCotentListData);
        }
    }
    
    /**
     * Replaces the category's focus entry with a new one whose mBitmap is unset, so loadingData
     * then starts a download.
     */
    private void jsonParsVisionFocus(String string,String category) throws JSONException {
        VisionFocusResult visionFocusResult = new VisionFocusResult();
        visionFocusResult.parse(string);

        VisionFocusData visionFocusData = new VisionFocusData();
        
        visionFocusData.contentid = visionFocusResult.getValue("contentid");
        visionFocusData.img = visionFocusResult.getValue("img");
        visionFocusData.mCategory = category;
        
        mVisionContentListReturnData.mVisionFocusDataList.put(category, visionFocusData);
    }
    
    /**
     * Both requests are sent on every call, even when cached data means nothing is parsed.
     */
    private void loadingData(String issue,String category) throws UnsupportedEncodingException, JSONException {
        String contentListResult = sendVisionContentList(issue, category);
        String focusResult = sendVisionFocus(issue,category);
        
        // 当前期的当前分类的 Title不存在.
        if (mVisionContentListReturnData.mVisionArrayCategory.get(category) == null  || mVisionContentListReturnData.mVisionArrayCategory.get(category).size() == 0) {
            // 解析数据到Map中.
            jsonParseContentList(contentListResult,category);
            // 解析Focus数据到Map中.
            jsonParsVisionFocus(focusResult,category);
        }
        
        // Requires a focus entry for the category, which the first parse creates.
        mFocusContentId = mVisionContentListReturnData.mVisionFocusDataList.get(category).contentid;
        // With no bitmap a download starts; otherwise the category goes straight to
        // loadTitleImageHandler, which also hides the progress overlay.
        if (mVisionContentListReturnData.mVisionFocusDataList.get(category).mBitmap == null) {
            // 得到当前分类标题那个焦点图.
            new DownloadFilesTask().execute(mVisionContentListReturnData.mVisionFocusDataList.get(category));
        }
        else {
            Message msg = new Message();
            msg.obj = category;
            loadTitleImageHandler.sendMessage(msg);
        }
        
        // 加入到VisionIssueList总表中.
        VisionIssueList.getInstance().setData(issue, mVisionContentListReturnData);
    }
    
    private Handler loadTitleImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the category string and is used as the focus map key.
            ImageView imageView = (ImageView)mListView.findViewById(R.id.media_content_list_focus_image);
            imageView.setImageBitmap(mVisionContentListReturnData.mVisionFocusDataList.get(msg.obj).mBitmap);
            mProgressBar.setVisibility(View.GONE);
        }
    };
    
    // 下载图片的线程.
    private class DownloadFilesTask extends AsyncTask<VisionFocusData, Integer, Void> {
        @Override
        protected Void doInBackground(VisionFocusData... infos) {
            
            VisionFocusData visionFocusData = infos[0];             
            getImageResource(visionFocusData);
            
            Message msg = new Message();
            msg.obj = visionFocusData.mCategory;
            // The message is posted even when the download failed; mBitmap then stays null, and
            // setImageBitmap(null) shows no image.
            handler.sendMessage(msg);
            
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        	// onPostExecute runs on the UI thread, so the overlay can be hidden here.
        	mProgressBar.setVisibility(View.GONE);
            super.onPostExecute(result);
        }
    }
    
    // 请求图片资源.
    private boolean getImageResource(VisionFocusData info){
        // Returns false when img is null or decoding or scaling threw; otherwise true, including
        // when the stream could not be opened.
        boolean result = false;
        if (info.img != null) {
            InputStream inputStream = null;
            // Only spaces are escaped, as %20; all other characters pass through unchanged.
            String imageUrl = info.img.replace(" ", "%20");  //%20是空格的转译符
            try {
                inputStream = MadiaWebApi.getInputStreamFromUrl(imageUrl);
            }
            catch (Exception e) {
            }
            if (inputStream != null) {
                try{
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // Scales to the window width and keeps the aspect ratio: a 640x320 image on a
                    // 480-wide window becomes 480x240 (320*480/640); multiplying before dividing
                    // avoids losing precision to integer division.
                    bitmap = Bitmap.createScaledBitmap(bitmap, mWindowWidth, bitmap.getHeight() * mWindowWidth / bitmap.getWidth(), false);

                    info.mBitmap = bitmap;
                    mVisionContentListReturnData.mVisionFocusDataList.put(info.mCategory, info);
                }
                catch(Exception e){
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
    
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = (ImageView)mListView.findViewById(R.id.media_content_list_focus_image);
            imageView.setImageBitmap(mVisionContentListReturnData.mVisionFocusDataList.get(msg.obj).mBitmap);
            // Stores the issue data again under mVisionIssue, now with the downloaded bitmap.
            VisionIssueList.getInstance().setData(mVisionIssue, mVisionContentListReturnData);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cityitem:
            mProgressBar.setVisibility(View.VISIBLE);
            changeListData(mVisionIssue, KEY_CATEGORY_ONE);
            break;
        case R.id.spaceitem:
        	mProgressBar.setVisibility(View.VISIBLE);
        	changeListData(mVisionIssue, KEY_CATEGORY_TWO);
            break;
        case R.id.trenditem:
        	mProgressBar.setVisibility(View.VISIBLE);
        	changeListData(mVisionIssue, KEY_CATEGORY_THREE);
            break;
        default:
            break;
        }
    }
    
    private void changeListData(String issue,String category){
    	// mCategory changes at once, so a header tap during the load already uses the new
    	// category.
    	mCategory = category;
    	
    	// 更改界面.
    	for(int i=0; i<mToolButton.length; i++){
    		// For category "2", index 1 gets level 1 and the other two buttons get level 0.
    		if((Integer.parseInt(category)-1) == i){
    			mToolButton[i].getDrawable().setLevel(1);
    		}else{
    			mToolButton[i].getDrawable().setLevel(0);
    		}
    	}
    	
    	// Each press starts a new task, even for the category already shown.
    	new LoadingDataTask(issue,category).execute("");
    }
}
