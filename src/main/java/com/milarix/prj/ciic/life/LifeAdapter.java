/*
 * Adapts the activity's list of Life items to list rows showing date, title, a bracketed tag and a
 * new-item marker. Rows are recycled through a ViewHolder stored as the row's tag, so the four
 * child views are looked up only when a row is first inflated.
 */
package com.milarix.prj.ciic.life;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;
import java.util.Date;

public class LifeAdapter extends BaseAdapter {

	private LayoutInflater myLayout;

	private ArrayList<Life> mLifes = new ArrayList<Life>();

	public LifeAdapter(Context mContext, ArrayList<Life> mLifes) {
		this.myLayout = LayoutInflater.from(mContext);
		this.mLifes = mLifes;
	}

	@Override
	public int getCount() {
		return mLifes.size();
	}

	@Override
	public Object getItem(int position) {
		return mLifes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = myLayout.inflate(R.layout.lifefile_row, null);
			holder.mTitle = (TextView) convertView.findViewById(R.id.lifetitle);
			holder.mDate = (TextView) convertView.findViewById(R.id.lifetime);
			holder.mImage = (ImageView) convertView.findViewById(R.id.isnew);
			holder.mType = (TextView) convertView.findViewById(R.id.lifetype);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mDate.setText(mLifes.get(position).getTime());
		holder.mTitle.setText(mLifes.get(position).getTitle());
		holder.mType.setText("[" + mLifes.get(position).getmTag() + "]");

		// items published within the last three days are marked as new
		Date now = new Date();
		// getTime is split on dashes as year-month-day; this Date constructor takes the year minus
		// 1900 and a zero-based month, so Y-M-D becomes Y-1900, M-1, D at local midnight.
		Date publish = new Date(
				Integer.parseInt(mLifes.get(position).getTime().split("-")[0]) - 1900,
				Integer.parseInt(mLifes.get(position).getTime().split("-")[1]) - 1,
				Integer.parseInt(mLifes.get(position).getTime().split("-")[2]));
		// Whole days from now to publish midnight, truncated toward zero: 3 days 10 hours ago
		// gives -3 and still counts as new, 4.5 days ago gives -4; a future date gives a
		// non-negative value and is marked too.
		long day = (publish.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
		if (day >= -3) {
			holder.mImage.setImageResource(R.drawable.newicon);
		} else {
			// Clearing matters because a recycled row may still show the icon from an earlier
			// item.
			holder.mImage.setImageBitmap(null);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView mTitle;
		TextView mDate;
		ImageView mImage;
		TextView mType;
	}
}
