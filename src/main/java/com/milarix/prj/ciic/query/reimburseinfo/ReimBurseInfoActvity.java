/*
 * Reimbursement query screen on top of SocialInsuranceActivity. bulidList is overridden to do
 * nothing, and the ReimBurseInfoListAdapter created in bulidListView fills the views.
 */
package com.milarix.prj.ciic.query.reimburseinfo;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceActivity;

public class ReimBurseInfoActvity extends SocialInsuranceActivity {

	@Override
	protected void bulidList() {
	}

	@Override
	protected void bulidListView() {
		new ReimBurseInfoListAdapter(this);
	}

	@Override
	protected int getTitleString() {
		return R.string.remiburus;
	}
}
