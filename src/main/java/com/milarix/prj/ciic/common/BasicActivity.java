/*
 * Base activity that registers each instance with ExitActivityRecord and shuts the whole app down
 * when the user leaves it on their own, for example with the Home key. mIsHomePress is cleared
 * when this screen starts another screen or finishes, and set again on restart. onUserLeaveHint
 * exits only while the flag is true. isLoginFail shows a session-expired dialog that clears the
 * login state and returns to the login screen.
 */
package com.milarix.prj.ciic.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.query.QueryLoginActivity;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;

public class BasicActivity extends Activity {
	
	protected boolean mIsHomePress = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitActivityRecord.getInstace().addActivity(this);
	}
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Launching another activity can itself fire onUserLeaveHint, so clearing the flag here
		// keeps in-app navigation from killing the process.
		mIsHomePress = false;
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		mIsHomePress = false;

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		mIsHomePress = true;

	}
	@Override
	public void finish() {
		super.finish();
		mIsHomePress = false;
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (mIsHomePress) {
			ExitActivityRecord.getInstace().exitAppliaction();
			System.exit(0);
		}
	}
	
	public void isLoginFail() 
	{
		AlertDialog loginAlert =  new AlertDialog.Builder(this)
		.setTitle(R.string.session_fail)
		.setPositiveButton(R.string.exit_confirm, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				LoginInfo loginInfo = LoginInfo.getInstance();
				loginInfo.setmIsLoginSearch(false);
				loginInfo.setmUserName(null);
				loginInfo.setmPassword(null);
				WebCommonData.getInstance().setSessionId(null);
				Intent i = new Intent(BasicActivity.this, QueryLoginActivity.class);
				startActivity(i);
				ExitActivityRecord.getInstace().exitAppliaction();
				dialog.dismiss();
			}
		}).show();
		
		// Set after show, so the dialog cannot be dismissed with Back or an outside touch; the
		// only way out is the button.
		loginAlert.setCancelable(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
}
