/*
 * Displays a web page in an in-app WebView, reading the URL and title from the intent extras
 * BlogActivity sets. A cancelable loading dialog stays up until the first page finishes. The title
 * bar's left button closes the screen. Its inflated right view adds back and forward buttons that
 * step through the WebView history, or show a toast when there is none. The hardware Back key also
 * walks back through history before leaving.
 */
package com.milarix.prj.ciic.blog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;

/**
 * 
 * comments:加载网页
 * 
 */
public class WebViewActivity extends BasicActivity {
	// 地址
	public final static String INTENT_KEY_URL = "url";

	// 加载窗
	private ProgressDialog mDialog = null;

	// 网页视图
	private WebView mView;
	// 标题
	public final static String INTENT_KEY_TITLE = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		Intent intent = getIntent();
		String url = intent.getStringExtra(INTENT_KEY_URL);
		String title = intent.getStringExtra(INTENT_KEY_TITLE);
		bulidTitleBar(title);
		// The dialog is indeterminate and cancelable. onPageFinished dismisses it, and it may be
		// called again for later pages.
		mDialog = ProgressDialog.show(this, null,
				getResources().getString(R.string.loadingdata), true, true);
		mView = (WebView) findViewById(R.id.view);
		mView.getSettings().setBuiltInZoomControls(true);
		mView.getSettings().setSupportZoom(true);
		// An initial scale of 50 shows pages at half size, and the zoom controls let the user
		// enlarge them.
		mView.setInitialScale(50);
		mView.getSettings().setJavaScriptEnabled(true);
		// Installing a WebViewClient makes links open inside this view instead of an external
		// browser. The shouldOverrideUrlLoading override returns the default false, which keeps
		// that behaviour.
		mView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mDialog.dismiss();
			}

		});
		mView.loadUrl(url);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mView.canGoBack()) {
			mView.goBack();
			// Returning true consumes Back so the activity stays open. With no history, the key
			// reaches super and closes the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置TitleBar
	 * 
	 * @param title
	 *            标题
	 */
	private void bulidTitleBar(String title) {
		DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.titleactionbar);
		mTitleBar.setTitle(title);
		ImageButton img_btn = (ImageButton) mTitleBar.getLeftView();
		img_btn.setImageResource(R.drawable.btnback);
		View view = LayoutInflater.from(this).inflate(
				R.layout.blogbackforword, null);
		mTitleBar.setRightView(view);
		// The title bar back button closes the screen at once, unlike the hardware key, which
		// first walks the history.
		img_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageButton forword = (ImageButton) view.findViewById(R.id.forward);
		forword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mView.canGoForward()) {
					mView.goForward();
				} else {
					Toast.makeText(WebViewActivity.this, R.string.notforward,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageButton backward = (ImageButton) view.findViewById(R.id.backward);
		backward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mView.canGoBack()) {
					mView.goBack();
				} else {
					Toast.makeText(WebViewActivity.this, R.string.notback,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
}
