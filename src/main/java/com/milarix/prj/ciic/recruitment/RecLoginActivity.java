/*
 * Logs a job seeker in with a user name and password, then routes onward. If LoginInfo already
 * marks a search login, onCreate finishes and opens MyRecruitmentActivity. Otherwise the login
 * button checks that both fields are non-empty, shows the progress dialog and runs GetLoginState.
 * GetLoginState sends the credentials, stores the reply in the LoginInfo singleton and yields
 * true, false or null. After a successful login, the FLAG extra decides whether this screen just
 * closes or opens MyRecruitmentActivity.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.GetLoginStateCommand;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.result.GetLoginStateResult;

import org.json.JSONException;

/**
 *  登陆
 *
 */
public class RecLoginActivity extends RecruitmentCommonActivity {
	/**
	 * Intent extra key; the value "JobInfoActivity" makes a successful login simply finish this
	 * screen.
	 */
	public static final String FLAG = "flag";
	private String mUserName = null;
	private String mPassword = null;
	private String mFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		// There is no return after this branch, so the rest of onCreate still runs on the
		// finishing activity.
		if (LoginInfo.getInstance().getmIsLoginSearch()) {
			Intent intent = new Intent(mContext,
					MyRecruitmentActivity.class);
			finish();
			startActivity(intent);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reclogin);
		mFlag = getIntent().getStringExtra(FLAG);
		setProgressDialog(R.string.login_prompt_info);
		
		bulidTitleBar(R.string.recruitment_login, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);

		ImageButton livePersonLogin = (ImageButton) findViewById(R.id.login);
		ImageButton regist = (ImageButton) findViewById(R.id.regist);
		// 注册
		regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecLoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			}
		});

		// 登陆
		livePersonLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				mUserName = ((EditText) findViewById(R.id.id)).getText()
						.toString();
				mPassword = ((EditText) findViewById(R.id.password)).getText()
						.toString();

				// An empty name or password shows a prompt and sends no request.
				if (mUserName == null || mUserName.equals("")
						|| mPassword == null || mPassword.equals("")) {
					showToast(R.string.login_info);
					return;
				}

				mDialog.show();
				new GetLoginState().execute();
			}
		});
	}

	/**
	 *解析登陆情况
	 *
	 */
	private class GetLoginState extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... arg0) {

			// The result has three values: null when there is no reply or parse fails, true when
			// Result is "1", and false otherwise. A JSONException ends with whatever isLogin held
			// at that moment.
			boolean isLogin = false;
			Boolean loginResult = null;
			String response = sendGetLoginState();
			if (response != null) {
				GetLoginStateResult result = new GetLoginStateResult();
				try {
					if (!result.parse(response)) {
						return loginResult;
					}
					String state = result.getValue("Result");
					String msg = result.getValue("Msg");

					// JobseekerId is read and stored only on success.
					if (state.equals("1")) {
						isLogin = true;
						String jobseekerId = result.getValue("JobseekerId");
						LoginInfo.getInstance().setJobseekerId(jobseekerId);
					}
					// These are written on failure too, so Msg holds the server's message that
					// onPostExecute shows when the result is false.
					LoginInfo.getInstance().setmIsLoginSearch(isLogin);
					LoginInfo.getInstance().setMsg(msg);
					LoginInfo.getInstance().setmPassword(mPassword);
					LoginInfo.getInstance().setmUserName(mUserName);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				loginResult = isLogin;
			}
			return loginResult;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// null gets the generic login prompt; false gets the server message from LoginInfo.
			if (result == null) {
				mDialog.hide();
				showToast(R.string.login_info);
			} else {
				super.onPostExecute(result);

				mDialog.hide();

				if (result) {

					if ("JobInfoActivity".equals(mFlag)) {
						finish();
					} else {
						Intent intent = new Intent(RecLoginActivity.this,
								MyRecruitmentActivity.class);
						startActivity(intent);
						finish();
					}
				} else {
					showToast(LoginInfo.getInstance().getMsg());
				}
			}
		}
	}

	/**
	 * Sends the entered credentials with the site id and returns the raw reply, or null.
	 */
	private String sendGetLoginState() {
		GetLoginStateCommand common = new GetLoginStateCommand("http://tempuri.org");
		common.setmPassword(mPassword);
		common.setUserName(mUserName);
		common.setSiteId("YOUR_SITE_ID");
		return sendCmd(common);
	}
}
