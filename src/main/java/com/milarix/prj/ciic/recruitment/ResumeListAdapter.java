/*
 * Base adapter for resume entry lists. Subclasses supply the left and right text of a row. The
 * base class inflates the row, fills both text views and wires a tap that starts the class given
 * at construction for a result. The static month and period helpers format the service's dates and
 * are also used by the preview and work-experience screens.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 简历条目列表：每行左边是名称，右边是起止年月；点一行打开它的编辑页（条目作为 "detail"），
 * 保存后列表页按结果码重新载入
 */
public abstract class ResumeListAdapter<T extends Serializable> extends BaseAdapter {
	protected Context mContext;
	private ArrayList<T> mList;
	private Class<?> mInfoClass;

	public ResumeListAdapter(Context context, ArrayList<T> list, Class<?> infoClass) {
		mContext = context;
		mList = list;
		mInfoClass = infoClass;
	}

	protected abstract String getLeft(T item);

	protected abstract String getRight(T item);

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled view is reused, and its click listener is replaced on every call, so a
			// tap always opens the item now at this position.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.citylist, null);
		}
		final T item = mList.get(position);
		((TextView) convertView.findViewById(R.id.left)).setText(getLeft(item));
		((TextView) convertView.findViewById(R.id.right)).setText(getRight(item));
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, mInfoClass);
				// mContext must be an Activity here, since the tap starts the edit screen for a
				// result with request code 0.
				intent.putExtra("detail", item);
				((Activity) mContext).startActivityForResult(intent, 0);
			}
		});
		return convertView;
	}

	/** "M/D/YYYY h:mm:ss" 显示为 "YYYY.M" */
	protected static String month(String date) {
		// Example: "9/1/2010 0:00:00" splits into 9, 1, 2010 and 0:00:00 and gives "2010.9"; null
		// or fewer than three parts give "".
		String[] part = date == null ? new String[0] : date.split("[/ ]");
		return part.length < 3 ? "" : part[2] + "." + part[0];
	}

	/** 起止年月 */
	protected static String period(String start, String end) {
		return month(start) + " - " + month(end);
	}
}
