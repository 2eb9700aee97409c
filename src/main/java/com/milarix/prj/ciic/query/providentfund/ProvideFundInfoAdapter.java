/*
 * Fills the provident-fund query screen through layouts inherited from SocialInsuranceListAdapter:
 * a basic-info table and a change-history table that switches between two record types. Data is
 * cached in the ProvidFundDataList singleton. loadingData queries the server only when that cache
 * is incomplete, jsonParse empties and refills it, and the builders and getters read back from it.
 * Change records sit under the map keys "1" and "2", and mProvdeType, set by the two tab texts in
 * onClick, picks which list getGetInsuranChangeData reads.
 */
package com.milarix.prj.ciic.query.providentfund;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.socialInsurance.ComparatorData;
import com.milarix.prj.ciic.query.socialInsurance.SociaInsuranceChangeAdapter;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceListAdapter;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.GetInsuranChangeData;
import com.milarix.prj.ciic.web.query.data.GetInsuranceInfoData;
import com.milarix.prj.ciic.web.query.data.ProvidFundDataList;
import com.milarix.prj.ciic.web.query.result.GetInsuranceChangeResult;
import com.milarix.prj.ciic.web.query.result.GetProvidFundObjectResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ProvideFundInfoAdapter extends SocialInsuranceListAdapter implements View.OnClickListener{

	/**
	 * The inherited view fields are used right after super(context), so the superclass constructor
	 * has to have assigned them before this tab bar is wired and the data is loaded.
	 */
	public ProvideFundInfoAdapter(Context context) {
		super(context);
		mLinearLayout.setVisibility(View.VISIBLE);
		mProvideFundText.setOnClickListener(this);
		mAddProvideFundText.setOnClickListener(this);
		loadingData();
		mQueryInfoLayoutThree.setVisibility(View.GONE);
	}
	
	/**
	 * Skips the network call only when the cache holds info rows and both change lists have
	 * entries. If any one of the three is empty, it queries and reparses. The map must already
	 * hold lists under "1" and "2", because get is dereferenced with no null check.
	 */
	@Override
	protected void loadingData() {
		ProvidFundDataList data =ProvidFundDataList.getInstance();
		Map<String, ArrayList<GetInsuranChangeData>> datachange= data.mProvidFundChange;
		if(!(datachange.get("1").size()>0 
				&& datachange.get("2").size()>0) || 
				ProvidFundDataList.getInstance().mProvidFundInfoList.size()==0){
			try {
				jsonParse(sendQueryCommand());
			} catch (JSONException e) {				
				// A malformed reply is only logged, and whatever jsonParse stored before the
				// exception stays in the cache.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each row is a label/value pair whose value comes from the shared GetBasicInfoData singleton,
	 * not from this query's reply.
	 */
	@Override
	protected ArrayList<String[]> buildOneCellData()
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.housingfoundationcity,GetBasicInfoData.getInstance().housingfoundationcity));
		cellList.add(getStringArray(R.string.housingfoundationno,GetBasicInfoData.getInstance().housingfoundationno));
		cellList.add(getStringArray(R.string.addhousingfoundationno,GetBasicInfoData.getInstance().addhousingfoundationno));
		return cellList;
	}
	
	@Override
	protected int getmTopTileRedIdOne(){
		return R.string.basic_info_found;
	}
	
	@Override
	protected int getmTopTileRedIdTwo() {
		return R.array.found_who_subimt;
	}
	@Override
	protected String getMethod() {		
		return "GetHousingFoundationInfo";
	}

	/**
	 * The cache is emptied before rebuilding, so a successful reply replaces the info and change
	 * lists rather than appending to them. A failure with result code "99" goes to the activity's
	 * login-failure handling, and any other failure leaves the cache as it was.
	 */
	@Override
	protected void jsonParse(String json) throws JSONException {
		GetProvidFundObjectResult result = new GetProvidFundObjectResult();
		if (result.parse(json)) {
			ProvidFundDataList.getInstance().clearData();
			//公积金信息
			JSONArray mInsuranceInfo = result.getValueArray(GetProvidFundObjectResult.KEY_FUND_INFO);
			bulidInsuranceData(mInsuranceInfo);
			//公积金变更信息
			JSONArray mInsuranceChange = result.getValueArray(GetProvidFundObjectResult.KEY_FUND_CHANGE);
			bulidInsuranceChangeData(mInsuranceChange);
		} else {
			if (result.resultCode.equals("99")) {
				mActivity1.isLoginFail();
			}
		}
	}
	
	/**
	 * JSONObject.getString throws JSONException on a missing key, which stops the loop with the
	 * earlier elements already stored.
	 */
	@Override
	protected void bulidInsuranceChangeData(JSONArray insuranceChange) throws JSONException {
		for(int i=0;i<insuranceChange.length();i++){
			GetInsuranChangeData getInsuranChangeData = new GetInsuranChangeData();
			getInsuranChangeData.monthbasefee=insuranceChange.getJSONObject(i).getString(GetInsuranceChangeResult.KEY_INSURANCE_MOTHBASEFEE);
			getInsuranChangeData.changedate=insuranceChange.getJSONObject(i).getString(GetInsuranceChangeResult.KEY_INSURANCE_CHANGEDATE);
			getInsuranChangeData.changeinfo=insuranceChange.getJSONObject(i).getString(GetInsuranceChangeResult.KEY_INSURANCE_CHANGEINFO);
			getInsuranChangeData.type=insuranceChange.getJSONObject(i).getString(GetInsuranceChangeResult.KEY_INSURANCE_TYPE);
			// Spaces are stripped before comparing, so spaces around or inside the server's type
			// value do not block a match.
			String type=getInsuranChangeData.type.replace(" ", "");
			// A type matching type_profund goes to list "1" and one matching type_profund_bu goes
			// to list "2". Any other type is parsed but dropped.
			if(type.equals(mContext.getString(R.string.type_profund))){
				ProvidFundDataList.getInstance().mProvidFundChange.get("1").add(getInsuranChangeData);
			}else if(type.equals(mContext.getString(R.string.type_profund_bu))){
				ProvidFundDataList.getInstance().mProvidFundChange.get("2").add(getInsuranChangeData);
			}
			// Both lists are re-sorted with ComparatorData after every element, so they end in
			// that comparator's order whatever order the reply used.
			Collections.sort(ProvidFundDataList.getInstance().mProvidFundChange.get("1"),new ComparatorData());
			Collections.sort(ProvidFundDataList.getInstance().mProvidFundChange.get("2"),new ComparatorData());
		}
	}

	@Override
	protected ArrayList<GetInsuranceInfoData> infoAddList() {
		return ProvidFundDataList.getInstance().mProvidFundInfoList;
	}

	/**
	 * Fills mChangeDate from list "1" and mProvdeFundDate from list "2" in sorted order, skipping
	 * null entries. onClick shows the first entry of the matching list as the change-table title.
	 */
	@Override
	protected void setChangeDate() {
		Map<String, ArrayList<GetInsuranChangeData>> datachange= ProvidFundDataList.getInstance().mProvidFundChange;
		for(int i=0;i<datachange.get("1").size();i++){
			GetInsuranChangeData data =datachange.get("1").get(i);
			if(data!=null){
				// A null date becomes "", a date of at most 5 characters is kept, and a longer one
				// is cut to its first 4 characters. For example, a 7-character value keeps 4
				// characters.
				mChangeDate.add(data.changedate==null?"":data.changedate.length()<=5?data.changedate:data.changedate.substring(0, 4));				
			}
		}
		for(int i=0;i<datachange.get("2").size();i++){
			GetInsuranChangeData data =datachange.get("2").get(i);
			if(data!=null){
				mProvdeFundDate.add(data.changedate==null?"":data.changedate.length()<=5?data.changedate:data.changedate.substring(0, 4));				
			}
		}
	}
	
	/**
	 * The first body shown is buildTwoCellData(0), the same data the "1" tab shows, and the top
	 * row of the second layout is hidden.
	 */
	@Override
	protected void buildTwoCell() {	
		QueryInfoAdapter bodyAdapter = new QueryInfoAdapter(mAcitivty, buildTwoCellData(0),false,R.layout.query_cell_two1,false);
		mQueryInfoLayoutTow.setTopHide();
		bulidData(mQueryInfoLayoutTow,mTopTitleString.length,bodyAdapter,null,getResId(),twoOnItemClickListener);
	}
	
	@Override
	protected int getBackImageId(){		
		return R.drawable.cell_bg5;
	}
	
	@Override
	protected int getResId(){
		return R.drawable.personbg;
	}

	/**
	 * Returns the list held in the cache for "1" or "2"; any other key yields null.
	 */
	@Override
	protected ArrayList<GetInsuranChangeData> changeAddList(String type) {
		return  ProvidFundDataList.getInstance().mProvidFundChange.get(type);
	}

	@Override
	protected int getChangeSize(String type) {
		return ProvidFundDataList.getInstance().mProvidFundChange.get(type).size();
	}

	@Override
	protected int getInfoSize() {
		return ProvidFundDataList.getInstance().mProvidFundInfoList.size();
	}

	@Override
	protected String[] getStringArrayThree() {
		return mContext.getResources().getStringArray(R.array.provident_fund_list);
	}

	/**
	 * Reads from the list chosen by the current tab. An index below zero or past the end gives
	 * null instead of an exception.
	 */
	@Override
	protected GetInsuranChangeData getGetInsuranChangeData(int i) {
		GetInsuranChangeData getInsuranChangeData = null;
		if(i>=0 &&  i< changeAddList(mProvdeType).size() && changeAddList(mProvdeType)!=null)
		getInsuranChangeData = changeAddList(mProvdeType).get(i);
		return getInsuranChangeData;
	}

	/**
	 * The two cases mirror each other. The chosen tab gets the highlight colour and clicked
	 * background, and the other is reset to black on the plain background. The second layout's
	 * body is then rebuilt from buildTwoCellData, using 0 for type "1" and 1 for type "2".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.providefundtext:// 公积金
			mProvdeType = "1";
			mProvideFundText.setTextColor(Color.parseColor("#ff165ed4"));
			mProvideFundText.setBackgroundResource(R.drawable.btnclicked_bg);
			mAddProvideFundText.setTextColor(Color.BLACK);
			mAddProvideFundText.setBackgroundResource(R.drawable.btnclicked_bg1);
			QueryInfoAdapter bodyAdapter = new QueryInfoAdapter(mAcitivty,
					buildTwoCellData(0),false,R.layout.query_cell_two1,false);
			mQueryInfoLayoutTow.setBodyAdapter(bodyAdapter);
			// size()-1==-1 is the empty-list test, so the title's second cell is "" when this type
			// has no change records.
			mTopTitle = new String[] {mAcitivty.getResources().getString(R.string.social_change_title),
			mChangeDate.size()-1==-1?"":mChangeDate.get(0)};
			SociaInsuranceChangeAdapter queryTopInfoAdapter = new SociaInsuranceChangeAdapter(
					mAcitivty, mTopTitle, Gravity.LEFT);
			mQueryInfoLayoutFour.setTopAdatpter(queryTopInfoAdapter);
			// The refresh is posted to handler with what = 0, so it runs on the handler's looper
			// after this click returns.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
			break;
		case R.id.addprovidefundtext:// 补充公积金
			mProvdeType = "2";
			mAddProvideFundText.setTextColor(Color.parseColor("#ff165ed4"));
			mAddProvideFundText.setBackgroundResource(R.drawable.btnclicked_bg);
			mProvideFundText.setTextColor(Color.BLACK);
			mProvideFundText.setBackgroundResource(R.drawable.btnclicked_bg1);
			QueryInfoAdapter bodyAdapter1 = new QueryInfoAdapter(mAcitivty,
					buildTwoCellData(1),false,R.layout.query_cell_two1,false);
			mQueryInfoLayoutTow.setBodyAdapter(bodyAdapter1);
			mTopTitle = new String[] {mAcitivty.getResources().getString(R.string.social_change_title),
			mProvdeFundDate.size()-1==-1?"":mProvdeFundDate.get(0)};
			SociaInsuranceChangeAdapter queryTopInfoAdapter1 = new SociaInsuranceChangeAdapter(
					mAcitivty, mTopTitle, Gravity.LEFT);
			mQueryInfoLayoutFour.setTopAdatpter(queryTopInfoAdapter1);
			Message msg1 = new Message();
			msg1.what = 0;
			handler.sendMessage(msg1);
			break;
		default:
			break;
		}
		
	}

}
