/*
 * Shows each given title as one row, using the platform's single-line text item layout.
 */
package com.milarix.prj.ciic.hrservice;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 列表适配器：每个标题一行
 * 
 */
public class HrListCommonAdapter extends ArrayAdapter<String> {

	public HrListCommonAdapter(Context context, String[] titles) {
		super(context, android.R.layout.simple_list_item_1, titles);
	}
}
