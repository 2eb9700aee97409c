/*
 * Shows a local HTML about page in a zoomable WebView at a default font size of 15, under a title
 * bar with a back icon. The shared ad image sits at the bottom and opens its link in whatever app
 * handles ACTION_VIEW.
 */
package com.milarix.prj.ciic.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.common.DefaultTitleBar;

/**
 * 
 * comments:关于我们
 * 
 */
public class AboutActivity extends BasicActivity {
	// 文件文件路径
	private final String URL = "file:///android_asset/about.html";
	// 字体大小
	private final int FONTSIZE = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		String title = getResources().getString(R.string.about);
		// 加载关于我们页面
		WebView webView = (WebView) findViewById(R.id.webview);
		// The page comes from the APK's assets folder, so it loads without network access.
		webView.loadUrl(URL);
		webView.getSettings().setDefaultFontSize(FONTSIZE);
		// 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		// 设置titlebar
		bulidTitleBar(title);
		// 设置底部广告栏
		bulidMainBottom();
	}

	/**
	 * 设置titlebar
	 * 
	 * @param title
	 *            标题
	 */
	protected void bulidTitleBar(String title) {
		DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.title);
		mTitleBar.setTitle(title);
		// The left view is cast to ImageButton, so the title layout must supply one there.
		ImageButton img_btn = (ImageButton) mTitleBar.getLeftView();
		img_btn.setImageResource(R.drawable.btnback);
		mTitleBar.setActivity(this, null);
		mTitleBar.setRigtHide();
	}

	/**
	 * 设置底部小广告，点击打开广告链接
	 */
	protected void bulidMainBottom() {
		ImageView image = ((ImageView) findViewById(R.id.mainbottomimage));
		image.setImageBitmap(BitMapDAO.getInstance().getBitmap());
		// The URL is read and parsed once here, so a later change in BitMapDAO does not reach this
		// listener.
		final Uri uri = Uri.parse(BitMapDAO.getInstance().getURL());
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						uri);
				startActivity(intent);
			}
		});

	}
}
