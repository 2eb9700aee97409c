/*
 * Takes the title and the HTML content from the starting intent and passes them to the system
 * chooser as a plain-text send. The activity then finishes, so it never shows a screen of its own.
 */
package com.milarix.prj.ciic.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;

/**
 * 分享文章：把标题（主题）和正文（去掉HTML标签）交给系统的分享，然后关闭。
 */
public class ShareArticleActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Html.fromHtml drops the markup, and toString keeps only the visible text as the message
        // body.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getIntent().getStringExtra("content")).toString());
        startActivity(Intent.createChooser(intent, getString(R.string.share_article)));
        finish();
    }
}
