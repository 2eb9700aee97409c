/*
 * Loads the list of service staff and shows each entry with job title, name, phone, email and
 * photo. The constructor shows a loading dialog, then loadingData fetches the list through a web
 * query unless the shared CustomerDataList singleton already holds entries, and parses it into
 * that singleton. A background task downloads missing photos into the singleton's bitmap cache
 * and, after each entry, posts the row position to a handler. The handler uses mViewList, filled
 * by getView, to find that row's views and set its photo. Tapping a phone number opens the dialer.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.PromptInfoDialog;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.data.MadiaWebApi;
import com.milarix.prj.ciic.web.query.QueryCommand;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.CustomerDataList;
import com.milarix.prj.ciic.web.query.data.GetCustomerInfoData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;
import com.milarix.prj.ciic.web.query.result.GetServiceInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 *	客户信息适配器
 */
public class CustomerListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	/**
	 * 缓冲客户信息控件句柄
	 */
	protected Map<Integer, ViewHolder> mViewList = new HashMap<Integer, ViewHolder>();
	/**
	 * 第一个Item标志
	 */
	protected int mStartItem;
	/**
	 * 最后一个Item标志
	 */
	protected int mEnd;
	/**
	 * After loadingData this refers to the same list object as
	 * CustomerDataList.getInstance().mCustomerList, not a copy.
	 */
	private ArrayList<GetCustomerInfoData> mInfos=new ArrayList<GetCustomerInfoData>();
	/** 名片数据 */
	private CustomerDataList mCustomerDataList;
	/**
	 * activity
	 */
	private BasicActivity mActivity;
	protected LayoutInflater mInflater;
	//显示提示信息
	private PromptInfoDialog mPromptInfoDialog=null;
	/**
	 * 构造函数
	 * @param context
	 */
	public CustomerListAdapter(Context context) {
		// The context must be a BasicActivity or this cast throws ClassCastException; it is used
		// later for resources, for starting the dialer and for isLoginFail.
		mActivity = ((BasicActivity)context);
			//显示提示框
			mPromptInfoDialog=new PromptInfoDialog(context,R.string.loadingdata);
			// The dialog stays open until the download task's onPostExecute closes it.
			mPromptInfoDialog.showDialogInfo();
			mInflater = LayoutInflater.from(context);
			//获得客户信息表
			mCustomerDataList = CustomerDataList.getInstance();
			//读取客户信息
			loadingData();
	}
	/**
	 * 获得Item条数
	 * @return 获得Item条数
	 */
	@Override
	public int getCount() {
		return mInfos.size();
	}
	/**
	 * 获得指定位置的Item对象信息
	 * @param  position 需要获得的Item对象在Item列表中的位置
	 * @return 需要获得的Item对象
	 */
	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}
	/**
	 * 获得指定位置的Item对象ID
	 * @param  position 需要获得的Item对象ID在Item列表中的位置
	 * @return 需要获得的Item对象ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 获得指定位置的Item对象
	 * @param  position 需要获得的Item对象在Item列表中的位置
	 * @return 需要获得的Item对象
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.query_customer_layout, null);
			holder.tv_top = (TextView) convertView.findViewById(R.id.query_info_top);
			holder.im = (ImageView) convertView.findViewById(R.id.query_left);
			holder.tv_job = (TextView) convertView.findViewById(R.id.jobtitle);
			holder.tv_name = (TextView) convertView.findViewById(R.id.name);
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tel);
			holder.tv_tel.setOnClickListener(listener);
			holder.tv_email = (TextView) convertView.findViewById(R.id.email);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (!mViewList.containsKey(position)) {
			
		}
		// Records which holder currently shows this position so the handler can update a row's
		// photo by position; a later put for the same position replaces the earlier holder.
		mViewList.put(position, holder);
		
		// Only the first row shows the section heading; other rows clear the text because their
		// holder may be recycled from row 0.
		if (position == 0) {
			holder.tv_top.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.query_top_height));
			holder.tv_top.setText(R.string.customer_person_info);
		} else {
			holder.tv_top.setText("");
		}
		holder.tv_job.setText(mInfos.get(position).jobtitle);
		holder.tv_name.setText(mInfos.get(position).name);
		holder.tv_tel.setText( mInfos.get(position).contactno);
		holder.tv_email.setText(mInfos.get(position).email);
		// The photo is looked up in the shared cache by indexno, so a row shows a picture only
		// once the download task has stored one for that key.
		holder.im.setImageBitmap(mCustomerDataList.getBitmap(mInfos.get(position).indexno));
		return convertView;
	}
	/**
	 * tel事件
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView tv = (TextView) v;
			// The tapped TextView's text, the contact number, becomes a tel: URI; ACTION_DIAL
			// opens the dialer with the number filled in without placing the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv.getText()));
			mActivity.startActivity(intent);
		}
	};
	/**
	 * 构建客户信息一览表
	 */
	private void loadingData()
	{
		//读取网页的信息
			if(mCustomerDataList.mCustomerList==null||mCustomerDataList.mCustomerList.size()<=0){
                // The web query runs only when the shared list is null or empty, so a later visit
                // reuses the entries parsed earlier.
                String strCustomer=null;
				try {
					strCustomer=sendQueryCommand();
                    Log.d("strCustomer",String.valueOf(strCustomer));
					// jsonParse appends to the singleton's list, so that list must already exist
					// at this point.
					jsonParse(strCustomer);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The list is read back from the singleton whether it was just filled or already
			// cached.
			mInfos=CustomerDataList.getInstance().mCustomerList;
			//下载图片
            new DownloadFilesTask().execute(mInfos);
	}
	
	protected String sendQueryCommand(){
		WebBase webapi = getWebBase();
		// The command pairs the method name from getMethod with the service namespace and carries
		// the logged-in user name and the current session id.
		QueryCommand cmd = new QueryCommand(getMethod(), "http://soap-service.example/");
		cmd.setUserId(LoginInfo.getInstance().getmUserName());
		cmd.setSessionId(WebCommonData.getInstance().getSessionId());
		String response = webapi.send(cmd);
		return response;
	}
	
	protected WebBase getWebBase(){
		// Each call builds a new WebBase holding the service address and a fixed SOAP header.
		return new WebBase("http://soap-service.example/",
				"<CiicSoapHeader xmlns=\"http://soap-service.example/\"><UserName>YOUR_SOAP_USERNAME</UserName><PassWord>YOUR_SOAP_PASSWORD</PassWord></CiicSoapHeader>");
	}
	
	protected void jsonParse(String strCustomer) throws JSONException{
		GetServiceInfoResult result=new GetServiceInfoResult();
		// parse returns false when the service reports failure; result code 99 then means the
		// session expired and the activity is told the login failed, while other codes add
		// nothing.
		if (result.parse(strCustomer)) {
			// Each element of the result array becomes one GetCustomerInfoData; its indexno later
			// keys the bitmap cache.
			for (int i = 0; i < result.getmResult().length(); i++) {
				GetCustomerInfoData getCustomerInfoData=new GetCustomerInfoData();
				//取得客服人员的信息
				getCustomerInfoData.jobtitle=result.getValue(i, GetServiceInfoResult.KEY_JOB_TITLE);
				getCustomerInfoData.name=result.getValue(i, GetServiceInfoResult.KEY_NAME);
				getCustomerInfoData.contactno=result.getValue(i, GetServiceInfoResult.KEY_CONTACT_NO);
				getCustomerInfoData.email=result.getValue(i, GetServiceInfoResult.KEY_EMAIL);
				getCustomerInfoData.imageurl=result.getValue(i, GetServiceInfoResult.KEY_IMAGE_URL);
				getCustomerInfoData.indexno=result.getValue(i, GetServiceInfoResult.KEY_INDEX_NO);
				
				CustomerDataList.getInstance().mCustomerList.add(getCustomerInfoData);
			}
		} else {
			// 会话超时，需要重新登录
			if (result.resultCode.equals("99")) {
				mActivity.isLoginFail();
			}
		}
	}
	
	/**
	 * A subclass can override this to call another service method through the same request and
	 * parse flow.
	 */
	protected String getMethod(){
		return "GetServiceInfo";
	}
	
	/**
	 * 获得图片
	 * @param j:图片在列表中的位置
	 * @return 有图片URL时返回true，否则返回false
	 */
	  private boolean getImageResource(GetCustomerInfoData getCustomerInfoData,int j) {
			//设置图片URL地址
			if(getCustomerInfoData.imageurl!=null){
				InputStream inputStream=null;
				// Only spaces are percent-encoded, for example "a b.jpg" becomes "a%20b.jpg";
				// other characters pass through unchanged.
				String url=getCustomerInfoData.imageurl.replace(" ", "%20");// 一定要转换
				try {
					// A failed request leaves inputStream null, which skips decoding.
					inputStream = MadiaWebApi.getInputStreamFromUrl(url);
				} catch (Exception e) {
				}
				if (inputStream != null) {
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// inSampleSize 2 halves both width and height, so a 200x300 photo decodes
						// as 100x150, a quarter of the pixels.
						opts.inSampleSize = 2;
						byte[] datas = getBytes(inputStream);
						Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, opts);
						// decodeByteArray returns null for data it cannot decode; in that case
						// nothing is cached.
						if (bitmap != null) {
							mCustomerDataList.setBitmap(getCustomerInfoData.indexno, bitmap);
						}
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					} finally {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// True means only that the entry had an address, whether or not a bitmap was
				// stored.
				return true;
			}
			return false;
		}
		//处理下载的图片
		private class DownloadFilesTask extends AsyncTask<ArrayList<GetCustomerInfoData>, Integer, Void> {
	        /**
	         * Runs on a worker thread and walks each list passed in; only one list is passed here.
	         * It fetches photos whose indexno has no cached bitmap and posts every entry to the
	         * handler, cached or not.
	         */
	        @Override
	        protected Void doInBackground(ArrayList<GetCustomerInfoData>... getCustomerInfoData) {
	        	int count = getCustomerInfoData.length;
	           for (int i = 0; i < count; i++) {
                   for(int j=0;j<getCustomerInfoData[i].size();j++) {
                       if (mCustomerDataList.getBitmap(getCustomerInfoData[i].get(j).indexno) == null) {
                           getImageResource(getCustomerInfoData[i].get(j), j);
                       }
                       Message msg = new Message();
                       // msg.what carries the row position, which the handler uses as the key into
                       // mViewList; msg.obj carries the cache key.
                       msg.what = j;
                       msg.obj = getCustomerInfoData[i].get(j).indexno;
                       handler.sendMessage(msg);
                   }
	        	}
              return null;
	        }
	
	        @Override
	        protected void onPostExecute(Void result) {
	        	// Runs on the UI thread after every entry has been handled, closing the loading
	        	// dialog.
	        	if(mPromptInfoDialog!=null){
	        		mPromptInfoDialog.close();
	        		super.onPostExecute(result);
	        	}
	        }
	     }
		  /**
		   * Created while the adapter is built on the UI thread, so the worker's messages are
		   * handled there where views may be changed; positions without a recorded holder are
		   * ignored.
		   */
		  private Handler handler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
        	  if (mViewList.get(msg.what) != null) {
       			mViewList.get(msg.what).im.setImageBitmap(mCustomerDataList.getBitmap((String)msg.obj));
    		     // notifyDataSetChanged makes the list call getView again, so all visible rows
    		     // reread their photos from the cache.
    		     notifyDataSetChanged();
       		  }
            }	  
       };

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			  // Each time scrolling stops, a new download pass runs over the whole list; entries
			  // already cached are not fetched again.
			  if(scrollState==SCROLL_STATE_IDLE){
		            new DownloadFilesTask().execute(mInfos);
		        }
		}
		/**
		 * 转化为byte
		 * @param is
		 * @return
		 * @throws IOException
		 */
	    private byte[] getBytes(InputStream is) throws IOException {
	        int len;
	        int size = 1024;
	        byte[] buf;
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        buf = new byte[size];
	        // Copies the stream in 1024-byte chunks until read returns -1, so the whole image is
	        // held in memory before decoding.
	        while ((len = is.read(buf, 0, size)) != -1){
	            baos.write(buf, 0, len);
	            baos.flush();
	        }
	        baos.close();
	        is.close();
	        buf = baos.toByteArray();
	        return buf;
	    }

		/**
		 * view map是负责item的控制体
		 */
		static class ViewHolder {
			/**
			 * Views of one row, looked up once per inflated row and reached again through the row
			 * view's tag when it is recycled.
			 */
			ImageView im;
			TextView tv_top;
			TextView tv_job;
			TextView tv_name;
			TextView tv_tel ;
			TextView tv_email;

		}
}
