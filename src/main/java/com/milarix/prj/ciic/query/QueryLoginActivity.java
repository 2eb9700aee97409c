/*
 * Collects a user name and password, sends them as a login command from a background task, and
 * routes the outcome back to the screen through a handler. onClick checks both fields, shows the
 * prompt dialog and starts LoginTask. The task calls Login, which sends the request through
 * sendLoginCmd, records the HTTP status in mStatusCode and parses the reply with jsonParse. The
 * handler then either marks the login in LoginInfo and opens QueryActivity, or shows an error
 * toast chosen by mStatusCode, and it closes the dialog in both cases. The title bar's left button
 * and the back key both return to CIICActivity.
 */
package com.milarix.prj.ciic.query;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.PromptInfoDialog;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.query.LoginCommand;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;
import com.milarix.prj.ciic.web.query.result.LoginResult;

import org.json.JSONException;

/**
 * 人才查询的登陆页面
 * */
public class QueryLoginActivity extends BasicActivity implements OnClickListener {
	/**
	 * Overwritten from the two input fields on each login click, before LoginTask reads it.
	 */
	private String mUserName = "USER_ID_PLACEHOLDER";
	private String mPassword = "PASSWORD_PLACEHOLDER";
	private ImageButton mImageButton;
	/**
	 * HTTP status of the latest login request; sendLoginCmd writes it on the background thread
	 * before the result message is sent, and the handler reads it to choose the error text.
	 */
	private int mStatusCode;
	private PromptInfoDialog mPromptInfoDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_login);

		mImageButton = (ImageButton) findViewById(R.id.login_btn);
		mImageButton.setOnClickListener(this);

		mPromptInfoDialog = new PromptInfoDialog(this, R.string.login_prompt_info);

		buildTitle();
	}

	private void buildTitle() {
		DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.title);
		ImageView leftImageView = (ImageView) titleBar.findViewById(R.id.titlebar_leftview);
		leftImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(QueryLoginActivity.this, CIICActivity.class);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				QueryLoginActivity.this.finish();
			}
		});
		titleBar.setTitle(R.string.login_title);
		ImageView rightImageView = (ImageView) titleBar.findViewById(R.id.titlebar_rightview);
		// Clears the right title icon, leaving that side of the title bar without an image.
		rightImageView.setImageBitmap(null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_btn) {
			mUserName = ((EditText) findViewById(R.id.login_username)).getText().toString();
			mPassword = ((EditText) findViewById(R.id.login_password)).getText().toString();
			// Both fields must be non-empty; otherwise no request is sent and the login_info toast
			// is shown instead.
			if (mUserName != null && !mUserName.equals("") && mPassword != null && !mPassword.equals("")) {
				mPromptInfoDialog.showDialogInfo();
				LoginTask task = new LoginTask();
				// doInBackground ignores this argument; the credentials come from the fields set
				// just above.
				task.execute("");
			} else {
				Toast.makeText(this, getResources().getString(R.string.login_info), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class LoginTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// The task does no screen work itself; it reports 0 for success or 1 for failure to
			// the handler, which does the screen work.
			Message msg = new Message();
			if (Login(mUserName, mPassword)) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			handler.sendMessage(msg);
			return null;
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				LoginInfo.getInstance().setmIsLoginSearch(true);
				LoginInfo.getInstance().setmUserName(mUserName);
				Intent i = new Intent(QueryLoginActivity.this, QueryActivity.class);
				startActivity(i);
				QueryLoginActivity.this.finish();
				break;
			case 1:
				// A status other than 200 means the request itself failed, so a server error is
				// shown; with 200 the reply had no usable session ID, so the login prompt text is
				// shown.
				if (mStatusCode != 200) {
					Toast.makeText(QueryLoginActivity.this, getResources().getString(R.string.server_error),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(QueryLoginActivity.this, getResources().getString(R.string.login_info),
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
			// Runs for every message, so the dialog opened in onClick is closed whatever the
			// outcome.
			mPromptInfoDialog.close();
		}

	};

	/**
	 * A JSON parse error is printed and counts as a failed login, returning false.
	 */
	private boolean Login(final String userName, final String userPwd) {
		String result = sendLoginCmd(userName, userPwd);
		boolean ret = false;
		try {
			ret = jsonParse(result);// 返回json结果的解析
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	private String sendLoginCmd(String userName, String userPwd) {
		WebBase webapi = new WebBase("http://service.example/",
				"<CiicSoapHeader xmlns=\"http://service.example/\"><UserName>SOAP_USER_PLACEHOLDER</UserName><PassWord>SOAP_PASSWORD_PLACEHOLDER</PassWord></CiicSoapHeader>");
		LoginCommand cmd = new LoginCommand("http://service.example/");
		cmd.setUserId(userName);
		cmd.setPassword(userPwd);
		String result = webapi.send(cmd);
		// Read after send so that it reflects this request, not an earlier one.
		mStatusCode = webapi.getmStatusCode();
		return result;
	}

	/**
	 * 解析登录结果，成功取得会话ID时保存并返回true
	 **/
	public boolean jsonParse(String strResult) throws JSONException {
		boolean flag = false;
		LoginResult result = new LoginResult();
		WebCommonData webdata = WebCommonData.getInstance();
		if (result.parse(strResult) ) {
			if (null != result.getValue(LoginResult.KEY_SESSION_ID)) {
				webdata.setSessionId(result.getValue(LoginResult.KEY_SESSION_ID));
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same navigation as the title bar's left button; returning true consumes the key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent i = new Intent(this, CIICActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
