/*
 * Shows the user's recruitment menu as two titled sections: one for viewing or updating the
 * resume, and one for favorite and applied jobs. Each section is a QueryInfoLayout with a
 * one-column header from GridViewTextAdapter and a body from GridViewTextClickAdapter. That
 * adapter also handles taps, opening the activity stored in each BodayData.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.query.GridViewTextAdapter;
import com.milarix.prj.ciic.query.QueryInfoLayout;

import java.util.ArrayList;

public class MyRecruitmentActivity extends RecruitmentCommonActivity {
    private ArrayList<BodayData> mFirstCenter=new ArrayList<BodayData>();
    private ArrayList<BodayData> mSecondCenter=new ArrayList<BodayData>();
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext=this;
		super.onCreate(savedInstanceState);
        setContentView(R.layout.myrecruitment);
        bulidTitleBar(R.string.recruitment_myrecruitment,R.drawable.zhaopinnavback,R.drawable.zhaopincancel);
        bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
        bulidList();
    }
	/**
	 * Both sections are built the same way, and the order of each body list sets the row order on
	 * screen.
	 */
	private void bulidList(){
		QueryInfoLayout mTitleFirst;
		QueryInfoLayout mTitleSecond;
		GridViewTextClickAdapter mTextClick;
		GridViewTextAdapter mTextAdapter;
        //第一布局
        String []firstTop={getResources().getString(R.string.recruitment_resume)};
        // These rows hold a string resource ID, whereas ModifyResumeActivity stores the title text
        // itself.
        mFirstCenter.add(bildRedIdAndClass(R.string.recruitment_resume, ResumePreviewActivity.class));
        mFirstCenter.add(bildRedIdAndClass(R.string.recruitment_updateresume, ModifyResumeActivity.class));
        mTitleFirst=(QueryInfoLayout) findViewById(R.id.myrec_first);
        mTextAdapter = new GridViewTextAdapter(this, firstTop, 3);
        mTitleFirst.setTopAdatpter(mTextAdapter);
        mTitleFirst.setNumColums(1);
        // The last argument is 0 here, where ModifyResumeActivity passes R.drawable.listbody1.
        mTextClick=new GridViewTextClickAdapter(this, mFirstCenter, null, R.drawable.listtop, R.drawable.listbottom, 0);
        mTitleFirst.setBodyAdapter(mTextClick);
        mTitleFirst.setBodyOnItemClickListener(mTextClick);
        //第二布局
        String []secondTop=new String[1];
        secondTop[0]=getResources().getString(R.string.recruitment_jobabout);
        mSecondCenter.add(bildRedIdAndClass(R.string.recruitment_jobcollect, PositionCollectActivity.class));
        mSecondCenter.add(bildRedIdAndClass(R.string.recruitment_jobemp, PositionOfUserActivity.class));
        mTitleSecond=(QueryInfoLayout) findViewById(R.id.myrec_second);
        mTextAdapter = new GridViewTextAdapter(this, secondTop, 3);
        mTitleSecond.setTopAdatpter(mTextAdapter);
        mTitleSecond.setNumColums(1);
        mTextClick=new GridViewTextClickAdapter(this, mSecondCenter, null, R.drawable.listtop, R.drawable.listbottom, 0);
        mTitleSecond.setBodyAdapter(mTextClick);
        mTitleSecond.setBodyOnItemClickListener(mTextClick);
 	}

     /**
      * @Description: 构造带有文字资源与下一个Activity页面的类
      * @return BodayData
      */
     protected BodayData bildRedIdAndClass(int resid,Class<?> mClass){
     BodayData mBodayData=new BodayData();
     mBodayData.setResid(resid);
     mBodayData.setNextClass(mClass);
     return mBodayData;
 }   
}
