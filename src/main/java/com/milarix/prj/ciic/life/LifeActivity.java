/*
 * Shows a paged list of life items fetched from a SOAP web service and opens a tapped item in
 * NewsShowActivity. onCreate builds the title bar and the list, whose footer row asks for the next
 * page. Each load runs GetResult off the main thread, which calls getLifeTitle, then sendLifeList
 * and sendCmd, and hands the decoded items to onPostExecute. mLife is the same list the adapter
 * shows, so appending to it and notifying the adapter is how new pages appear.
 */
package com.milarix.prj.ciic.life;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.news.NewsShowActivity;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.LifeListCommand;
import com.milarix.prj.ciic.web.media.result.LifeListResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

public class LifeActivity extends BasicActivity {

	/**
	 * Backing list shared by reference with LifeAdapter; only onPostExecute appends to it.
	 */
	private ArrayList<Life> mLife = new ArrayList<Life>();
	protected boolean mIsHomePress = true;
	private ProgressDialog mDialog = null;
	private LifeAdapter mAdapter = null;
	/**
	 * Page size sent to the service and also the threshold that decides whether another page may
	 * follow.
	 */
	private static final int number = 20;
	/**
	 * Next page to request, starting at 1; it advances only after a page loads, so a failed page
	 * is requested again on the next footer tap.
	 */
	private int mCurrentPatge = 1;
	private ProgressBar mBar;
	private ListView mListView;
	private View mView;
	public static final String FLAG = "LifeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life);
		this.bulidTitleBar();
		this.bulidList();
	}

	private void bulidList() {
		mListView = (ListView) findViewById(R.id.list);

		mView = LayoutInflater.from(this).inflate(R.layout.news_morevalues,
				null);
		mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
		// The footer sits after all items, at position mLife.size(), which is how the click
		// listener tells it apart from item rows.
		mListView.addFooterView(mView);

		// Dialog for the first load; onPostExecute dismisses it on both success and failure.
		mDialog = ProgressDialog.show(this, null, getResources().getString(
				R.string.dialog_info_body), true, true);

		this.mAdapter = new LifeAdapter(this, mLife);
		mListView.setAdapter(this.mAdapter);
		mListView.setCacheColorHint(0);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the footer row loads the next page
				if (position == mLife.size()) {
					// the bar shows while a page is loading
					if (mBar.getVisibility() == View.VISIBLE) {
						// A load is already running, so a second tap must not start another one
						// that would fetch the same page twice.
						return;
					}
					mBar.setVisibility(View.VISIBLE);
					new GetResult().execute();
				} else {
					Intent intent = new Intent(LifeActivity.this,
							NewsShowActivity.class);
					intent.putExtra("id", mLife.get(
							position).getId());
					intent.putExtra("flag", FLAG);
					startActivity(intent);
				}
			}
		});
		mListView.setDivider(null);
		new GetResult().execute();
	}

	private void bulidTitleBar() {
		DefaultTitleBar bar = (DefaultTitleBar) this
				.findViewById(R.id.titleactionbar);
		bar.setTitle(this.getResources().getString(R.string.life));
		((ImageButton) bar.getLeftView()).setImageResource(R.drawable.btnback);
		bar.setActivity(this, null);
		bar.setRigtHide();
	}

	private class GetResult extends
			AsyncTask<String, Integer, ArrayList<Life>> {
		@Override
		protected ArrayList<Life> doInBackground(String... params) {

			// Reads mCurrentPatge on the worker thread; the page number only changes in
			// onPostExecute, after this call returns.
			return getLifeTitle(mCurrentPatge);
		}

		@Override
		protected void onPostExecute(ArrayList<Life> result) {
			if (result != null) {
				mDialog.dismiss();
				mDialog.cancel();
				mBar.setVisibility(View.INVISIBLE);
				mCurrentPatge++;
				for (Life life : result) {
					mLife.add(life);
				}
				// A short page marks the end: with 20 per page, 20 items keep the footer and page
				// 2 follows, while 7 items remove it.
				if (result.size() < number) {
					mListView.removeFooterView(mView);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				mDialog.dismiss();
				mBar.setVisibility(View.INVISIBLE);
				Toast.makeText(LifeActivity.this,
						getResources().getString(R.string.neterror),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns null on a network failure or an encoding or parse error, which onPostExecute reports
	 * as a network error; an empty list means the page had no objects.
	 */
	private ArrayList<Life> getLifeTitle(int currentpage) {
		ArrayList<Life> life = new ArrayList<Life>();
		String value = this.sendLifeList(currentpage);
		if (value == null) {
			life = null;
		} else {
			LifeListResult result = new LifeListResult();
			try {
				result.parse(value);
				int count = result.getObjectCount();
				for (int i = 0; i < count; i++) {
					String title = result.getValue(i, "title");
					// Titles arrive as Base64 text whose decoded bytes are GBK-encoded.
					byte[] titleBytes = Base64.decode(title, Base64.DEFAULT);
					String titleString = new String(titleBytes, "GBK");
					String date = result.getValue(i, "date");
					int id = Integer.parseInt(result.getValue(i,
							"id"));
					String tag = result.getValue(i, "tag");
					Life item = new Life(titleString, date, id, tag);
					life.add(item);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				life = null;
			} catch (JSONException e) {
				e.printStackTrace();
				life = null;
			}
		}
		return life;
	}

	private String sendLifeList(int currentpage) {

		LifeListCommand cmd = new LifeListCommand("http://localhost");
		cmd.setPage(currentpage);
		cmd.setPageNum(number);
		return this.sendCmd(cmd);
	}

	/**
	 * Points the command at the service endpoint and returns WebBase's response, which
	 * getLifeTitle treats as a failure when null.
	 */
	private String sendCmd(SoapCommand cmd) {
		cmd.setUrl("http://mobile.service.example/Service.asmx");
		WebBase base = new WebBase("http://localhost", "");
		return base.send(cmd);
	}

	@Override
	protected void onDestroy() {
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(null);
		super.onDestroy();
		System.gc();
	}
}
