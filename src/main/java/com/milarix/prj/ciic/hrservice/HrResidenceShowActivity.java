/*
 * Shows one static residence permit page chosen by the title extra it was started with. The extra
 * is compared against the hr_knowtitle1 to 9 and hr_notice1 to 7 strings used by the two menu
 * activities. A knowtitle match loads knowN.html under the hr_residencepermit title, and a notice
 * match loads noticeN.html under hr_residencenotice.
 */
package com.milarix.prj.ciic.hrservice;

import android.content.Intent;
import android.os.Bundle;

import com.milarix.prj.ciic.R;

/**
 * 积分公示说明 导入说明 申领居住证
 * 
 */
public class HrResidenceShowActivity extends HrWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrwebview);
		Intent intent = getIntent();
		// The title extra must be present: without it getStringExtra returns null, and the first
		// equals call below would throw.
		String title = intent.getStringExtra("title");
		// Stays null if the title matches no branch; in that case no title bar is built and null
		// is passed to bulidWebView.
		String url = null;
		// The comparison uses the resource text, so the hr_knowtitle3 label selects know3.html
		// only while the menu and this class read the same string.
		if (title.equals(getValue(R.string.hr_knowtitle1))) {
			url = "file:///android_asset/know1.html";
			bulidTitleBar(R.string.hr_residencepermit);
		} else if (title.equals(getValue(R.string.hr_knowtitle2))) { // 居住证申办流程
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know2.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle3))) { // 居住证领取和登记
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know3.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle4))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know4.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle5))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know5.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle6))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know6.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle7))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know7.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle8))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know8.html";
		} else if (title.equals(getValue(R.string.hr_knowtitle9))) {
			bulidTitleBar(R.string.hr_residencepermit);
			url = "file:///android_asset/know9.html";
		} else if (title.equals(getValue(R.string.hr_notice1))) { // 积分分值就算
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice1.html";
		} else if (title.equals(getValue(R.string.hr_notice2))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice2.html";
		} else if (title.equals(getValue(R.string.hr_notice3))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice3.html";
		} else if (title.equals(getValue(R.string.hr_notice4))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice4.html";
		} else if (title.equals(getValue(R.string.hr_notice5))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice5.html";
		} else if (title.equals(getValue(R.string.hr_notice6))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice6.html";
		} else if (title.equals(getValue(R.string.hr_notice7))) {
			bulidTitleBar(R.string.hr_residencenotice);
			url = "file:///android_asset/notice7.html";
		}
		bulidWebView(url);
	}

	/**
	 * Reads a string resource by id, the same way the menu activities read their labels.
	 */
	private String getValue(int id) {
		return getResources().getString(id);
	}
}
