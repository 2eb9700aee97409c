/*
 * Shows the personal-info screen: it sets the personalinfo layout and builds the shared title and
 * bottom bars, and loads no data.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 *    个人信息
 */
public class RecPersonalInfoActivity extends RecruitmentCommonActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		// mContext is set before super.onCreate, as in the other recruitment screens.
		mContext=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo);
		
		bulidTitleBar(R.string.recruitment_personalinfo, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
	}

}
