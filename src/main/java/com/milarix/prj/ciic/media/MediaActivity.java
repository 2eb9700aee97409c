/*
 * Shows a screen with a custom title bar and a list of issues, backed by a MeidaListAdapter that
 * loads pages and logos in the background. The title bar gets a back image and a refresh button,
 * and the list gets its adapter, which also serves as its scroll and item-click listener. Refresh
 * repeats the list wiring with a fresh adapter and shows the progress panel, which the adapter
 * hides after its next logo pass. On destroy the list is detached from its adapter before the view
 * fields are dropped.
 */
package com.milarix.prj.ciic.media;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;

public class MediaActivity extends BasicActivity {
	private LinearLayout mProgressbar;
	private ListView mListView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.media);
		buildView();
	}

	protected void buildView() {
		// The title is built first even though its refresh listener reads mListView and
		// mProgressbar; the listener only reads them on click, and buildBody has assigned them by
		// then.
		buildTilte();
		buildBody();
	}

	protected void buildTilte() {
		final DefaultTitleBar title = (DefaultTitleBar) findViewById(R.id.title);
		title.setBackgroundResource(R.drawable.mediatop);
		final ImageButton leftImageView = (ImageButton) title
				.findViewById(R.id.titlebar_leftview);
		leftImageView.setImageResource(R.drawable.media_return_btn);

		title.setActivity(this, null);
		final ImageButton imbn = (ImageButton) title
				.findViewById(R.id.titlebar_rightview);
		imbn.setImageResource(R.drawable.buttonupdate);
		imbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Refresh builds a fresh adapter that replaces the footer, clears the shared cache
				// and starts again from page 1.
				mProgressbar.setVisibility(View.VISIBLE);
				final MeidaListAdapter adapter = new MeidaListAdapter(
						MediaActivity.this, false, mListView, true);
				mListView.setAdapter(adapter);
				// The adapter also serves as the scroll and click listener, so each refresh must
				// replace all three roles or the old adapter would keep receiving events.
				mListView.setOnScrollListener(adapter);
				mListView.setOnItemClickListener(adapter);
			}
		});
	}

	protected void buildBody() {
		mProgressbar = (LinearLayout) MediaActivity.this
				.findViewById(R.id.progressbar);
		mListView = (ListView) findViewById(R.id.media_body);
		// false asks the adapter to add its own footer row; true makes its first loaded page clear
		// the shared issue list and images.
		final MeidaListAdapter adapter = new MeidaListAdapter(this, false,
				mListView, true);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(adapter);
		mListView.setOnItemClickListener(adapter);
		mListView.setDividerHeight(0);
	}

	@Override
	protected void onDestroy() {
		// Detaching the adapter drops the list's reference to it, and the adapter holds this
		// activity as its context.
		mListView.setAdapter(null);
		mListView = null;
		mProgressbar = null;
		super.onDestroy();
		System.gc();
	}
}
