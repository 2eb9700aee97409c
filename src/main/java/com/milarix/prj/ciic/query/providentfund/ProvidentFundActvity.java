/*
 * Provident-fund query screen that reuses SocialInsuranceActivity. It supplies its own title and
 * builds its content with a ProvideFundInfoAdapter, whose constructor binds the views itself.
 */
package com.milarix.prj.ciic.query.providentfund;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceActivity;

public class ProvidentFundActvity extends SocialInsuranceActivity{

	@Override
	protected void bulidListView() {
		new ProvideFundInfoAdapter(this);
	}

	@Override
	protected int getTitleString() {
		return R.string.provide_fund;
	}
	
}
