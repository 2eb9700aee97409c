/*
 * Shows the HR service home screen, made of a title bar, a body of ten icon entries each tied to
 * an activity class, and a bottom image. onCreate sets the layout, and then buidView and
 * bulidMainBottom fill it. The title bar and the body entries come from the two overridden hooks
 * below. The bottom image and its optional link are read from the shared BitMapDAO instance.
 */
package com.milarix.prj.ciic.hrservice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;

import java.util.ArrayList;

/**
 * 人力信息
 * 
 */
public class HrServiceActivity extends CIICActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrservice);
		buidView();
		bulidMainBottom();

	}

	@Override
	protected void bulidTitleBar() {
		DefaultTitleBar mTitleBar = (DefaultTitleBar) this
				.findViewById(R.id.title);
		mTitleBar.setTitle(getResources().getString(R.string.HrService));

		ImageButton img_btn = (ImageButton) mTitleBar.getLeftView();

		Drawable draw = getResources().getDrawable(R.drawable.btnback);
		img_btn.setImageDrawable(draw);

		ImageButton img_RightBtn = (ImageButton) mTitleBar.getRightView();

		draw = getResources().getDrawable(R.drawable.btnlogout);
		img_RightBtn.setImageDrawable(draw);
		mTitleBar.setActivity(this, null);

		// The exit request on ExitActivityRecord runs before the new CIICActivity is started from
		// this screen.
		img_RightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExitActivityRecord.getInstace().exitAppliaction();
				Intent intent = new Intent(HrServiceActivity.this,
						CIICActivity.class);
				startActivity(intent);

			}

		});

	}

	@Override
	protected ArrayList<BodayData> getBodyContent() {

		// Each entry pairs a drawable id with the activity class for that icon, and the list keeps
		// the order in which they are added.
		ArrayList<BodayData> bodyDataList = new ArrayList<BodayData>();
		/* 四金计算 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.sijin,
				HrFourCalculatorActivity.class));
		/* 个税计算 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.geshui,
				HrCalculatorActivity.class));
		/* 员工服利 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.yuangongfuli,
				HrEmployeeBenefitActivity.class));
		/* 入离职 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.rulizhi,
				HrEntryLeaveActivity.class));
		/* 企事单位户籍 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.jitihukou,
				HrGroupActivity.class));
		// Entry for the geleizhengming icon, which opens DemonstrateActivity.
		bodyDataList.add(bildRedIdAndClass(R.drawable.geleizhengming,
				DemonstrateActivity.class));
		/* 居住证 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.juzhuzheng,
				HrResidenceActivity.class));
		/* 人才引进 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.rencaiyinjin,
				HrTalentsActivity.class));
		/* 职称评定 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhicheng,
				RankAppraiseActivity.class));
		/* 出入境户籍 */
		bodyDataList.add(bildRedIdAndClass(R.drawable.churujing,
				HrEntryLeaveCountryActivity.class));
		return bodyDataList;
	}

	protected void bulidMainBottom() {
		ImageView image = (ImageView) findViewById(R.id.mainbottomimage);
		image.setImageBitmap(BitMapDAO.getInstance().getBitmap());

		// With an empty URL the image is still shown but gets no click listener, so tapping it
		// does nothing.
		if ("".equals(BitMapDAO.getInstance().getURL())) {
			return;
		}
		// Parsed once and captured by the listener, so a later change to the BitMapDAO URL does
		// not change this screen's link.
		final Uri uri = Uri.parse(BitMapDAO.getInstance().getURL());
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_VIEW lets the system pick an app that handles the URI, such as a browser
				// for a web link.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

}
