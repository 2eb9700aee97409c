/*
 * Binds a list of applications to ListView rows, showing company and position names and hiding
 * each row's delete button. Rows are recycled through a ViewHolder kept as the view's tag. The row
 * background depends on the row's place in the list, so the first, last and only rows get their
 * own edge drawables.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class PositionOfUserListAdapter extends BaseAdapter {
	private ArrayList<PositionOfUserList> mPositions = new ArrayList<PositionOfUserList>();
	private Context mContext;
	public PositionOfUserListAdapter(Context context,
			ArrayList<PositionOfUserList> positions) {
		myLayout = LayoutInflater.from(context);

		// Keeps the caller's list rather than a copy, replacing the field's initial empty list, so
		// rows the activity appends show up after notifyDataSetChanged.
		mPositions = positions;
		mContext=context;
	}
	private LayoutInflater myLayout;
	
	@Override
	public int getCount() {
		return mPositions.size();
	}

	@Override
	public Object getItem(int position){
		return mPositions.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(final int position,  View convertView,
			 ViewGroup parent){
		ViewHolder holder;
		// View lookups and hiding the delete button happen once per inflated view; a recycled view
		// reuses its holder, so the button stays hidden.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = myLayout.inflate(R.layout.positionofuserlist, null);
			//找到'我的申请'中的删除按钮
			holder.mDelete = (ImageButton) convertView.findViewById(R.id.delete);
			//隐藏删除按钮
			holder.mDelete.setVisibility(View.GONE);
			holder.mLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			holder.mCompanyname = (TextView) convertView
					.findViewById(R.id.companyname);

			holder.mPositionname = (TextView) convertView
					.findViewById(R.id.positionname);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mCompanyname.setText(mPositions.get(position).getCompanyName());
		holder.mPositionname.setText(mPositions.get(position).getPositionName());
		
		// Example with getCount 1: row 0 gets onetitle. With getCount 5: row 0 gets listtop1, row
		// 4 gets listbottom1 and rows 1–3 get none. The last branch clears a background left on a
		// recycled view.
		if (position == 0 && getCount()== 1) {
			holder.mLayout.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.onetitle));
		} else if (position == 0) {
			holder.mLayout.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.listtop1));
		} else if (position == this.getCount() -1){
			holder.mLayout.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.listbottom1));
		} else {
			holder.mLayout.setBackgroundDrawable(null);
		}

		return convertView;
	}
	private class ViewHolder {
		
		RelativeLayout mLayout;
		TextView mCompanyname;
		TextView mPositionname;
		ImageButton mDelete;
	}
}
