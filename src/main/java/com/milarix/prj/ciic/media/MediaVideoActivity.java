/*
 * Plays a video stream whose address arrives in the "imgUrl" intent extra, using a VideoView with
 * standard playback controls. A loading dialog is shown before playback is requested and closed
 * when the player is either prepared or reports an error.
 */
package com.milarix.prj.ciic.media;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.PromptInfoDialog;

public class MediaVideoActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_content_video);
		mImgUrl = getIntent().getStringExtra(KEY_CONTENT_IM_URL);
		this.buildView();
	}

	public static final String KEY_CONTENT_IM_URL = "imgUrl";
	private String mImgUrl;
	private PromptInfoDialog mPromptInfoDialog;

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
		// The right title button shows no image and gets no click handler here.
		rightView.setImageBitmap(null);
	}

	private void bulidBody() {
		mPromptInfoDialog = new PromptInfoDialog(MediaVideoActivity.this,
				R.string.loadingdata);
		mPromptInfoDialog.showDialogInfo();
		VideoView videoView = (VideoView) findViewById(R.id.content_body_video);
		Uri uri = Uri.parse(mImgUrl);
		videoView.setMediaController(new MediaController(MediaVideoActivity.this));
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mPromptInfoDialog.close();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mPromptInfoDialog.close();
				// Returning false marks the error as unhandled, so VideoView's default error
				// handling still runs after the dialog closes.
				return false;
			}
		});
		// Called before preparation finishes; VideoView records the request and starts playback
		// once the stream is prepared.
		videoView.start();
	}
}
