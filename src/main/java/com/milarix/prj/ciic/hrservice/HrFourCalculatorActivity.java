/*
 * Turns one entered base amount into a table of contribution amounts on the
 * hrservice_fourcalculator screen. onCreate binds every input and label from the layout, wires the
 * calculate and reset buttons, then builds the title bar through buidView and buildTitle. On
 * calculate, the text is checked and clamped twice, once to the housing-fund range and once to the
 * social-insurance range. Each clamped copy is multiplied by fixed rates, and the results and
 * their rate labels fill two columns of fields. All state lives in the view fields, so each press
 * recomputes from the current input alone, and reset empties every field.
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

public class HrFourCalculatorActivity extends BasicActivity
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
    private static final double HOMEMAX = 910;
    private static final double HOMEMIN = 90;
    /**
     * Bounds for the base used by every rate except housing. An entry below 3271 is computed as
     * 3271, one above 16353 as 16353.
     */
    private static final double MAX = 16353;
    private static final double MIN = 3271;
    private static final double gjjMaxCount = 13000;
    
    /**
     * Bounds for the housing base, applied separately from MIN and MAX. For example, an entry of
     * 14000 gives a housing base of 12993 but a social-insurance base of 14000.
     */
    private static final double gjjmaxs = 12993;
    private static final double gjjmins = 1286;
    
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
        /* 失业 */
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

        // Gives the initial focus to this label, so no input field holds it when the screen opens.
        // A TextView cannot take focus in touch mode without setFocusableInTouchMode.
        mHr_end_ratio.setFocusableInTouchMode(true);
        mHr_end_ratio.requestFocus();
        btn_cal.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The trimmed length must be 1 to 6 characters and the text a number. Anything
                // else shows hr_mess and changes no field.
                if (mText.getText().toString().trim().length() > 0
                        && mText.getText().toString().trim().length() <= 6)
                {

                    double trueMoney;
                    try
                    {
                        // Double.parseDouble ignores surrounding whitespace, so " 5000 " is
                        // accepted. Entries such as "1e4" or "-50" also pass the length check and
                        // parse. trueMoney stays unclamped.
                        trueMoney = Double.parseDouble(mText.getText().toString());
                    }
                    catch (NumberFormatException e)
                    {
                        show(R.string.hr_mess);
                        return;
                    }
                    // These parses cannot throw, because the same text has just parsed into
                    // trueMoney. Each copy is then clamped to its own range.
                    double salary = Double.parseDouble(mText.getText().toString());
                    double houseing = Double.parseDouble(mText.getText().toString());
                    Caculate cal = new Caculate();
                    // Housing base clamp: 1000 becomes 1286, 20000 becomes 12993, and 5000 stays
                    // 5000.
                    if (houseing < gjjmins)
                    {
                        houseing = gjjmins;
                    }
                    else if (houseing > gjjmaxs)
                    {
                        houseing = gjjmaxs;
                    }
                    // Social-insurance clamp, independent of the housing one: 1000 becomes 3271,
                    // 20000 becomes 16353, and 0 or a negative entry also becomes 3271.
                    if (salary < MIN)
                    {
                        salary = MIN;
                    }
                    else if (salary > MAX)
                    {
                        salary = MAX;
                    }

                    // The 7% comes from the clamped housing base, e.g. 0.07 × 5000 = 350, or 0.07
                    // × 12993 = 909.51 at the cap. It goes through resultnew1, and that one value
                    // fills the housing field of both columns.
                    double homeMoney = 0.07 * houseing;
                    double houseingMoney = cal.resultnew1(homeMoney,0);
                    
                    // Rate labels are filled only after a successful calculation, so they stay
                    // empty before one and after reset.
                    mHr_Houseing_Ratio.setText(R.string.hr_houseing_ratio);
                    mHr_unemployment_ratio.setText(R.string.hr_unemployment_ratio);
                    mHr_medical_ratio.setText(R.string.hr_medical_ratio);
                    mHr_end_ratio.setText(R.string.hr_end_ratio);

                    mHr_Houseing_Ratio1.setText(R.string.hr_houseing_ratio1);
                    mHr_unemployment_ratio1.setText(R.string.hr_unemployment_ratio1);
                    mHr_medical_ratio1.setText(R.string.hr_medical_ratio1);
                    mHr_end_ratio1.setText(R.string.hr_end_ratio1);
                    mHr_industrialinjury_ratio.setText(R.string.hr_industrialinjury_ratio1);

                    mHr_bear_ratio.setText(R.string.hr_bear_ratio);

                    mHr_huseing.setText(houseingMoney + "");
                    // First column uses 0.5%, 2% and 8% of the clamped base, each passed to
                    // resultnew with 1. For 5000 the raw products are 25, 100 and 400.
                    mHr_unemployment.setText(cal.resultnew(0.005*salary,1) + "");
                    mHr_medical.setText(cal.resultnew(0.02*salary,1) + "");
                    mHr_end.setText(cal.resultnew(0.08*salary,1) + "");
                    // 除四险一金外
                    mHr_exceptfour.setText(cal.resultLastTwo(cal.result(trueMoney,
                    		houseingMoney, cal.resultnew(0.005*salary,1),
                    		cal.resultnew(0.02*salary,1), cal.resultnew(0.08*salary,1))));

                    mHr_huseing1.setText(houseingMoney + "");
                    // Second column uses 1.5%, 11% and 21% of the same clamped base. For 5000 the
                    // raw products are 75, 550 and 1050.
                    mHr_unemployment1.setText(cal.resultnew(0.015*salary,1) + "");
                    mHr_medical1.setText(cal.resultnew(0.11*salary,1) + "");
                    mHr_end1.setText(cal.resultnew(0.21*salary,1) + "");
                    // Injury at 0.5% and maternity at 1% appear only in the second column. For
                    // 5000 they are 25 and 50.
                    mHr_industrialinjury.setText(cal.resultnew(0.005*salary,1) + "");
                    mBear.setText(cal.resultnew(0.01*salary,1) + "");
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
         */
        btn_reset.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clears the input, every rate label and every amount in both columns, leaving the
                // screen as it was before any calculation.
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
     */
    private void buidView()
    {
        buildTitle();
    }

    /**
     * @函数名：buildTitle
     * @作用：顶部
     */
    private void buildTitle()
    {
        // Puts the hr_four_title1 text in the title bar, a logout image on its right and the back
        // icon on its existing left button. setActivity receives this activity and null.
        DefaultTitleBar mTitleBar = (DefaultTitleBar) findViewById(R.id.title);
        String nameStr = getResources().getString(R.string.hr_four_title1);
        mTitleBar.setTitle(nameStr);

        {

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.btnlogout);
            mTitleBar.setRightView(imageView);
            //指定左侧按钮(button)的图标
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
                    Intent intent = new Intent(HrFourCalculatorActivity.this,
                            CIICActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows a dialog titled notice with the given string resource. The OK listener is empty, so
     * the button only dismisses the dialog, as AlertDialog buttons do.
     */
    private void show(int str)
    {
        new AlertDialog.Builder(HrFourCalculatorActivity.this)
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
