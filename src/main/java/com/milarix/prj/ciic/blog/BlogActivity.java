/*
 * Lists thirteen blog links with icons and opens the tapped one in WebViewActivity, passing its
 * URL and name as extras. It registers itself with ExitActivityRecord. In mIsHomePress it tracks
 * whether leaving the screen comes from the user rather than from its own launch or finish. A user
 * leave ends every recorded activity and the process. onDestroy clears the adapter and the three
 * arrays.
 */
package com.milarix.prj.ciic.blog;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;

/**
 * 
 * comments:微博播单
 * 
 */
public class BlogActivity extends ListActivity {
	// 微博名称
	private String[] mItems;
	// 微博图标
	Drawable[] mIcons;
	// 微博网址
	private String[] mUrls;

	/**
	 * True while the user may leave by Home. Each startActivity, startActivityForResult and finish
	 * call clears it, and onRestart sets it again when the list returns to the front.
	 */
	protected boolean mIsHomePress = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog);
		ExitActivityRecord.getInstace().addActivity(this);
		bulidTitleBar();
		bulidList();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// position indexes the parallel arrays directly; for example, position 0 sends the
		// official blog URL with its title.
		intent.putExtra(WebViewActivity.INTENT_KEY_URL, mUrls[position]);
		intent.putExtra(WebViewActivity.INTENT_KEY_TITLE, mItems[position]);
		startActivity(intent);
	}

	/**
	 * 设置微博列表
	 */
	protected void bulidList() {
		// 初始话集合
		mItems = new String[] {
				getResources().getString(R.string.official_blog),
				getResources().getString(R.string.club),
				getResources().getString(R.string.hr_club),
				getResources().getString(R.string.recruite),
				getResources().getString(R.string.train),
				getResources().getString(R.string.salary),
				getResources().getString(R.string.return_center),
				getResources().getString(R.string.abroad),
				getResources().getString(R.string.immigrants),
				getResources().getString(R.string.consult),
				getResources().getString(R.string.grp),
				getResources().getString(R.string.mlearning),
				getResources().getString(R.string.immigration) };

		// 初始话微博地址集合
		mUrls = new String[] {
				getResources().getString(R.string.official_blog_url),
				getResources().getString(R.string.club_url),
				getResources().getString(R.string.hr_club_url),
				getResources().getString(R.string.recruite_url),
				getResources().getString(R.string.train_url),
				getResources().getString(R.string.salary_url),
				getResources().getString(R.string.return_center_url),
				getResources().getString(R.string.abroad_url),
				getResources().getString(R.string.immigrants_url),
				getResources().getString(R.string.consult_url),
				getResources().getString(R.string.grp_url),
				getResources().getString(R.string.mlearning_url),
				getResources().getString(R.string.immigration_url) };

		// 初始话图片集合
		mIcons = new Drawable[] { getBitMap(R.drawable.official_blog),
				getBitMap(R.drawable.club), getBitMap(R.drawable.hr_club),
				getBitMap(R.drawable.recruite), getBitMap(R.drawable.train),
				getBitMap(R.drawable.salary),
				getBitMap(R.drawable.return_center),
				getBitMap(R.drawable.liuxue),
				getBitMap(R.drawable.immigrants),
				getBitMap(R.drawable.consult), getBitMap(R.drawable.grp),
				getBitMap(R.drawable.mlearning),
				getBitMap(R.drawable.immigration) };

		// mItems, mUrls and mIcons are parallel, with 13 entries each in the same order. An entry
		// added to one must be added to all three at the same index.
		setListAdapter(new BlogAdapter(this, mItems, mIcons, R.drawable.tag1));
		// A zero cache colour hint is transparent, so the list background stays visible while
		// scrolling. A null divider removes the lines between rows.
		getListView().setCacheColorHint(0);
		getListView().setDivider(null);
	}

	/**
	 * 设置titlebar
	 */
	private void bulidTitleBar() {
		DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.titleactionbar);
		titleBar.setTitle(getResources().getString(R.string.blog));
		ImageButton img_btn = (ImageButton) titleBar.getLeftView();
		img_btn.setImageResource(R.drawable.btnback);
		titleBar.setActivity(this, null);
		titleBar.setRigtHide();

	}

	/**
	 * 获取图片
	 * 
	 * @param id
	 *            图片资源码
	 */
	private Drawable getBitMap(int id) {
		return this.getResources().getDrawable(id);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The flag is cleared after the launch call returns and before this activity pauses, so
		// the leave hint that follows a tapped link does not exit the app.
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
		// Leaving via finish, such as on Back, therefore closes only this screen.
		mIsHomePress = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getListView().setAdapter(null);
		mIcons = null;
		mItems = null;
		mUrls = null;
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Trace: the user opens a blog and returns (flag false, then true in onRestart), then
		// presses Home. The hint arrives with the flag true, so every recorded activity is exited
		// and System.exit(0) ends the process.
		if (mIsHomePress) {
			ExitActivityRecord.getInstace().exitAppliaction();
			System.exit(0);
		}
	}
}
