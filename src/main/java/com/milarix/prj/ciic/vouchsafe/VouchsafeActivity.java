/*
 * Shows the vouchsafe screen by inflating its layout, filling a bottom image from the shared
 * BitMapDAO singleton and setting up a title bar whose left button shows the back image and whose
 * right control is hidden. When BitMapDAO holds a non-empty URL, tapping the image opens it with
 * an ACTION_VIEW intent.
 */
package com.milarix.prj.ciic.vouchsafe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.common.DefaultTitleBar;

public class VouchsafeActivity extends BasicActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the build methods, which look up views in this layout by id.
		setContentView(R.layout.vouchsafe);
		bulidMainBottom();
		bulidTitleBar(this.getResources().getString(R.string.vouchsafe));
	}
	
	/**
	 * 建立Title
	 */
	protected void bulidTitleBar(String title) {
		DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.titlevouchsafe);
		mTitleBar.setTitle(title);
		((ImageButton)mTitleBar.getLeftView()).setImageResource(R.drawable.btnback);
		mTitleBar.setActivity(this, null);
		mTitleBar.setRigtHide();
	}

	/**
	 * 初始化底部的图片
	 */
	protected void bulidMainBottom() {
		ImageView image = (ImageView) findViewById(R.id.mainbottomimage);
		image.setImageBitmap(BitMapDAO.getInstance().getBitmap());

		// An empty URL leaves the image with no click listener.
		if (!"".equals(BitMapDAO.getInstance().getURL())) {
			// Parsed once here, so later URL changes in BitMapDAO are not seen by the listener.
			final Uri uri = Uri.parse(BitMapDAO.getInstance().getURL());

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
				}
			});
		}
	}

}
