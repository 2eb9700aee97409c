/*
 * Builds its three children in code, in a fixed order: a spacer, then mTopGrid, then mBody. The
 * grid and the list measure themselves with a very large AT_MOST height, which makes them report
 * the height of all their rows instead of a scrolling window. Adapters given to the setters are
 * wrapped by unrecycled. The wrapper forwards data and observers to the caller's adapter but asks
 * it for a new row view on every call.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 一块查询信息：上边距、顶部标题格（mTopGrid）与其下的内容列表。两者都不滚动，按内容全部显示，
 * 以便放在列表的行中。
 */
public class QueryInfoLayout extends LinearLayout {
	public GridView mTopGrid;
	ListView mBody;
	private View mTopSpace;

	public QueryInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTopSpace = new View(context);
		// The spacer starts at zero height; setTopHeight changes it later.
		addView(mTopSpace, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mTopGrid = new GridView(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec has for size; the
				// top two bits hold the mode, and a larger value would spill into them.
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		// One column until setNumColums changes it.
		mTopGrid.setNumColumns(1);
		addView(mTopGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mBody = new ListView(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		mBody.setDividerHeight(0);
		addView(mBody, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTopAdatpter(ListAdapter adapter) {
		mTopGrid.setAdapter(unrecycled(adapter));
	}

	public void setBodyAdapter(ListAdapter adapter) {
		mBody.setAdapter(unrecycled(adapter));
	}

	/**
	 * 所有行都显示、不滚动，因此每行都新建，不复用别的行留下的视图（其文字颜色、背景、图标）
	 */
	private static ListAdapter unrecycled(final ListAdapter adapter) {
		return adapter == null ? null : new BaseAdapter() {
			public int getCount() {
				return adapter.getCount();
			}

			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Passing null as convertView makes the wrapped adapter inflate a new row each
				// time.
				return adapter.getView(position, null, parent);
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				// Observers go to the wrapped adapter, so its notifyDataSetChanged still reaches
				// the grid or list holding the wrapper.
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}
		};
	}

	public void setBodyBack(int resId) {
		mBody.setBackgroundResource(resId);
	}

	/** 顶部的上边距（dp） */
	public void setTopHeight(int height) {
		// Converts dp to px with the display density, so 10 dp at density 1.5 gives 15 px.
		// requestLayout makes the new height take effect.
		mTopSpace.getLayoutParams().height = (int) (height * getResources().getDisplayMetrics().density);
		mTopSpace.requestLayout();
	}

	public void setTopGridBackground(int resId) {
		mTopGrid.setBackgroundResource(resId);
	}

	public void setNumColums(int numColumns) {
		mTopGrid.setNumColumns(numColumns);
	}

	public void setTopOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mTopGrid.setOnItemClickListener(listener);
	}

	public void setBodyOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mBody.setOnItemClickListener(listener);
	}

	public void setTopHide() {
		mTopGrid.setVisibility(View.GONE);
	}
}
