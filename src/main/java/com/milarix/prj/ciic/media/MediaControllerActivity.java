/*
 * Shows one image from the "imgUrl" intent extra in a zoomable WebView and lets the user save it
 * to external storage. The save button opens a prompt dialog and starts DownloadImageTask, which
 * calls getImageResource on a worker thread; that method builds the target file through
 * getPhotoBase and createFileIfNotExist and copies the network stream into it. The outcome reaches
 * the main thread as a message to handler, which closes the dialog and shows a success or failure
 * toast.
 */
package com.milarix.prj.ciic.media;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.PromptInfoDialog;
import com.milarix.prj.ciic.web.media.data.MadiaWebApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaControllerActivity extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.media_content_controller);
		mImgUrl = getIntent().getStringExtra(KEY_CONTENT_IM_URL);
		this.buildView();
	}

	public static final String KEY_CONTENT_IM_URL = "imgUrl";
	private static final String TAG = "MediaControllerActivity";
	private String mImgUrl;
	private PromptInfoDialog mPromptInfoDialog;

	/**
	 * Sends what 0 on success and 1 on failure; the dialog and toast go through handler because
	 * doInBackground runs off the main thread.
	 */
	public class DownloadImageTask extends AsyncTask<String, Integer, Void> {
		@Override
		protected Void doInBackground(String... infos) {
			boolean isSuccess = getImageResource(infos[0]);
			Message msg = new Message();
			if (isSuccess) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			handler.sendMessage(msg);
			return null;
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is set up, so it is bound to the
	 * main thread's looper and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				mPromptInfoDialog.close();
				Toast.makeText(MediaControllerActivity.this,
						R.string.save_img_success, Toast.LENGTH_SHORT).show();
			} else {
				mPromptInfoDialog.close();
				Toast.makeText(MediaControllerActivity.this,
						R.string.save_img_fail, Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void buildView() {
		this.buildTitle();
		this.bulidBody();
	}

	private void buildTitle() {
		DefaultTitleBar mTitleActionBar = (DefaultTitleBar) this
				.findViewById(R.id.title);
		mTitleActionBar.setBackgroundResource(R.drawable.vision_tool_barbg);
		ImageButton leftView = (ImageButton) mTitleActionBar
				.findViewById(R.id.titlebar_leftview);
		leftView.setImageResource(R.drawable.cancel);
		mTitleActionBar.setActivity(this, null);
		ImageButton rightView = (ImageButton) mTitleActionBar
				.findViewById(R.id.titlebar_rightview);
		rightView.setImageResource(R.drawable.save);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is made on each tap and kept in mPromptInfoDialog, which handler
				// closes when the download ends.
				mPromptInfoDialog = new PromptInfoDialog(
						MediaControllerActivity.this, R.string.save_info);
				mPromptInfoDialog.showDialogInfo();
				new DownloadImageTask().execute(mImgUrl);
			}
		});
	}

	private void bulidBody() {
		WebView mWebView = (WebView) findViewById(R.id.content_body_controll);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The image is drawn at two thirds of the screen width, for example 480 px on a 720 px
		// display.
		String width = dm.widthPixels * 2 / 3 + "";
		Log.d(TAG, width);
		String data = "<body style='margin:0; padding:0;background:#ffffff;' ><img  style='vertical-align:top;border:0;' width='"
				+ width + "' " + "src='"
				+ TextUtils.htmlEncode(String.valueOf(mImgUrl)) + "'/></body>";
		mWebView.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
	}

	private boolean getImageResource(String imgUrl) {
		if (imgUrl != null) {
			// The file name is everything from the last slash on, slash included, so an address
			// ending in /b.jpg maps to DCIM/ciic/b.jpg under external storage.
			File photoBase = this.createFileIfNotExist(getPhotoBase(imgUrl
					.substring(imgUrl.lastIndexOf("/"), imgUrl.length())));
			InputStream is = null;
			String newUrl = imgUrl;
			newUrl = newUrl.replace(" ", "%20");// 对链接中的空格进行处理
			// 将网络资源作为输入流
			try {
				is = MadiaWebApi.getInputStreamFromUrl(newUrl);
			} catch (Exception e) {
			}

			// 开始读取
			try {
				// A stream that failed to open leaves is null, so nothing is copied and the method
				// returns false.
				if (is != null) {
					OutputStream os = new FileOutputStream(photoBase);
					byte[] buffere = new byte[1024];
					int location = 0;
					// Copies in chunks of up to 1024 bytes until read returns -1.
					while ((location = is.read(buffere)) != -1) {
						os.write(buffere, 0, location);
					}
					is.close();
					os.flush();
					os.close();
				}
			} catch (Exception e) {
				return false;
			}
			// True only when the stream opened and the whole copy finished without an exception.
			return is != null;
		}
		return false;
	}

	private String getPhotoBase(String path) {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "DCIM" + File.separator + "ciic" + path;
	}

	/**
	 * Creates missing parent directories and an empty file; an IOException is only logged and the
	 * File is returned anyway, so the later FileOutputStream decides whether saving works.
	 */
	private File createFileIfNotExist(String photoPath) {
		File photoBase = new File(photoPath);
		if (!photoBase.exists()) {
			try {
				File tdir = new File(photoBase.getParent());
				if (!tdir.exists())
					tdir.mkdirs();
				photoBase = new File(photoBase.getParent(), photoBase.getName());
				if (!photoBase.exists()) {
					photoBase.createNewFile();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return photoBase;
	}
}
