/*
 * Registers a new recruitment account. The button reads and checks the two fields, shows the
 * loading dialog and starts a Register task. The task sends a RegisterCommand through sendCmd in
 * the background and parses the reply into a BaseResult. onPostExecute then shows a network error,
 * the success message (and closes the screen), or the server's message.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.BaseResult;
import com.milarix.prj.ciic.web.recruitment.RegisterCommand;

import org.json.JSONException;

/**
 * 注册：用户名与密码
 */
public class RegisterActivity extends RecruitmentCommonActivity {
	private String mUserName;
	private String mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which builds the loading dialog from mContext.
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		bulidTitleBar(R.string.recruitment_register, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
		findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mUserName = ((EditText) findViewById(R.id.username)).getText().toString().trim();
				// The password is not trimmed, so spaces are kept as typed; the user name is
				// trimmed.
				mPassword = ((EditText) findViewById(R.id.password)).getText().toString();
				// An empty name or password stops here with a prompt, and no request is sent.
				if (isNull(mUserName) || isNull(mPassword)) {
					showToast(R.string.login_info);
					return;
				}
				mDialog.show();
				new Register().execute();
			}
		});
	}

	/**
	 * 结果为 null 表示网络错误，否则为 {Result, Message}
	 */
	private class Register extends AsyncTask<String, Integer, BaseResult> {
		@Override
		protected BaseResult doInBackground(String... params) {
			RegisterCommand cmd = new RegisterCommand(CommonApi.NAMESPACE);
			cmd.setSiteId(CommonApi.SITE_ID);
			cmd.setUserName(mUserName);
			cmd.setmPassword(mPassword);
			BaseResult result = new BaseResult();
			try {
				// A false parse result or a JSONException both yield null, which onPostExecute
				// reports as a network error.
				return result.parse(sendCmd(cmd)) ? result : null;
			} catch (JSONException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			// Dismissed first, so every outcome below leaves no loading dialog behind.
			mDialog.dismiss();
			try {
				if (result == null) {
					showToast(R.string.neterror);
				} else if (result.getBoolean("Result")) {
					showToast(R.string.register_ok);
					// The screen closes only when registration succeeds; on failure the user stays
					// to correct the input.
					finish();
				} else {
					showToast(result.getValue("Message"));
				}
			} catch (JSONException e) {
				showToast(R.string.neterror);
			}
		}
	}
}
