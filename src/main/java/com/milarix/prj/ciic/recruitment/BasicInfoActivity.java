/*
 * Edits the basic section of a recruitment resume: after the section tab is chosen, it builds
 * fourteen labelled input rows, loads the saved resume in the background and fills the rows from
 * it. Birth year, month and day, and the residence and area fields, cannot be typed into; their
 * pickers report back through afterSelect, keyed by an index. The save action runs setValues,
 * which copies every field into the CommonBean mResumeInfo and checks required and formatted
 * fields. Only after those checks pass does it send the bean in SaveResult. Labels and radio texts
 * come from language-indexed arrays chosen by the resume language.
 */
package com.milarix.prj.ciic.recruitment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BodayData;
import com.milarix.prj.ciic.common.ResumeModeLayout;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CityDataList;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;

import java.util.ArrayList;

/**
 * 基本信息
 *
 */
public class BasicInfoActivity extends RecruitmentResumeCommonActivity {


	private LinearLayout	mResumeLanguageInfoBody;

	/** 姓名 */
	private EditText		mName;

	/** 性别 男 */
	private RadioButton		mMan;

	/** 性别女 */
	private RadioButton		mWoman;

	/** 出生年 */
	private EditText		mYear;

	/** 出生月 */
	private EditText		mMonth;

	/** 出生日 */
	private EditText		mDay;
	
	/** 是否公开 */
	private RadioButton		mPrivate;

	/** 单身 */
	private RadioButton		mSpinsterhood;

	/** 已婚 */
	private RadioButton		mMarried;
	
	private EditText		mHeight;
	private EditText		mWeight;
	private EditText		mIdentityCard;
	private ImageButton		mSelectResidenceID;
	private EditText		mResidenceID;
	private ImageButton		mSelectAreaID;
	private EditText		mAreaID;
	private EditText		mAddress;
	private EditText		mZipcode;
	private EditText		mPhone;
	private EditText		mCellPhone;
	private EditText		mEmail;
	
	
	/** 请求数据 */
	private CommonBean	mResumeInfo;

	
	/**
	 * 初始化基本信息activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		mContext = this;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.basicinfo);

		mSaveClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setValues();
			}
		};
		// 创建当前title栏
		bulidTitleBar(R.string.recruitment_basicinfo,
				R.drawable.zhaopinnavback, R.drawable.zhaopinsave);

		// 创建底部导航栏
		bulidBotomBar(4, R.drawable.myzhizhaopinhigh);

		// 创建子导航栏
		bulidTextBar(3, true);
	}
	@Override
	protected void doAfterClick(int index){
		// The list is rebuilt and reloaded on every call, after the base class has handled the tab
		// index.
		super.doAfterClick(index);
		
		bulidList();
	}
	/**
	 * 创建基本信息列表
	 */
	private void bulidList() {

		mResumeLanguageInfoBody = (LinearLayout) findViewById(R.id.resume_desire_work_body);

		// Clearing first keeps repeated tab clicks from stacking a second set of rows.
		mResumeLanguageInfoBody.removeAllViews();

		bulidInitView();
		
		// The dialog stays up until GetResult's onPostExecute dismisses it, on success or on a
		// null result.
		mDialog.show();
		
		new GetResult().execute();
	}
	

	/**
	 * Pairs a resource id with the class to open next in a new BodayData.
	 */
	protected BodayData bildRedIdAndClass(int index, Class<?> nextClass) {
		BodayData mBdata = new BodayData();
		mBdata.setResid(index);
		mBdata.setNextClass(nextClass);
		return mBdata;
	}
	
