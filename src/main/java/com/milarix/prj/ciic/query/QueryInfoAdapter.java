/*
 * List adapter for query results, where each row is a String array shown across up to five text
 * cells of a layout chosen by the caller. When isSetBackground is false, each row gets a
 * background by position so the rows read as one group. The query_cell_one_image layout instead
 * shows only the first string, plus a status icon that is visible when the second string equals
 * the processstatus text.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class QueryInfoAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected ArrayList<String[]> mQueryInfoList = new ArrayList<String[]>();
    protected boolean mIsShowStatus;
    protected int mLayoutResId;
    protected boolean mIsSetBackGround;

    public QueryInfoAdapter(Context context, ArrayList<String[]> queryInfoList, boolean isShowStatus, int layoutID, boolean isSetBackground) {
        mContext = context;
        mQueryInfoList = queryInfoList;
        mInflater = LayoutInflater.from(mContext);
        mIsShowStatus = isShowStatus;
        mLayoutResId = layoutID;
        mIsSetBackGround = isSetBackground;
    }

    public int getCount() {
        return mQueryInfoList.size();
    }

    public Object getItem(int position) {
        return mQueryInfoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String[] arrayString = mQueryInfoList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResId, null);
            holder = new ViewHolder();
            // All five cell ids are looked up; an id absent from the chosen layout gives null, so
            // a row array must not have more entries than the layout has cells.
            holder.tv[0] = (TextView) convertView.findViewById(R.id.textview_cell1);
            holder.tv[1] = (TextView) convertView.findViewById(R.id.textview_cell2);
            holder.tv[2] = (TextView) convertView.findViewById(R.id.textview_cell3);
            holder.tv[3] = (TextView) convertView.findViewById(R.id.textview_cell4);
            holder.tv[4] = (TextView) convertView.findViewById(R.id.textview_cell5);
            holder.im = (ImageView) convertView.findViewById(R.id.status_im);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        if (!mIsSetBackGround) {	
        // For three rows, position 0 gets the top background, 1 the middle one and 2 the bottom
        // one; a list of one row uses its own single-cell background.
        if (mQueryInfoList.size() == 1) {
            convertView.setBackgroundResource(R.drawable.cell_bg61);
        } else {
            if (position == 0) {
	            convertView.setBackgroundResource(R.drawable.cell_bg_one_top); 
            } else if (position == mQueryInfoList.size() - 1) {
            	convertView.setBackgroundResource(R.drawable.cell_bg_one_buttom);  
            } else {
                convertView.setBackgroundResource(R.drawable.cell_bg6);
            }
        }
        }
        for (int i = 0; i < arrayString.length; i++) {
            // In the image layout the same steps repeat for each array element and read
            // arrayString[1], so such rows need at least two entries; in other layouts each string
            // goes to the cell with the same index.
            if (mLayoutResId == R.layout.query_cell_one_image) {
                holder.tv[0].setText(arrayString[0]);
                if(arrayString[1].equals(mContext.getResources().getString(R.string.processstatus))) {
                    holder.im.setVisibility(View.VISIBLE);
                } else {
                    holder.im.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv[i].setText(arrayString[i]);
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        /**
         * Five slots, one for each cell id looked up in getView.
         */
        public TextView[] tv = new TextView[5];
        public ImageView im;
    }
}
