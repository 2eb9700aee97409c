/*
 * Keeps one list of live activities and resets the app's cached query data when the user logs out
 * or leaves. BasicActivity adds each screen in onCreate. exitAppliaction empties the data
 * singletons and finishes every listed activity. Nothing in this class removes entries, so the
 * list also keeps references to activities that have already finished.
 */
package com.milarix.prj.ciic.common;

import android.app.Activity;

import com.milarix.prj.ciic.web.query.data.CustomerDataList;
import com.milarix.prj.ciic.web.query.data.EmployDataList;
import com.milarix.prj.ciic.web.query.data.FatWageInfoDataList;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.ProvidFundDataList;
import com.milarix.prj.ciic.web.query.data.ReimBurseInfoDataList;
import com.milarix.prj.ciic.web.query.data.SocialInsuranceDataList;
import com.milarix.prj.ciic.web.query.data.WalFareInfosList;

import java.util.ArrayList;
import java.util.List;

public class ExitActivityRecord {

	private List<Activity> mActivityList = new ArrayList<Activity>();
	
	private static ExitActivityRecord mInstance = null;
	
	private ExitActivityRecord() {
		
	}
	
	public static ExitActivityRecord getInstace() {
		if (mInstance == null) {
			mInstance = new ExitActivityRecord();
		}
		return mInstance;
	}
	
	public List<Activity> getmActivityList() {
		return mActivityList;
	}
	
	public void addActivity(Activity activity) {
		mActivityList.add(activity);
	}
	
	/**
	 * Data is cleared before any activity finishes, so a screen that is still running sees empty
	 * lists. The ProvidFund change map keeps its keys; only the list under each key is emptied.
	 */
	public void exitAppliaction() {
		CustomerDataList.getInstance().clearData();
		EmployDataList.getInstance().mHandInMaterialList.clear();
		FatWageInfoDataList.getInstance().mFatWageList.clear();
		FatWageInfoDataList.getInstance().mSalaryYearList.clear();
		GetBasicInfoData.getInstance().status = false;
		for (String str : ProvidFundDataList.getInstance().mProvidFundChange.keySet()) {
			ProvidFundDataList.getInstance().mProvidFundChange.get(str).clear();
		}
		ProvidFundDataList.getInstance().mProvidFundInfoList.clear();
		ReimBurseInfoDataList.getInstance().mReimBurseList.clear();
		SocialInsuranceDataList.getInstance().mInsuranceChangeList.clear();
		SocialInsuranceDataList.getInstance().mInsuranceInfoList.clear();
		WalFareInfosList.getInstance().mWalFareInfos.clear();
		
		for (Activity activity : mActivityList) {
			if (activity != null) {
				// Skips null entries and any activity already finishing, so repeated calls do not
				// finish a screen twice.
				if(!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
}
