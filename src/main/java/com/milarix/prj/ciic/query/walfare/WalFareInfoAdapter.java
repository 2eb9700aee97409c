/*
 * Lists benefit entries in a rounded-card list: each row shows the benefit text, and a status icon
 * only when the row's status equals the benefit_status string. The constructor fills the rows
 * through loadingdata, which runs the inherited query and jsonParse only while the shared
 * WalFareInfosList cache is empty, then points this adapter at that cache list. jsonParse turns
 * each element of the parsed result array into a GetBenefitInfoData and appends it to the cache. A
 * failed parse with result code "99" is handed to isLoginFail on mActivity1.
 */
package com.milarix.prj.ciic.query.walfare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.QueryListAdapter;
import com.milarix.prj.ciic.web.query.data.GetBenefitInfoData;
import com.milarix.prj.ciic.web.query.data.WalFareInfosList;
import com.milarix.prj.ciic.web.query.result.GetBenefitInfoResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * 自定义Adapter类
 * 
 */
public class WalFareInfoAdapter  extends QueryListAdapter{ 

	protected LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Replaced in loadingdata by the singleton's own list, so this initial empty list is only seen
	 * before that call finishes.
	 */
	private ArrayList<GetBenefitInfoData> mWalFareInfos = new ArrayList<GetBenefitInfoData>();
	
	
	
	public WalFareInfoAdapter(Context context) { 
		
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
    	this.loadingdata();

	} 

	
	public int getCount() { 
		
		return mWalFareInfos.size(); 
		
	} 

	@Override 
	
	public Object getItem(int position) { 
		return mWalFareInfos.get(position); 
	} 


	public long getItemId(int position) { 
		return position; 
	} 

	public View getView(int position, View convertView, ViewGroup parent) { 
		
		ViewHolder holder; 

		if(convertView == null){ 
		
			convertView = mInflater.inflate(R.layout.query_walfate_cell, null); 

			holder = new ViewHolder(); 
			holder.tv = (TextView)convertView.findViewById(R.id.textview_cell1); 
			holder.im = (ImageView)convertView.findViewById(R.id.status_im);
			convertView.setTag(holder); 

		}else{ 
			holder = (ViewHolder) convertView.getTag(); 
		} 
		// A one-row list gets the top background, since position 0 is tested first. For three
		// rows, 0 is top, 2 is bottom and 1 uses the middle cell.
		if (position == 0) {
			convertView.setBackgroundResource(R.drawable.cell_bg_one_top);

		} else if(position == mWalFareInfos.size()-1){
			convertView.setBackgroundResource(R.drawable.cell_bg_one_buttom);
		}else{
			convertView.setBackgroundResource(R.drawable.cell_bg6);
		}
		holder.tv.setText(mWalFareInfos.get(position).benefit);
		holder.im.setVisibility(mWalFareInfos.get(position).status.equals(mContext.getResources().getString(R.string.benefit_status))?View.VISIBLE:View.GONE);
		return convertView; 
	} 
	static class ViewHolder{ 
		TextView tv; 
		ImageView im;
	} 
	 /**
     * 组织数据
     */
    private void loadingdata() {

        // Only an empty cache triggers the network query; later adapters reuse the cached rows
        // without asking again.
        if (WalFareInfosList.getInstance().mWalFareInfos.size() <= 0) {

            // 取得返回结果
            try {
                String str = sendQueryCommand();
                jsonParse(str);
            } catch (JSONException e) {
                e.printStackTrace();
                WalFareInfosList.getInstance().mWalFareInfos.clear();
            }
        }
        // Holds the cache's list object itself, so rows added or cleared there show up in getCount
        // and getView.
        mWalFareInfos = WalFareInfosList.getInstance().mWalFareInfos;
    }


	@Override
	protected void jsonParse(String result) throws JSONException {
		GetBenefitInfoResult mGetBenefitInfoResult = new GetBenefitInfoResult();
		if(mGetBenefitInfoResult.parse(result)){

			JSONArray arrays = mGetBenefitInfoResult.getmResult();	
			for (int i = 0; i < arrays.length(); i++) {
	            GetBenefitInfoData mGetBenefitInfoData = new GetBenefitInfoData();
				mGetBenefitInfoData.benefit = (String) mGetBenefitInfoResult
                        .getJSONObject(i).get(GetBenefitInfoResult.KEY_BENEFIT_BENEFIT);
				mGetBenefitInfoData.status = (String) mGetBenefitInfoResult
                        .getJSONObject(i).get(GetBenefitInfoResult.KEY_BENEFIT_STATUS);
				// Rows are appended to the singleton as they are parsed. A missing key throws
				// JSONException partway through, and loadingdata then empties the cache, so the
				// next adapter asks again.
				WalFareInfosList.getInstance().mWalFareInfos.add(mGetBenefitInfoData);
	        }

		}else{
			// Other failing result codes add nothing, which leaves the list empty.
			if (mGetBenefitInfoResult.resultCode.equals("99")) {
				mActivity1.isLoginFail();

			}
	}
	}
	     protected String getMethod() {
	        return "GetBenefitInfo";
		}
	}
