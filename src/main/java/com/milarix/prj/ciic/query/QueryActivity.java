/*
 * Shows the query menu screen. onCreate inflates the layout, builds the view through buidView from
 * the parent activity, then sets the bottom banner picture. getBodyContent supplies nine menu
 * entries, each pairing an icon drawable with the activity class it opens, and the list order is
 * the menu order. The title bar gets a back icon, a welcome title and no right icon, and the
 * banner becomes clickable only when a link address is stored.
 */
package com.milarix.prj.ciic.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BitMapDAO;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.query.basicinfo.BasicInfoActivity;
import com.milarix.prj.ciic.query.employ.EmployInfoActvity;
import com.milarix.prj.ciic.query.fatwage.FatWageActivity;
import com.milarix.prj.ciic.query.providentfund.ProvidentFundActvity;
import com.milarix.prj.ciic.query.reimburseinfo.ReimBurseInfoActvity;
import com.milarix.prj.ciic.query.socialInsurance.SocialInsuranceActivity;
import com.milarix.prj.ciic.query.walfare.WelFareInfoActivity;

import java.util.ArrayList;

public class QueryActivity extends CIICActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query);
		// setContentView must come first, because the later steps find their views in that layout.
		buidView();
		//新闻图片
		bulidMainBottom();
	}
	
	@Override
	protected void bulidTitleBar() {
		// 标题栏及其相关参数
		DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.title);
		ImageView leftImageView = (ImageView) titleBar.findViewById(R.id.titlebar_leftview);
		leftImageView.setImageResource(getLeftImageId());
		titleBar.setActivity(this, null);
		titleBar.setTitle(getTitleString());
		ImageView rightImageView = (ImageView) titleBar.findViewById(R.id.titlebar_rightview);
		rightImageView.setImageResource(getRightImageId());
	}

	@Override
	protected ArrayList<BodayData> getBodyContent() {
		// Entries run from customer service first to FatWageActivity last; reordering these lines
		// reorders the menu.
		ArrayList<BodayData> bodyDataList = new ArrayList<BodayData>();
		bodyDataList.add(bildRedIdAndClass(R.drawable.customerservice,CustomerInfoActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.summary,SummaryInfoActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.basicinformation,BasicInfoActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.socialinsurance,SocialInsuranceActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.providentfund,ProvidentFundActvity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.welfareinformation,WelFareInfoActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.employinformaton,EmployInfoActvity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.reimburseinformation,ReimBurseInfoActvity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.fatwage,FatWageActivity.class));		
		return bodyDataList;
	}
	

	/**
	 * 得到标题名称
	 * @return
	 */
	protected int getTitleString(){
		return R.string.welcome1;
	}

	protected int getLeftImageId(){
		return R.drawable.btnback;
	}
	
	protected int getRightImageId(){
		// Resource id 0 makes setImageResource show no drawable, so the right side of the title
		// bar stays empty.
		return 0;
	}
	
	protected void bulidMainBottom() {
		 ImageView image=(ImageView)findViewById(R.id.mainbottomimage);
		 image.setImageBitmap(BitMapDAO.getInstance().getBitmap());
		 // An empty stored address means there is no link, so the banner only shows the picture
		 // and gets no click handler.
		 if(!"".equals(BitMapDAO.getInstance().getURL())){
			 // The listener captures uri, which Java allows because it is never reassigned.
			 Uri uri=Uri.parse(BitMapDAO.getInstance().getURL());
		     image.setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View v) {
					      // ACTION_VIEW lets the system choose an app that can open the stored
					      // address.
					      Intent intent= new Intent(Intent.ACTION_VIEW,uri);
					      startActivity(intent);
					    } 
			       });
		 }
	}	
}
