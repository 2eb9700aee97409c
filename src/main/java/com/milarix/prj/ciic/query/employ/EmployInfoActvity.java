/*
 * Hosts the employment-info summary screen: bulidList attaches an EmployInfoListAdapter to the
 * query_customer_body list with dividers hidden, and the title comes from the empoly_info_title
 * string.
 */
package com.milarix.prj.ciic.query.employ;

import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.SummaryInfoActivity;
import com.milarix.prj.ciic.query.SummaryInfoListAdapter;

public class EmployInfoActvity extends SummaryInfoActivity {

	
	@Override
	protected void bulidList() {
		
		SummaryInfoListAdapter queryListAdapter = new EmployInfoListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.query_customer_body);
		// A zero divider height keeps the sections flush, since each section cell draws its own
		// background.
		listView.setDividerHeight(0);
		listView.setAdapter(queryListAdapter);
		
	}

	@Override
	protected int getTitleString() {
		return R.string.empoly_info_title;
	}

}
