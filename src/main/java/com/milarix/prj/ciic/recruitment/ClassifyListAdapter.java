/*
 * Binds each ClassifyPreviewDataChild to a hotjoblist row that shows its company and position
 * names, and picks the row's background from its place in the list. The adapter keeps the list it
 * is given, so rows the caller appends show up after notifyDataSetChanged.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class ClassifyListAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    private ArrayList<ClassifyPreviewDataChild> mHotJobPosition = new ArrayList<ClassifyPreviewDataChild>();
    private LayoutInflater                      myLayout;
    private Context                             mContext;

    public ClassifyListAdapter(
            Context context,
            ArrayList<ClassifyPreviewDataChild> pos) {
        myLayout = LayoutInflater.from(context);
        this.mHotJobPosition = pos;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mHotJobPosition.size();
    }

    @Override
    public Object getItem(int i) {
        return mHotJobPosition.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an entry's id changes when rows before it change.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        // This holder is kept only when a view is inflated; on reuse it is replaced by the one
        // stored in the view's tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout parameters are not resolved
            // against the list here.
            convertView = myLayout.inflate(R.layout.hotjoblist, null);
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

        holder.mCompanyname.setText(mHotJobPosition.get(i).getCompanyName());
        holder.mPositionname.setText(mHotJobPosition.get(i).getPositionName());

        // With two rows, row 0 gets listtop and row 1 gets listbottom, and no row gets the body
        // background. Every branch sets a background, so a recycled view never keeps its previous
        // one.
        if (i == 0 && getCount() == 1) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listbody1));
        }
        else if (i == 0) {
            // The first row gets the top background, the last row the bottom one, and the rest the
            // body one. A single row gets the body one.
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listtop));
        }
        else if (i == getCount() - 1) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listbottom));
        }
        else {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listbody1));
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout mLayout;
        TextView       mCompanyname;
        TextView       mPositionname;
    }

}
