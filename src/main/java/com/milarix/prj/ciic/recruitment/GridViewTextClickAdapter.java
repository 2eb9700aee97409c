/*
 * Fills a grid from BodayData items. Each cell shows a left text and, when right texts are given,
 * a blue right text, with the cell background chosen by position from three drawable ids. The same
 * object serves as the grid's item click listener: a click starts the item's getNextClass activity
 * for a result.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;

import java.util.ArrayList;

public class GridViewTextClickAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    protected LayoutInflater               mInflater;
    protected Context                      mContext;
    protected ArrayList<BodayData>         mQueryInfoList;
    /**
     * Optional. When it is not null, it needs an element for every position in mQueryInfoList,
     * because getView reads it by the same index.
     */
    protected ArrayList<String>            mRightText;
    /**
     * Drawable ids for the first cell, the last cell and all others. A value of 0 turns that
     * choice off.
     */
    private int                            mFirstId;
    private int                            mSecondId;
    private int                            mThird;

    public GridViewTextClickAdapter(
            Context context,
            ArrayList<BodayData> queryInfoList,
            ArrayList<String> rightText,
            int first,
            int second,
            int third) {

        this.mContext = context;
        this.mQueryInfoList = queryInfoList;
        mInflater = LayoutInflater.from(mContext);
        this.mRightText = rightText;
        this.mFirstId = first;
        this.mSecondId = second;
        this.mThird = third;
    }

    @Override
    public int getCount() {
        return mQueryInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQueryInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myrecgrid, null);
            holder = new ViewHolder();
            holder.mLeft = (TextView) convertView.findViewById(R.id.text);
            holder.mLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The checks fall through. With mFirstId 0, cell 0 of a one-cell grid takes mSecondId if
        // it is set, and mThird otherwise. When no id applies, no background is set and the view
        // keeps the one it already has.
        if (position == 0 && mFirstId != 0) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(mFirstId));
        }
        else if (position == getCount() - 1 && mSecondId != 0) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(mSecondId));
        }
        else if (mThird != 0) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(mThird));
        }

        // 拿到RightText
        if (mRightText != null) {
            // The right text view is looked up on each bind rather than stored at inflation. Cells
            // bound while mRightText is null leave it untouched.
            holder.mRighttv = (TextView) convertView
                    .findViewById(R.id.righttext);
            holder.mRighttv.setText(mRightText.get(position));
            holder.mRighttv.setTextColor(Color.parseColor("#ff165ed4"));
            holder.mRighttv.setTextSize(13);

        }

        // A null string value means the text comes from the string resource getResid instead.
        if (mQueryInfoList.get(position).getStringValue() == null) {
            holder.mLeft.setText(mContext.getResources().getString(
                    mQueryInfoList.get(position).getResid()));
        }
        else {
            holder.mLeft.setText(mQueryInfoList.get(position).getStringValue());
        }
        holder.mLeft.setTextSize(15);
        return convertView;
    }

    static class ViewHolder {
        TextView       mLeft;
        TextView       mRighttv;
        LinearLayout   mLayout;

    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id) {

        // mContext must be an Activity, because it is cast in order to start the target class with
        // request code 0.
        Intent intent = new Intent(mContext,
                mQueryInfoList.get(position).getNextClass());
        ((Activity) mContext).startActivityForResult(intent, 0);

    }

}
