/*
 * Shows a dialog with one button and a non-cyclic wheel over the given strings, and remembers the
 * entry the wheel settles on. Change events update mCurrentYear and mIndex only while no scroll is
 * running, and the end of a scroll updates them once more, so a drag yields one final value.
 * Callers attach the button action with setOnClickLister and read the choice through the getters.
 */
package com.milarix.prj.ciic.commonwhell;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

public class ChoiceYearsView extends AlertDialog {
	private WheelView mWheelView;
	private Button mButton;
	private ArrayList<String> mYears;
	private View mLayout;
	private String mCurrentYear;
	private int mIndex;

	public String getmCurrentYear() {
		return mCurrentYear;
	}

	public void setmCurrentYear(String mCurrentYear) {
		this.mCurrentYear = mCurrentYear;
	}

	public int getmIndex() {
		return mIndex;
	}

	public void setmIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public ChoiceYearsView(Context context, ArrayList<String> years) {
		super(context);

		Window w = getWindow();
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.x = 0;
		// Moves the window down by a y offset of 1000 before the layout is inflated, and sets x to
		// 0.
		wl.y = 1000;
		w.setAttributes(wl);
		mYears = years;
		setAdapterView();
	}

	private void setAdapterView() {
		mLayout = getLayoutInflater().inflate(R.layout.choice_year, null);
		mButton = (Button) mLayout.findViewById(R.id.choice_button);
		mWheelView = (WheelView) mLayout.findViewById(R.id.choice_years);
		// The adapter wraps the same list that setCurrentIndex searches, so wheel indices and list
		// indices agree.
		mWheelView.setAdapter(new ArrayWheelAdapter(mYears));
		mWheelView.addChangingListener(wheelListener);
		mWheelView.addScrollingListener(scrollListener);
		mWheelView.setCyclic(false);
		this.setView(mLayout);
	}

	/**
	 * Selects the first equal entry. With no match or a null list the wheel stays where it is.
	 */
	public void setCurrentIndex(String years) {
		if (mYears != null) {
			for (int i = 0; i < mYears.size(); i++) {
				if (mYears.get(i).equals(years)) {
					mWheelView.setCurrentItem(i);
					return;
				}
			}
		}
	}

	public void setOnClickLister(View.OnClickListener listener) {
		mButton.setOnClickListener(listener);
	}

	private boolean timeChanged = false;
	private boolean timeScrolled = false;

	// Wheel changed listener
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!timeScrolled) {
				timeChanged = true;
				mCurrentYear = mWheelView.getCurrentItemText();
				mIndex = mWheelView.getCurrentItem();
				timeChanged = false;
			}
		}
	};

	// Wheel scrolled listener
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			timeScrolled = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			timeScrolled = false;
			timeChanged = true;
			mCurrentYear = mWheelView.getCurrentItemText();
			mIndex = mWheelView.getCurrentItem();
			timeChanged = false;
		}
	};

	public void showView() {
		show();
	}

	public void close() {
		cancel();
		dismiss();
		hide();
	}
}
