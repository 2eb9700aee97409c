/*
 * Grid adapter that reuses the parent's constructor and item list but shows each item as an image,
 * parsing the string at each position as a drawable resource id.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milarix.prj.ciic.R;

public class GridViewImageAdapter extends GridViewTextAdapter {
	public GridViewImageAdapter(Context context, String[] queryInfoList, int grivity) {
		super(context, queryInfoList, grivity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewImageAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell, null);
			holder = new GridViewImageAdapter.ViewHolder();
			holder.im = (ImageView) convertView.findViewById(R.id.imageview_cell);
			convertView.setTag(holder);
		} else {
			holder = ((GridViewImageAdapter.ViewHolder) convertView.getTag());
		}
		// Integer.parseInt throws NumberFormatException unless the entry is a decimal number, such
		// as String.valueOf of a drawable id.
		holder.im.setImageResource(Integer.parseInt(mQueryInfoList[position]));
		return convertView;
	}
	
	static class ViewHolder {
		ImageView im;
	}

}
