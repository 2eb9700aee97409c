/*
 * Title bar whose left button closes the current screen and whose right button asks to log out and
 * go back to the home screen. onFinishInflate looks up the two buttons and hands them to TitleBar,
 * and setActivity attaches the click behaviour.
 */
package com.milarix.prj.ciic.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;

public class DefaultTitleBar extends TitleBar 
{
	private ImageButton mBtnBack;
	private ImageButton mBtnNextStep;
	private Context mContext;
	public DefaultTitleBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
	}
	public void setActivity(final Activity thisActivity, final Class<?> nextActivityClass)
	{
		
		setLeftOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				thisActivity.finish();
			}
		});
			
		setRightOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDiaglog();
			}
		});
	}
	
	/**
	 * On confirm, it opens CIICActivity, clears the stored user name, password, search-login flag
	 * and session id, then finishes every activity tracked by ExitActivityRecord. The launch is
	 * requested before the tracked screens finish, so the app still has a screen to show. The
	 * negative button has no listener and only closes the dialog.
	 */
	private void showDiaglog()
	{
		new AlertDialog.Builder(mContext).setTitle(R.string.exit_info).setPositiveButton(R.string.exit_confirm, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				Intent i = new Intent(mContext, CIICActivity.class);
				mContext.startActivity(i);
				LoginInfo loginInfo = LoginInfo.getInstance();
				loginInfo.setmIsLoginSearch(false);
				loginInfo.setmUserName(null);
				loginInfo.setmPassword(null);
				WebCommonData.getInstance().setSessionId(null);
				ExitActivityRecord.getInstace().exitAppliaction();
			}
		}).setNegativeButton(R.string.exit_negative, null).show();
	}
	
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
		configureBar();
	}
	
	/**
	 * Called from onFinishInflate because the buttons exist only once the XML children have been
	 * inflated.
	 */
	private void configureBar(){
		mBtnBack = (ImageButton)findViewById(R.id.titlebar_leftview);
		mBtnNextStep = (ImageButton)findViewById(R.id.titlebar_rightview);
		
		setLeftView(mBtnBack);
		setRightView(mBtnNextStep);
	}
}
