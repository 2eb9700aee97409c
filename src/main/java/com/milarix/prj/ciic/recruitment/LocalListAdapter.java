/*
 * Adapts two parallel string lists into rows inflated from R.layout.citylist. Row i shows
 * left.get(i) in the left view and, when a right list was given, right.get(i) in the right view.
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

/**
 * @Description: 用于初始化list，左右两列显示文字
 */
public class LocalListAdapter extends BaseAdapter {
	private LayoutInflater myLayout;

	private ArrayList<String> mLeft = new ArrayList<String>();
	private ArrayList<String> mRight = new ArrayList<String>();

	public LocalListAdapter(Context context, ArrayList<String> left,
			ArrayList<String> right) {
		myLayout = LayoutInflater.from(context);
		mLeft = left;
		mRight = right;
	}

	public int getCount() {
		// The row count comes from the left list only, so a non-null right list must be at least
		// as long, or getView throws IndexOutOfBoundsException.
		return mLeft.size();
	}

	public Object getItem(int position) {
		return mLeft.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A recycled row already holds its ViewHolder in its tag, so the view lookups run only
		// when a row is first inflated.
		if (convertView==null) {
			convertView = myLayout.inflate(R.layout.citylist,
					null);
			holder.mCompanyname = (TextView) convertView
					.findViewById(R.id.left);
			holder.mPositionname = (TextView) convertView
					.findViewById(R.id.right);
			convertView.setTag(holder);
			
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.mCompanyname.setText(mLeft.get(position));
		if (mRight!=null) {
			holder.mPositionname.setText(mRight.get(position));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView mCompanyname;
		TextView mPositionname;
	}
}
