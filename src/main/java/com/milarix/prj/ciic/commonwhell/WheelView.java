/*
 * Draws adapter items as rows centred on mCurrentItem and turns vertical drags into index steps.
 * Move events add up into a pixel offset. Each time the offset passes half a row height, the index
 * changes by one and the offset shifts back by a full row, so the text keeps moving smoothly.
 * setCurrentItem changes the index and notifies change listeners. onTouchEvent reports the start
 * and end of a drag to scroll listeners. Row height comes from the text size and sets the measured
 * height.
 */
package com.milarix.prj.ciic.commonwhell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖排显示适配器的各项，当前项居中。上下拖动转动滚轮，每移过一项的高度换一项；
 * 换项时通知 OnWheelChangedListener，拖动的开始与结束通知 OnWheelScrollListener。
 */
public class WheelView extends View {
	/** 显示的项数（奇数，当前项居中） */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	private float mLastY;
	/**
	 * Pixel shift of all rows left over from a drag, not yet turned into an index step; set back
	 * to 0 when the finger lifts or the gesture is cancelled.
	 */
	private float mOffset;
	/**
	 * True from the first move of a drag until it ends, so started and finished are each reported
	 * once per drag.
	 */
	private boolean mScrolling;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		// A new adapter restarts at the first item without notifying change listeners.
		mCurrentItem = 0;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public String getCurrentItemText() {
		return mAdapter == null ? null : mAdapter.getItem(mCurrentItem);
	}

	/** 选中一项；越界时循环滚轮取模，否则不变 */
	public void setCurrentItem(int index) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (mCyclic) {
			// The double modulo wraps negative indexes too: with 5 items, -1 gives (-1 % 5 + 5) %
			// 5 = 4, and 7 gives 2.
			index = (index % count + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		// Re-selecting the current index does nothing, so listeners hear only real changes, each
		// with the old and new index.
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener l : mChangingListeners) {
				l.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	private int getItemHeight() {
		// A row is twice the text size: 20 dp text on a density-2 screen is 40 px, which gives 80
		// px rows.
		return (int) (mPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows of height, 400 px in the example above; resolveSize lets an exact or
		// smaller limit from the parent take precedence.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mAdapter == null) {
			return;
		}
		int h = getItemHeight();
		float centerY = getHeight() / 2f;
		// With five visible items, i runs from -2 to 2, drawing two rows above and two below the
		// current item.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = mCurrentItem + i;
			int count = mAdapter.getItemsCount();
			if (mCyclic && count > 0) {
				index = (index % count + count) % count;
			}
			String text = mAdapter.getItem(index);
			if (text != null) {
				mPaint.setColor(i == 0 ? Color.parseColor("#ff165ed4") : Color.GRAY);
				// Subtracting half of ascent plus descent places the text's vertical middle on the
				// row centre, shifted by the drag offset.
				canvas.drawText(text, getWidth() / 2f, centerY + i * h + mOffset - (mPaint.ascent() + mPaint.descent()) / 2,
						mPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mScrolling) {
				mScrolling = true;
				for (OnWheelScrollListener l : mScrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// When the offset passes half a row, the index steps and the offset moves by a full
			// row. With 80 px rows, -41 px advances one item and leaves 39 px, so the text does
			// not jump. A non-cyclic wheel stops stepping at either end.
			int h = getItemHeight();
			// 向上拖动显示后面的项
			while (mOffset <= -h / 2f && (mCyclic || mCurrentItem < mAdapter.getItemsCount() - 1)) {
				mOffset += h;
				setCurrentItem(mCurrentItem + 1);
			}
			while (mOffset >= h / 2f && (mCyclic || mCurrentItem > 0)) {
				mOffset -= h;
				setCurrentItem(mCurrentItem - 1);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing drops any leftover fraction of a row, so the current item snaps back to
			// the centre.
			mOffset = 0;
			invalidate();
			if (mScrolling) {
				mScrolling = false;
				for (OnWheelScrollListener l : mScrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
