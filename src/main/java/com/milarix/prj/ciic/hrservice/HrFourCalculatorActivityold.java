/*
 * Turns one entered base amount into a table of contribution amounts on the
 * hrservice_fourcalculator layout. onCreate binds the inputs and labels, wires the calculate and
 * reset buttons, and then builds the title bar through buidView and buildTitle. Here the housing
 * amount comes from cal.result on the unclamped entry and is then limited to 90..910. The other
 * rates use the entry clamped to 2598..12993, and every amount shown goes through resultLastTwo.
 * All state lives in the view fields, and reset empties them all.
 */
package com.milarix.prj.ciic.hrservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class HrFourCalculatorActivityold extends BasicActivity
{

    private EditText mText;
    private EditText mHr_exceptfour;
    private EditText mHr_huseing;
    private EditText mHr_unemployment;
    private EditText mHr_medical;
    private EditText mHr_end;
    private EditText mHr_industrialinjury;
    private EditText mHr_huseing1;
    private EditText mHr_unemployment1;
    private EditText mHr_medical1;
    private EditText mHr_end1;
    private EditText mBear;
    private TextView mHr_Houseing_Ratio;
    private TextView mHr_unemployment_ratio;
    private TextView mHr_medical_ratio;
    private TextView mHr_end_ratio;
    private TextView mHr_Houseing_Ratio1;
    private TextView mHr_unemployment_ratio1;
    private TextView mHr_medical_ratio1;
    private TextView mHr_end_ratio1;
    private TextView mHr_industrialinjury_ratio;
    private TextView mHr_bear_ratio;
    /**
     * Limits on the housing amount itself rather than on a base. Whatever cal.result returns for
     * the 7% rate is held between 90 and 910.
     */
    private static final double HOMEMAX = 910;
    private static final double HOMEMIN = 90;
    /**
     * Bounds for the base used by every rate except housing: 1000 becomes 2598, 20000 becomes
     * 12993, and 5000 stays 5000.
     */
    private static final double MAX = 12993;
    private static final double MIN = 2598;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hrservice_fourcalculator);
        /* 社保基数 */
        mText = (EditText) findViewById(R.id.hr_four_base);
        /* 除四险一金外 */
        mHr_exceptfour = (EditText) findViewById(R.id.hr_exceptfour);
        /* 住房 */
        mHr_huseing = (EditText) findViewById(R.id.hr_huseing);
        /* 失业 */
        mHr_unemployment = (EditText) findViewById(R.id.hr_unemployment);
        /* 医疗 */
        mHr_medical = (EditText) findViewById(R.id.hr_medical);
        /* 养老 */
        mHr_end = (EditText) findViewById(R.id.hr_end);
        /* 工伤 */
        mHr_industrialinjury = (EditText) findViewById(R.id.hr_industrialinjury);
        /* 住房 */
        mHr_huseing1 = (EditText) findViewById(R.id.hr_huseing1);
        /* 失业 */
        mHr_unemployment1 = (EditText) findViewById(R.id.hr_unemployment1);
        /* 医疗 */
        mHr_medical1 = (EditText) findViewById(R.id.hr_medical1);
        /* 养老 */
        mHr_end1 = (EditText) findViewById(R.id.hr_end1);
        /* 生育 */
        mBear = (EditText) findViewById(R.id.hr_bear);

        /* 公积金比例 7% */
        mHr_Houseing_Ratio = (TextView) findViewById(R.id.hr_houseing_ratio);
        /* 失业 1% */
        mHr_unemployment_ratio = (TextView) findViewById(R.id.hr_unemployment_ratio);
        /* 医疗 2% */
        mHr_medical_ratio = (TextView) findViewById(R.id.hr_medical_ratio);
        /* 养老 8% */
        mHr_end_ratio = (TextView) findViewById(R.id.hr_end_ratio);

        /* 公积金比例 */
        mHr_Houseing_Ratio1 = (TextView) findViewById(R.id.hr_houseing_ratio1);
        /* 失业 */
        mHr_unemployment_ratio1 = (TextView) findViewById(R.id.hr_unemployment_ratio1);
        /* 医疗 */
        mHr_medical_ratio1 = (TextView) findViewById(R.id.hr_medical_ratio1);
        /* 养老 */
        mHr_end_ratio1 = (TextView) findViewById(R.id.hr_end_ratio1);
        /* 工伤 */
        mHr_industrialinjury_ratio = (TextView) findViewById(R.id.hr_industrialinjury_ratio);
        /* 生育 */
        mHr_bear_ratio = (TextView) findViewById(R.id.hr_bear_ratio);

        ImageButton btn_cal = (ImageButton) findViewById(R.id.caculate);
        ImageButton btn_reset = (ImageButton) findViewById(R.id.reset);

        // Gives the initial focus to this label so no input field holds it when the screen opens.
        // setFocusableInTouchMode lets a TextView take focus in touch mode.
        mHr_end_ratio.setFocusableInTouchMode(true);
        mHr_end_ratio.requestFocus();
        btn_cal.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The trimmed length must be 1 to 6 characters and the text a number. Anything
                // else shows hr_mess and leaves every field as it was.
                if (mText.getText().toString().trim().length() > 0
                        && mText.getText().toString().trim().length() <= 6)
                {

                    double trueMoney;
                    try
                    {
                        // Double.parseDouble ignores surrounding whitespace, and entries such as
                        // "1e4" or "-50" also pass the length check and parse. trueMoney stays
                        // unclamped.
                        trueMoney = Double.parseDouble(mText.getText()
                                .toString());
                    }
                    catch (NumberFormatException e)
                    {
                        show(R.string.hr_mess);
                        return;
                    }
                    // Cannot throw here, because the same text has just parsed into trueMoney.
                    double salary = Double.parseDouble(mText.getText()
                            .toString());
                    double houseing = 0;
                    Caculate cal = new Caculate();
                    // Housing is derived before the salary clamp below, so it uses the raw entry.
                    // Moving that clamp above this line would change housing for entries outside
                    // 2598..12993.
                    houseing = cal.result(salary, 0.07, 0);
                    
                    // Caps the housing amount: a result under 90 is shown as 90, over 910 as 910.
                    if (houseing < HOMEMIN)
                    {
                        houseing = HOMEMIN;
                    }
                    else if (houseing > HOMEMAX)
                    {
                        houseing = HOMEMAX;
                    }
                    // Clamp for the remaining rates: an entry of 20000 is computed as 12993, and 0
                    // or a negative entry as 2598.
                    if (salary < MIN)
                    {
                        salary = MIN;
                    }
                    else if (salary > MAX)
                    {
                        salary = MAX;
                    }

                    // Rate labels are filled only after a successful calculation, so they stay
                    // empty before one and after reset.
                    mHr_Houseing_Ratio.setText(R.string.hr_houseing_ratio);
                    mHr_unemployment_ratio
                            .setText(R.string.hr_unemployment_ratio);
                    mHr_medical_ratio.setText(R.string.hr_medical_ratio);
                    mHr_end_ratio.setText(R.string.hr_end_ratio);

                    mHr_Houseing_Ratio1.setText(R.string.hr_houseing_ratio1);
                    mHr_unemployment_ratio1
                            .setText(R.string.hr_unemployment_ratio1);
                    mHr_medical_ratio1.setText(R.string.hr_medical_ratio1);
                    mHr_end_ratio1.setText(R.string.hr_end_ratio1);
                    mHr_industrialinjury_ratio
                            .setText(R.string.hr_industrialinjury_ratio1);

                    mHr_bear_ratio.setText(R.string.hr_bear_ratio);

                    // First column shows housing as capped, then 1%, 2% and 8% of the clamped base
                    // via cal.result with a third argument of 0. For 5000 the raw products are 50,
                    // 100 and 400.
                    mHr_huseing.setText(cal.resultLastTwo(houseing));
                    mHr_unemployment.setText(cal.resultLastTwo(cal.result(
                            salary, 0.01, 0)));
                    mHr_medical.setText(cal.resultLastTwo(cal.result(salary,
                            0.02, 0)));
                    mHr_end.setText(cal.resultLastTwo(cal
                            .result(salary, 0.08, 0)));
                    // 除四险一金外
                    mHr_exceptfour.setText(cal.resultLastTwo(cal.result(
                            trueMoney,
                            houseing,
                            cal.result(salary, 0.01, 0),
                            cal.result(salary, 0.02, 0),
                            cal.result(salary, 0.08, 0))));

                    // Second column reuses the capped housing amount, then applies 1.7%, 12% and
                    // 22%. For 5000 the raw products are 85, 600 and 1100.
                    mHr_huseing1.setText(cal.resultLastTwo(houseing));
                    mHr_unemployment1.setText(cal.resultLastTwo(cal.result(
                            salary, 0.017, 0)));
                    mHr_medical1.setText(cal.resultLastTwo(cal.result(salary,
                            0.12, 0)));
                    mHr_end1.setText(cal.resultLastTwo(cal
                            .result(salary, 0.22, 0)));
                    // Injury at 0.5% and maternity at 0.8% appear only in the second column. For
                    // 5000 they are 25 and 40.
                    mHr_industrialinjury.setText(cal.resultLastTwo(cal.result(
                            salary, 0.005, 0)));
                    mBear.setText(cal.resultLastTwo(cal.result(salary, 0.008, 0)));
                }
                else
                {
                    // Reached for empty or whitespace-only input, or for more than six trimmed
                    // characters.
                    show(R.string.hr_mess);
                }
            }
        });

        /**
         * 清除EditText内容
         * */
        btn_reset.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clears the input, every rate label and every amount in both columns.
                mText.setText("");
                mHr_Houseing_Ratio.setText("");
                mHr_unemployment_ratio.setText("");
                mHr_medical_ratio.setText("");
                mHr_end_ratio.setText("");

                mHr_huseing.setText("");
                mHr_unemployment.setText("");
                mHr_medical.setText("");
                mHr_end.setText("");

                mHr_exceptfour.setText("");

                mHr_Houseing_Ratio1.setText("");
                mHr_unemployment_ratio1.setText("");
                mHr_medical_ratio1.setText("");
                mHr_end_ratio1.setText("");

                mHr_huseing1.setText("");
                mHr_unemployment1.setText("");
                mHr_medical1.setText("");
                mHr_end1.setText("");
                mHr_industrialinjury_ratio.setText("");

                mHr_bear_ratio.setText("");

                mHr_industrialinjury.setText("");

                mBear.setText("");
            }
        });

        // Title bar setup runs last, after the content view and both listeners are in place.
        buidView();
    }

    /**
     * @函数名：buidView
     * @作用：布局
     * */
    private void buidView()
    {
        buildTitle();
    }

    /**
     * @函数名：buildTitle
     * @作用：顶部
     * */
    private void buildTitle()
    {
        // Sets the hr_four_title1 title, a logout image on the right and the back icon on the
        // existing left button. setActivity receives this activity and null.
        DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.title);
        String nameStr = getResources().getString(R.string.hr_four_title1);
        mTitleBar.setTitle(nameStr);

        {

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.btnlogout);
            mTitleBar.setRightView(imageView);
            // 指定左侧按钮(button)的图标
            ImageButton imageButton = (ImageButton) mTitleBar.getLeftView();
            imageButton.setImageResource(R.drawable.btnback);
            mTitleBar.setActivity(this, null);
            imageView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Calls exitAppliaction on the shared ExitActivityRecord instance, then starts
                    // CIICActivity from this activity.
                    ExitActivityRecord.getInstace().exitAppliaction();
                    Intent intent = new Intent(HrFourCalculatorActivityold.this,
                            CIICActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows a dialog titled notice with the given string resource. The empty OK listener means the
     * button only dismisses the dialog.
     */
    private void show(int str)
    {
        new AlertDialog.Builder(HrFourCalculatorActivityold.this)
                .setTitle(R.string.notice).setMessage(str)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                }).show();

    }
}
