/*
 * Shows the social insurance info screen: after superclass setup it sets the query_social_info
 * layout, builds the view and creates a SocialInsuranceListAdapter on this activity.
 */
package com.milarix.prj.ciic.query.socialInsurance;

import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.SummaryInfoActivity;

/**
 * 社保信息列表页面
 * 
 */
public class SocialInsuranceActivity extends SummaryInfoActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.query_social_info);
		this.buildView();
		bulidListView();
	}

	@Override
	protected void bulidList()
	{
		// Overridden as a no-op; the list is built through bulidListView instead.
		return;
	}

	/**
	 * 建立列表,显示详细内容
	 */
	protected void bulidListView()
	{
		// The adapter gets this activity; no reference to it is kept here.
		new SocialInsuranceListAdapter(this);
	}

	@Override
	protected int getTitleString()
	{
		return R.string.social_info;
	}
}
