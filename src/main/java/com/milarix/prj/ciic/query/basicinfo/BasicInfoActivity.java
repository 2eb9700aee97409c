/*
 * Shows the basic-information screen by giving CustomerInfoActivity a BasicInfoListAdapter on the
 * query_customer_body list, with dividers hidden and basic_info_em as the title.
 */
package com.milarix.prj.ciic.query.basicinfo;

import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.CustomerInfoActivity;

/**
 * 基本信息界面
 * */
public class BasicInfoActivity extends CustomerInfoActivity {
	@Override
	protected void bulidList() {
		BasicInfoListAdapter queryListAdapter = new BasicInfoListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.query_customer_body);
		listView.setDividerHeight(0);
		listView.setAdapter(queryListAdapter);
	}

	@Override
	protected int getTitleString() {
		return R.string.basic_info_em;
	}

}
