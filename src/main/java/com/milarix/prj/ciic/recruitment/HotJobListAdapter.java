/*
 * Binds each HotJobPosition in a caller's list to a row that shows the position name and the
 * company name. Row views passed back for reuse keep their text views in a tagged ViewHolder. The
 * list is the caller's own object, so items the caller adds show up after notifyDataSetChanged.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class HotJobListAdapter extends BaseAdapter{

	private ArrayList<HotJobPosition> mHotJobPosition = new ArrayList<HotJobPosition>();
	private LayoutInflater myLayout;
	
	public HotJobListAdapter(Context mContext,ArrayList<HotJobPosition> mList){
		myLayout = LayoutInflater.from(mContext);
		// Stores the caller's list reference and replaces the empty list from the field
		// initializer.
		this.mHotJobPosition = mList;
	}
	
	@Override
	public int getCount() {
		return mHotJobPosition.size();
	}

	@Override
	public Object getItem(int position) {
		return mHotJobPosition.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the row's index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This new holder is discarded when a reused view is passed in; the holder already tagged
		// on that view is used instead.
		ViewHolder mHolder = new ViewHolder();
		if(convertView == null){
			convertView = myLayout.inflate(R.layout.hotjoblist, null);
			mHolder.mCompanyname = (TextView) convertView.findViewById(R.id.companyname);
			mHolder.mPositionname = (TextView) convertView.findViewById(R.id.positionname);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mPositionname.setText(mHotJobPosition.get(position).getPositionName());
		mHolder.mCompanyname.setText(mHotJobPosition.get(position).getCompanyName());
		return convertView;
	}
	
	/**
	 * Holds the two text views found once for each inflated row, so reused rows skip findViewById.
	 */
	private class ViewHolder{
		TextView mPositionname;
		TextView mCompanyname;
	}

}
