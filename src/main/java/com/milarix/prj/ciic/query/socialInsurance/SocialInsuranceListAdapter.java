/*
 * Fetches a user's social insurance details from a SOAP query service, caches them in the
 * SocialInsuranceDataList singleton, and fills four QueryInfoLayout blocks of the hosting activity
 * with them. The constructor loads data only when a cached list is empty, then finds the four
 * blocks and gives each a header adapter and a body adapter of string rows. Building the third
 * block sets mTopTitleString, which the second block then uses as clickable headers, so the build
 * order in bulidView matters. Clicking a header in block two or the year in block four posts the
 * chosen index to a Handler, which swaps in a body rebuilt for that record.
 */
package com.milarix.prj.ciic.query.socialInsurance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.commonwhell.ChoiceYearsView;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.GridViewTextClickAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryInfoLayout;
import com.milarix.prj.ciic.query.QueryListAdapter;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.query.QueryCommand;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.GetInsuranChangeData;
import com.milarix.prj.ciic.web.query.data.GetInsuranceInfoData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;
import com.milarix.prj.ciic.web.query.data.SocialInsuranceDataList;
import com.milarix.prj.ciic.web.query.result.GetInsuranceChangeResult;
import com.milarix.prj.ciic.web.query.result.GetSocialInsuranceObjectResult;
import com.milarix.prj.ciic.web.query.result.GetSocialInsuranceReult;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class SocialInsuranceListAdapter extends QueryListAdapter
{
	protected boolean isLoading = false;
	/**
	 * Header strings of whichever block bulidView is building at the moment; reassigned for each
	 * block.
	 */
	protected String[] mTopTitle;
	/**
	 * Insurance item names set by buildThreeCellData and shown as block two's clickable headers,
	 * so header i is item i of the cached info list.
	 */
	protected String[] mTopTitleString ;
	protected ChoiceYearsView mChoiceYearsView;
	
	/**
	 * Year labels cut from each change record's date, one per record in list order, so an index
	 * into this list is also an index into the cached change list.
	 */
	protected ArrayList<String> mChangeDate = new ArrayList<String>();
	protected ArrayList<String> mProvdeFundDate = new ArrayList<String>();
	/**
	 * The list the year chooser shows and reads from; it is assigned one of the other lists
	 * directly, not a copy.
	 */
	protected ArrayList<String> mMidProvdeFundDate = new ArrayList<String>();
	
	/**
	 * Selects the chooser's source in fourOnItemClickListener: "1" uses mChangeDate, any other
	 * value uses mProvdeFundDate.
	 */
	protected String mProvdeType = "1";
	
	/**
	 * Field initializers run after super(context) returns and before the constructor body, so this
	 * cast sees the inherited mContext; a context that is not an Activity throws
	 * ClassCastException here.
	 */
	protected Activity mAcitivty = (Activity) mContext;
	
	protected QueryInfoLayout mQueryInfoLayoutOne;
	protected QueryInfoLayout mQueryInfoLayoutTow;
	protected QueryInfoLayout mQueryInfoLayoutThree;
	protected QueryInfoLayout mQueryInfoLayoutFour;
	
	
	protected TextView mProvideFundText;
	protected TextView mAddProvideFundText;
	protected LinearLayout mLinearLayout;
	public SocialInsuranceListAdapter(Context context)
	{
		super(context);
		// Runs before any view lookup so the cache is filled before the blocks are built; the
		// request is sent synchronously inside the constructor.
		loadingData();
		
		mQueryInfoLayoutOne = (QueryInfoLayout) mAcitivty.findViewById(R.id.query_social_one);
		mQueryInfoLayoutTow = (QueryInfoLayout) mAcitivty.findViewById(R.id.query_social_two);
		mQueryInfoLayoutThree = (QueryInfoLayout) mAcitivty.findViewById(R.id.query_social_three);
		mQueryInfoLayoutFour = (QueryInfoLayout) mAcitivty.findViewById(R.id.query_social_four);
		mProvideFundText = (TextView) mAcitivty.findViewById(R.id.providefundtext);
		mAddProvideFundText = (TextView) mAcitivty.findViewById(R.id.addprovidefundtext);
		mLinearLayout = (LinearLayout) mAcitivty.findViewById(R.id.providefound);
		
		bulidView();
		
	}
		
	

	/**
	 * Caches the parsed response in the singleton so later adapters can reuse it.
	 */
	protected void loadingData()
	{
		// Queries only when either cached list is empty; with both lists filled, a new adapter
		// reuses the singleton's data without a request.
		if(SocialInsuranceDataList.getInstance().mInsuranceChangeList.size() == 0 || 
				SocialInsuranceDataList.getInstance().mInsuranceInfoList.size() == 0)
		{
			try
			{
				String response = sendQueryCommand();
				jsonParse(response);
			}
			catch (JSONException e)
			{
				// A malformed response is only logged; the lists keep whatever jsonParse stored
				// before the exception, which may be cleared or partly filled.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds the blocks in the order one, three, four, two.
	 */
	protected void bulidView()
	{
		// Must come first, because the fourth block's header reads mChangeDate.
		setChangeDate();
		ListAdapter mQueryTopInfoAdapter = new GridViewTextAdapter(mAcitivty,mTopTitle,Gravity.LEFT);
		QueryInfoAdapter mBodyAdapter = new QueryInfoAdapter(mAcitivty,
				buildOneCellData(), 
				false,R.layout.query_cell_two,
				true);
		mTopTitle = new String[]{mAcitivty.getResources().getString(getmTopTileRedIdOne())};
		mQueryTopInfoAdapter = new GridViewTextAdapter(mAcitivty,mTopTitle,Gravity.LEFT);
		
		mQueryInfoLayoutOne.setBodyBack(getBackImageId());
		bulidData(mQueryInfoLayoutOne,1, mBodyAdapter, mQueryTopInfoAdapter, 0, null);
		// Block three is built before buildTwoCell because buildThreeCellData fills
		// mTopTitleString, which block two uses as its headers.
		mBodyAdapter = new QueryInfoAdapter(mAcitivty,
				buildThreeCellData(), 
				false, R.layout.query_cell_three,false);
		mTopTitle = mAcitivty.getResources().getStringArray(getmTopTileRedIdTwo());
		mQueryTopInfoAdapter = new GridViewTextAdapter(mAcitivty,mTopTitle,Gravity.LEFT);
		bulidData(mQueryInfoLayoutThree,3,mBodyAdapter, mQueryTopInfoAdapter, 0, null);
		mBodyAdapter = new QueryInfoAdapter(mAcitivty,
				buildFourCellData(0), 
				false, R.layout.query_cell_two1,false);
		// The header is the change title plus the first year label; with no change records
		// size()-1 is -1 and the label is empty.
		mTopTitle = new String[]{mAcitivty.getResources().getString(R.string.social_change_title),mChangeDate.size()-1 == -1 ? "" : mChangeDate.get(0)};
		mQueryTopInfoAdapter = new SociaInsuranceChangeAdapter(mAcitivty,mTopTitle,Gravity.LEFT);
		
		// Two header cells, title and year; fourOnItemClickListener reacts only to position 1, the
		// year cell.
		bulidData(mQueryInfoLayoutFour,2,mBodyAdapter, mQueryTopInfoAdapter, 0, fourOnItemClickListener);
		
		buildTwoCell();
	}
	
	/**
	 * Resource ids read by bulidView for block headers; each returns a fixed id here.
	 */
	protected int getmTopTileRedIdOne()
	{
		return R.string.basic_info_social;
	}
	protected int getmTopTileRedIdTwo()
	{
		return R.array.socia_who_subimt;
	}

	protected void buildTwoCell()
	{
		ListAdapter mQueryTopInfoAdapter;
		QueryInfoAdapter mBodyAdapter = new QueryInfoAdapter(mAcitivty,
				buildTwoCellData(0), 
				false, R.layout.query_cell_two1,
				false);
		
			// One clickable header per insurance item, with mTopTitleString's length as the column
			// count; the body starts with item 0.
			mQueryTopInfoAdapter = new GridViewTextClickAdapter(mAcitivty,mTopTitleString,Gravity.CENTER);
		bulidData(mQueryInfoLayoutTow,mTopTitleString.length,mBodyAdapter, mQueryTopInfoAdapter, getResId(), twoOnItemClickListener);
	}
	protected int getBackImageId()
	{
		return R.drawable.cell_bg_two;
	}
	/**
	 * Applies a header background, header adapter, column count, header click listener and body
	 * adapter to one block; blocks one and three pass 0 and null for the background and listener.
	 */
	protected void bulidData(QueryInfoLayout holder,int cellNumColums,ListAdapter bodyAdapter,
			ListAdapter mQueryTopInfoAdapter,int cellback,
			OnItemClickListener  listener)
	{
		holder.setTopGridBackground(cellback);
		holder.setTopAdatpter(mQueryTopInfoAdapter);
		holder.setNumColums(cellNumColums);
		holder.setTopOnItemClickListener(listener);
		holder.setBodyAdapter(bodyAdapter);
		
	}
	protected int getResId()
	{
		return R.drawable.btninsurance_bg;
	}

	
	@Override
	protected void jsonParse(String json) throws JSONException
	{
		GetSocialInsuranceObjectResult result = new GetSocialInsuranceObjectResult();
		
		// A failed parse clears nothing, so earlier cached data stays; result code 99 calls
		// isLoginFail on mActivity1.
		if (result.parse(json))
		{
			// Both lists are cleared before refilling so a repeated parse does not append
			// duplicates.
			SocialInsuranceDataList.getInstance().mInsuranceChangeList.clear();
			SocialInsuranceDataList.getInstance().mInsuranceInfoList.clear();
			JSONArray insuranceInfo = result.getValueArray(GetSocialInsuranceObjectResult.KEY_INSURANCE_INSURANCEINFO);

			bulidInsuranceData(insuranceInfo);

			JSONArray mInsuranceChange = result
					.getValueArray(GetSocialInsuranceObjectResult.KEY_INSURANCE_INSURANCECHANGE);

			bulidInsuranceChangeData(mInsuranceChange);
		}
		else
		{
			if(result.resultCode.equals("99"))
				mActivity1.isLoginFail();
		}
	}
	protected void bulidInsuranceData(JSONArray insuranceInfo) throws JSONException
	{
		// Each element must carry all seven keys; getString throws JSONException on a missing key,
		// leaving the list with only the elements read so far.
		for (int i = 0; i < insuranceInfo.length(); i++)
		{
			GetInsuranceInfoData getInsuranceInfoData = new GetInsuranceInfoData();
			getInsuranceInfoData.name = insuranceInfo.getJSONObject(i).getString(GetSocialInsuranceReult.KEY_INSURANCE_NAME);
			getInsuranceInfoData.basefee = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_BASEFEE);
			getInsuranceInfoData.companyrate = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_COMPANYRATE);
			getInsuranceInfoData.companyfee = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_COMPANYFEE);
			getInsuranceInfoData.personalrate = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_PERSONALRATE);
			getInsuranceInfoData.personalfee = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_PERSONALFEE);
			getInsuranceInfoData.summary = insuranceInfo.getJSONObject(i).getString(
					GetSocialInsuranceReult.KEY_INSURANCE_SUMMAY);
			infoAddList().add(getInsuranceInfoData);

		}
	}
	/**
	 * Accessor for the cached info list that the parse loop adds to and the index lookup reads.
	 */
	protected ArrayList<GetInsuranceInfoData> infoAddList()
	{
		return SocialInsuranceDataList.getInstance().mInsuranceInfoList;
	}
	protected void bulidInsuranceChangeData(JSONArray insuranceChange) throws JSONException
	{
		for (int i = 0; i < insuranceChange.length(); i++)
		{

			GetInsuranChangeData getInsuranChangeData = new GetInsuranChangeData();
			getInsuranChangeData.monthbasefee = insuranceChange.getJSONObject(i).getString(
					GetInsuranceChangeResult.KEY_INSURANCE_MOTHBASEFEE);
			getInsuranChangeData.changedate = insuranceChange.getJSONObject(i).getString(
					GetInsuranceChangeResult.KEY_INSURANCE_CHANGEDATE);
			getInsuranChangeData.changeinfo = insuranceChange.getJSONObject(i).getString(
					GetInsuranceChangeResult.KEY_INSURANCE_CHANGEINFO);
			changeAddList("1").add(getInsuranChangeData);
		}
		// Sorted with ComparatorData once every record is added; the year labels and index lookups
		// follow this sorted order.
		Collections.sort(changeAddList("1"), new ComparatorData());
	}
	/**
	 * The type argument is ignored here; every call returns the singleton's change list, and
	 * getChangeSize likewise ignores its argument.
	 */
	protected ArrayList<GetInsuranChangeData> changeAddList(String type)
	{
			return SocialInsuranceDataList.getInstance().mInsuranceChangeList;
	}
	/**
	 * Builds a row whose first cell is the resource string and whose other cells are the given
	 * values.
	 */
	protected String[] getStringArray(int resid,String value1,String value2)
	{
		String[] cell = {getString(resid),value1,value2};
		return cell;
	}
	protected String[] getStringArray(int resid,String value)
	{
		String[] cell = {getString(resid),value};
		return cell;
	}
	protected String[] getStringArrayByString(String name,String value1,String value2)
	{
		String[] cell = {name,value1,value2};
		return cell;
	}

	/**
	 * Returns the city row and one identity row for block one.
	 */
	protected ArrayList<String[]> buildOneCellData()
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		String[] shCities = mContext.getResources().getStringArray(R.array.sh);
		boolean isSh = false;
		String socialinsurancecity = GetBasicInfoData.getInstance().socialinsurancecity;
		try
		{
			// Spaces are removed only for the comparison, so "A B" matches an entry "AB"; the
			// displayed city keeps its spaces.
			String city = socialinsurancecity == null ? null : socialinsurancecity.replace(" ", "");

			for(int i =0 ;i<shCities.length;i++)
			{
				if(city != null && shCities[i].equals(city))
				{
					isSh = true;
					break;
				}
			}
			cellList.add(getStringArray(R.string.socialinsurance_city,GetBasicInfoData.getInstance().socialinsurancecity == null? "" : GetBasicInfoData.getInstance().socialinsurancecity));
			
			// A matching city shows the document type and number as the second row, otherwise the
			// endowment insurance number; a null number shows as empty text.
			if(isSh)
				cellList.add(new String[]{GetBasicInfoData.getInstance().papertype, GetBasicInfoData.getInstance().paperno == null ? "" : GetBasicInfoData.getInstance().paperno});
			else
				cellList.add(getStringArray(R.string.endowmentinsuranceno,GetBasicInfoData.getInstance().endowmentinsuranceno == null? "" : GetBasicInfoData.getInstance().endowmentinsuranceno));
			
		}
		catch (Exception e)
		{
			// Any exception is logged and the rows added before it are returned.
			e.printStackTrace();
		}
		
		return cellList;
	}

	/**
	 * Returns six label and value rows for the insurance item at index; an index outside the
	 * cached list gets null and falls back to one empty-valued row per entry of getArrayById.
	 */
	protected ArrayList<String[]> buildTwoCellData(int index)
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		GetInsuranceInfoData getInsuranceInfoData = getGetInsuranceInfoData(index);
		if (getInsuranceInfoData != null )
		{

			cellList.add(getStringArray(R.string.basefee,getInsuranceInfoData.basefee));

			cellList.add(getStringArray(R.string.companyrate,getInsuranceInfoData.companyrate));

			cellList.add(getStringArray(R.string.companyfee,getInsuranceInfoData.companyfee));

			cellList.add(getStringArray(R.string.personalrate,getInsuranceInfoData.personalrate));

			cellList.add(getStringArray(R.string.personalfee,getInsuranceInfoData.personalfee));

			cellList.add(getStringArray(R.string.summary,getInsuranceInfoData.summary));

		}
		if (cellList.size() == 0)
		{
			String[] details = getArrayById();
			for(int j= 0;j<details.length;j++)
			{
				cellList.add(new String[]{details[j],""});
			}

			return cellList;
		}
		return cellList;
	}
	protected String[] getArrayById()
	{
		return mContext.getResources().getStringArray(R.array.socia_who_subimt_detail);
	}

	/**
	 * Builds a row of name, company fee and personal fee for each cached item plus a summary row
	 * of float totals, and sets mTopTitleString to the item names as a side effect.
	 */
	protected ArrayList<String[]> buildThreeCellData()
	{
		float prosionSubmit = 0;
		float commpanySubmit = 0;
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		if (getInfoSize() == 0)
		{
			// With no cached items the headers come from a resource array and every row, the
			// summary included, has empty fees.
			mTopTitleString = getStringArrayThree();
			for (int i = 0; i < mTopTitleString.length; i++)
			{
				cellList.add(new String[] {mTopTitleString[i], "","" });
			}
			cellList.add(getStringArray(R.string.summary,"",""));
			return cellList;
		}
		mTopTitleString = new String[getInfoSize()];
		// The last pass, with i equal to the size, gets null and adds nothing.
		for (int i = 0; i <= getInfoSize(); i++)
		{
			GetInsuranceInfoData getInsuranceInfoData = getGetInsuranceInfoData(i);
			if (getInsuranceInfoData!=null)
			{
				mTopTitleString[i] = getInsuranceInfoData.name;
				cellList.add(getStringArrayByString(getInsuranceInfoData.name , getInsuranceInfoData.companyfee, getInsuranceInfoData.personalfee));
				
				// Company fees of 100.5 and 20 give a summary cell of "120.5"; a non-numeric fee
				// throws NumberFormatException out of this method.
				prosionSubmit += Float.parseFloat(getInsuranceInfoData.personalfee);
				commpanySubmit += Float.parseFloat(getInsuranceInfoData.companyfee);
				
			}

		}
		cellList.add(getStringArray(R.string.summary, "" + commpanySubmit,""
				+ prosionSubmit));

		return cellList;
	}
	protected String[] getStringArrayThree()
	{
		return mContext.getResources().getStringArray(R.array.social_info_list);
	}
	protected ArrayList<String[]> buildFourCellData(int index)
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		GetInsuranChangeData getInsuranChangeData = getGetInsuranChangeData(index);
		if (getInsuranChangeData!=null)
		{
			cellList.add(getStringArray(R.string.monthbasefee, getInsuranChangeData.monthbasefee));
			// Dates of 11 or more characters keep their first 10, so a 19-character timestamp
			// shows only its first 10; shorter values are shown whole and null shows as empty.
			cellList.add(getStringArray(R.string.changedate, getInsuranChangeData.changedate == null? "" : getInsuranChangeData.changedate.length()<11? getInsuranChangeData.changedate
							: getInsuranChangeData.changedate.substring(0, 10)));

			cellList.add(getStringArray(R.string.changeinfo, getInsuranChangeData.changeinfo));
		}
		// A missing record still yields the three labels with empty values so the block keeps its
		// shape.
		if (cellList.size() <= 0)
		{
			cellList.add(getStringArray(R.string.monthbasefee,""));
			cellList.add(getStringArray(R.string.changedate,""));
			cellList.add(getStringArray(R.string.changeinfo,""));
		}
		
		return cellList;
	}
