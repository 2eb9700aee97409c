/*
 * Adapts one salary record, looked up by a string key in FatWageInfoDataList's mFatWageList, into
 * two list sections. Section 0 holds the pay month and total, and section 1 holds every salary
 * item as a name/value row. The constructor reads all rows once into mInfo and builds mTopList
 * with a title header followed by a blank one. getView recycles cells through ViewHolder and
 * delegates to bulidView, which pairs mTopList and mInfo by position.
 */
package com.milarix.prj.ciic.query.fatwage;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryInfoLayout;
import com.milarix.prj.ciic.web.query.data.FatWageInfoDataList;
import com.milarix.prj.ciic.web.query.data.GetFatWageInfoData;
import com.milarix.prj.ciic.web.query.data.GetFatWageInfoDetailData;

import java.util.ArrayList;

public class  FatWageDetailListAdapter extends BaseAdapter{
	
	protected ArrayList<ArrayList<String[]>>mInfo = new ArrayList<ArrayList<String[]>>();
	protected ArrayList<String> mKeys= null;
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected boolean	isLoading	= false;
	protected ArrayList<String[]>mTopList=new ArrayList<String[]>();
	private String mIndex;
	public FatWageDetailListAdapter(Context context,String index){
		mIndex = index;
		mContext = context;
		mInflater	= LayoutInflater.from(mContext);
		String[] t1 = new String[1];
		t1[0] = mContext.getResources().getString(R.string.fatwage_title);
		// getmInfos always yields two sections, so getCount is 2. mTopList gets two entries to
		// match, because bulidView indexes both lists by the same position.
		mInfo = getmInfos();
		String[] t2 = new String[1];
		t2[0] = "";
		mTopList.add(t1);
		mTopList.add(t2);
	}
	
	public void bulidView(ViewHolder holder, int position) {
		QueryInfoAdapter queryInfoAdapter = null;
		GridViewTextAdapter queryTopInfoAdapter = null;
		queryTopInfoAdapter = new GridViewTextAdapter(mContext, mTopList.get(position), Gravity.LEFT);
		// The first section has no top strip and uses the cell_bg_two background. Later sections
		// get a 10-unit top strip and no background.
		if (position == 0) {
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false,
					R.layout.query_cell_two,true);
			holder.mQueryInfoLayout.setBodyBack(R.drawable.cell_bg_two);	
			holder.mQueryInfoLayout.setTopHeight(0);
		}else {
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false,
					R.layout.query_cell_two2,false);
			holder.mQueryInfoLayout.setBackgroundDrawable(null);
			holder.mQueryInfoLayout.setTopHeight(10);
		}
		holder.mQueryInfoLayout.setTopAdatpter(queryTopInfoAdapter);
		holder.mQueryInfoLayout.setBodyAdapter(queryInfoAdapter);

	}
	protected ArrayList<ArrayList<String[]>> getmInfos() {
		ArrayList<ArrayList<String[]>> infosList = new ArrayList<ArrayList<String[]>>();
		infosList.add(buildOneCellData());
		infosList.add(buildTwoCellData());
		return infosList;
	}
	protected ArrayList<String[]> buildOneCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.fatwage_moth,getGetFatWageInfoData().periodfrom));
		// The total is the value of the last salary item. Items base 5000, bonus 800, total 5800
		// give "5800", and an empty item list shows "". That last item is also listed again in
		// section 1.
		cellList.add(getStringArray(R.string.fatwage_total,getGetFatWageInfoData().salaryitems.size()==0?"":getGetFatWageInfoData().salaryitems.get(getGetFatWageInfoData().salaryitems.size()-1).itemvalue));
		return cellList;
	}
	
	protected ArrayList<String[]> buildTwoCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		// One row per salary item, in list order; a record with no items yields an empty second
		// section.
		for(int i =0;i<getFatWageDetailList().size();i++){
			String[] cell = new String[2];
			cell[0] = getFatWageDetailList().get(i).itemname;
			cell[1] = getFatWageDetailList().get(i).itemvalue;
			cellList.add(cell);
		}
		return cellList;
	}
	private  ArrayList<GetFatWageInfoDetailData> getFatWageDetailList(){
		return getGetFatWageInfoData().salaryitems;
	}
	private GetFatWageInfoData getGetFatWageInfoData(){
		// The record is fetched by the key passed in from the intent, and is fetched again on each
		// call rather than cached.
		return mIndex!=null ? FatWageInfoDataList.getInstance().mFatWageList.get(mIndex) : null;
	}
	private String[]  getStringArray(int resid,String value){
		String[]strs=new String[]{mContext.getResources().getString(resid),value};
		return strs;
	}

	@Override
	public int getCount() {
		return mInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A view is inflated only when none is offered for reuse. The holder is stored as the tag
		// so that recycled views skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.query_info_list_cell, null);
			holder.mQueryInfoLayout = (QueryInfoLayout) convertView.findViewById(R.id.query_list_cell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs on every call, because a recycled view may still carry another section's
		// adapters and background.
		bulidView(holder, position);

		return convertView;
	}
	/**
	 * Caches the cell's QueryInfoLayout so the lookup happens once per inflated view.
	 */
	static class ViewHolder {
		QueryInfoLayout mQueryInfoLayout;
	}

}
