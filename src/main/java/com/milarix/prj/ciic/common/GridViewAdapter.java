/*
 * Fills a grid of icon cells from a list of BodayData and routes taps on them. getView shows each
 * cell's drawable in a recycled cell layout. onItemClick, registered as the grid's item listener,
 * opens the cell's next activity. The search cell is the exception: once the user is logged in for
 * search, it goes straight to QueryActivity instead.
 */
package com.milarix.prj.ciic.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.QueryActivity;
import com.milarix.prj.ciic.web.query.data.LoginInfo;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    private ArrayList<BodayData> mBodyDataList;
	protected LayoutInflater mInflater;
	private Context mContext;
	public GridViewAdapter(Context context, ArrayList<BodayData> cellList) {
		mContext=context;
		mBodyDataList=cellList;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mBodyDataList.size();
	}

	public Object getItem(int position) {
		return mBodyDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are recycled: the ImageView is looked up once per new view and kept in a
		// ViewHolder tag, so scrolling needs no further findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.imageview_cell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.icon.setImageDrawable(mBodyDataList.get(position).getBitmap());
		return convertView;
	}
	static class ViewHolder{
		ImageView icon;
	}
	@Override
	public void onItemClick(AdapterView<?> prent, View view, int pos, long id) {
	
		
		// The search cell is recognised by its resource id, so that cell must have resid set for
		// this check to match.
		if(mBodyDataList.get(pos).getResid()==R.drawable.zhisearchxml)
		{
			if (LoginInfo.getInstance().getmIsLoginSearch()) {
				Intent i = new Intent(mContext, QueryActivity.class);
				mContext.startActivity(i);
			} 
			else
			{
		        // When the user is not logged in, the tap falls through to the cell's own class. A
		        // cell with no next class ignores the tap.
		        if(mBodyDataList.get(pos).getNextClass()!=null)
				{
		        	Intent i = new Intent(mContext, mBodyDataList.get(pos).getNextClass());
					mContext.startActivity(i);
				}
			}
		}
		else
		{
		    if(mBodyDataList.get(pos).getNextClass()!=null)
		    {
		    	Intent i = new Intent(mContext, mBodyDataList.get(pos).getNextClass());
				mContext.startActivity(i);
	        }
		}
	}
}
