/*
 * Builds list rows from two parallel arrays, a name and an icon at the same index, and gives every
 * row the same tag image. The names array sets the row count, so the icons array must be at least
 * as long.
 */
package com.milarix.prj.ciic.blog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

/**
 * 微博列表：图标、名称和标记
 */
public class BlogAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] mNames;
	private Drawable[] mIcons;
	/**
	 * Drawable resource id shown in the tag slot of every row.
	 */
	private int mTag;

	public BlogAdapter(Context context, String[] names, Drawable[] icons, int tag) {
		mInflater = LayoutInflater.from(context);
		mNames = names;
		mIcons = icons;
		mTag = tag;
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list has no view to recycle; all three child views
			// are then set below for the current position.
			convertView = mInflater.inflate(R.layout.blog_row, null);
		}
		((ImageView) convertView.findViewById(R.id.blogicon)).setImageDrawable(mIcons[position]);
		((TextView) convertView.findViewById(R.id.blogname)).setText(mNames[position]);
		((ImageView) convertView.findViewById(R.id.blogtag)).setImageResource(mTag);
		return convertView;
	}
}
