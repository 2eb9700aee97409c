/*
 * Shows the bundled noworkshanghai.html asset in the hrwebview layout, using the inherited web
 * view and title bar helpers with the hr_noshanghai title.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

//非上海户籍
public class HrNoShanghaiActivity extends HrWebViewActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrwebview);
        String url = "file:///android_asset/noworkshanghai.html";
        bulidWebView(url);
        bulidTitleBar(R.string.hr_noshanghai);
    }
}
