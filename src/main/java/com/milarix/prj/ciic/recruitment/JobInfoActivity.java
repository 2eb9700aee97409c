/*
 * Shows one job's details fetched from the server and lets a logged-in user apply for it or add it
 * to favorites. onCreate reads the job ID, employer ID, display flag and apply date from the
 * launching intent. bulidBody then wires the views and starts GetResult, whose background step
 * runs getPositionInfo and sendGetPositionInfo and whose result fills the text views. Both buttons
 * share one listener that either asks the user to log in or starts ApplyJob or AddFavorites. Each
 * of these tasks sends its command, parses the reply into a CommonBean and reports the outcome as
 * a toast, and every task is started after mDialog.show() and dismisses that dialog in
 * onPostExecute.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.recruitment.AddFavoritesCommand;
import com.milarix.prj.ciic.web.recruitment.ApplyJobCommand;
import com.milarix.prj.ciic.web.recruitment.GetPositionInfoCommand;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.JobInfo;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.result.AddFavoritesResult;
import com.milarix.prj.ciic.web.recruitment.result.ApplyJobResult;
import com.milarix.prj.ciic.web.recruitment.result.GetPositionInfoResult;

import java.util.HashMap;

import org.json.JSONException;

/**
 * @ClassName: JobInfoActivity
 * @Description:显示职位信息，以及申请职位、收藏职位
 */
