/*
 * Renders rows of up to five strings as list cells for the salary panel, reusing inflated views
 * through ViewHolder. Row 0 is styled as a header, the last row gets the bottom background and
 * every other row the middle background. Non-header rows also show a scan-detail label and an
 * arrow when status display is on.
 */
package com.milarix.prj.ciic.query.fatwage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.QueryInfoAdapter;

import java.util.ArrayList;

public class QueryInfoTitleBarAdapter extends QueryInfoAdapter
{
	public QueryInfoTitleBarAdapter(Context context,
			ArrayList<String[]> queryInfoList, boolean isShowStatus,
			int layoutID)
	{
		super(context, queryInfoList, isShowStatus, layoutID,false);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each row array may hold at most five entries, one per TextView in ViewHolder; a longer
		// array makes tv[i] go out of bounds.
		final String[] arrayString = mQueryInfoList.get(position);
		ViewHolder holder;

		if (convertView == null)
		{
			// The layout must contain textview_cell1 to textview_cell5; status_im may be missing,
			// which is why im is checked for null below.
			convertView = mInflater.inflate(mLayoutResId, null);
			holder = new ViewHolder();
			holder.tv[0] = (TextView) convertView
					.findViewById(R.id.textview_cell1);
			holder.tv[1] = (TextView) convertView
					.findViewById(R.id.textview_cell2);
			holder.tv[2] = (TextView) convertView
					.findViewById(R.id.textview_cell3);
			holder.tv[3] = (TextView) convertView
					.findViewById(R.id.textview_cell4);
			holder.tv[4] = (TextView) convertView
					.findViewById(R.id.textview_cell5);

			holder.im = (ImageView) convertView.findViewById(R.id.status_im);
			holder.tv_scan = (TextView) convertView
					.findViewById(R.id.scan_detail);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Row 0 is the header row: it gets the top background and black 16sp text, and no arrow.
		if (position == 0 && mQueryInfoList.size() > 0)
		{
			convertView.setBackgroundResource(R.drawable.cell_bg_one_top);

			for (int i = 0; i < arrayString.length; i++)
			{
				holder.tv[i].setText(arrayString[i]);
				holder.tv[i].setTextColor(Color.BLACK);
				holder.tv[i].setTextSize(16);
			}
			if (holder.im != null)
			{
				// A recycled view may still carry the arrow from a body row, so the header clears
				// it; tv_scan is assumed present whenever im is.
				holder.tv_scan.setText("");
				holder.im.setImageDrawable(null);
			}
		}else
		{
			// A list with only the header row never reaches this branch, because position 0 is
			// handled above.
			if (position == mQueryInfoList.size() - 1 && mQueryInfoList.size() > 0)
			{
				convertView.setBackgroundResource(R.drawable.cell_bg_one_buttom);

				for (int i = 0; i < arrayString.length; i++)
				{
					holder.tv[i].setText(arrayString[i]);
					// In the last row an empty string leaves the TextView's visibility as it was,
					// while middle rows show any non-null string.
					if (arrayString[i] != null && !arrayString[i].equals(""))
					{
						holder.tv[i].setVisibility(View.VISIBLE);
					}
				}
			}else
			{
				convertView.setBackgroundResource(R.drawable.cell_bg6);

				for (int i = 0; i < arrayString.length; i++)
				{
					holder.tv[i].setText(arrayString[i]);
					if (arrayString[i] != null)
					{
						holder.tv[i].setVisibility(View.VISIBLE);
					}
				}
			}

			if (holder.im != null && mIsShowStatus)
			{
				holder.tv_scan.setText(R.string.scan_detail);
				holder.im.setImageResource(R.drawable.arrow);
			}

		}
		return convertView;
	}

	/**
	 * Holds the views found once per inflated cell, so getView skips findViewById when a view is
	 * reused.
	 */
	public static class ViewHolder
	{
		public TextView[] tv = new TextView[5];
		public ImageView im;
		public TextView tv_scan;
	}
}