	/** 保存数据 */
	private void setValues(){

		// 设置性别值
		if (mWoman.isChecked()) {
			// Any state but woman checked, including neither button checked, saves "1".
			mResumeInfo.setStringValue("GenderId", "0");
		} else {
			mResumeInfo.setStringValue("GenderId", "1");
		}
		
		// 设置是否结婚
		if (mSpinsterhood.isChecked()) {
			// MaritalId is "1" for single and "2" for married. It is "0" when neither is checked,
			// which is also the value for the not-public button.
			mResumeInfo.setStringValue("MaritalId", "1");
		} else if(mMarried.isChecked()){
			mResumeInfo.setStringValue("MaritalId", "2");
		}else{
			mResumeInfo.setStringValue("MaritalId", "0");
		}
		
		// Fields are written into the bean before validation, so a rejected save still leaves the
		// edits in mResumeInfo.
		String email = mEmail.getText().toString().trim();
		mResumeInfo.setStringValue("Email", email);
		
		String name = mName.getText().toString().trim();
		mResumeInfo.setStringValue("TrueName", name);
		
		String identityCard = mIdentityCard.getText().toString().trim();
		mResumeInfo.setStringValue("IdentityCard", identityCard);
		
		String cellPhone = mCellPhone.getText().toString().trim();
		mResumeInfo.setStringValue("CellPhone", cellPhone);
		
		String height = mHeight.getText().toString().trim();
		mResumeInfo.setStringValue("Height", height);
		
		String weight = mWeight.getText().toString().trim();
		mResumeInfo.setStringValue("Weight", weight);
		
		String address = mAddress.getText().toString().trim();
		mResumeInfo.setStringValue("Address", address);
		
		String zipcode = mZipcode.getText().toString().trim();
		mResumeInfo.setStringValue("ZipCode", zipcode);
		
		String phone = mPhone.getText().toString().trim();
		mResumeInfo.setStringValue("Phone", phone);
		
		// birthday holds the year text, birthmonth the month and birthdate the day; getDate
		// receives them in that order.
		String birthday = mYear.getText().toString().trim();
		String birthmonth = mMonth.getText().toString().trim();
		String birthdate = mDay.getText().toString().trim();


		String birthDate = getDate(birthday,birthmonth,birthdate);
		mResumeInfo.setStringValue("BirthDate", birthDate);
		
		// Checks run in order: name, area text, cell phone and email must be non-empty (else
		// setALL). Then isAll is applied to AreaId and ResidenceId (else isalltoast), and then
		// email and phone formats are checked. Only when all pass is the dialog shown and
		// SaveResult started.
		if(!isNull(name) && !isNull(mAreaID.getText().toString().trim()) && !isNull(cellPhone) &&!isNull(email)){
			if(!isAll(mResumeInfo.getStringValue("AreaId")) && !isAll(mResumeInfo.getStringValue("ResidenceId"))){
			if(!isEmail(email) ){
				showToast(R.string.checkemail);
			}else if(!isPhone(cellPhone)){
					showToast(R.string.checkphone);
			}
			else{
				mDialog.show();
				new SaveResult().execute();
			}
		}else{
			showToast(R.string.isalltoast);
		}
		}else{
			showToast(R.string.setALL);
			}

		
		
	}
	private void bulidInitView() {

		String[] left = mContext.getResources().getStringArray(
				R.array.recurite_basic_list_zh);
		// Column index into every *_internationalization array: 0 for zh, 1 for en, 2 for jap. Any
		// other language keeps the zh labels and index 0.
		int mPosition = 0;
		if(CommonData.getInstance().getResumeLanguage() == "zh"){
			mPosition = 0;
			left = mContext.getResources().getStringArray(
					R.array.recurite_basic_list_zh);
		}else if(CommonData.getInstance().getResumeLanguage() == "en"){
			mPosition = 1;
			left = mContext.getResources().getStringArray(
					R.array.recurite_basic_list_en);
		}else if(CommonData.getInstance().getResumeLanguage() =="jap"){
			mPosition = 2;
			left = mContext.getResources().getStringArray(
					R.array.recurite_basic_list_jap);
		}
		// Rows are paired with left[i] in this order, so the label array needs at least fourteen
		// entries in the same order as the rows.
		ArrayList<LinearLayout> list = new ArrayList<LinearLayout>();

		LinearLayout mOne = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mTwo = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_four_redio, null);
		LinearLayout mThree = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_three_spinner, null);
		LinearLayout mFour = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_four_redio, null);
		LinearLayout mFive = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mSix = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mSeven = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mEight = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_imagebutton, null);
		LinearLayout mNine = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_imagebutton, null);
		LinearLayout mTen = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mEleven = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mTwevle = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mThirteen = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);
		LinearLayout mFourteen = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resume_edit_textview, null);

		mName = (EditText) mOne.findViewById(R.id.edit_one);
		mMan = (RadioButton) mTwo.findViewById(R.id.redio_one);
		mMan.setText(getStringArray(R.array.man_internationalization)[mPosition]);
		mWoman = (RadioButton) mTwo.findViewById(R.id.redio_two);
		mWoman.setText(getStringArray(R.array.woman_internationalization)[mPosition]);
		// 出生日期
		mYear = (EditText) mThree.findViewById(R.id.spinner_one);
		TextView mFromText = (TextView) mThree.findViewById(R.id.text_one);
		mFromText.setText(mContext.getResources().getString(
				R.string.recruitment_year));
		mFromText.setVisibility(View.VISIBLE);
		
		mMonth = (EditText) mThree.findViewById(R.id.spinner_two);
		mMonth.setVisibility(View.VISIBLE);
		TextView mFromText2 = (TextView) mThree.findViewById(R.id.text_two);
		mFromText2.setText(mContext.getResources().getString(
				R.string.recruitment_month));
		mFromText2.setVisibility(View.VISIBLE);
		mFromText2.setFocusableInTouchMode(true);
		mFromText2.requestFocus();
		
		mDay = (EditText) mThree.findViewById(R.id.spinner_three);
		mDay.setVisibility(View.VISIBLE);
		TextView mFromText3 = (TextView) mThree.findViewById(R.id.text_three);
		mFromText3.setText(mContext.getResources().getString(
				R.string.recruitment_day));
		mFromText3.setVisibility(View.VISIBLE);
		
		
		// Non-focusable, so a tap opens the year list instead of the keyboard.
		mYear.setFocusable(false);
		
		mYear.setOnClickListener(new View.OnClickListener(){					
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				// Years run from 2011 down to 1945, 67 entries; afterSelect case 5 maps list
				// position p back to 2011 - p.
				for(int i=2011;i>=1945;i--){
					list.add(String.valueOf(i));
				}
				// The indices 5, 6 and 7 passed to show select the matching cases in afterSelect.
				show(list,mYear,5);
			}
		});
		mMonth.setFocusable(false);
		mMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				for(int i=1;i<=12;i++){
					list.add(String.valueOf(i));
				}
				show(list,mMonth,6);
			}
		});
		mDay.setFocusable(false);
		mDay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				for(int i=1;i<=31;i++){
					list.add(String.valueOf(i));
				}
				show(list,mDay,7);
			}
		});
		mPrivate = (RadioButton) mFour.findViewById(R.id.redio_one);		
		mSpinsterhood = (RadioButton) mFour.findViewById(R.id.redio_two);
		mMarried = (RadioButton) mFour.findViewById(R.id.redio_three);
		mPrivate.setText(getStringArray(R.array.nopublic_internationalization)[mPosition]);
		mSpinsterhood.setText(getStringArray(R.array.single_internationalization)[mPosition]);
		mMarried.setText(getStringArray(R.array.married_internationalization)[mPosition]);
		mMarried.setVisibility(View.VISIBLE);
		
		mHeight = (EditText) mFive.findViewById(R.id.edit_one);
		mHeight.setHint(getStringArray(R.array.heightexample_internationalization)[mPosition]);
		mHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
		mHeight.setTextSize(14);
		
		mWeight = (EditText) mSix.findViewById(R.id.edit_one);
		mWeight.setHint(getStringArray(R.array.weightexample_internationalization)[mPosition]);
		mWeight.setInputType(InputType.TYPE_CLASS_NUMBER);
		mWeight.setTextSize(14);
		
		mIdentityCard = (EditText) mSeven.findViewById(R.id.edit_one);
		mIdentityCard.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		mResidenceID = (EditText) mEight.findViewById(R.id.edit_one);
		// Residence can only be set through the picker, which also records ResidenceId in
		// afterSelect.
		mResidenceID.setFocusable(false);
		mSelectResidenceID = (ImageButton) mEight.findViewById(R.id.image_button);
		mSelectResidenceID.setVisibility(View.VISIBLE);
		mSelectResidenceID.setOnClickListener(mClick);
		
		mAreaID = (EditText) mNine.findViewById(R.id.edit_one);
		// Area is likewise filled only by its picker, handled in afterSelect's case 1.
		mAreaID .setFocusable(false);
		mSelectAreaID = (ImageButton) mNine.findViewById(R.id.image_button);
		mSelectAreaID.setVisibility(View.VISIBLE);
		mSelectAreaID.setOnClickListener(mClick2);
		
		mAddress = (EditText) mTen.findViewById(R.id.edit_one);

		mZipcode = (EditText) mEleven.findViewById(R.id.edit_one);

		mPhone = (EditText) mTwevle.findViewById(R.id.edit_one);
		mPhone.setInputType(InputType.TYPE_CLASS_PHONE);

		mCellPhone = (EditText) mThirteen.findViewById(R.id.edit_one);
		mCellPhone.setInputType(InputType.TYPE_CLASS_PHONE);
		
		mEmail = (EditText) mFourteen.findViewById(R.id.edit_one);
		
		list.add(mOne);
		list.add(mTwo);
		list.add(mThree);
		list.add(mFour);
		list.add(mFive);
		list.add(mSix);
		list.add(mSeven);
		list.add(mEight);
		list.add(mNine);
		list.add(mTen);
		list.add(mEleven);
		list.add(mTwevle);
		list.add(mThirteen);
		list.add(mFourteen);
		for (int i = 0; i < list.size(); i++) {
			ResumeModeLayout mResumeMode = (ResumeModeLayout) LayoutInflater
					.from(mContext).inflate(R.layout.resume_info_layout, null);
			mResumeMode.addRightView(list.get(i));
			mResumeMode.setLeft(left[i]);
			mResumeLanguageInfoBody.addView(mResumeMode);
		}
		mResumeLanguageInfoBody.invalidate();
	}
	
	private String[] getStringArray(int id) {
		return mContext.getResources()
				.getStringArray(
						id);
	}

	@Override
	protected void afterSelect(Position mPosition, int index) {
		// mFatherPosition picks the city and mChildPosiont the entry in that city's child list;
		// the date pickers use only the child position.
		int mCityPosition = mPosition.mFatherPosition;
		int mAreaPosition = mPosition.mChildPosiont;
		switch (index) {
			case 6:
				// Month and day lists start at 1, so position 4 gives month 5 and position 16
				// gives day 17.
				mMonth.setText(String.valueOf(mAreaPosition + 1));
			break;
			case 7:
				mDay.setText(String.valueOf(mAreaPosition + 1));
			break;
			case 5:
				// Position 26 gives 2011 - 26 = 1985.
				mYear.setText(String.valueOf(2011 - mAreaPosition));
			break;
			case 2:
				mResidenceID.setText(CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()).get(mCityPosition).getChildList().get(mAreaPosition).getCityName());
				// Choosing the first child of any city but the first stores the city position
				// followed by "00", e.g. city 3 gives "300". Other choices store the child's own
				// city id.
				if(mCityPosition>0 && mAreaPosition == 0){
					mResumeInfo.setStringValue("ResidenceId",String.valueOf(mCityPosition) + "00");
				}else{
					mResumeInfo.setStringValue("ResidenceId",CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()).get(mCityPosition).getChildList().get(mAreaPosition).getCityID());
				}
			break;
			case 1:
				 mAreaID.setText(CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()).get(mCityPosition).getChildList().get(mAreaPosition).getCityName());
				 // The first child entry is refused for the work area: a toast shows, the text is
				 // cleared and AreaId keeps its previous value.
				 if(mAreaPosition == 0){
					 showToast(R.string.isalltoast);
					mAreaID.setText("");
					break;
				 }
				 mResumeInfo.setStringValue("AreaId",CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()).get(mCityPosition).getChildList().get(mAreaPosition).getCityID());
				break;
			default:
			break;
	    }
		
	}
	
	private View.OnClickListener mClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Both pickers read the city tree for the current resume language from CommonData.
			showCitys(CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()), mSelectResidenceID);
		}
	};
	
	private View.OnClickListener mClick2 = new View.OnClickListener() {
		public void onClick(View v) {
			showCitys(CommonData.getInstance().getCityDataMap().get(CommonData.getInstance().getResumeLanguage()), mSelectAreaID,1);
		}
	};
	
	/**
	 * 请求数据
	 *
	 */
	private class GetResult extends AsyncTask<String, Integer, CommonBean>{

		@Override
		protected CommonBean doInBackground(String... params) {
			// Runs on a worker thread; a null return is treated as a network error in
			// onPostExecute.
			return mCommon.getResumeInfo();
		}
        
		@Override
		protected void onPostExecute(CommonBean result) {
			// A fresh bean is set first, so that after a network error setValues and afterSelect
			// still have an object to write into, though it holds no loaded values.
			mResumeInfo = new CommonBean();
			if(result == null){
				mDialog.dismiss();
				showToast(R.string.neterror);
			}else{
				mResumeInfo =  result;
				// 取消对话框
				mDialog.dismiss();
				mName.setText(mResumeInfo.getStringValue("TrueName"));
				String birthday = mResumeInfo.getStringValue("BirthDate");
			    // BirthDate is read as "month/day/year" with something after a space, e.g.
			    // "5/17/1985 0:00:00" gives year 1985, month 5, day 17. A missing value, or one with
			    // fewer than three "/" parts, leaves the date fields empty.
			    String	bday[] = birthday == null ? new String[0] : birthday.split("/");
			    if (bday.length >= 3) {
				    String bdday[] = bday[2].split(" ");
					mYear.setText(bdday[0]);
					mMonth.setText(bday[0]);
					mDay.setText(bday[1]);
			    }
				
				mHeight.setText(mResumeInfo.getStringValue("Height"));
				
				mWeight.setText(mResumeInfo.getStringValue("Weight"));
				
				mIdentityCard.setText(mResumeInfo.getStringValue("IdentityCard"));
				
				// Residence and area show their names, while the ResidenceId and AreaId used for
				// saving stay in the bean; after loading they change only in afterSelect.
				mResidenceID.setText(mResumeInfo.getStringValue("Residence"));
				
				mAreaID.setText(mResumeInfo.getStringValue("Area"));
				
				mAddress.setText(mResumeInfo.getStringValue("Address"));
				
				mZipcode.setText(mResumeInfo.getStringValue("ZipCode"));
				
				mPhone.setText(mResumeInfo.getStringValue("Phone"));
				
				mCellPhone.setText(mResumeInfo.getStringValue("CellPhone"));
				
				mEmail.setText(mResumeInfo.getStringValue("Email"));
				
				// Any GenderId other than "0" checks the man button, matching setValues, which
				// writes "0" only for woman.
				if (mResumeInfo.getStringValue("GenderId") != "0" && !mResumeInfo.getStringValue("GenderId").equals("0")) {
					mMan.setChecked(true);
				}else{
					mWoman.setChecked(true);
				}
				// MaritalId "1" and "2" check single and married. Any other value checks the
				// not-public button, which setValues turns back into "0".
				if(mResumeInfo.getStringValue("MaritalId") == "1" || mResumeInfo.getStringValue("MaritalId").equals("1")){
					mSpinsterhood.setChecked(true);
				}else if(mResumeInfo.getStringValue("MaritalId") == "2" || mResumeInfo.getStringValue("MaritalId").equals("2")){
					mMarried.setChecked(true);
				}else{
					mPrivate.setChecked(true);
				}
				
			}
		}
		
	}
	
	private class SaveResult extends AsyncTask<String, Integer, CommonBean>{

		@Override
		protected CommonBean doInBackground(String... params) {
			// Sends the whole bean, including the date built by getDate and the ids set in
			// afterSelect.
			return mCommon.ResumeBasicModify(mResumeInfo);
		}
        
		@Override
		protected void onPostExecute(CommonBean result) {
			if(result == null){
				// 取消对话框
				mDialog.dismiss();
				showToast(R.string.neterror);
			}else{
				// 取消对话框
				mDialog.dismiss();
				 // parseBoolean is true only for "true" in any letter case, so any other text or a
				 // missing value counts as failure. The failure toast then appends a comma and the
				 // server's Message.
				 boolean mReulst = Boolean.parseBoolean( result.getStringValue("Result"));
		        if (mReulst) {

		        	showToast(R.string.recruitment_savesucess);
		        } else {
		            showToast(R.string.recruitment_savefalse, "," + result.getStringValue("Message"));
		        }
	        }
		}
		
	}
}
