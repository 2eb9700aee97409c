/*
 * Builds the summary list. The constructor turns each entry of the summary_title string array into
 * a one-element title row, and getmInfos assembles five groups of label/value cells from the
 * GetBasicInfoData singleton. bulidView pairs the title at a position with the group at the same
 * position. It gives two-cell groups the cell_bg_two background and all other groups cell_bg_one.
 * getStringArray builds each label/value pair and shortens long archive addresses.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.view.Gravity;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;

import java.util.ArrayList;

/**
 * 人才概要信息list绑定类
 * */
public class SummaryInfoListAdapter extends QueryListAdapter {
	/**
	 * One title array per row, read by list position, so it needs an entry for every position
	 * bulidView draws.
	 */
	protected ArrayList<String[]> mTopList = new ArrayList<String[]>();

	public SummaryInfoListAdapter(Context context) {
		super(context);
		String[] summaryTitle = mContext.getResources().getStringArray(R.array.summary_title);
		for (int i = 0; i < summaryTitle.length; i++) {
			String[] title = { summaryTitle[i] };
			mTopList.add(title);
		}
	}

	@Override
	public void bulidView(ViewHolder holder, int position) {
		QueryInfoAdapter queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false,
				R.layout.query_cell_two, true);
		GridViewTextAdapter queryTopInfoAdapter = new GridViewTextAdapter(mContext, mTopList.get(position), Gravity.LEFT);
		if (mInfo.get(position).size() == 2) {
			holder.mQueryInfoLayout.setBodyBack(R.drawable.cell_bg_two);
		} else {
			holder.mQueryInfoLayout.setBodyBack(R.drawable.cell_bg_one);
		}
		holder.mQueryInfoLayout.setTopAdatpter(queryTopInfoAdapter);
		holder.mQueryInfoLayout.setBodyAdapter(queryInfoAdapter);
	}

	@Override
	protected ArrayList<ArrayList<String[]>> getmInfos() {
		// Five groups in fixed order; titles are matched to rows by index, so changing this order
		// without changing summary_title would mislabel rows.
		ArrayList<ArrayList<String[]>> infosList = new ArrayList<ArrayList<String[]>>();
		infosList.add(buildOneCellData());
		infosList.add(buildTwoCellData());
		infosList.add(buildThreeCellData());
		infosList.add(buildFourCellData());
		infosList.add(buildFiveCellData());
		return infosList;
	}

	private ArrayList<String[]> buildOneCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		// Null becomes an empty string; values of up to 12 characters are kept whole and longer
		// ones are cut to their first 11. So a 19-character value shows 11 characters, while a
		// 12-character one shows all 12.
		cellList.add(getStringArray(R.string.firstcontractstartdate1, GetBasicInfoData.getInstance().firstcontractstartdate == null ? ""
				: GetBasicInfoData.getInstance().firstcontractstartdate.length() <= 12 ? GetBasicInfoData.getInstance().firstcontractstartdate
						: GetBasicInfoData.getInstance().firstcontractstartdate.substring(0, 11)));
		return cellList;
	}

	private ArrayList<String[]> buildTwoCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.socialinsurancecity, GetBasicInfoData.getInstance().socialinsurancecity));
		cellList.add(getStringArray(R.string.socialinsurancestatus, GetBasicInfoData.getInstance().socialinsurancestatus));
		return cellList;
	}

	private ArrayList<String[]> buildThreeCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.housingfoundationcity, GetBasicInfoData.getInstance().housingfoundationcity));
		cellList.add(getStringArray(R.string.housingfoundationstatus, GetBasicInfoData.getInstance().housingfoundationstatus));
		return cellList;
	}

	private ArrayList<String[]> buildFourCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.archivesaddress, GetBasicInfoData.getInstance().archivesaddress));
		return cellList;
	}

	private ArrayList<String[]> buildFiveCellData() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.monthnewexpenseaccount, GetBasicInfoData.getInstance().monthnewexpenseaccount));
		cellList.add(getStringArray(R.string.historyexpenseaccount, GetBasicInfoData.getInstance().historyexpenseaccount));
		return cellList;
	}

	private String[] getStringArray(int resid, String value) {
		// Returns {label, value}, with the label taken from resid.
		String[] cell = new String[2];
		cell[0] = getString(resid);
		// Only the archive address is shortened: a 40-character address keeps its first 30
		// characters plus "...", 33 in all. Any other value, including null, is stored unchanged.
		if (resid == R.string.archivesaddress && value != null && value.length() > 30) {
			cell[1] = value.substring(0, 30) + "...";
		} else {
			cell[1] = value;
		}
		return cell;
	}

}
