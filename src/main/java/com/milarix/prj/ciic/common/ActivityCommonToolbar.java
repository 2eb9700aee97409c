/*
 * Wires a bottom toolbar of four image buttons to their screens once the layout is inflated. Each
 * button is wrapped in an Item whose click listener starts the target activity and then finishes
 * the hosting one. Switching tabs therefore replaces the current screen instead of stacking a new
 * one on top of it.
 */
package com.milarix.prj.ciic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.recruitment.ClassifyPreviewActivity;
import com.milarix.prj.ciic.recruitment.HotJobActivity;
import com.milarix.prj.ciic.recruitment.JobChooseActivity;
import com.milarix.prj.ciic.recruitment.RecLoginActivity;

import java.util.ArrayList;

public class ActivityCommonToolbar extends LinearLayout{

	
	private ArrayList<Item> mItems = new ArrayList<Item>();
	
	private Context mContext = null;
	
	public ActivityCommonToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * onFinishInflate runs after the child views from the XML exist, which is why the buttons are
	 * looked up here rather than in the constructor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	
		Item item = new Item((ImageButton)findViewById(R.id.hotposition), mContext, HotJobActivity.class);
		mItems.add(item);
		
		item = new Item((ImageButton)findViewById(R.id.positiontype), mContext, ClassifyPreviewActivity.class);
		mItems.add(item);
		
		item = new Item((ImageButton)findViewById(R.id.positionsearch), mContext, JobChooseActivity.class);
		mItems.add(item);
		
		item = new Item((ImageButton)findViewById(R.id.myzhizhaopin), mContext, RecLoginActivity.class);
		mItems.add(item);
		
	}
	

	static class Item {
		public ImageButton mBtn;
		public Intent mIntent;
	
		Context mContext = null;
		Activity mActivity = null;

		
		/**
		 * The context must be an Activity, since it is cast so that finish can be called on it.
		 * With a null class the button gets no listener and does nothing.
		 */
		public Item(ImageButton btn, Context cx, Class<?> cls) {
			mBtn = btn;
			if (cls != null) {
				mIntent = new Intent(cx, cls);
				mContext = cx;
				mActivity = (Activity)cx; 
				mBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mContext.startActivity(mIntent);
						mActivity.finish();
					}
				});
			}
		
		}
	}
	
}
