/*
 * Displays a web page whose address arrives in the "url" intent extra, under a title bar with a
 * back button and the right button hidden.
 */
package com.milarix.prj.ciic.life;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;

public class LifeShowActivity extends BasicActivity {
	private WebView mWebView;
	public static final String INTENT_KEY_URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lifedetail);
		Intent intent = getIntent();
		String url = intent.getStringExtra(INTENT_KEY_URL);
		mWebView = (WebView) findViewById(R.id.detailview);
		// JavaScript is enabled and the background is transparent, so the layout behind the
		// WebView shows through pages that set no background of their own.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setBackgroundColor(0);
		mWebView.loadUrl(url);
		// GBK is used for pages that do not declare their own text encoding.
		mWebView.getSettings().setDefaultTextEncodingName("gbk");
		bulidTitleBar(R.string.life);
		mWebView.setWebChromeClient(new WebChromeClient());
	}

	private void bulidTitleBar(int titleId) {
		DefaultTitleBar mTitleActionBar = (DefaultTitleBar) this
				.findViewById(R.id.titleactionbar);
		Drawable mDrawable = mTitleActionBar.getBackground();
		// Alpha 255 makes the title bar's background drawable fully opaque.
		mDrawable.setAlpha(255);
		mTitleActionBar.setBackgroundDrawable(mDrawable);
		mTitleActionBar.setTitle(getResources().getString(titleId));
		((ImageButton) mTitleActionBar.getLeftView())
				.setImageResource(R.drawable.btnback);
		mTitleActionBar.setActivity(this, null);
		mTitleActionBar.setRigtHide();

	}

	@Override
	protected void onDestroy() {
		mWebView = null;
		super.onDestroy();
	}
}