//变更日期
	protected void setChangeDate()
	{
		for (int i = 0; i < getChangeSize("1"); i++)
		{
			GetInsuranChangeData getInsuranChangeData = getGetInsuranChangeData(i);
			if (getInsuranChangeData != null)
			{

				// Values of up to 5 characters are kept whole and longer ones cut to their first
				// 4, so a 10-character date gives its first 4 characters as the label.
				mChangeDate.add( getInsuranChangeData.changedate == null? "" :getInsuranChangeData.changedate.length()<=5? getInsuranChangeData.changedate: getInsuranChangeData.changedate.substring(0, 4));
				
			}
		}
	}
	
	protected GetInsuranChangeData getGetInsuranChangeData(int index)
	{
		GetInsuranChangeData getInsuranChangeData = null;
		// Returns null for any index outside the list, which the cell builders turn into
		// placeholder rows.
		if (index >= 0 && index < changeAddList("1").size())
		{
			if (changeAddList("1") != null)
				getInsuranChangeData = changeAddList("1").get(index);
			
		}
		return getInsuranChangeData;
	}
	protected GetInsuranceInfoData getGetInsuranceInfoData(int index)
	{
		GetInsuranceInfoData getInsuranceInfoData = null;
		if (index >= 0 && index < getInfoSize())
		{

			getInsuranceInfoData = infoAddList().get(index);

		}
		return getInsuranceInfoData;
	}
	protected int getChangeSize(String type)
	{
		
			return SocialInsuranceDataList.getInstance().mInsuranceChangeList.size();
	}
	protected int getInfoSize()
	{
		return SocialInsuranceDataList.getInstance().mInsuranceInfoList.size();
	}
	protected OnItemClickListener twoOnItemClickListener = new AdapterView.OnItemClickListener() {

		// Rebuilds the detail body of the second block for the chosen insurance item
		protected Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				QueryInfoAdapter mBodyAdapter = new QueryInfoAdapter(mAcitivty,
						buildTwoCellData(msg.what), 
						false, R.layout.query_cell_two1,
						false);
				mQueryInfoLayoutTow.setBodyAdapter(mBodyAdapter);
			}
		};

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Highlights the clicked header and resets every other visible header to black with no
			// background, treating each child's index as its adapter position.
			for (int i = 0; i < parent.getChildCount(); i++) {
				if (position == i) {
					((TextView) view.findViewById(R.id.textview_cell)).setTextColor(Color.parseColor("#ff165ed4"));
					view.findViewById(R.id.textview_cell).setBackgroundResource(R.drawable.btnclicked_bg);
				} else {
					((TextView) parent.getChildAt(i).findViewById(R.id.textview_cell)).setTextColor(Color.BLACK);
					parent.getChildAt(i).findViewById(R.id.textview_cell).setBackgroundResource(0);
				}
			}
			
				// The body is rebuilt through the handler, so it is applied on a later pass of the
				// looper that the handler was created on, not inside this callback.
				Message msg = new Message();
				msg.what = position;
				handler.sendMessage(msg);
			
		}

	};
	
	protected OnItemClickListener fourOnItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Only the year cell opens the chooser; clicks on the title cell do nothing.
			if (position == 1)
			{
				final TextView tv = (TextView) view.findViewById(R.id.textview_cell);
				if(mProvdeType.equals("1"))
					mMidProvdeFundDate = mChangeDate;
				else
					mMidProvdeFundDate = mProvdeFundDate;
				
				mChoiceYearsView = new ChoiceYearsView(mAcitivty, mMidProvdeFundDate);
				// The chooser opens on the year currently shown in the cell.
				mChoiceYearsView.setCurrentIndex((String) tv.getText());
				
				mChoiceYearsView.showView();
				mChoiceYearsView.setOnClickLister(new View.OnClickListener()
				{
	
					@Override
					public void onClick(View v)
					{
						// The chosen index sets the label and, through the outer handler, picks
						// the change record; with type "1" this works because mChangeDate holds
						// one label per record in order.
						if(mMidProvdeFundDate != null && mMidProvdeFundDate.size() > 0)
						{
							tv.setText(mMidProvdeFundDate.get(mChoiceYearsView.getmIndex()));
							Message msg = new Message();
							msg.what = mChoiceYearsView.getmIndex();
							handler.sendMessage(msg);
						}
						
						// The chooser closes whether or not a year was applied.
						mChoiceYearsView.close();
					}
				});
			}
		}

	};
	


	/**
	 * Used by fourOnItemClickListener: msg.what is a change record index and block four's body is
	 * replaced with that record's rows, or empty rows when the index is outside the list.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			QueryInfoAdapter mBodyAdapter = new QueryInfoAdapter(mAcitivty,
					buildFourCellData(msg.what), 
					false, R.layout.query_cell_two1,
					false);
			mQueryInfoLayoutFour.setBodyAdapter(mBodyAdapter);
		}
	};


	@Override
	protected String getMethod()
	{
		// SOAP method name sent by sendQueryCommand.
		return "GetInsuranceInfo";
	}
	@Override
	protected String sendQueryCommand()
	{
		// Each query uses a new WebBase and sends the method with the logged-in user's name and
		// the current session id, returning the raw response for jsonParse.
		WebBase webapi = getWebBase();
		QueryCommand cmd = new QueryCommand(getMethod(), "http://soap-service.example/");
		cmd.setUserId(LoginInfo.getInstance().getmUserName());
		cmd.setSessionId(WebCommonData.getInstance().getSessionId());
		String response = webapi.send(cmd);
		return response;
	}
	@Override
	protected WebBase getWebBase()
	{
		// The service address and SOAP header XML are passed as fixed strings for every query.
		return new WebBase("http://soap-service.example/",
				"<CiicSoapHeader xmlns=\"http://soap-service.example/\"><UserName>YOUR_SOAP_USERNAME</UserName><PassWord>YOUR_SOAP_PASSWORD</PassWord></CiicSoapHeader>");		
	}
	
}
