/*
 * Pages a list of issues from a web service into a grid of three issues per list row, downloading
 * and scaling each issue's logo in the background. The constructor may add a "more" footer, then
 * starts a LoadingDataTask. That task fetches page mCurrentPage into its own list on a worker
 * thread, appends it to the shared VisionListReturnData list on the main thread, and points mInfos
 * at that list. Each load and each scroll stop starts a DownloadFilesTask over the visible rows;
 * it posts flat item indexes to a handler that paints the matching button. Clicking the footer
 * loads the next page, and a short page removes the footer.
 */
package com.milarix.prj.ciic.media;

import android.app.Activity;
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
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.VisionListCommand;
import com.milarix.prj.ciic.web.media.data.MadiaWebApi;
import com.milarix.prj.ciic.web.media.data.VisionListData;
import com.milarix.prj.ciic.web.media.data.VisionListReturnData;
import com.milarix.prj.ciic.web.media.result.VisionListResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MeidaListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	protected Context mContext;
	protected ArrayList<VisionListData> mInfos;
	private ListView mListView;
	private VisionListReturnData mVisionListReturnData;
	/**
	 * First flat item index of the row getView is binding, that is position*3.
	 */
	private int index;
	/**
	 * Maps a row position to the first holder bound there; the handler uses it to paint buttons.
	 */
	private Map<Integer, ViewHolder> mViewHolderMap;
	/**
	 * mStartItem and mShowItem count list rows; the download pass multiplies them by 3 to get item
	 * indexes.
	 */
	private int mStartItem = 0;
	private int mShowItem = 3;
	/**
	 * The scaled logo size is computed once from the first decoded logo and then reused for every
	 * later logo.
	 */
	private int mImageWidth = 0;
	private int mImageHeight = 0;
	private int mCurrentPage = 1;
	/**
	 * Page size sent to the service and compared with the parsed count to spot the last page.
	 */
	private final int mPageNum = 21;
	private int mWindowWidth;
	/**
	 * While true, the next completed load clears the shared list and images before appending, then
	 * resets the flag.
	 */
	private boolean isFristLoading;
	private LinearLayout mProgressbar;

	public MeidaListAdapter(final Context context, final boolean isLoading,
			final ListView listView, final boolean isFristLoading) {
		mInfos = new ArrayList<VisionListData>();
		index = 0;
		mViewHolderMap = new HashMap<Integer, ViewHolder>();
		mContext = context;
		mListView = listView;
		this.isFristLoading = isFristLoading;
		// The cast requires the context to be an Activity whose layout contains R.id.progressbar.
		mProgressbar = (LinearLayout) ((Activity) context)
				.findViewById(R.id.progressbar);
		mInflater = LayoutInflater.from(context);
		if (!isLoading) {
			// A refresh drops the footer of the adapter it replaces before adding its own.
			if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
				// Assumes the adapter being replaced is itself a MeidaListAdapter wrapped with a
				// footer.
				mListView.removeFooterView(((MeidaListAdapter) ((HeaderViewListAdapter) mListView
						.getAdapter()).getWrappedAdapter()).mView);
			}
			mView = mInflater.inflate(R.layout.morevalues, null);
			mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
			mListView.addFooterView(mView);
		}
		// Logos are scaled to a third of this width less 60 pixels.
		mWindowWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		new LoadingDataTask(isLoading, true).execute("");
	}

	@Override
	public int getCount() {
		// Always at least 3 rows, so a short or empty list still shows blank cells. For example,
		// 10 items give 10/3+1 = 4 rows, and 0 to 8 items give 3 rows.
		int result = mInfos.size() / 3 + 1;
		if (result > 3) {
			return result;
		} else {
			return 3;
		}
	}

	@Override
	public Object getItem(final int position) {
		// Row position maps to the first item of that row; for example, row 2 maps to item 6.
		return mInfos.get(position * 3);
	}

	@Override
	public long getItemId(final int position) {
		return position * 3;
	}

	private LayoutInflater mInflater;
	private View mView;
	private ProgressBar mBar;

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ViewHolder holder = null;
		index = position * 3;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.media_cell, null);
			holder.imBtu[0] = (ImageButton) v.findViewById(R.id.im_cell1);
			holder.imBtu[1] = (ImageButton) v.findViewById(R.id.im_cell2);
			holder.imBtu[2] = (ImageButton) v.findViewById(R.id.im_cell3);
			holder.tv[0] = (TextView) v.findViewById(R.id.tv_vision_one);
			holder.tv[1] = (TextView) v.findViewById(R.id.tv_vision_two);
			holder.tv[2] = (TextView) v.findViewById(R.id.tv_vision_three);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		if (!mViewHolderMap.containsKey(position)) {
			mViewHolderMap.put(position, holder);
		}
		// Each of the three cells checks its index against mInfos.size() and shows no image or
		// text past the end. mVisionListReturnData is therefore read only once items exist.
		holder.imBtu[0]
				.setImageBitmap(index >= mInfos.size() ? null
						: mVisionListReturnData.getBitmap(mInfos.get(index).issue));
		// The button's id is set to its flat item index, so the click listener can find the item;
		// the id is reassigned on every bind.
		holder.imBtu[0].setId(index);
		holder.imBtu[0].setOnClickListener(mClickListener);
		// The label is the start string, then the issue, then the visiion string.
		holder.tv[0].setText(index >= mInfos.size() ? ""
				: new StringBuilder().append(
						mContext.getResources().getString(R.string.start))
						.append(mInfos.get(index).issue)
						.append(mContext.getResources().getString(R.string.visiion))
						.toString());
		holder.imBtu[1]
				.setImageBitmap(index + 1 >= mInfos.size() ? null
						: mVisionListReturnData.getBitmap(mInfos.get(index + 1).issue));
		holder.imBtu[1].setId(index + 1);
		holder.imBtu[1].setOnClickListener(mClickListener);
		holder.tv[1].setText(index + 1 >= mInfos.size() ? ""
				: new StringBuilder().append(
						mContext.getResources().getString(R.string.start))
						.append(mInfos.get(index + 1).issue)
						.append(mContext.getResources().getString(R.string.visiion))
						.toString());
		holder.imBtu[2]
				.setImageBitmap(index + 2 >= mInfos.size() ? null
						: mVisionListReturnData.getBitmap(mInfos.get(index + 2).issue));
		holder.imBtu[2].setId(index + 2);
		holder.imBtu[2].setOnClickListener(mClickListener);
		holder.tv[2].setText(index + 2 >= mInfos.size() ? ""
				: new StringBuilder().append(
						mContext.getResources().getString(R.string.start))
						.append(mInfos.get(index + 2).issue)
						.append(mContext.getResources().getString(R.string.visiion))
						.toString());
		return v;
	}

	static class ViewHolder {
		ImageButton imBtu[] = new ImageButton[3];
		TextView tv[] = new TextView[3];
	}

	private class DownloadFilesTask extends
			AsyncTask<ArrayList<VisionListData>, Integer, Void> {

		@Override
		protected Void doInBackground(final ArrayList<VisionListData>... infos) {
			final int count = infos.length;
			for (int i = 0; i < count; i++) {
				// Converts the row window to item indexes; for example, start row 2 with 4 rows
				// shown covers items 6 to 17.
				for (int j = mStartItem * 3; j < (mShowItem + mStartItem) * 3; j++) {
					if (j < infos[i].size()) {
						if (mVisionListReturnData.getBitmap(infos[i].get(j).issue) == null) {
							getImageResource(infos[i].get(j));
						}
						final Message msg = new Message();
						msg.what = j;
						handler.sendMessage(msg);
					}
				}
			}
			return null;
		}

		protected void onPostExecute(final Void result) {
			// Hides the progress panel after every pass, including passes started by scrolling.
			MeidaListAdapter.this.setProgerssBarGone();
			super.onPostExecute(result);
		}
	}

	protected String sendMediaQueryCommand(final int currentPage) {
		VisionListCommand cmd = new VisionListCommand("http://localhost");
		cmd.setPageAndNum(currentPage, mPageNum);
		return getWebBase(cmd);
	}

	/**
	 * Points the command at the service URL, sends it through WebBase and returns the response
	 * text.
	 */
	protected String getWebBase(final SoapCommand cmd) {
		cmd.setUrl("http://service.example/Service.asmx");
		final WebBase webbase = new WebBase("http://localhost", "");
		return webbase.send(cmd);
	}

	/**
	 * Adds each object's issue and logo to page. It returns true when fewer than mPageNum objects
	 * arrive: 15 objects give true, 21 give false, and 0 also give true.
	 */
	protected boolean jsonParse(final String str, final ArrayList<VisionListData> page) throws JSONException {
		final VisionListResult visionListResult = new VisionListResult();
		visionListResult.parse(str);
		int i;
		for (i = 0; i < visionListResult.getObjectCount(); i++) {
			final VisionListData tvListData = new VisionListData();
			tvListData.issue = visionListResult.getValue(i,
					"issue");
			tvListData.logo = visionListResult.getValue(i,
					"logo");
			page.add(tvListData);
		}
		if (i < mPageNum) {
			return true;
		}
		return false;
	}

	/**
	 * Runs on the LoadingDataTask background thread and fills only the task's own page. A
	 * JSONException leaves isLast true, which removes the footer.
	 */
	protected boolean loadingData(final boolean isLoading, final boolean isFrist,
			final ArrayList<VisionListData> page) {
		boolean isLast = true;
		// Assigned here on the worker thread, before onPostExecute fills mInfos, so nothing reads
		// it for a real item before this point.
		mVisionListReturnData = VisionListReturnData.getInstance();
		try {
			// mCurrentPage is read here on the worker thread; onItemClick increments it before
			// starting the next task.
			isLast = jsonParse(sendMediaQueryCommand(mCurrentPage), page);
		} catch (final JSONException e) {
		}
		return isLast;
	}

	private void setProgerssBarGone() {
		mProgressbar.setVisibility(View.GONE);
	}

	private class LoadingDataTask extends AsyncTask<String, Integer, Boolean> {
		boolean isLoading;
		boolean isFrist;
		/**
		 * Each task fills its own list, which is merged into the shared list only on the main
		 * thread in onPostExecute.
		 */
		final ArrayList<VisionListData> mPage = new ArrayList<VisionListData>();

		public LoadingDataTask(final boolean isLoading, final boolean isFrist) {
			this.isLoading = isLoading;
			this.isFrist = isFrist;
		}

		@Override
		protected Boolean doInBackground(final String... params) {
			return loadingData(isLoading, isFrist, mPage);
		}

		/**
		 * Shows the page. true means the last page was reached. The footer is removed, so no
		 * further pages are requested.
		 */
		protected void onPostExecute(final Boolean result) {
			if (isFristLoading) {
				mVisionListReturnData.clearImage();
				mVisionListReturnData.mVisionList.clear();
				isFristLoading = false;
			}
			mVisionListReturnData.mVisionList.addAll(mPage);
			// mInfos aliases the shared list, so later pages are appended in place.
			mInfos = mVisionListReturnData.mVisionList;
			notifyDataSetChanged();
			new DownloadFilesTask().execute(mInfos);
			if (result) {

				mListView.removeFooterView(mView);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Example: a window width of 480 gives a width of (480-60)/3 = 140. A first logo of 200x300
	 * then sets the height to 140*300/200 = 210, and every later logo is stretched to 140x210.
	 */
	private boolean getImageResource(final VisionListData info) {
		if (info.logo == null) {
			return false;
		}
		InputStream responseStream = null;
		final String imageUrl = info.logo.replace(" ", "%20");
		try {
			responseStream = MadiaWebApi.getInputStreamFromUrl(imageUrl);
		} catch (Exception e) {

		}
		if (responseStream != null) {
			try {
				final Bitmap bitmap = BitmapFactory
						.decodeStream(responseStream);
				if (bitmap != null) {
					if (mImageWidth == 0) {
						mImageWidth = (mWindowWidth - 60) / 3;
						mImageHeight= (int)(((double)(mWindowWidth - 60) /3)*bitmap.getHeight()/bitmap.getWidth());
					}
					final Bitmap newbmp = Bitmap.createScaledBitmap(bitmap,
							mImageWidth, mImageHeight, true);
					mVisionListReturnData.putBitmap(newbmp, info.issue);
				} else {

					// A logo that fails to decode is stored as null under its issue.
					mVisionListReturnData.putBitmap(bitmap, info.issue);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Splits the flat index into a row and a button, for example 7 gives row 2 and button
			// 1.
			if (mViewHolderMap.containsKey(msg.what / 3)
					&& mViewHolderMap.get(msg.what / 3) != null
					&& mInfos.size() > 0) {
				mViewHolderMap.get(msg.what / 3).imBtu[msg.what % 3]
						.setImageBitmap(mVisionListReturnData
								.getBitmap(mInfos.get(msg.what).issue));
				notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// The window counts list rows from the first visible position.
		mStartItem = firstVisibleItem;
		mShowItem = visibleItemCount;

	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			new DownloadFilesTask().execute(mInfos);
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Padding cells carry ids at or past the end of the list and do nothing; the extra
			// visionID is the flat item index.
			if (v.getId() < mInfos.size()) {
				final Intent i = new Intent(mContext, MediaVisionContentListActivity.class);
				i.putExtra("visionID", v.getId());
				mContext.startActivity(i);
			}
		}
	};

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long arg3) {
		// The footer comes after the data rows, so its position equals getCount(); clicking it
		// shows progress and loads the next page without clearing.
		if (arg2 == getCount()) {
			mProgressbar.setVisibility(View.VISIBLE);
			mCurrentPage++;
			new LoadingDataTask(false, false).execute("");
		}
	}
}
