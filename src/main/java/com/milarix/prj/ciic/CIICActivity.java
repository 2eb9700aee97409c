/*
 * Serves as the app's home screen. It sets the main layout and hands itself to ADBitMap to fill
 * the ad strip. It then builds a title bar with both side buttons hidden and a three-column grid
 * of nine icon cells. getBodyContent produces the cell data in display order, and
 * bildRedIdAndClass pairs each drawable with an Activity class. One GridViewAdapter both renders
 * the cells and receives their clicks, and onDestroy detaches that adapter again.
 */
package com.milarix.prj.ciic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.GridView;

import com.milarix.prj.ciic.aboutus.AboutActivity;
import com.milarix.prj.ciic.assistant.AssistantActivity;
import com.milarix.prj.ciic.blog.BlogActivity;
import com.milarix.prj.ciic.common.ADBitMap;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.common.GridViewAdapter;
import com.milarix.prj.ciic.common.TitleBar;
import com.milarix.prj.ciic.hrservice.HrServiceActivity;
import com.milarix.prj.ciic.life.LifeActivity;
import com.milarix.prj.ciic.media.MediaActivity;
import com.milarix.prj.ciic.news.NewsActivity;
import com.milarix.prj.ciic.query.QueryLoginActivity;
import com.milarix.prj.ciic.vouchsafe.VouchsafeActivity;

import java.util.ArrayList;

/**
 *
 * comments:程序入口
 *
 */
public class CIICActivity extends BasicActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// buidView looks up R.id.title and R.id.body in this layout, so setContentView has to come
		// first.
		setContentView(R.layout.main);
		// 设置广告栏
		new ADBitMap(this).setBitMap();
		// 构建试图布局
		buidView();
	}

	/**
	 * 构建
	 */
	protected void buidView() {
		// 构建主题栏
		bulidTitleBar();
		// Any of the four caught exceptions is only printed. The title bar is already built at
		// that point, so the screen still shows it while the grid is left without an adapter.
		try {
			// 构建主题内容
			bulidBody();
		} catch (SecurityException e) {
			// 安全异常
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			// 非法参数异常
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			// 非法字段异常
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			// 非法访问异常
			e.printStackTrace();
		}
	}

	/**
	 * 设置主题栏
	 */
	protected void bulidTitleBar() {
		TitleBar mTitleBar = (TitleBar) findViewById(R.id.title);
		mTitleBar.setTitle(getResources().getString(R.string.welcome));
		mTitleBar.setLeftHide();
		mTitleBar.setRigtHide();
	}

	/**
	 * 构建主题内容MainBody
	 * 
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 * @throws IllegalArgumentException
	 * @throws SecurityException
	 */
	protected void bulidBody() throws SecurityException,
			IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException {
		GridView mGrid = (GridView) findViewById(R.id.body);
		// 绑定显示的列数
		mGrid.setNumColumns(3);
		// The adapter is also registered as the item click listener, so click handling lives in
		// the adapter, which holds each cell's nextClass.
		GridViewAdapter mGridViewAdapter = new GridViewAdapter(this,
				getBodyContent());
		mGrid.setAdapter(mGridViewAdapter);
		mGrid.setOnItemClickListener(mGridViewAdapter);

	}

	/**
	 * 根据图片资源码拼装GridView单元数据
	 * 
	 * @param resid
	 *            资源码
	 * @param mClass
	 *            关联的Activity
	 */
	protected BodayData bildRedIdAndClass(int resid, Class<?> mClass) {
		BodayData mBodayData = new BodayData();
		mBodayData.setResid(resid);
		// Both the resource id and the loaded Drawable are kept. getDrawable throws
		// Resources.NotFoundException if resid names no drawable.
		Drawable bmpDraw = this.getResources().getDrawable(resid);
		mBodayData.setBitmap(bmpDraw);
		mBodayData.setNextClass(mClass);
		return mBodayData;
	}

	/**
	 * 返回主内容Body的数据集合，顺序存放每个单元的资源码和关联的Activity
	 */
	protected ArrayList<BodayData> getBodyContent() {
		// List order is grid order with three columns: index 0 (query login) is top left, index 4
		// (news) is the centre of the second row, and index 8 (about us) is bottom right.
		ArrayList<BodayData> bodyDataList = new ArrayList<BodayData>();
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhisearchxml,
				QueryLoginActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhilibraryxml,
				HrServiceActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhimediaxml,
				MediaActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhiweiboxml,
				BlogActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhinewsxml,
				NewsActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhilifexml,
				LifeActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.vouchsafexml,
				VouchsafeActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhiassistantxml,
				AssistantActivity.class));
		bodyDataList.add(bildRedIdAndClass(R.drawable.zhiaboutusxml,
				AboutActivity.class));
		return bodyDataList;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GridView) findViewById(R.id.body)).setAdapter(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