public class JobInfoActivity extends RecruitmentCommonActivity {
	/**
	 * Sent as the "flag" extra when the login screen is started from this activity.
	 */
	public static final String Flag = "JobInfoActivity";
	/**
	 * 收藏的职位
	 */
	public static final int POSITIONCOLLECT = 1;
	/**
	 * 申请的职位
	 */
	public static final int POSITIONOFUSER = 2;
	/**
	 * 职位ID
	 */
	public static final String INTENT_KEY_JOBID = "jobId";
	/**
	 * 企业ID
	 */
	public static final String INTENT_KEY_EMPLOYER = "employerID";
	/**
	 * 显示标记，判断进入收藏还是申请职位
	 */
	public static final String INTENT_KEY_FLAG = "falg";
	/**
	 * 申请日期
	 */
	public static final String INTENT_KEY_DATE = "date";
	private TextView mTextView;
	private TextView mNumberOfPersonTextView;
	private TextView mSalaryTextView;
	private TextView mWorkAreaTextView;
	private TextView mDegreeTextView;
	private TextView mRequirementTextView;
	private TextView mJobtypeTextView;
	private TextView mApplyDate;
	private ImageButton mApplyjob;
	private ImageButton mCollect;
	/**
	 * Read from the intent in onCreate; each defaults to 0 when the extra is absent.
	 */
	private int mJobId;
	private int mEmployerID;
	private int mFlag;
	/**
	 * Apply date, shown only in POSITIONOFUSER mode; it stays null when the intent carries no
	 * date.
	 */
	private String mRefshDate=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so it is already set when the parent's onCreate runs.
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobinfo);
		Intent intent = getIntent();
		mJobId = intent.getIntExtra(INTENT_KEY_JOBID, 0);
		mEmployerID = intent.getIntExtra(INTENT_KEY_EMPLOYER, 0);
		mFlag = intent.getIntExtra(INTENT_KEY_FLAG, 0);
		mRefshDate = intent.getStringExtra(INTENT_KEY_DATE);
		bulidTitleBar(R.string.recruitment_jobinfo, R.drawable.zhaopinnavback, 0);
		bulidBotomBar(3, R.drawable.positionsearchhigh);
		bulidBody();
	}

	/**
	 * Looks up the views, then adjusts the buttons by mFlag. A collected job hides the favorite
	 * button, an applied job hides both buttons and shows the apply date, and any other flag,
	 * including the default 0, keeps both. It ends by showing the progress dialog and starting the
	 * load, and GetResult dismisses that dialog.
	 */
	private void bulidBody() {
		mTextView = (TextView) findViewById(R.id.text);
		mApplyDate=(TextView) findViewById(R.id.applydate);
		mNumberOfPersonTextView = (TextView) findViewById(R.id.number);
		mSalaryTextView = (TextView) findViewById(R.id.salary);
		mWorkAreaTextView = (TextView) findViewById(R.id.workArea);
		mDegreeTextView = (TextView) findViewById(R.id.degree);
		mRequirementTextView = (TextView) findViewById(R.id.requirement);
		mJobtypeTextView = (TextView) findViewById(R.id.jobtype);
		mApplyjob = (ImageButton) findViewById(R.id.applyjob);
		mCollect = (ImageButton) findViewById(R.id.collect);
		mApplyjob.setOnClickListener(click);
		mCollect.setOnClickListener(click);
		if (mFlag == POSITIONCOLLECT) {
			mCollect.setVisibility(View.GONE);
		} else if (mFlag == POSITIONOFUSER) {
			mCollect.setVisibility(View.GONE);
			mApplyjob.setVisibility(View.GONE);
			// With no date extra this shows the label followed by ":null", because string
			// concatenation turns null into "null".
			mApplyDate.setText(mContext.getResources().getString(R.string.applyjobdate)+":"+mRefshDate);
		}
		mDialog.show();
		new GetResult().execute();
	}
	/**
	 * Shared by both buttons; the login state is checked on every click, before the view ID picks
	 * the task.
	 */
	private View.OnClickListener click=new View.OnClickListener() {
		public void onClick(View v) {
			if (!LoginInfo.getInstance().getmIsLoginSearch()) {
				// Not logged in: the confirm button opens the login screen for a result, and the
				// negative button only closes the dialog. onActivityResult runs when the login
				// screen returns.
				new AlertDialog.Builder(JobInfoActivity.this).setTitle(
						R.string.app_about).setMessage(R.string.app_msg)
						.setPositiveButton(R.string.exit_confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												JobInfoActivity.this,
												RecLoginActivity.class);
										intent.putExtra("flag",
												JobInfoActivity.Flag);
										startActivityForResult(intent, 0);
									}
								}).setNegativeButton(R.string.exit_negative,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			} else {
				switch (v.getId()) {
				case R.id.applyjob:
					// Each task dismisses this dialog in its onPostExecute, whatever the outcome.
					mDialog.show();
					new ApplyJob().execute();
					break;
				case R.id.collect:
					mDialog.show();
					new AddFavorites().execute();
					break;

				default:
					break;
				}
			}
		};
	};

	/**
	 * Fetching and parsing run off the UI thread, while onPostExecute runs on the UI thread, so
	 * the views are only touched there.
	 */
	private class GetResult extends AsyncTask<String, Integer, JobInfo> {
		@Override
		protected JobInfo doInBackground(String... params) {
			return getPositionInfo();
		}

		@Override
		protected void onPostExecute(JobInfo result) {
			// A null result covers no response, a parse that reports failure and a JSON error
			// alike, and all of these show the same network-error toast.
			if (result == null) {
				mDialog.dismiss();
				showToast(R.string.neterror);
			} else {
				mDialog.dismiss();
				mTextView.setText(result.getJobname());
				mNumberOfPersonTextView.setText(result.getNumberOfPerson());
				// An empty salary string is replaced by the recruitment_discusspersonal text.
				mSalaryTextView.setText(result.getSalary().equals("") ? getResources()
						.getString(R.string.recruitment_discusspersonal)
						: result.getSalary());
				mWorkAreaTextView.setText(result.getWorkArea());
				mDegreeTextView.setText(result.getDegree());
				mRequirementTextView.setText(result.getRequirement());
				mJobtypeTextView.setText(result.getJobType());
			}
		}

	}

	/**
	 * @Description:   加载相关职位信息
	 * @return JobInfo 
	 */
	private JobInfo getPositionInfo() {
		// Returns null when there is no response, when parse returns false or when a JSONException
		// is thrown. Otherwise it returns a JobInfo whose ID is mJobId as a string, so 42 becomes
		// "42".
		JobInfo mJob = null;
		String str = sendGetPositionInfo();
		if (str == null) {
			return null;
		} else {
			GetPositionInfoResult mResult = new GetPositionInfoResult();
			try {
				if (mResult.parse(str)) {
					String jobname = mResult.getValue("jobName");
					String numberOfPerson = mResult
							.getValue("NumberOfPerson");
					String salary = mResult.getValue("Salary");
					String jobType = mResult.getValue("JobType");
					String workArea = mResult.getValue("WorkArea");
					String gender=mResult.getValue("Gender");
					String degree = mResult.getValue("Degree");
					String age = mResult.getValue("Age");
					String workYear=mResult.getValue("WorkYear");
					String requirement=mResult.getValue("Requirement");
					mJob = new JobInfo(mJobId + "", jobname,
							numberOfPerson, salary, jobType, workArea,gender,
							degree, age, workYear,requirement);
				} else {
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		return mJob;
	}

	/**
	 * @Description: 发送GetPositionInfo命令
	 * @return String 
	 */
	private String sendGetPositionInfo() {
		// Each command carries the site ID, the ticket from mCommon and the current user name.
		// sendCmd returns the raw reply, and callers treat a null reply as a network error.
		GetPositionInfoCommand mCommand = new GetPositionInfoCommand(
				"http://tempuri.org");
		mCommand.setSiteId("YOUR_SITE_ID");
		mCommand.setTicket(mCommon.GetTicket());
		mCommand.setUserName(LoginInfo.getInstance().getmUserName());
		mCommand.setJobId("" + mJobId);
		return sendCmd(mCommand);
	}

	/**
	 * @Description: 发送AddFavorites命令
	 * @return String 
	 */
	private String sendAddFavorites() {
		AddFavoritesCommand mCommand = new AddFavoritesCommand("http://tempuri.org");
		mCommand.setSiteId("YOUR_SITE_ID");
		mCommand.setTicket(mCommon.GetTicket());
		mCommand.setUserName(LoginInfo.getInstance().getmUserName());
		mCommand.setJobID(mJobId);
		// Integer.parseInt throws NumberFormatException if the stored jobseeker ID is null or is
		// not a decimal number.
		mCommand.setJobSeekerID(Integer.parseInt(LoginInfo.getInstance()
				.getJobseekerId()));
		return sendCmd(mCommand);
	}

	/**
	 * @Description: 收藏的类
	 */
	private class AddFavorites extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			// Result is stored as the string "true" or "false", and Message is stored through
			// String.valueOf, so a null message becomes "null".
			String str = sendAddFavorites();
			CommonBean bean = null;
			if (str != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				AddFavoritesResult result = new AddFavoritesResult();
				try {
					// A false parse returns null, so onPostExecute shows the network-error toast.
					// A JSONException instead falls through and builds the bean from whatever the
					// map holds at that point.
					if (result.parse(str)) {
						map.put("Result", String.valueOf(result
								.getBoolean("Result")));
						map.put("Message", String.valueOf(result
								.getValue("Message")));
					} else {
						return null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				bean = new CommonBean(map);
			}
			return bean;
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else {
				// Boolean.parseBoolean is true only for "true", ignoring case. Anything else
				// counts as a failure and shows the server message after a comma.
				if (Boolean.parseBoolean(result
						.getStringValue("Result"))) {
					showToast(R.string.addfavorites);
				} else {
					showToast(getString(R.string.addfavoritesfalse)+ "," + result
									.getStringValue("Message"));
				}
			}
		}
	}

	/**
	 * @Description: 发送ApplyJob命令
	 * @return String 
	 */
	private String sendApplyJob() {
		// Sends the job and employer IDs with an empty content string; the employer ID is 0 if the
		// intent had none.
		ApplyJobCommand mCommand = new ApplyJobCommand("http://tempuri.org");
		mCommand.setSiteId("YOUR_SITE_ID");
		mCommand.setTicket(mCommon.GetTicket());
		mCommand.setUserName(LoginInfo.getInstance().getmUserName());
		mCommand.setJobID(mJobId);
		mCommand.setContent("");
		mCommand.setEmployerID(mEmployerID);
		mCommand.setJobSeekerID(Integer.parseInt(LoginInfo.getInstance()
				.getJobseekerId()));
		return sendCmd(mCommand);
	}

	/**
	 * @Description: 申请职位
	 * @ClassName: ApplyJob
	 */
	private class ApplyJob extends AsyncTask<String, Integer, CommonBean> {
		@Override
		protected CommonBean doInBackground(String... params) {
			// Parsing matches AddFavorites: a null reply or a false parse gives null, while a
			// JSONException still yields a bean.
			String str = sendApplyJob();
			CommonBean bean = null;
			if (str != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				ApplyJobResult result = new ApplyJobResult();
				try {
					if (result.parse(str)) {
						map.put("Result", String.valueOf(result
								.getBoolean("Result")));
						map.put("Message", String.valueOf(result
								.getValue("Message")));
					} else {
						return null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				bean = new CommonBean(map);
			}
			return bean;
		}

		@Override
		protected void onPostExecute(CommonBean result) {
			mDialog.dismiss();
			if (result == null) {
				showToast(R.string.neterror);
			} else {
				if (Boolean.parseBoolean(result
						.getStringValue("Result"))) {
					showToast(R.string.applyjob);
				} else {
					// Unlike the favorites failure toast, the message follows the failure text
					// with no separator.
					showToast(getString(R.string.applyjobfalse)+ result
									.getStringValue("Message"));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs when the login screen returns; the request and result codes are ignored and only
		// the bottom bar is rebuilt.
		bulidBotomBar(3, R.drawable.positionsearchhigh);
	}
}
