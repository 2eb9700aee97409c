/*
 * Provides the shared shell for the recruitment screens. setContentView wraps each screen's layout
 * in a frame that holds the title bar, tab bar and bottom bar, and the bulid* methods wire these
 * up. Subclasses must set mContext before calling super.onCreate, which builds the loading dialog
 * and the CommonApi used by sendCmd and the subclasses' tasks. Tab clicks are routed to
 * doAfterClick. Every picker list reports its choice to afterSelect as a Position plus the
 * caller's index code, so subclasses override these two hooks to react.
 */
package com.milarix.prj.ciic.recruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.DefaultTitleBar;
import com.milarix.prj.ciic.common.PromptInfoDialog;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.recruitment.data.CertificateData;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.data.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘各界面的基类：标题栏、底部工具栏、标签栏、加载对话框、选择列表与服务调用
 */
public class RecruitmentCommonActivity extends Activity {
	/** 子类在 super.onCreate 之前设为 this */
	protected Context mContext;
	/**
	 * Shown by subclasses around background tasks and dismissed in their onPostExecute;
	 * setProgressDialog replaces it with one using another message.
	 */
	protected PromptInfoDialog mDialog;
	/**
	 * Created in onCreate and shared by every subclass task, on the UI thread and in
	 * doInBackground.
	 */
	protected CommonApi mCommon;
	/** 标题栏右侧“保存”按钮的动作 */
	protected View.OnClickListener mSaveClick;
	/** 标题栏右侧“添加”按钮的动作 */
	protected View.OnClickListener mAddClick;
	/** 标签栏当前的标签，从 1 起 */
	private int mTab = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses mContext, so a subclass that has not assigned mContext before super.onCreate passes
		// null here.
		mDialog = new PromptInfoDialog(mContext, R.string.recruitment_loading);
		mCommon = new CommonApi();
	}

	/**
	 * 界面放在标题栏、标签栏与底部工具栏之间
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.recframe);
		// The screen's own layout is inflated into the reccontent container of recframe; the
		// bulid* methods below look up views in recframe, so they only work after this call.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.reccontent));
	}

	protected void setProgressDialog(int id) {
		mDialog = new PromptInfoDialog(mContext, id);
	}

	/**
	 * 左侧按钮关闭界面；右侧按钮为 0 时隐藏，注销按钮退出招聘登录，其他按钮执行 mSaveClick 或 mAddClick
	 */
	protected void bulidTitleBar(int title, int left, int right) {
		// The logout branch is chosen by comparing the icon resource with zhaopincancel. The
		// save/add branch reads mSaveClick and mAddClick at this moment, so a subclass must assign
		// them before calling this.
		DefaultTitleBar bar = (DefaultTitleBar) findViewById(R.id.title);
		bar.setTitle(title);
		((ImageButton) bar.getLeftView()).setImageResource(left);
		bar.setLeftOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// A right icon of 0 means the screen has no right action, as on the register screen.
		if (right == 0) {
			bar.setRigtHide();
		} else if (right == R.drawable.zhaopincancel) {
			((ImageButton) bar.getRightView()).setImageResource(right);
			bar.setRightOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Logging out clears the shared LoginInfo singleton first, so the login screen
					// started next sees no saved user.
					LoginInfo login = LoginInfo.getInstance();
					login.setmIsLoginSearch(false);
					login.setmUserName(null);
					login.setmPassword(null);
					login.setJobseekerId(null);
					startActivity(new Intent(mContext, RecLoginActivity.class));
					finish();
				}
			});
		} else {
			((ImageButton) bar.getRightView()).setImageResource(right);
			// mSaveClick takes priority; if both are null, the button gets a null listener.
			bar.setRightOnClickListener(mSaveClick != null ? mSaveClick : mAddClick);
		}
	}

	/**
	 * 底部工具栏中第 index 个按钮（从 1 起）显示为选中
	 */
	protected void bulidBotomBar(int index, int drawable) {
		// The index is 1-based: for example 4 selects myzhizhaopin. Any index outside 1 to 4
		// throws ArrayIndexOutOfBoundsException.
		int[] ids = { R.id.hotposition, R.id.positiontype, R.id.positionsearch, R.id.myzhizhaopin };
		((ImageButton) findViewById(ids[index - 1])).setImageResource(drawable);
	}

	/**
	 * 标签栏：count 个标签，从 1 起编号，点击时调用 doAfterClick。flag 为 true 时是简历语言，
	 * 并立即对当前标签（起初为第一个）调用 doAfterClick
	 */
	protected void bulidTextBar(int count, boolean flag) {
		// The label array is chosen from flag first, then from count: 6 tabs use the classify
		// labels and any other count uses the job-type labels. The chosen array needs at least
		// count entries.
		String[] names = getResources().getStringArray(flag ? R.array.recruitment_language_tab
				: count == 6 ? R.array.recruitment_classify_tab : R.array.recruitment_jobtype_tab);
		final LinearLayout bar = (LinearLayout) findViewById(R.id.textbar);
		// The bar is rebuilt from scratch on each call. mTab is kept between calls, so the
		// previously chosen tab stays selected after a rebuild.
		bar.removeAllViews();
		bar.setVisibility(View.VISIBLE);
		for (int i = 1; i <= count; i++) {
			final int tab = i;
			TextView text = new TextView(mContext);
			text.setText(names[i - 1]);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 12, 0, 12);
			text.setBackgroundResource(R.drawable.rectab);
			// Children are added in order, so child j belongs to tab j + 1. The click handler
			// relies on this when it selects j == tab - 1.
			text.setSelected(tab == mTab);
			text.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The tab is recorded before the hook runs, so a rebuild triggered from
					// doAfterClick keeps this tab selected.
					mTab = tab;
					for (int j = 0; j < bar.getChildCount(); j++) {
						bar.getChildAt(j).setSelected(j == tab - 1);
					}
					doAfterClick(tab);
				}
			});
			bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// Only a language bar loads content at once. Other bars wait for a click before
		// doAfterClick runs.
		if (flag) {
			doAfterClick(mTab);
		}
	}

	/**
	 * 点击第 position 个标签（从 1 起）之后
	 */
	protected void doAfterClick(int position) {
	}

	/**
	 * 选择列表选中之后；index 为打开列表时给出的编号
	 */
	protected void afterSelect(Position position, int index) {
	}

	/**
	 * 列表对话框；选中项与 current 相同的项预先标出
	 */
	private void pick(Context cx, List<String> items, String current, final DialogInterface.OnClickListener click) {
		// indexOf returns -1 when current is null or not in the list, so no item is pre-checked.
		new AlertDialog.Builder(cx).setSingleChoiceItems(items.toArray(new String[items.size()]),
				items.indexOf(current), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the callback runs. In the two-level list,
						// the group dialog therefore closes before the child dialog opens.
						dialog.dismiss();
						click.onClick(dialog, which);
					}
				}).show();
	}

	private static String textOf(View view) {
		// Returns null for non-text views; pick then pre-checks nothing.
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}

	/**
	 * 单级列表
	 */
	protected void show(ArrayList<String> items, EditText field, final int index) {
		pick(mContext, items, textOf(field), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Single-level lists report group 0 and the clicked row as the child.
				afterSelect(new Position(0, which), index);
			}
		});
	}

	/**
	 * 两级列表：先选组，再选组内的项
	 */
	protected void show(final Context cx, View anchor, ArrayList<String> groups,
			final ArrayList<ArrayList<String>> children, final int index) {
		// The anchor text is read once and used to pre-mark both levels. Only a list that contains
		// that exact text shows a checked item.
		final String current = textOf(anchor);
		pick(cx, groups, current, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int group) {
				// The group index selects the matching child list, so groups and children must be
				// built in the same order, as the show* helpers do.
				pick(cx, children.get(group), current, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int child) {
						afterSelect(new Position(group, child), index);
					}
				});
			}
		});
	}

	private void showBeans(ArrayList<CommonBean> list, View anchor, String key, final int index) {
		// A list not loaded yet (null) opens no dialog at all.
		if (list == null) {
			return;
		}
		ArrayList<String> items = new ArrayList<String>();
		for (CommonBean bean : list) {
			// key names the bean field shown in the list, for example "IndustryName" for
			// industries or "DataName" for dictionary entries.
			items.add(bean.getStringValue(key));
		}
		pick(mContext, items, textOf(anchor), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				afterSelect(new Position(0, which), index);
			}
		});
	}

	protected void showCitys(ArrayList<CityData> list, View anchor) {
		// 2 is the default code for a city choice; afterSelect implementations switch on it.
		showCitys(list, anchor, 2);
	}

	protected void showCitys(ArrayList<CityData> list, View anchor, int index) {
		if (list == null) {
			return;
		}
		ArrayList<String> groups = new ArrayList<String>();
		ArrayList<ArrayList<String>> children = new ArrayList<ArrayList<String>>();
		for (CityData city : list) {
			groups.add(city.getCityName());
			ArrayList<String> names = new ArrayList<String>();
			// Each city's children become its second-level list, in the same order, so child
			// indexes map back to getChildList().
			for (int i = 0; i < city.getChildList().size(); i++) {
				names.add(city.getChildList().get(i).getCityName());
			}
			children.add(names);
		}
		show(mContext, anchor, groups, children, index);
	}

	protected void showIndustry(ArrayList<CommonBean> list, View anchor) {
		// The fixed index codes are 0 for industry, 1 for position, 2 for cities, 3 for degree, 4
		// for experience and 14 for certificates. A subclass adding a picker needs an unused code.
		showBeans(list, anchor, "IndustryName", 0);
	}

	protected void showPosition(ArrayList<PositionData> list, View anchor) {
		if (list == null) {
			return;
		}
		ArrayList<String> groups = new ArrayList<String>();
		ArrayList<ArrayList<String>> children = new ArrayList<ArrayList<String>>();
		for (PositionData position : list) {
			groups.add(position.getJobName());
			ArrayList<String> names = new ArrayList<String>();
			for (int i = 0; i < position.getChildList().size(); i++) {
				names.add(position.getChildList().get(i).getJobName());
			}
			children.add(names);
		}
		// Positions are shown as two levels: job groups, then the jobs inside the chosen group.
		show(mContext, anchor, groups, children, 1);
	}

	protected void showDegree(ArrayList<CommonBean> list, View anchor) {
		showBeans(list, anchor, "DataName", 3);
	}

	protected void showExperience(ArrayList<CommonBean> list, View anchor) {
		showBeans(list, anchor, "DataName", 4);
	}

	protected void showCertificate(ArrayList<CertificateData> list, View anchor) {
		if (list == null) {
			return;
		}
		ArrayList<String> groups = new ArrayList<String>();
		ArrayList<ArrayList<String>> children = new ArrayList<ArrayList<String>>();
		for (CertificateData certificate : list) {
			groups.add(certificate.getName());
			ArrayList<String> names = new ArrayList<String>();
			for (int i = 0; i < certificate.getChild().size(); i++) {
				names.add(certificate.getChild().get(i).getCertificateName());
			}
			children.add(names);
		}
		// Certificate groups take their names from getName, and their items from
		// getCertificateName.
		show(mContext, anchor, groups, children, 14);
	}

	protected void showToast(int id) {
		Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int id, String text) {
		// The resource text is followed directly by text, with no separator.
		Toast.makeText(mContext, getString(id) + text, Toast.LENGTH_SHORT).show();
	}

	protected boolean isNull(String text) {
		// Whitespace is not trimmed here, so " " counts as a value; callers trim first where
		// needed.
		return text == null || text.length() == 0;
	}

	/**
	 * 是否为整组（“全部”）的编号：以 00 结尾
	 */
	protected boolean isAll(String id) {
		// For example, "110100" gives true and "110101" gives false; null gives false.
		return id != null && id.endsWith("00");
	}

	/**
	 * 发送命令，返回结果文本；失败时为 null
	 */
	protected String sendCmd(SoapCommand cmd) {
		// Callers in this package run it from doInBackground.
		return mCommon.send(cmd);
	}
}
