/*
 * Shows a list of PositionOfUserList entries, each row with a company name, a position name and a
 * delete button. Pressing delete opens a confirmation dialog. Confirming starts
 * GetResumeEducationDelState, which calls CommonApi.DeleteFavorites with the entry's position id
 * off the UI thread. It then reports the outcome by toast and, on success, removes the entry from
 * the list and redraws. The list is the caller's own, so the caller sees the removal too.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class FavoritesListAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor's argument, and later removals act on
     * that argument.
     */
    private ArrayList<PositionOfUserList> mPositions = new ArrayList<PositionOfUserList>();
    private LayoutInflater                myLayout;
    private Context                       mContext;

    public FavoritesListAdapter(
            Context context,
            ArrayList<PositionOfUserList> pos) {
        myLayout = LayoutInflater.from(context);
        this.mPositions = pos;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mPositions.size();
    }

    @Override
    public Object getItem(int i) {
        return mPositions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        // This holder is used only when a view is inflated; a recycled view brings its own holder
        // from its tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = myLayout.inflate(R.layout.positionofuserlist1, null);

            holder.mLayout = (RelativeLayout) view.findViewById(R.id.layout);
            holder.mCompanyname = (TextView) view.findViewById(R.id.companyname);
            holder.mPositionname = (TextView) view
                    .findViewById(R.id.positionname);

            holder.mDelete = (ImageView) view.findViewById(R.id.delete);

            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        // The listener is set again on every bind, so a recycled row's button always uses the
        // entry it is currently showing, even if the list shifts before the delete is confirmed.
        final PositionOfUserList entry = mPositions.get(position);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button is pressed. The negative button
                // only closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.app_about)
                        .setMessage(com.milarix.prj.ciic.R.string.deletemassage)
                        .setPositiveButton(
                                R.string.exit_confirm,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // The request runs off the UI thread, and its outcome is
                                        // reported in onPostExecute.
                                        new GetResumeEducationDelState(
                                                entry)
                                                .execute();
                                    }
                                })
                        .setNegativeButton(
                                R.string.exit_negative,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                }).show();

            }
        });

        holder.mCompanyname.setText(mPositions.get(position).getCompanyName());
        holder.mPositionname
                .setText(mPositions.get(position).getPositionName());

        // A single row gets onetitle, the first row listtop1 and the last row listbottom1. Middle
        // rows get none, as the layout has, also when the view was another row's.
        if (position == 0 && getCount() == 1) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.onetitle));
        }
        else if (position == 0) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listtop1));
        }
        else if (position == getCount() - 1) {
            holder.mLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.listbottom1));
        }
        else {
            holder.mLayout.setBackgroundDrawable(null);
        }
        return view;
    }

    // 内部类
    private class ViewHolder {
        RelativeLayout mLayout;
        TextView       mCompanyname;
        TextView       mPositionname;
        ImageView      mDelete;
    }

    /**
     * Deletes one entry through CommonApi in the background, then updates the adapter's list on
     * the UI thread.
     */
    private class GetResumeEducationDelState extends
            AsyncTask<String, Integer, Boolean> {

        /**
         * The entry of mPositions whose delete button was pressed.
         */
        private PositionOfUserList mPosition;

        /**
         * The educationID argument receives the row's entry.
         */
        public GetResumeEducationDelState(PositionOfUserList educationID) {
            this.mPosition = educationID;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // A new CommonApi is made for each request, and the entry's getPositionId is the only
            // value passed to it.
            return new CommonApi()
                    .DeleteFavorites(mPosition.getPositionId());
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // There are three outcomes. Null shows the neterror toast and false shows
            // delete_FALSE, and both keep the row. True shows delete_Ok and removes it.
            if (result == null) {
                Toast.makeText(
                        mContext,
                        mContext.getResources().getString(R.string.neterror),
                        Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                super.onPostExecute(result);
                if (result.booleanValue()) {
                    Toast.makeText(
                            mContext,
                            mContext.getResources()
                                    .getString(R.string.delete_Ok),
                            Toast.LENGTH_SHORT)
                            .show();
                    // remove(Object) drops the first element equal to the entry and changes
                    // nothing if it is already gone. The redraw then gives the remaining rows new
                    // backgrounds. For example, deleting the last of three rows makes row 1 the
                    // last, so it gets listbottom1.
                    mPositions.remove(mPosition);
                    FavoritesListAdapter.this.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(
                            mContext,
                            mContext.getResources()
                                    .getString(R.string.delete_FALSE),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }
}
