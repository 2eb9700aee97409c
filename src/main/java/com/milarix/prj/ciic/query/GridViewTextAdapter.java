/*
 * Gives each grid cell one string from the array, using the cell_textview layout, with text
 * alignment from the gravity passed in. The fields are protected so subclasses can read the same
 * data.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

/**
 * Grid View 文字适配器：每格一段文字
 */
public class GridViewTextAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected String[] mQueryInfoList;
	/**
	 * Gravity flags applied to every cell's text.
	 */
	protected int mGravity;

	public GridViewTextAdapter(Context context, String[] queryInfoList, int gravity) {
		mContext = context;
		mQueryInfoList = queryInfoList;
		mGravity = gravity;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mQueryInfoList.length;
	}

	public Object getItem(int position) {
		return mQueryInfoList[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell_textview, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.textview_cell);
		// Style is applied on every bind, not only when inflating, so recycled cells look the same
		// as new ones. Size 13 is in sp, the unit setTextSize(float) uses.
		tv.setGravity(mGravity);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(13);
		tv.setText(mQueryInfoList[position]);
		return convertView;
	}
}
