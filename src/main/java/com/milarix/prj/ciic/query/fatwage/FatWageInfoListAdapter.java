/*
 * Builds the salary query screen from two QueryInfoLayout panels already in the hosting Activity:
 * a bank-card panel filled from GetBasicInfoData, and a salary panel listing the pay periods of
 * one year. The constructor first fills the shared FatWageInfoDataList cache, fetching and parsing
 * only when its map or year list is empty, and then builds both panels from that cache. Tapping
 * the year cell in the salary panel's top grid opens a year chooser, and the chosen year is posted
 * to a Handler that rebuilds the body rows. Tapping a body row opens FatWageDetailActivity for
 * that period.
 */
package com.milarix.prj.ciic.query.fatwage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.commonwhell.ChoiceYearsView;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoAdapter;
import com.milarix.prj.ciic.query.QueryInfoLayout;
import com.milarix.prj.ciic.query.SummaryInfoListAdapter;
import com.milarix.prj.ciic.query.socialInsurance.SociaInsuranceChangeAdapter;
import com.milarix.prj.ciic.web.query.data.FatWageInfoDataList;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.GetFatWageInfoData;
import com.milarix.prj.ciic.web.query.data.GetFatWageInfoDetailData;
import com.milarix.prj.ciic.web.query.result.GetSalaryInfoDetailResult;
import com.milarix.prj.ciic.web.query.result.GetSalaryInfoResult;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 工资信息查询
 *
 */
public class FatWageInfoListAdapter extends SummaryInfoListAdapter
{
	/**
	 * The constructor replaces this empty list with the cache's year list itself (the same
	 * object), which the year chooser reads.
	 */
	private ArrayList<String> mChangeDate = new ArrayList<String>();
	protected ChoiceYearsView mChoiceYearsView;

