/*
 * Lays out the basic-information list. The first row gets a header titled with basic_info_em, the
 * query_cell_two body layout and the cell_bg_one background, with its top area set to height 0.
 * Later rows use the query_cell_two1 layout with no background, and their top area is set to
 * height 10.
 */
package com.milarix.prj.ciic.query.basicinfo;

import android.content.Context;
import android.view.Gravity;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryListAdapter;

public class BasicInfoListAdapter extends QueryListAdapter {
	protected String[] mImageIdList;

	public BasicInfoListAdapter(Context context) {
		super(context);

		// Single header title, used only by the first row.
		mTopTitle = new String[] { mContext.getResources().getString(R.string.basic_info_em) };
		mImageIdList = new String[] { "2130837518" };
	}

	@Override
	public void bulidView(ViewHolder holder, final int position) {
		QueryInfoAdapter queryInfoAdapter = null;
		if (position == 0) {
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false, R.layout.query_cell_two,
					true);
			holder.mQueryInfoLayout.setBodyBack(R.drawable.cell_bg_one);
			GridViewTextAdapter queryTopInfoAdapter = new GridViewTextAdapter(mContext, mTopTitle, Gravity.LEFT);
			holder.mQueryInfoLayout.setTopAdatpter(queryTopInfoAdapter);
			holder.mQueryInfoLayout.setTopHeight(0);
		} else {
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false, R.layout.query_cell_two1,
					false);
			// Rows after the first get no top adapter here; only their background and top height
			// change.
			holder.mQueryInfoLayout.setBackgroundDrawable(null);
			holder.mQueryInfoLayout.setTopHeight(10);
		}
		holder.mQueryInfoLayout.setBodyAdapter(queryInfoAdapter);
	}
}
