/*
 * Reuses the social-insurance screen for the fat-wage salary view: bulidListView creates a
 * FatWageInfoListAdapter with this activity as its context, bulidList does nothing, and the title
 * is fatwage_salary.
 */
package com.milarix.prj.ciic.query.fatwage;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceActivity;

public class FatWageActivity extends SocialInsuranceActivity {

	@Override
	protected void bulidListView() {

		new FatWageInfoListAdapter(this);
	}
	@Override
	protected void bulidList() {
		
	}

	@Override
	protected int getTitleString() {
		return R.string.fatwage_salary;
	}

}
