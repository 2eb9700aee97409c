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
 * Grid View 适配器
 */
public class GridViewTextClickAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected String[] mQueryInfoList;
	protected int mGravity;

	/**
	 * 构造函数
	 * @param context
	 * @param queryInfoList
	 * @param gravity
	 */
	public GridViewTextClickAdapter(Context context, String[] queryInfoList, int gravity) {
		// gravity is applied to each cell's TextView when that cell is first inflated.
		mContext = context;
		mQueryInfoList = queryInfoList;
		mGravity = gravity;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 获得Item条数
	 * @return 获得Item条数
	 */
	@Override
	public int getCount() {
		return mQueryInfoList.length;
	}
	
	/**
	 * 获得指定位置的Item对象信息
	 * @param  position 需要获得的Item对象在Item列表中的位置
	 * @return 需要获得的Item对象
	 */
	@Override
	public Object getItem(int position) {
		return mQueryInfoList[position];
	}

	/**
	 * 获得指定位置的Item对象ID
	 * @param  position 需要获得的Item对象ID在Item列表中的位置 
	 * @return 需要获得的Item对象ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获得指定位置的Item对象
	 * @param  position 需要获得的Item对象在Item列表中的位置
	 * @return 需要获得的Item对象
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell_textview, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.textview_cell);
			// Gravity, color and size are set only at inflate time. Recycled views keep them.
			holder.tv.setGravity(mGravity);
			holder.tv.setTextColor(Color.BLACK);
			// TextView.setTextSize(float) takes scaled sp units, so this is 13sp.
			holder.tv.setTextSize(13);
			convertView.setTag(holder);
		} else {
			holder = ((ViewHolder) convertView.getTag());
		}
		// 第一项显示为选中状态
		if (position == 0) {
			// The text color and background are set in both branches because a recycled view may
			// have been the highlighted first cell.
			holder.tv.setTextColor(Color.parseColor("#ff165ed4"));
			holder.tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btnclicked_bg));
		}  else {
			holder.tv.setTextColor(Color.BLACK);
			holder.tv.setBackgroundResource(0);
		}
		holder.tv.setText(mQueryInfoList[position]);
		return convertView;
	}

	static class ViewHolder {
		TextView tv;
	}

}
