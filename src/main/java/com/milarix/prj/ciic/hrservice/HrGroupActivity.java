/*
 * Shows the bundled jthk.html asset in the hrwebview layout, using the inherited web view and
 * title bar helpers with the hr_group title.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

public class HrGroupActivity extends HrWebViewActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrwebview);
        String url = "file:///android_asset/jthk.html";
        bulidWebView(url);
        bulidTitleBar(R.string.hr_group);
    }
}
