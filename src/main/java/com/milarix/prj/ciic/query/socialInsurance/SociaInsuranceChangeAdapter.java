/*
 * Turns each string of a query result array into a grid cell, taking the text array and inflater
 * from the GridViewTextAdapter superclass. Position 0 gets one cell layout and every later
 * position another.
 */
package com.milarix.prj.ciic.query.socialInsurance;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.GridViewTextAdapter;

/**
 * 社保变更记录格子布局商订制
 * */
public class SociaInsuranceChangeAdapter extends GridViewTextAdapter {
	public SociaInsuranceChangeAdapter(Context context,
			String[] queryInfoList, int gravity)
	{
		super(context	, queryInfoList,gravity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new holder and view are built on every call; convertView is not reused.
		ViewHolder holder = new ViewHolder();
		View view = null;

		// Position 0 uses cell_textview, later positions cell_textview1; both layouts must hold a
		// textview_cell.
		if (position == 0)
		{
			view = mInflater.inflate(R.layout.cell_textview, null);
			holder.tv = (TextView) view.findViewById(R.id.textview_cell);
		}
		else
		{
			view = mInflater.inflate(R.layout.cell_textview1, null);
			holder.tv = (TextView) view.findViewById(R.id.textview_cell);
		}
		
		// Every cell is left-aligned here, whatever gravity was given to the constructor.
		holder.tv.setGravity(Gravity.LEFT);
		holder.tv.setText(this.mQueryInfoList[position]);

		return view;
	}

	static class ViewHolder
	{
		TextView tv;
	}
}
