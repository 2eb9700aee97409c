/*
 * Shows the bundled zyylbz.html asset in the hrwebview layout, using the inherited web view and
 * title bar helpers with the hr_emploeyybenefit title.
 */
package com.milarix.prj.ciic.hrservice;

import android.os.Bundle;

import com.milarix.prj.ciic.R;

public class HrHospitalActivity extends HrWebViewActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrwebview);
        String url = "file:///android_asset/zyylbz.html";
        bulidWebView(url);
        bulidTitleBar(R.string.hr_emploeyybenefit);
    }
}
