/*
 * Opens the hot-job screen and finishes itself at once, so pressing back there does not return to
 * this activity.
 */
package com.milarix.prj.ciic.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.milarix.prj.ciic.recruitment.HotJobActivity;

/**
 * 招聘助手：进入招聘的第一个界面（热门职位）
 */
public class AssistantActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, HotJobActivity.class));
		finish();
	}
}
