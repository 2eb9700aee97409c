/*
 * Lists the resume sections the user can edit and opens the matching editor screen when one is
 * tapped. The titles come from a string array chosen by CommonData's resume language. Each title
 * is paired with an editor activity in a BodayData, and GridViewTextClickAdapter serves as both
 * adapter and click listener for these entries. The list is rebuilt in doAfterClick whenever a
 * language is picked, and onDestroy resets the language to "zh".
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.Bundle;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.query.QueryInfoLayout;

import java.util.ArrayList;

/**
 * @Description: 显示修改简历的标题的内容，并分发给具体修改的页面
 */
public class ModifyResumeActivity extends RecruitmentResumeCommonActivity {
  private ArrayList<BodayData> mFirstCenter=new ArrayList<BodayData>();
  private GridViewTextClickAdapter mTextClick;
  private QueryInfoLayout mFirst;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext=this;
		super.onCreate(savedInstanceState);
        setContentView(R.layout.modifyresume);
        bulidTitleBar(R.string.recruitment_updateresume,R.drawable.zhaopinnavback,0);
        bulidBotomBar(4, R.drawable.myzhizhaopinhigh);
        bulidTextBar(3, true);
    }
	/**
	 * @Description: 选择语言后重新加载
	 */
	@Override
	protected void doAfterClick(int position) {
		super.doAfterClick(position);
		// Cleared before each rebuild; without this, every language switch would append another
		// eight rows.
		mFirstCenter.clear();
        bulidList();
	}
	/**
	 * @Description: 构造list，并添加监听器，负责空间之间切换。 
	 */
	private void bulidList(){
        // Defaults to the Chinese titles, and any language other than the three matched keeps
        // them. Each array needs at least eight entries, one per section below.
        String[] mResumeTitle=mContext.getResources().getStringArray(R.array.recurite_modifyresume_zh);
        if (CommonData.getInstance().getResumeLanguage()=="zh") {
        	mResumeTitle=mContext.getResources().getStringArray(R.array.recurite_modifyresume_zh);
        }else if (CommonData.getInstance().getResumeLanguage()=="en") {
        	mResumeTitle=mContext.getResources().getStringArray(R.array.recurite_modifyresume_en);
        }else if (CommonData.getInstance().getResumeLanguage()=="jap") {
			mResumeTitle=mContext.getResources().getStringArray(R.array.recurite_modifyresume_jap);
		}
        // Order matters: title index 0 through 7 is paired with the editor at the same position in
        // the list.
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[0], BasicInfoActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[1], ResumeProfessionInfoActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[2], ResumeDesireWorkActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[3], ResumeEducationActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[4], ResumeTrainingActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[5], WorkExpActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[6], ResumeLanguageActivity.class));
        mFirstCenter.add(bildRedIdAndClass(mResumeTitle[7], ResumeCertificationActivity.class));
        mFirst=(QueryInfoLayout) findViewById(R.id.body);
        mTextClick=new GridViewTextClickAdapter(this, mFirstCenter, null, R.drawable.listtop, R.drawable.listbottom, R.drawable.listbody1);
        mFirst.setBodyAdapter(mTextClick);
        mFirst.setTopHide();
        mFirst.setBodyOnItemClickListener(mTextClick);
	}
	  /**
	   * @Description:  构造带有文字与下一个Activity页面的类
	   * @return BodayData 
	   */
    protected BodayData bildRedIdAndClass(String resid,Class<?> mClass){
        BodayData mBodayData=new BodayData();
        mBodayData.setStringValue(resid);
        mBodayData.setNextClass(mClass);
        return mBodayData;
    }    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// requestCode is compared with RESULT_OK. On that value nothing happens, and any other
		// code rebuilds the text bar with 3 and true, as in onCreate.
		case RESULT_OK:
			break;
		default:
			bulidTextBar(3, true);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Resets the shared language so the next visit starts with the Chinese titles.
		CommonData.getInstance().setResumeLanguage("zh");
		super.onDestroy();
	}
}
