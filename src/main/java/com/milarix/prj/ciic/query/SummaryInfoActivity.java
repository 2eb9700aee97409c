/*
 * Shows the summary screen: onCreate sets the query_customer_info layout and calls buildView, and
 * bulidList fills the query_customer_body list with a divider-free SummaryInfoListAdapter under
 * the summary_info title.
 */
package com.milarix.prj.ciic.query;

import android.os.Bundle;
import android.widget.ListView;

import com.milarix.prj.ciic.R;

/**
 * 获取人才概要信息界面
 * */
public class SummaryInfoActivity extends CustomerInfoActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_customer_info);
		buildView();
	}

	@Override
	protected void bulidList() {
		SummaryInfoListAdapter queryListAdapter = new SummaryInfoListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.query_customer_body);
		listView.setDividerHeight(0);
		listView.setAdapter(queryListAdapter);
	}

	@Override
	protected int getTitleString() {
		return R.string.summary_info;
	}

}
