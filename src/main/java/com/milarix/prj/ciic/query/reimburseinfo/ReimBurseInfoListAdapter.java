/*
 * Builds a screen from three QueryInfoLayout views: bank-card details, a list of reimbursement
 * records, and the detail rows of whichever record is tapped. The constructor loads records into
 * the ReimBurseInfoDataList singleton, querying the server only when the list is empty. getmInfos
 * turns the records into three tables of string rows, and bulidView binds each table to its
 * layout. Tapping a record in the second layout posts its position to handler, which rebuilds the
 * third layout from that record's details. Row 0 of each table is a header, so list positions run
 * one ahead of record indexes.
 */
package com.milarix.prj.ciic.query.reimburseinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryInfoLayout;
import com.milarix.prj.ciic.query.SummaryInfoListAdapter;
import com.milarix.prj.ciic.query.fatwage.QueryInfoTitleBarAdapter;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.GetReimBurseInfoData;
import com.milarix.prj.ciic.web.query.data.GetReimBurseInfoDetailData;
import com.milarix.prj.ciic.web.query.data.ReimBurseInfoDataList;
import com.milarix.prj.ciic.web.query.result.GetExpenseAccountDetailResult;
import com.milarix.prj.ciic.web.query.result.GetExpenseAccountInfoResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ReimBurseInfoListAdapter extends SummaryInfoListAdapter implements
		AdapterView.OnItemClickListener {

	protected QueryInfoLayout mQueryInfoLayoutOne;
	protected QueryInfoLayout mQueryInfoLayoutTow;
	protected QueryInfoLayout mQueryInfoLayoutThree;
	/**
	 * Field initialisers run after super(context) returns, so this reads whatever mContext holds
	 * at that point. The cast throws ClassCastException unless that context is an Activity.
	 */
	private Activity mActivity = (Activity) mContext;

	/**
	 * The order matters: header titles, layouts, data and mInfo must all be ready before bulidView
	 * reads them. reimburse_info needs at least three entries, because bulidViewByPosition reads
	 * mTopList at positions 0 to 2.
	 */
	public ReimBurseInfoListAdapter(Context context) {
		super(context);
		mTopList.clear();
		String[] summaryTitle = mContext.getResources().getStringArray(
				R.array.reimburse_info);
		// Each title becomes a one-element array, giving each layout a single-cell header row.
		for (int i = 0; i < summaryTitle.length; i++) {
			String[] title = { summaryTitle[i] };
			mTopList.add(title);
		}
		mQueryInfoLayoutOne = (QueryInfoLayout) mActivity
				.findViewById(R.id.query_social_one);
		mQueryInfoLayoutTow = (QueryInfoLayout) mActivity
				.findViewById(R.id.query_social_two);
		mQueryInfoLayoutThree = (QueryInfoLayout) mActivity
				.findViewById(R.id.query_social_three);
		loadingData();
		mInfo = getmInfos();
		bulidView();
	}

	private void bulidView() {
		bulidViewByPosition(mQueryInfoLayoutOne, 0,null);
		bulidViewByPosition(mQueryInfoLayoutTow, 1,this);
		bulidViewByPosition(mQueryInfoLayoutThree, 2,null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	/**
	 * Position 0 gets a two-column QueryInfoAdapter and its own background, while positions 1 and
	 * 2 use QueryInfoTitleBarAdapter. Every position gets a left-aligned header from mTopList.
	 * bulidView passes a listener only for layout two and null for the others.
	 */
	private void bulidViewByPosition(QueryInfoLayout mQueryInfoLayout,int position,AdapterView.OnItemClickListener listener){
		QueryInfoAdapter queryInfoAdapter;
		if(position==0){
		queryInfoAdapter = new QueryInfoAdapter(
				mContext, mInfo.get(position), false,R.layout.query_cell_two,true);
		mQueryInfoLayoutOne.setBodyBack(R.drawable.cell_bg_three);
		mQueryInfoLayout.setBodyAdapter(queryInfoAdapter);
		}else{
			QueryInfoTitleBarAdapter queryInfoAdapterTitle = new QueryInfoTitleBarAdapter(
					mContext, mInfo.get(position), false,R.layout.query_cell);
			mQueryInfoLayout.setBodyAdapter(queryInfoAdapterTitle);
		}
		GridViewTextAdapter queryTopInfoAdapter = new GridViewTextAdapter(
				mContext, mTopList.get(position), Gravity.LEFT);
		
		mQueryInfoLayout.setTopAdatpter(queryTopInfoAdapter);
		mQueryInfoLayout.setBodyOnItemClickListener(listener);
	}
	
	@Override
	protected String getMethod() {
		return "GetExpenseAccountInfo";
	}

	/**
	 * Each result row becomes one GetReimBurseInfoData, with its detail array converted too, and
	 * is appended to the singleton list without clearing it first. loadingData calls this only
	 * when that list is empty. A failure with code "99" reports a login failure to the activity.
	 */
	@Override
	protected void jsonParse(String json) throws JSONException {
		GetExpenseAccountInfoResult result = new GetExpenseAccountInfoResult();
		if (result.parse(json)) {
			for (int i = 0; i < result.getmResult().length(); i++) {
				GetReimBurseInfoData getReimBurseInfoData = new GetReimBurseInfoData();
				getReimBurseInfoData.itemname = result
						.getValue(
								i,
								GetExpenseAccountInfoResult.KEY_EXPENSE_ITEMNAME);
				getReimBurseInfoData.fee = result.getValue(i,
						GetExpenseAccountInfoResult.KEY_EXPENSE_FEE);
				getReimBurseInfoData.receivedate = result
						.getValue(
								i,
								GetExpenseAccountInfoResult.KEY_EXPENSE_RECEIVEDATE);
				getReimBurseInfoData.remark = result.getValue(i,
						GetExpenseAccountInfoResult.KEY_EXPENSE_REMARK);
				getReimBurseInfoData.detail=getGetReimBurseInfoDetailDataList(result
						.getJSONArray(
								i,
								GetExpenseAccountInfoResult.KEY_EXPENSE_DETAIL));
				ReimBurseInfoDataList.getInstance().mReimBurseList
						.add(getReimBurseInfoData);
			}

		} else if (result.resultCode
				.equals("99")) {
			mActivity1.isLoginFail();
		}
	}

	/**
	 * Values must arrive as JSON strings: get returns the raw value, so the String cast fails on a
	 * number or JSON null, and a missing key throws JSONException. An empty array gives an empty
	 * list.
	 */
	private ArrayList<GetReimBurseInfoDetailData> getGetReimBurseInfoDetailDataList(
			JSONArray mResult)
			throws JSONException {
		
		ArrayList<GetReimBurseInfoDetailData> list = new ArrayList<GetReimBurseInfoDetailData>();
		for(int j=0;j<mResult.length();j++){
			GetReimBurseInfoDetailData getReimBurseInfoDetailData = new GetReimBurseInfoDetailData();
		  getReimBurseInfoDetailData.hospital=(String) mResult
		  					.getJSONObject(j)
							.get(GetExpenseAccountDetailResult.KEY_EXPENSE_DETAIL_HOS);
		  getReimBurseInfoDetailData.applyfee=(String) mResult
		  		 			.getJSONObject(j)
							.get(GetExpenseAccountDetailResult.KEY_EXPENSE_DETAIL_APPLYFEE);
		  getReimBurseInfoDetailData.claimsfee=(String) mResult
		  		 			.getJSONObject(j)
							.get(GetExpenseAccountDetailResult.KEY_EXPENSE_DETAIL_CLAIMSFEE);
		  getReimBurseInfoDetailData.treatmentdate=(String) mResult
		  		 			.getJSONObject(j)
									.get(GetExpenseAccountDetailResult.KEY_EXPENSE_DETAIL_TREATDATE);
		  getReimBurseInfoDetailData.completedate=(String) mResult
		  		 			.getJSONObject(j)
							.get(GetExpenseAccountDetailResult.KEY_EXPENSE_DETAIL_COM_DATE);
		  list.add(getReimBurseInfoDetailData);
		}
		return list;
	}

	/**
	 * On JSONException the list is cleared, so rows added before the failure are not taken as a
	 * complete load and the next call queries again.
	 */
	protected void loadingData() {
		if (ReimBurseInfoDataList.getInstance().mReimBurseList.size() == 0) {
			try {
				jsonParse(sendQueryCommand());
			} catch (JSONException e) {
				e.printStackTrace();
				ReimBurseInfoDataList.getInstance().mReimBurseList.clear();
			}
		}
	}

	@Override
	protected ArrayList<ArrayList<String[]>> getmInfos() {
		ArrayList<ArrayList<String[]>> infosList = new ArrayList<ArrayList<String[]>>();
		infosList.add(bulidOneCell());
		infosList.add(bulidTwoCell());
		infosList.add(bulidThreeCell(0));
		return infosList;
	}

	/**
	 * Three label/value rows for the bank card, read from the shared GetBasicInfoData singleton.
	 */
	private ArrayList<String[]> bulidOneCell() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.salarybankcardtype,
				GetBasicInfoData.getInstance().expenseaccountbankcardtype));
		cellList.add(getStringArray(R.string.salarybankcardno,
				GetBasicInfoData.getInstance().expenseaccountbankcardno));
		cellList.add(getStringArray(R.string.salarybankname,
				GetBasicInfoData.getInstance().expenseaccountbankname));
		return cellList;
	}

	/**
	 * The header is row 0, so record i sits at row i + 1. That is why onItemClick skips position 0
	 * and handler subtracts one.
	 */
	private ArrayList<String[]> bulidTwoCell() {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		String[] titles = { getString(R.string.reimburse_pro),
				getString(R.string.reimburse_money),
				getString(R.string.reimburse_date) };
		cellList.add(titles);
		for (int i = 0; i < ReimBurseInfoDataList.getInstance().mReimBurseList
				.size(); i++) {
			String[] row = new String[3];
			row[0] = ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).itemname;
			row[1] = ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).fee;
			// A null date shows as "", a value of at most 12 characters is kept, and a longer one
			// is cut to its first 11 characters. For example, a 19-character value keeps
			// characters 0 to 10.
			row[2] = ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).receivedate==null?"":
					ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).receivedate.length()<=12?
					ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).receivedate:
					ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).receivedate.substring(0, 11);
			cellList.add(row);
		}
		return cellList;
	}

	/**
	 * An index at or past the record count yields only the header row. Otherwise one four-column
	 * row per detail entry follows the header.
	 */
	private ArrayList<String[]> bulidThreeCell(int i) {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		String[] titles = { getString(R.string.reimburse_detail_agency),
				getString(R.string.reimburse_detail_applyfee),
				getString(R.string.reimburse_detail_companyfee),"",""};
		cellList.add(titles);
		if(i<ReimBurseInfoDataList.getInstance().mReimBurseList.size()){
			GetReimBurseInfoDetailData getReimBurseInfoDetailData;
			for(int j=0;j<ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).detail.size();j++){
				getReimBurseInfoDetailData = new GetReimBurseInfoDetailData();
				getReimBurseInfoDetailData=ReimBurseInfoDataList.getInstance().mReimBurseList.get(i).detail.get(j);
				String[] row = new String[4];
				row[0] = getReimBurseInfoDetailData.hospital;
				row[1] = getReimBurseInfoDetailData.applyfee;
				row[2] = getReimBurseInfoDetailData.claimsfee;
				// The fourth column is the treatment-date label, a colon and the date trimmed by
				// the same 12/11 rule, or "" when the date is empty.
				row[3] = !getReimBurseInfoDetailData.treatmentdate.equals("")&&getReimBurseInfoDetailData.treatmentdate!=null? 
						(getString(R.string.reimburse_detail_treatmentdate)+":")+(getReimBurseInfoDetailData.treatmentdate.length()<=12?getReimBurseInfoDetailData.treatmentdate:getReimBurseInfoDetailData.treatmentdate.substring(0, 11)):"";
				cellList.add(row);
			}
		}
		return cellList;
	}

	/**
	 * Pairs a label resource's text with a value to form one two-column row.
	 */
	private String[] getStringArray(int resid, String text) {
		String[] cell = { getString(resid), text };
		return cell;
	}

	/**
	 * Header clicks at position 0 are ignored. For any other row, the clicked view gets the
	 * selected background and every other child from index 1 up gets the plain one, then the
	 * position is sent to handler as msg.what.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(position!=0){
			for (int i = 1; i < parent.getChildCount(); i++) {
				if (position == i) {
					view.setBackgroundResource(R.drawable.cell_bg62);
				} else {
					parent.getChildAt(i).setBackgroundResource(R.drawable.cell_bg6);
				}
			}
			Message msg=new Message();
			msg.what=position;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * new Handler() binds to the Looper of the thread that constructs this adapter, so
	 * handleMessage runs on that thread. msg.what - 1 turns a list position into a record index;
	 * tapping row 3, for example, shows record 2's details.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			QueryInfoTitleBarAdapter queryInfoAdapter = new QueryInfoTitleBarAdapter(mContext,
					bulidThreeCell(msg.what-1), false,R.layout.query_cell);
			mQueryInfoLayoutThree.setBodyAdapter(queryInfoAdapter);
		}
	};

}
