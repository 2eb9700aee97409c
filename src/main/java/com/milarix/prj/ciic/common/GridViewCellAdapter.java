/*
 * Adapts a list of rows, where each row is itself a list of GridViewCellData, to grid cells
 * inflated from resume_grid_cell. getView reuses a recycled cell through the ViewHodler stored in
 * its tag. It then passes each entry of the row to ResumeModeView.wantVisibleView, which shows and
 * places the widget chosen by that entry's mViewId.
 */
package com.milarix.prj.ciic.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class GridViewCellAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<ArrayList<GridViewCellData>> mGridViewCellDataList= new  ArrayList<ArrayList<GridViewCellData>> ();
	
	public GridViewCellAdapter(Context context,ArrayList<ArrayList<GridViewCellData>> gridViewCellDataList
			) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mGridViewCellDataList = gridViewCellDataList;
	}
	
	@Override
	public int getCount() {
		return mGridViewCellDataList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mGridViewCellDataList.get(position);
	}
	
	/**
	 * The position doubles as the id, so a row's id changes whenever rows before it are inserted
	 * or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		ViewHodler hodler = null;
		// The layout is inflated only when no recycled view is offered, and the ResumeModeView is
		// cached in the tag, so rebinding a recycled cell skips both inflation and findViewById.
		if(convertView == null) {
			hodler = new ViewHodler();
			convertView = mInflater.inflate(R.layout.resume_grid_cell
					,null);
			hodler.resumeModeView= (ResumeModeView) 
					convertView.findViewById(R.id.grid_cell);
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler) convertView.getTag();
		}
		GridViewCellData gridViewCellData = null;
		
		ArrayList<GridViewCellData> gridViewCellDataList 
			= mGridViewCellDataList.get(position);
		
		for(int i=0; i<gridViewCellDataList.size();i++) {
			gridViewCellData = gridViewCellDataList.get(i);
			hodler.resumeModeView.wantVisibleView(
					gridViewCellData.mViewId, gridViewCellData);
		}
		
		return convertView;
	}
	
	class ViewHodler {
		ResumeModeView resumeModeView;
	}
}