	protected AdapterView.OnItemClickListener twoOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		// Created while the field initializers run, so the no-argument Handler attaches to the
		// Looper of the thread that constructs the adapter; handleMessage expects msg.obj to be
		// the chosen year string and rebuilds the salary body for it.
		protected Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				QueryInfoTitleBarAdapter queryInfoAdapter = new QueryInfoTitleBarAdapter(
						mContext, bulidTwoCell((String) msg.obj), true, R.layout.query_cell_two_image);
				mQueryInfoLayoutTow.setBodyAdapter(queryInfoAdapter);
			}
		};

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id)
		{
			// The top grid holds [salary label, year] (see buildTwoCellView), so only position 1,
			// the year cell, reacts.
			if (position == 1)
			{
				final TextView tv = (TextView) view
						.findViewById(R.id.textview_cell);
				mChoiceYearsView = new ChoiceYearsView(mActivity, mChangeDate);
				mChoiceYearsView.showView();
				// Preselects the year currently shown in the cell, so the chooser opens on it.
				mChoiceYearsView.setCurrentIndex((String) tv.getText());
				mChoiceYearsView
						.setOnClickLister(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// With no known years there is nothing to pick, so the chooser
								// only closes.
								if (mChangeDate != null
										&& mChangeDate.size() > 0)
								{
									tv.setText(mChangeDate
											.get(mChoiceYearsView.getmIndex()));
									// The chosen year travels through the Handler as msg.obj, and
									// handleMessage builds the rows for it with bulidTwoCell.
									Message msg = new Message();
									msg.obj = mChangeDate
											.get(mChoiceYearsView.getmIndex());
									handler.sendMessage(msg);
								}
								mChoiceYearsView.close();
							}
						});
			}
		}

	};

	protected AdapterView.OnItemClickListener twoListOnItemClickListener = new AdapterView.OnItemClickListener()
	{

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Row 0 is the column header from R.array.salary_list_top, so it opens nothing.
			if (position != 0)
			{
				String[] getFatWageInfoData = (String[]) parent.getItemAtPosition(position);
				if (getFatWageInfoData != null && getFatWageInfoData.length > 0)
				{
					Intent i = new Intent(mContext, FatWageDetailActivity.class);
					// Element 0 of a body row is the periodfrom key under which jsonParse stored
					// the entry, and the detail screen receives it as KEY_INDEX.
					i.putExtra(FatWageDetailActivity.KEY_INDEX, ""
							+ getFatWageInfoData[0]);
					mContext.startActivity(i);
				}
			}
		}
	};

	/**
	 * These initializers run after super(context) returns and before the constructor body, so
	 * mContext must be an Activity whose content already contains query_social_one and
	 * query_social_two; otherwise the cast fails or findViewById returns null.
	 */
	private Activity mActivity = (Activity) mContext;
	protected QueryInfoLayout mQueryInfoLayoutOne = (QueryInfoLayout) mActivity
	.findViewById(R.id.query_social_one);
	protected QueryInfoLayout mQueryInfoLayoutTow = (QueryInfoLayout) mActivity
	.findViewById(R.id.query_social_two);

	public FatWageInfoListAdapter(Context context)
	{
		// Order matters: loadingData fills the cache before mChangeDate and the panels read it.
		super(context);
		loadingData();
		mChangeDate = FatWageInfoDataList.getInstance().mSalaryYearList;
		bulidView();
	}

	private void bulidView()
	{
		buildOneCellView();
		buildTwoCellView();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return null;
	}

	private void buildOneCellView()
	{
		QueryInfoAdapter queryInfoAdapter = new QueryInfoAdapter(mContext,
				bulidOneCell(), false, R.layout.query_cell_two, true);
		GridViewTextAdapter queryTopInfoAdapter = new GridViewTextAdapter(
				mContext, new String[] { mContext
						.getString(R.string.farwage_info_bank) }, Gravity.LEFT);
		mQueryInfoLayoutOne.setBodyBack(R.drawable.cell_bg_three);
		mQueryInfoLayoutOne.setTopAdatpter(queryTopInfoAdapter);
		mQueryInfoLayoutOne.setBodyAdapter(queryInfoAdapter);
		// The bank panel has no row click action.
		mQueryInfoLayoutOne.setBodyOnItemClickListener(null);
	}

	private void buildTwoCellView()
	{
		// mTopTitle is the top grid's two cells; with an empty year list the year cell is blank,
		// otherwise it shows the first year recorded by setYear.
		mTopTitle = new String[] {
				mContext.getString(R.string.farwage_info_salary),
				(FatWageInfoDataList.getInstance().mSalaryYearList.size() - 1) == -1 ? ""
								: FatWageInfoDataList.getInstance().mSalaryYearList.get(0)};

		// The body starts on the same year; when no year is known, "0" is passed instead, so only
		// entries whose year is "0" follow the header.
		QueryInfoTitleBarAdapter queryInfoAdapter = new QueryInfoTitleBarAdapter(
				mContext, bulidTwoCell((FatWageInfoDataList.getInstance().mSalaryYearList.size() - 1) == -1 ? "0" : FatWageInfoDataList
						.getInstance().mSalaryYearList.get(0)), true,
				R.layout.query_cell_two_image);

		SociaInsuranceChangeAdapter queryTopInfoAdapter = new SociaInsuranceChangeAdapter(
				mContext, mTopTitle, Gravity.TOP);
		// Two columns match the two entries of mTopTitle.
		mQueryInfoLayoutTow.mTopGrid.setNumColumns(2);
		mQueryInfoLayoutTow.setTopAdatpter(queryTopInfoAdapter);
		mQueryInfoLayoutTow.setTopOnItemClickListener(twoOnItemClickListener);

		mQueryInfoLayoutTow.setBodyAdapter(queryInfoAdapter);
		mQueryInfoLayoutTow
				.setBodyOnItemClickListener(twoListOnItemClickListener);
	}

	@Override
	protected String getMethod()
	{
		return "GetSalaryInfo";
	}

	@Override
	protected void jsonParse(String str) throws JSONException
	{
		GetSalaryInfoResult result = new GetSalaryInfoResult();
		// On success each result entry becomes one GetFatWageInfoData; on failure only resultCode
		// "99" is handled, by calling mActivity1.isLoginFail().
		if (result.parse(str))
		{
			for (int i = 0; i < result.getmResult().length(); i++)
			{
				GetFatWageInfoData mGetFatWageInfoData = new GetFatWageInfoData();
				mGetFatWageInfoData.periodfrom = result
						.getValue(i, GetSalaryInfoResult.KEY_SALARY_PERIODFROM);
				mGetFatWageInfoData.dates = result.getValue(i,
						GetSalaryInfoResult.KEY_SALARY_DATES);
				// The year is the first four characters of periodfrom, e.g. "2013.05" gives
				// "2013"; a null or shorter value gives "".
				mGetFatWageInfoData.year = mGetFatWageInfoData.periodfrom == null
						|| mGetFatWageInfoData.periodfrom.length() < 4 ? ""
						: mGetFatWageInfoData.periodfrom.substring(0, 4);
				mGetFatWageInfoData.salaryitems = getGetFatWageDetailDataList(result
						.getJSONObject(i).getJSONArray(
								GetSalaryInfoResult.KEY_SALARY_SALARYITEM));
				// setYear records the part before the first dot, e.g. "2013" for "2013.05", and
				// skips years already listed.
				setYear(mGetFatWageInfoData.periodfrom);
				// Keyed by periodfrom, so a later entry with the same period replaces the earlier
				// one.
				FatWageInfoDataList.getInstance().mFatWageList.put(
						mGetFatWageInfoData.periodfrom, mGetFatWageInfoData);
			}

		} else
		{
			if (result.resultCode.equals("99"))
			{
				mActivity1.isLoginFail();
			}
		}

	}

	private ArrayList<GetFatWageInfoDetailData> getGetFatWageDetailDataList(
			JSONArray mResult) throws JSONException
	{
		ArrayList<GetFatWageInfoDetailData> list = new ArrayList<GetFatWageInfoDetailData>();
		for (int j = 0; j < mResult.length(); j++)
		{
			GetFatWageInfoDetailData mGetFatWageInfoDetailData = new GetFatWageInfoDetailData();
			// Each item's name and value must be JSON strings; any other type makes the cast throw
			// ClassCastException, which loadingData does not catch.
			mGetFatWageInfoDetailData.itemname = (String) mResult
					.getJSONObject(j).get(
							GetSalaryInfoDetailResult.KEY_SALARY_DETAIL_ITEMNAME);
			mGetFatWageInfoDetailData.itemvalue = (String) mResult
					.getJSONObject(j).get(
							GetSalaryInfoDetailResult.KEY_SALARY_DETAIL_ITEMVALUE);
			list.add(mGetFatWageInfoDetailData);
		}
		return list;
	}

	/**
	 * 加载工资信息
	 */
	protected void loadingData()
	{
		// Fetches only when the cached map or the cached year list is empty; otherwise the cache
		// from an earlier load is reused.
		if (FatWageInfoDataList.getInstance().mFatWageList.size() == 0
				|| FatWageInfoDataList.getInstance().mSalaryYearList.size() == 0)
		{
			try
			{
				jsonParse(sendQueryCommand());
			} catch (JSONException e)
			{
				// A parse error is only printed, so entries parsed before it stay in the cache and
				// the screen is built from them.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Three label/value rows for the salary bank card: card type, bank name and card number.
	 */
	private ArrayList<String[]> bulidOneCell()
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		cellList.add(getStringArray(R.string.salarybankcardtype,
				GetBasicInfoData.getInstance().salarybankcardtype));
		cellList.add(getStringArray(R.string.salarybankname,
				GetBasicInfoData.getInstance().salarybankname));
		cellList.add(getStringArray(R.string.salarybankcardno,
				GetBasicInfoData.getInstance().salarybankcardno));
		return cellList;
	}

	private ArrayList<String[]> bulidTwoCell(String year)
	{
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		// Row 0 is the header; each cached entry whose year equals the given year adds a row
		// [periodfrom, value of its last salary item, or "" when it has none].
		String[] str = mContext.getResources().getStringArray(
				R.array.salary_list_top);
		cellList.add(str);
		for (String key : FatWageInfoDataList.getInstance().mFatWageList
				.keySet())
		{
			if (year != null
					&& year.equals(FatWageInfoDataList.getInstance().mFatWageList
							.get(key).year))
			{
				int size = getFatWageInfoDataList().get(key).salaryitems.size();
				String[] str1 = new String[] {
						getFatWageInfoDataList().get(key).periodfrom,
						size == 0 ? "" : getFatWageInfoDataList().get(key).salaryitems
								.get(
										getFatWageInfoDataList().get(key).salaryitems
												.size() - 1).itemvalue };
				// addString places each row, so the result does not depend on the map's iteration
				// order.
				addString(cellList, str1);
			}
		}
		return cellList;
	}

	private void addString(ArrayList<String[]> cellList, String[] str)
	{
		// Keeps the rows after the header in descending numeric order of element 0. Example: with
		// rows header, "2013.05", "2013.03", inserting "2013.04" passes index 1 (2013.05 is not
		// smaller) and is inserted at index 2, before 2013.03.
		if (cellList.size() > 1)
		{
			int i = 1;
			for (i = 1; i < cellList.size(); i++)
			{
				try
				{
					if (Float.parseFloat(cellList.get(i)[0]) < Float
							.parseFloat(str[0]))
					{
						cellList.add(i, str);
						break;
					}
				} catch (Exception e)
				{
					// A row whose element 0 is not a number is passed over; if str[0] itself is
					// not a number, every comparison fails and the row is appended at the end.
					continue;
				}
			}
			// The loop ends with i equal to size only when no smaller row was found; after a break
			// the list has grown, so i is below size and nothing is added twice.
			if (i == cellList.size())
			{
				cellList.add(i, str);
			}
		} else
		{
			cellList.add(str);
		}
	}

	private Map<String, GetFatWageInfoData> getFatWageInfoDataList()
	{
		return FatWageInfoDataList.getInstance().mFatWageList;
	}

	private String[] getStringArray(int resid, String str1)
	{
		String[] cell = new String[] { getString(resid), str1, };
		return cell;
	}

	private void setYear(String date)
	{
		String s;
		// A null period is stored as the empty year "".
		if (date == null)
			s = "";
		else
			s = date.split("\\.")[0];
		if (!FatWageInfoDataList.getInstance().mSalaryYearList.contains(s))
		{
			FatWageInfoDataList.getInstance().mSalaryYearList.add(s);
		}
	}

}
