/*
 * Builds a job filter screen of six tappable rows and, when the search button is pressed, passes
 * the chosen filters to PositionSearchActivity. Tapping a row opens a picker. For the first five
 * rows, the picker's list comes from the CommonData singleton's maps under the key "zh", and the
 * list is fetched in the background and stored there the first time. afterSelect receives the
 * picked group and child positions, stores the chosen bean or value in a field, and rewrites that
 * row's caption in mBottom. Any filter the user has not picked is sent as "-1".
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.query.QueryInfoLayout;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CityDataList;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.PositionData;
import com.milarix.prj.ciic.web.recruitment.data.PositionDataList;

import java.util.ArrayList;
import java.util.Map;

/**
 * 职位筛选界面
 */
public class JobChooseActivity extends RecruitmentCommonActivity {

	/**
	 * Labels for the publish-date picker, built each time row 5 is tapped; afterSelect case 5
	 * reads them to set that row's caption.
	 */
	ArrayList<String> mFirstList1;
	/**
	 * Captions shown under the six rows; the indexes match the row order, the click switch and the
	 * afterSelect switch.
	 */
	private ArrayList<String> mBottom = new ArrayList<String>();
	private QueryInfoLayout mBody;
	private GridViewTextClickAdapter mTextClick = null;
	private CommonBean mDeg = null;
	private CityDataList mCityDataList = null;
	private PositionDataList mPositionDataList = null;
	private CommonBean mIndustryData = null;
	private CommonBean mExperience = null;
	/**
	 * Publish window in days; -1 means any date.
	 */
	private int mPublicData = -1;
	/**
	 * Value sent as the PositionType extra; set by doAfterClick.
	 */
	private int mSelectPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobchoose);
		bulidTitleBar(R.string.recruitment_jobchoose,
				R.drawable.zhaopinnavback, 0);
		bulidBotomBar(3, R.drawable.positionsearchhigh);
		bulidList();
		bulidTextBar(3, false);
		mContext = this;
		ImageButton mSelect = (ImageButton) findViewById(R.id.select);
		mSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(JobChooseActivity.this,
						PositionSearchActivity.class);
				// String filters fall back to "-1" while nothing is chosen. PositionType and
				// PublishDate go as ints and use -1 as their own default.
				mIntent.putExtra("City", mCityDataList == null ? "-1"
						: mCityDataList.getCityID());

				mIntent.putExtra("Degree", mDeg == null ? "-1" : mDeg
						.getStringValue("DataId"));

				mIntent.putExtra("Industry", mIndustryData == null ? "-1"
						: mIndustryData.getStringValue("IndustryId"));

				mIntent.putExtra("Position", mPositionDataList == null ? "-1"
						: mPositionDataList.getJobID());

				mIntent.putExtra("PositionType", mSelectPosition);

				mIntent.putExtra("PublishDate", mPublicData);

				mIntent.putExtra("WorkExp", mExperience == null ? "-1"
						: mExperience.getStringValue("DataId"));
				startActivity(mIntent);
			}
		});
	}

	@Override
	protected void doAfterClick(final int postion) {
		// Maps the clicked index to the PositionType value: 2 gives 1, 3 gives 2, and 1 or any
		// other index gives -1.
		switch (postion) {
		case 1:
			mSelectPosition = -1;
			break;
		case 2:
			mSelectPosition = 1;
			break;
		case 3:
			mSelectPosition = 2;
			break;
		default:
			mSelectPosition = -1;
			break;
		}

	}

	/**
	 * The row order added here must match the mBottom captions and the indexes handled in both
	 * switch statements.
	 */
	private void bulidList() {
		ArrayList<BodayData> mFirstList = new ArrayList<BodayData>();
		BodayData mBodayData1 = bildRedIdAndClass(
				R.string.recruitment_jobtype, null);
		mFirstList.add(mBodayData1);
		BodayData mBodayData2 = bildRedIdAndClass(R.string.recruitment_type,
				null);
		mFirstList.add(mBodayData2);
		BodayData mBodayData4 = bildRedIdAndClass(
				R.string.recruitment_joblocale, null);
		mFirstList.add(mBodayData4);
		BodayData mBodayData3 = bildRedIdAndClass(
				R.string.recruitment_education, null);
		mFirstList.add(mBodayData3);
		BodayData mBodayData6 = bildRedIdAndClass(
				R.string.recruitment_jobexception, null);
		mFirstList.add(mBodayData6);
		BodayData mBodayData8 = bildRedIdAndClass(R.string.recruitment_public,
				null);
		mFirstList.add(mBodayData8);

		// Initial captions; the last three rows share the same prompt text.
		mBottom.add(getResource(R.string.recruitment_alljobtype));
		mBottom.add(getResource(R.string.recruitment_alltype));
		mBottom.add(getResource(R.string.recruitment_alllocale));
		mBottom.add(getResource(R.string.recruitment_choose));
		mBottom.add(getResource(R.string.recruitment_choose));
		mBottom.add(getResource(R.string.recruitment_choose));
		mBody = (QueryInfoLayout) findViewById(R.id.body);
		mBody.setTopHide();
		mTextClick = new GridViewTextClickAdapter(this, mFirstList, mBottom,
				R.drawable.listtop, R.drawable.listbottom, R.drawable.listbody1);
		mBody.setBodyAdapter(mTextClick);
		mBody.setBodyOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				switch (pos) {
				/**
				 * 行业选择
				 */
				case 0: {
					// When the shared cache has no "zh" list yet, a request is made and its task
					// opens the picker once the data arrives. Otherwise the picker opens at once.
					// The other lookup rows follow the same pattern.
					Map<String, ArrayList<CommonBean>> mIndustryMap = CommonData
							.getInstance().getIndustryDatasMap();
					ArrayList<CommonBean> mIndustryDatas = mIndustryMap.get("zh");
					if (mIndustryDatas == null) {
						// The task dismisses this dialog whichever way the request ends.
						mDialog.show();
						new GetIndustryResult().execute();
					} else {
						showIndustry(mIndustryDatas, mBody);
					}
					break;
				}
				/**
				 * 职位类别
				 */
				case 1: {
					Map<String, ArrayList<PositionData>> mPositionMap = CommonData
							.getInstance().getPositionDatasMap();
					ArrayList<PositionData> mPosition = mPositionMap.get("zh");
					if (mPosition == null) {
						mDialog.show();
						new GetPositionResult().execute();

					} else {
						showPosition(mPosition, mBody);
					}
					break;
				}
				/**
				 * 职位城市
				 */
				case 2: {
					Map<String, ArrayList<CityData>> msCityData = CommonData
							.getInstance().getCityDataMap();
					ArrayList<CityData> mCity = msCityData.get("zh");
					if (mCity == null) {
						mDialog.show();
						new GetCityResult().execute();

					} else {
						showCitys(mCity, mBody);
					}
					break;
				}
				/**
				 * 学历
				 */
				case 3: {
					Map<String, ArrayList<CommonBean>> mSoDeg = CommonData
							.getInstance().getDegreesMap();
					ArrayList<CommonBean> mArrayDeg = mSoDeg.get("zh");
					if (mArrayDeg == null) {
						mDialog.show();
						new GetDegreeResult().execute();	
					} else {
						showDegree(mArrayDeg, mBody);
					}
					break;
				}
				/**
				 * 工作经验
				 */
				case 4: {
					Map<String, ArrayList<CommonBean>> mSoExc = CommonData
							.getInstance().getExperiencesMap();
					ArrayList<CommonBean> mExc = mSoExc.get("zh");
					if (mExc == null) {
						mDialog.show();
						new getExperiencesResult().execute();
					} else {
						showExperience(mExc, mBody);
					}
					break;
				}
				/**
				 * 发布时间
				 */
				case 5: {
					// Publish dates are a fixed local list with no request. Their order must match
					// the day values chosen in afterSelect case 5.
					ArrayList<String> mFirst1 = new ArrayList<String>();
					mFirst1.add(getResources().getString(
							R.string.recruitment_public));
					ArrayList<ArrayList<String>> mSecond1 = new ArrayList<ArrayList<String>>();
					mFirstList1 = new ArrayList<String>();
					mFirstList1.add(getResources().getString(
							R.string.recruitment_joball));
					mFirstList1.add(getResources().getString(
							R.string.recruitment_oneweek));
					mFirstList1.add(getResources().getString(
							R.string.recruitment_twoweek));
					mFirstList1.add(getResources().getString(
							R.string.recruitment_onemonth));
					mFirstList1.add(getResources().getString(
							R.string.recruitment_threemonth));
					mFirstList1.add(getResources().getString(
							R.string.recruitment_halfyear));
					mSecond1.add(mFirstList1);
					show(mContext, mBody, mFirst1, mSecond1, 5);
					break;
				}
				default:
					break;
				}

			}
		});

	}

	/**
	 * Wraps a label resource and a target class into a BodayData; every row on this screen passes
	 * null as the class.
	 */
	protected BodayData bildRedIdAndClass(int resid, Class<?> mClass) {
		BodayData mBodayData = new BodayData();
		mBodayData.setResid(resid);
		mBodayData.setNextClass(mClass);
		return mBodayData;
	}

	private String getResource(int id) {
		return getResources().getString(id);
	}

	/**
	 * Fetches the city tree. On success it caches the tree and opens the picker. On null it shows
	 * a network error and leaves the cache empty, so the next tap tries again.
	 */
	private class GetCityResult extends
			AsyncTask<String, Integer, ArrayList<CityData>> {

		@Override
		protected ArrayList<CityData> doInBackground(String... params) {
			ArrayList<CityData> mResult = mCommon.getCityData("zh");
			if (mResult == null) {
				return null;
			}
			return mResult;
		}

		@Override
		protected void onPostExecute(ArrayList<CityData> result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				Map<String, ArrayList<CityData>> mSoCityData = CommonData
						.getInstance().getCityDataMap();
				// Caching here lets later taps skip the request for the rest of the session.
				mSoCityData.put("zh", result);
				showCitys(result, mBody);
			}
		}
	}

	/**
	 * Same fetch, cache and show sequence as GetCityResult, for the industry list.
	 */
	private class GetIndustryResult extends
			AsyncTask<String, Integer, ArrayList<CommonBean>> {
		@Override
		protected ArrayList<CommonBean> doInBackground(String... params) {
			ArrayList<CommonBean> mIndustry = mCommon.getIndustryData("zh");
			if (mIndustry == null) {
				return null;
			}
			return mIndustry;
		}

		@Override
		protected void onPostExecute(ArrayList<CommonBean> result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				Map<String, ArrayList<CommonBean>> mIndustryMap = CommonData
						.getInstance().getIndustryDatasMap();
				mIndustryMap.put("zh", result);
				mDialog.dismiss();
				showIndustry(result, mBody);
			}
		}
	}
	
	
	/**
	 * Same sequence for the two-level position-type list.
	 */
	private class GetPositionResult extends
			AsyncTask<String, Integer, ArrayList<PositionData>>
	{

		@Override
		protected ArrayList<PositionData> doInBackground(String... params) {
			ArrayList<PositionData> mArrayList = mCommon.getPositionData("zh");
			if (mArrayList == null) {
				return null;
			}
			return mArrayList;
		}

		@Override
		protected void onPostExecute(ArrayList<PositionData> result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				Map<String, ArrayList<PositionData>> mSortedMap = CommonData
						.getInstance().getPositionDatasMap();
				mSortedMap.put("zh", result);
				showPosition(result, mBody);
			}
		}
	}
	
	/**
	 * Same sequence for the education list, requested as a data dictionary named by the education
	 * string resource.
	 */
	private class GetDegreeResult extends AsyncTask<String, Integer, ArrayList<CommonBean>>{

		@Override
		protected ArrayList<CommonBean> doInBackground(String... params) {
			ArrayList<CommonBean> mDegress = mCommon.GetDataDictionary(
					getResources().getString(R.string.education), "zh");
			if (mDegress == null) {
				return null;
			}
			return mDegress;
		}

		@Override
		protected void onPostExecute(ArrayList<CommonBean> result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				Map<String, ArrayList<CommonBean>> msDegress = CommonData
						.getInstance().getDegreesMap();
				msDegress.put("zh", result);
				showDegree(result, mBody);
			}
		}
	
	}


	/**
	 * Same sequence for the work-experience list, requested as a data dictionary named by the
	 * workdate string resource.
	 */
	private class getExperiencesResult extends
			AsyncTask<String, Integer, ArrayList<CommonBean>> {

		@Override
		protected ArrayList<CommonBean> doInBackground(String... params) {
			ArrayList<CommonBean> mworkdate = mCommon.GetDataDictionary(
					mContext.getResources().getString(R.string.workdate), "zh");
			if (mworkdate == null) {
				return null;
			}
			return mworkdate;
		}

		@Override
		protected void onPostExecute(ArrayList<CommonBean> result) {
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				Map<String, ArrayList<CommonBean>> msExperiences = CommonData
						.getInstance().getExperiencesMap();
				msExperiences.put("zh", result);
				showExperience(result, mBody);
			}

		}

	}

	/**
	 * The lookup lists are read back from the cache, which was filled before the picker could be
	 * shown. Single-level pickers use only the child position, and two-level pickers use the group
	 * position as well.
	 */
	@Override
	protected void afterSelect(Position position, int index) {
		int mFatherPosition = position.mFatherPosition;
		int mChildPosiont = position.mChildPosiont;
		switch (index) {
		/**
		 * 行业类别
		 */
		case 0: {
			Map<String, ArrayList<CommonBean>> msIndustryDatas = CommonData
					.getInstance().getIndustryDatasMap();
			ArrayList<CommonBean> mIndustryDatas = msIndustryDatas.get("zh");
			mIndustryData = mIndustryDatas.get(position.mChildPosiont);
			// Child 0 is the "all" entry. Its id is set to "" on the cached bean itself, so the
			// change persists in CommonData for later reads of the same list.
			if (mChildPosiont == 0) {
				mIndustryData.setStringValue("IndustryId", "");
			}
			mBottom.set(0, mIndustryData.getStringValue("IndustryName"));
			break;
		}
		/**
		 * 职位类型
		 */
		case 1: {
			Map<String, ArrayList<PositionData>> msPostionDatas = CommonData
					.getInstance().getPositionDatasMap();
			ArrayList<PositionData> mPositionDatas = msPostionDatas.get("zh");
			// The group position picks a group and the child position picks an entry inside it.
			PositionData positionData = mPositionDatas.get(mFatherPosition);
			mPositionDataList = positionData.getChildList().get(mChildPosiont);
			// The first entry of the first group stands for all positions and is sent with an
			// empty id.
			if (mFatherPosition == 0 && mChildPosiont == 0) {
				mPositionDataList.setJobID("");
			}
			// In any later group, child 0 stands for the whole group and gets the id (group − 1)
			// followed by "00". For example, group 3 gives "200".
			if (mFatherPosition > 0) {
				switch (mChildPosiont) {
				case 0:
					mPositionDataList.setJobID(String
							.valueOf(mFatherPosition - 1) + "00");
					break;
				}
			}
			mBottom.set(1, mPositionDataList.getJobName());
			break;
		}
		/**
		 * 工作城市
		 */
		case 2: {
			Map<String, ArrayList<CityData>> msCitys = CommonData
					.getInstance().getCityDataMap();
			ArrayList<CityData> mCitys = msCitys.get("zh");
			CityData mCityData = mCitys.get(mFatherPosition);
			mCityDataList = mCityData.getChildList().get(mChildPosiont);
			// Same rule as the position types. For example, group 1, child 0 gives the city id
			// "000".
			if (mFatherPosition == 0 && mChildPosiont == 0) {
				mCityDataList.setCityID("");
			}
			if (mFatherPosition > 0) {
				switch (mChildPosiont) {
				case 0:
					mCityDataList.setCityID(String
							.valueOf((mFatherPosition - 1)) + "00");
					break;
				}
			}

			mBottom.set(2, mCityDataList.getCityName());
			break;
		}
		/**
		 * 学历
		 */
		case 3: {
			Map<String, ArrayList<CommonBean>> msDegress = CommonData
					.getInstance().getDegreesMap();
			ArrayList<CommonBean> mDegress = msDegress.get("zh");
			// Child 0 is the "any" entry, and its DataId is cleared to "".
			mDeg = mDegress.get(mChildPosiont);
			if (mChildPosiont == 0) {
				mDeg.setStringValue("DataId", "");
			}
			mBottom.set(3, mDeg.getStringValue("DataName"));
			break;
		}
		/**
		 * 工作经验
		 */
		case 4: {

			Map<String, ArrayList<CommonBean>> msWorkdate = CommonData
					.getInstance().getExperiencesMap();
			ArrayList<CommonBean> mworkdate = msWorkdate.get("zh");
			mExperience = mworkdate.get(mChildPosiont);
			if (mChildPosiont == 0) {
				mExperience.setStringValue("DataId", "");
			}
			mBottom.set(4, mExperience.getStringValue("DataName"));
			break;
		}
		case 5: {
			// Child positions map to days as follows: 0 gives -1, 1 gives 7, 2 gives 14, 3 gives
			// 31, 4 gives 90 and 5 gives 182. Any other value keeps the previous setting.
			if (mChildPosiont == 0) {
				mPublicData = -1;
			} else if (mChildPosiont == 1) {
				mPublicData = 7;
			} else if (mChildPosiont == 2) {
				mPublicData = 14;
			} else if (mChildPosiont == 3) {
				mPublicData = 31;
			} else if (mChildPosiont == 4) {
				mPublicData = 90;
			} else if (mChildPosiont == 5) {
				mPublicData = 182;
			}
			// The caption is taken from the labels built when row 5 was last opened.
			mBottom.set(5, mFirstList1.get(mChildPosiont));
			mTextClick.notifyDataSetChanged();
			break;
		}
		default:
			break;
		}
		// Redraws the rows so that the new caption appears.
		mTextClick.notifyDataSetChanged();
	}

}
