/*
 * Shows the salary detail of one fat-wage record: bulidList reads the KEY_INDEX string extra from
 * the launching intent and hands it to a FatWageDetailListAdapter bound to the query_customer_body
 * list.
 */
package com.milarix.prj.ciic.query.fatwage;

import android.os.Bundle;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.SummaryInfoActivity;

public class FatWageDetailActivity extends SummaryInfoActivity {		
	/**
	 * The extra must be stored as a String under this key, because bulidList reads it with
	 * getString.
	 */
	public static String KEY_INDEX = "index";
	@Override
	protected void bulidList() {
		
		Bundle bundle = getIntent().getExtras();
		
		String index = bundle.getString(KEY_INDEX);
		FatWageDetailListAdapter queryListAdapter = new FatWageDetailListAdapter(this,index);
		ListView listView = (ListView) findViewById(R.id.query_customer_body);
		listView.setDividerHeight(0);
		listView.setAdapter(queryListAdapter);
		
	}

	@Override
	protected int getTitleString() {
		return R.string.fatwage_salary;
	}
	
}
