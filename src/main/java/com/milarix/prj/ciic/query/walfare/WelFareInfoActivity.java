/*
 * Reuses the customer-info screen, putting the welfare adapter in the body list and the welfare
 * title string in the title.
 */
package com.milarix.prj.ciic.query.walfare;

import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.CustomerInfoActivity;

/**
 * 福利信息
 */
public class WelFareInfoActivity extends CustomerInfoActivity {

	@Override
	protected void bulidList() {
		ListView listView = (ListView) findViewById(R.id.query_customer_body);
		// Zero divider height leaves spacing between blocks to the row layouts.
		listView.setDividerHeight(0);
		listView.setAdapter(new WalFareInfoAdapter(this));
	}

	@Override
	protected int getTitleString() {
		return R.string.walfare_info;
	}
}
