/*
 * Base activity for the static HTML pages. Subclasses set the hrwebview layout, then call
 * bulidWebView with an asset URL and bulidTitleBar with a string resource id. Both helpers look
 * views up by id, so the layout must be set before either is called, or findViewById returns null.
 */
package com.milarix.prj.ciic.hrservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;

/**
 * 显示静态HTML界面
 * 
 */
public class HrWebViewActivity extends BasicActivity {
	/**
	 * Kept so that onDestroy can drop the reference; it is set only when bulidWebView runs.
	 */
	private WebView mWebView;

	/**
	 * 设置页面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
	}

	/**
	 * 初始WebView
	 * 
	 * @param uri
	 */
	protected void bulidWebView(String uri) {
		mWebView = (WebView) findViewById(R.id.webview);
		/* 设置页面来源 */
		mWebView.loadUrl(uri);
		// Font size 12 becomes the default for text on the page that sets no size of its own.
		mWebView.getSettings().setDefaultFontSize(12);
		/* 允许缩放 */
		mWebView.getSettings().setBuiltInZoomControls(true);
	}

	/**
	 * 设置公用的titlebar
	 * 
	 * @param title
	 */
	protected void bulidTitleBar(int title) {
		DefaultTitleBar mTitleBar = (DefaultTitleBar) this
				.findViewById(R.id.title);
		mTitleBar.setTitle(getResources().getString(title));

		((ImageButton) mTitleBar.getLeftView())
				.setImageResource(R.drawable.btnback);

		ImageButton img_RightBtn = (ImageButton) mTitleBar.getRightView();

		img_RightBtn.setImageResource(R.drawable.btnlogout);
		mTitleBar.setActivity(this, null);
		// The right button leaves the page: ExitActivityRecord is asked to exit first, and then
		// CIICActivity is started from this activity.
		img_RightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExitActivityRecord.getInstace().exitAppliaction();
				Intent intent = new Intent(HrWebViewActivity.this,
						CIICActivity.class);
				startActivity(intent);

			}

		});
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so this activity no longer holds the WebView.
		mWebView = null;
		super.onDestroy();
	}

}
