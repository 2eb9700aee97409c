/*
 * Runs two independent tax forms on one screen. Each has an income field, a point field set by two
 * image buttons, and two result fields. Both button groups share the same four listeners, which
 * switch on the clicked view's id to pick the form. Choosing a point or pressing calculate
 * recomputes at once through getResult or getResult1, which hand the parsed numbers to Caculate
 * and show the two strings it returns.
 */
package com.milarix.prj.ciic.hrservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.CIICActivity;
import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.Caculate;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.ExitActivityRecord;

/**
 * 个税计算器
 * 
 */
public class HrCalculatorActivity extends BasicActivity {
	/**
	 * Point value written by the in-bound buttons and by reset; getResult1 also compares against
	 * it to choose its Caculate method.
	 */
	private static final double INBOUND = 3500.0;
	/**
	 * Point value written by the out-bound buttons; because it is above INBOUND, it sends the
	 * second form to getResultAfterOut.
	 */
	private static final double OUTBOUND = 4800.0;

	private EditText mInCome, mInCome1;
	private TextView mIncomePoint, mIncomePoint1;
	private ImageButton mInBound, mInBound1;
	private ImageButton mOutBound, mOutBound1;

	private TextView mShowIncome, mShowIncome1;
	private TextView mShowIncomePoint, mShowIncomePoint1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hrservice_calculator);

		mInBound = (ImageButton) findViewById(R.id.btn1);
		mOutBound = (ImageButton) findViewById(R.id.btn2);
		ImageButton caculate = (ImageButton) findViewById(R.id.hr_cal_calbtn);
		ImageButton reset = (ImageButton) findViewById(R.id.hr_cal_resetbtn);

		mInBound1 = (ImageButton) findViewById(R.id.btn11);
		mOutBound1 = (ImageButton) findViewById(R.id.btn22);
		ImageButton caculate1 = (ImageButton) findViewById(R.id.hr_cal_calbtn1);
		ImageButton reset1 = (ImageButton) findViewById(R.id.hr_cal_resetbtn1);

		mInCome = (EditText) findViewById(R.id.income_pre);
		mIncomePoint = (TextView) findViewById(R.id.income_start);
		mShowIncome = (TextView) findViewById(R.id.income_submit);
		mShowIncomePoint = (TextView) findViewById(R.id.income_later);

		mInCome1 = (EditText) findViewById(R.id.income_pre1);
		mIncomePoint1 = (TextView) findViewById(R.id.income_start1);
		mShowIncome1 = (TextView) findViewById(R.id.income_submit1);
		mShowIncomePoint1 = (TextView) findViewById(R.id.income_later1);

		((TextView) findViewById(R.id.getfocus)).requestFocus();

		mInBound.setOnClickListener(inClick);
		mOutBound.setOnClickListener(outClick);
		caculate.setOnClickListener(calClick);
		reset.setOnClickListener(resetClick);

		mInBound1.setOnClickListener(inClick);
		mOutBound1.setOnClickListener(outClick);
		caculate1.setOnClickListener(calClick);
		reset1.setOnClickListener(resetClick);

		buildTitle();
	}

	private View.OnClickListener inClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn1:
				// Selecting in-bound fills the point field and swaps the two button images to mark
				// the choice, then recomputes so the results follow the new point immediately.
				mIncomePoint.setText(String.valueOf(INBOUND));
				mInBound.setImageResource(R.drawable.territoryperson);
				mOutBound.setImageResource(R.drawable.overseasperson1);
				getResult();
				break;
			case R.id.btn11:
				mIncomePoint1.setText(String.valueOf(INBOUND));
				mInBound1.setImageResource(R.drawable.territoryperson);
				mOutBound1.setImageResource(R.drawable.overseasperson1);
				getResult1();
				break;
			}
		}
	};

	private View.OnClickListener outClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn2:
				// Mirror of inClick, with the image pair swapped the other way.
				mIncomePoint.setText(String.valueOf(OUTBOUND));
				mInBound.setImageResource(R.drawable.territoryperson1);
				mOutBound.setImageResource(R.drawable.overseasperson);
				getResult();
				break;
			case R.id.btn22:
				mIncomePoint1.setText(String.valueOf(OUTBOUND));
				mInBound1.setImageResource(R.drawable.territoryperson1);
				mOutBound1.setImageResource(R.drawable.overseasperson);
				getResult1();
				break;
			}
		}
	};

	private View.OnClickListener calClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hr_cal_calbtn:
				getResult();
				break;
			case R.id.hr_cal_calbtn1:
				getResult1();
				break;
			}
		}
	};

	private View.OnClickListener resetClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hr_cal_resetbtn:
				// Reset restores the default in-bound point and its images but does not recompute,
				// and it clears both result fields to empty text rather than 0.0.
				mInCome.setText("");
				mIncomePoint.setText(String.valueOf(INBOUND));
				mShowIncome.setText("");
				mShowIncomePoint.setText("");
				mInBound.setImageResource(R.drawable.territoryperson);
				mOutBound.setImageResource(R.drawable.overseasperson1);
				break;
			case R.id.hr_cal_resetbtn1:
				mInCome1.setText("");
				mIncomePoint1.setText(String.valueOf(INBOUND));
				mShowIncome1.setText("");
				mShowIncomePoint1.setText("");
				mInBound1.setImageResource(R.drawable.territoryperson);
				mOutBound1.setImageResource(R.drawable.overseasperson1);
				break;
			}
		}
	};

	/**
	 * Both fields must be non-blank and parse to a positive number, or both results show 0.0. Text
	 * that is not a number shows 0.0 too.
	 */
	private void getResult() {
		// The array only holds results. If parsing throws partway through the condition, the catch
		// fills both slots, so neither setText call below receives null.
		String[] back = new String[2];
		try {
			if (mInCome.getText().toString().trim().length() > 0
					&& mIncomePoint.getText().toString().trim().length() > 0
					&& !(Double.parseDouble(mInCome.getText().toString().trim()) <= 0)
					&& !(Double.parseDouble(mIncomePoint.getText().toString()
							.trim()) <= 0)) {
				// The texts are parsed a second time here because the condition does not keep its
				// parses, and the condition has already ensured both are above zero. Example:
				// income 10000 with point 3500 reaches Caculate as getResult(10000.0, 3500.0).
				double salary = Double.parseDouble(mInCome.getText().toString()
						.trim());
				double salaryPoint = Double.parseDouble(mIncomePoint.getText()
						.toString().trim());
				Caculate cl = new Caculate();
				back = cl.getResult(salary, salaryPoint);
			} else {
				back[0] = "0.0";
				back[1] = "0.0";
			}
		} catch (NumberFormatException e) {
			back[0] = "0.0";
			back[1] = "0.0";
		}
		mShowIncome.setText(back[0]);
		mShowIncomePoint.setText(back[1]);
	}

	private void getResult1() {
		String[] back1 = new String[2];
		try {
			if (mInCome1.getText().toString().trim().length() > 0
					&& mIncomePoint1.getText().toString().trim().length() > 0
					&& !(Double.parseDouble(mInCome1.getText().toString().trim()) <= 0)
					&& !(Double.parseDouble(mIncomePoint1.getText().toString()
							.trim()) <= 0)) {
				double salary = Double.parseDouble(mInCome1.getText().toString()
						.trim());
				double salaryPoint = Double.parseDouble(mIncomePoint1.getText()
						.toString().trim());
				Caculate cl = new Caculate();
				// Chooses by point value: the out-bound point 4800 exceeds 3500 and uses
				// getResultAfterOut, while the in-bound point 3500 is not greater and uses
				// getResultAfter.
				if (salaryPoint > INBOUND) {
					back1 = cl.getResultAfterOut(salary, salaryPoint);
				} else {
					back1 = cl.getResultAfter(salary, salaryPoint);
				}
			} else {
				back1[0] = "0.0";
				back1[1] = "0.0";
			}
		} catch (NumberFormatException e) {
			back1[0] = "0.0";
			back1[1] = "0.0";
		}
		// Unlike getResult, element 1 goes to the income display and element 0 to the point
		// display.
		mShowIncome1.setText(back1[1]);
		mShowIncomePoint1.setText(back1[0]);
	}

	/**
	 * Puts a logout image on the right of the title bar and a back image on the left view. The
	 * right image calls exitAppliaction on the ExitActivityRecord from getInstace, then opens
	 * CIICActivity.
	 */
	private void buildTitle() {
		DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.title);
		titleBar.setTitle(getResources().getString(R.string.hr_cal_caltitle));
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.btnlogout);
		titleBar.setRightView(imageView);
		((ImageButton) titleBar.getLeftView())
				.setImageResource(R.drawable.btnback);
		titleBar.setActivity(this, null);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExitActivityRecord.getInstace().exitAppliaction();
				Intent intent = new Intent(HrCalculatorActivity.this,
						CIICActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Drops the references to the four image buttons before the activity is destroyed.
		mInBound = null;
		mOutBound = null;
		mInBound1 = null;
		mOutBound1 = null;
		super.onDestroy();
	}
}
