/*
 * Builds a two-section list of employment information: section 0 shows four basic-info fields and
 * section 1 lists the hand-in materials with their processing status. The constructor first makes
 * sure the materials are in the shared EmployDataList singleton. If that list is empty, it sends
 * the inherited query and parses the JSON reply into the singleton. It then replaces mTopList with
 * one header per entry of the employ_title array. getmInfos supplies the rows of each section, and
 * bulidView chooses the cell layout and background for each position.
 */
package com.milarix.prj.ciic.query.employ;

import android.content.Context;
import android.view.Gravity;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryListAdapter;
import com.milarix.prj.ciic.query.SummaryInfoListAdapter;
import com.milarix.prj.ciic.web.query.data.EmployDataList;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.HandInMaterialData;
import com.milarix.prj.ciic.web.query.result.GetHandInMaterialResult;

import java.util.ArrayList;

import org.json.JSONException;

public class EmployInfoListAdapter extends SummaryInfoListAdapter {

	public EmployInfoListAdapter(Context context) {
		super(context);
		// Materials are loaded before the headers are built, and a parse failure does not stop
		// construction, so the adapter still shows whatever the singleton already holds.
		loadDatas();
		// The list is cleared so that each section gets exactly one header from the resource
		// array. For example, titles "A" and "B" become {"A"} and {"B"}.
		mTopList.clear();
		String[] summaryTitle = mContext.getResources().getStringArray(R.array.employ_title);
		for (int i = 0; i < summaryTitle.length; i++) {
			// Each header is wrapped in a one-element array because GridViewTextAdapter takes a
			// String[] per section.
			String[]title = { summaryTitle[i]};			
			mTopList.add(title);		
		}
	}

	@Override
	public void bulidView(QueryListAdapter.ViewHolder holder, int position) {
		QueryInfoAdapter queryInfoAdapter = null;
		GridViewTextAdapter queryTopInfoAdapter = new GridViewTextAdapter(mContext, mTopList.get(position), Gravity.LEFT);
		holder.mQueryInfoLayout.setTopAdatpter(queryTopInfoAdapter);
		// Position 0 is the basic-info block: a two-column cell on the cell_bg4 background.
		// Position 1 is the materials block: an image-style cell with no background.
		if(position == 0){
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position), false, R.layout.query_cell_two, true);
			holder.mQueryInfoLayout.setBodyBack(R.drawable.cell_bg4);
		}else if(position == 1)
		{
			queryInfoAdapter = new QueryInfoAdapter(mContext, mInfo.get(position),  true, R.layout.query_cell_one_image, false);
			holder.mQueryInfoLayout.setBackgroundDrawable(null);
		}
		holder.mQueryInfoLayout.setBodyAdapter(queryInfoAdapter);
	}

	@Override
	protected ArrayList<ArrayList<String[]>> getmInfos() {
		ArrayList<ArrayList<String[]>> infosList = new ArrayList<ArrayList<String[]>>();
		infosList.add(bulidOneCellData());
		infosList.add(bulidTwoCellData());
		return infosList;
	}
	private ArrayList<String[]> bulidOneCellData(){
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		// Null fields become empty strings. This matters for archivesaddress, because
		// getStringArray calls length() on the value.
		cellList.add(getStringArray(R.string.archivesaddress,GetBasicInfoData.getInstance().archivesaddress == null ? "" : GetBasicInfoData.getInstance().archivesaddress));
		cellList.add(getStringArray(R.string.residencedate,GetBasicInfoData.getInstance().residencedate == null ? "" : GetBasicInfoData.getInstance().residencedate));
		cellList.add(getStringArray(R.string.employmentpermitdate,GetBasicInfoData.getInstance().employmentpermitdate == null ? "" : GetBasicInfoData.getInstance().employmentpermitdate));
		cellList.add(getStringArray(R.string.residenceduedate,GetBasicInfoData.getInstance().residenceduedate == null ? "" : GetBasicInfoData.getInstance().residenceduedate));
		return cellList;
	}
	private ArrayList<String[]> bulidTwoCellData(){
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		
		// With no materials, a single row of two empty strings still gives the second section one
		// row to draw.
		if(EmployDataList.getInstance().mHandInMaterialList.size()<=0){
			String[] t = new String[2];
			t[0] = "";
			t[1] = "";
			cellList.add(t);
		}else {
			for(int i = 0; i < EmployDataList.getInstance().mHandInMaterialList.size(); i++){
				String [] cell = new String[2];
				cell[0] = EmployDataList.getInstance().mHandInMaterialList.get(i).materialname;
				cell[1] = EmployDataList.getInstance().mHandInMaterialList.get(i).processstatus;	
				cellList.add(cell);
			}
		}
		return cellList;
	}
	/**
	 * Pairs the label text for resId with its value. Only the archive address is shortened: a
	 * 45-character address keeps its first 30 characters plus "...", giving 33 characters, while
	 * one of exactly 30 is kept whole.
	 */
	private String[] getStringArray(int resId,String name){
		String[] cell1 = new String[2];
		cell1[0] = getString(resId);
		if(resId == R.string.archivesaddress){
			if(name.length()>30){
				cell1[1] = name.substring(0, 30)+"...";
			}else {
				cell1[1] = name;
			}
		}else {
			cell1[1] = name;
		}
		return cell1;
	}
	private boolean loadDatas() {
		// The query is sent only when the singleton holds no materials, so later adapters reuse
		// the cached list instead of querying again.
		if (EmployDataList.getInstance().mHandInMaterialList == null||EmployDataList.getInstance().mHandInMaterialList.size()<=0) {
			String s = sendQueryCommand();
			try {
				jsonParse(s);
			} catch (JSONException e) {
				return false;
			}
		}
		return true;
	}
	@Override
	protected void jsonParse(String s) throws JSONException {
		GetHandInMaterialResult result = new GetHandInMaterialResult();

		// A successful parse appends one HandInMaterialData per result object to the shared list.
		// A result code of "99" is treated as a failed login; any other failure adds nothing.
		if (result.parse(s)) {
			for (int i = 0; i <result.getObjectCount(); i++) {
				HandInMaterialData handInMaterialData = new HandInMaterialData();
				handInMaterialData.materialname = result.getValue(i, GetHandInMaterialResult.KEY_HAND_MATERIAL);
				handInMaterialData.processstatus = result.getValue(i, GetHandInMaterialResult.KEY_HAND_STATUS);
				EmployDataList.getInstance().mHandInMaterialList.add(handInMaterialData);
			}
		} else if (result.resultCode.equals("99")) {
			mActivity1.isLoginFail();
		}
	}
	@Override
	protected String getMethod() {
		return "GetWorkMaterialInfo";
	}
}
