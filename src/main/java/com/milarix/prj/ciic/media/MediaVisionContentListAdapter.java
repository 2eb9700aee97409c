/*
 * Lists the items of one category within one issue, reading them from the VisionIssueList cache
 * and fetching each item's icon in the background. The constructor copies the category's items and
 * starts a download pass. Each pass walks the current window of rows, downloads icons not yet in
 * the shared VisionContentListReturnData, and posts each row index to a main-thread handler. The
 * handler paints the holder that getView recorded for that row, refreshes the list and writes the
 * data back to the cache. Scrolling moves the window, a new pass starts when scrolling stops, and
 * a click opens the item's content screen.
 */
package com.milarix.prj.ciic.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.media.data.MadiaWebApi;
import com.milarix.prj.ciic.web.media.data.VisionContentListReturnData;
import com.milarix.prj.ciic.web.media.data.VisionCotentListData;
import com.milarix.prj.ciic.web.media.data.VisionIssueList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MediaVisionContentListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	static class ViewHolder {
		ImageView visionImage;
		TextView visionCategory;
		TextView visionTitle;
	}

	private ArrayList<VisionCotentListData> mInfos;

	/**
	 * Maps a row position to a holder bound there; put runs only when the key is absent, so the
	 * first holder bound to a position is the one kept.
	 */
	private Map<Integer, ViewHolder> mViewHolderMap;
	/**
	 * mStartItem and mShowItem are the first row and row count that a download pass covers;
	 * onScroll updates them.
	 */
	private int mStartItem = 0;
	private int mShowItem = 7;
	private boolean mIsStart = true;
	private String mIssue;
	private String mCategory;
	private Context mContext;
	private VisionContentListReturnData mVisionContentListReturnData;

	public MediaVisionContentListAdapter(final Context context,
			final String category, final String issue) {
		mInfos = new ArrayList<VisionCotentListData>();
		mViewHolderMap = new HashMap<Integer, ViewHolder>();
		mInflater = LayoutInflater.from(context);
		mIssue = issue;
		mContext = context;
		mCategory = category;
		mVisionContentListReturnData = VisionIssueList.getInstance().getData(
				issue);
		// With no cached data for the issue, mInfos stays empty and getCount returns 0.
		if (mVisionContentListReturnData != null) {
			// Rows follow the iteration order of the category map's values.
			mInfos = new ArrayList<VisionCotentListData>(
					mVisionContentListReturnData.mVisionArrayCategory
							.get(category).values());
		}
		new DownloadFilesTask().execute(mInfos);
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	@Override
	public Object getItem(final int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	private LayoutInflater mInflater;

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ViewHolder holder = null;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.media_content_list_cell, null);
			holder.visionImage = (ImageView) v
					.findViewById(R.id.media_content_image);
			holder.visionCategory = (TextView) v
					.findViewById(R.id.vsion_category);
			holder.visionTitle = (TextView) v.findViewById(R.id.vsion_title);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		if (!mViewHolderMap.containsKey(position)) {
			mViewHolderMap.put(position, holder);
		}
		// Icons are keyed by item id; a null result clears the image so a recycled row does not
		// keep the previous row's icon.
		if (mVisionContentListReturnData.getBitmap(mInfos.get(position).id) != null) {
			holder.visionImage.setImageBitmap(mVisionContentListReturnData
					.getBitmap(mInfos.get(position).id));
		} else {
			holder.visionImage.setImageBitmap(null);
		}
		holder.visionCategory.setText(mInfos.get(position).category2);
		holder.visionTitle.setText(mInfos.get(position).title);
		return v;
	}

	private class DownloadFilesTask extends
			AsyncTask<ArrayList<VisionCotentListData>, Integer, Void> {

		@Override
		protected Void doInBackground(
				final ArrayList<VisionCotentListData>... infos) {
			final int count = infos.length;
			for (int i = 0; i < count; i++) {
				// Covers rows mStartItem up to mStartItem+mShowItem-1, for example start 3 and
				// show 5 give rows 3 to 7. Indexes past the list end are skipped.
				for (int j = mStartItem; j < mShowItem + mStartItem; j++) {
					if (j < infos[i].size()) {
						if (mVisionContentListReturnData.getBitmap(infos[i]
								.get(j).id) == null) {
							getImageResource(infos[i].get(j));
						}
						// A message goes out for every row in range, whether it was just
						// downloaded or already cached; msg.what carries the row index.
						final Message msg = new Message();
						msg.what = j;
						handler.sendMessage(msg);
					}
				}
			}
			return null;
		}

		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Rows getView has never bound have no holder and are skipped here; getView reads the
			// cache itself when they appear.
			if (mViewHolderMap.containsKey(msg.what)
					&& mViewHolderMap.get(msg.what) != null) {
				mViewHolderMap.get(msg.what).visionImage
						.setImageBitmap(mVisionContentListReturnData
								.getBitmap(mInfos.get(msg.what).id));
				notifyDataSetChanged();
				// Stores the data back under mIssue, so later adapters for the same issue reuse
				// the downloaded icons.
				VisionIssueList.getInstance().setData(mIssue,
						mVisionContentListReturnData);
			}
		}
	};

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// The first call keeps the initial window of 7 from 0. Later calls track the visible rows;
		// the list's header comes first, so list position p is data row p-1.
		if (mIsStart) {
			mStartItem = 0;
			mShowItem = 7;
			mIsStart = false;
		} else {
			mStartItem = Math.max(firstVisibleItem - 1, 0);
			mShowItem = visibleItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// A pass starts only once scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE) {
			new DownloadFilesTask().execute(mInfos);
		}
	}

	/**
	 * Spaces in the icon URL are sent as %20. A failed fetch leaves the stream null and stores
	 * nothing. The method returns false only when the item has no icon and true otherwise, even if
	 * nothing was stored.
	 */
	private boolean getImageResource(final VisionCotentListData info) {
		if (info.icon == null) {
			return false;
		}
		InputStream responseStream = null;
		final String imageUrl = info.icon.replace(" ", "%20");
		try {
			responseStream = MadiaWebApi.getInputStreamFromUrl(imageUrl);
		} catch (Exception e) {

		}
		if (responseStream != null) {
			try {
				final Bitmap bitmap = BitmapFactory
						.decodeStream(responseStream);
				mVisionContentListReturnData.putBitmap(bitmap, info.id);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Runs in finally, so the stream is closed whether decoding succeeded or
					// threw.
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int pos, final long arg3) {
		// Going through the AdapterView rather than mInfos lets a wrapping header adapter, if any,
		// map the position to the item.
		final VisionCotentListData item = (VisionCotentListData) arg0
				.getItemAtPosition(pos);
		final Intent i = new Intent(mContext, MediaVisionContentActivity.class);
		i.putExtra("contentID", item.id);
		i.putExtra("issue", mIssue);
		i.putExtra("category", mCategory);
		mContext.startActivity(i);
	}
}
