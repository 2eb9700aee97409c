/*
 * Each row's data is a list of label/value pairs, and bulidView hands that list to a
 * QueryInfoAdapter for the row's body. Subclasses change the rows through getmInfos and bulidView,
 * and the query they send through getMethod. sendCommand adds the signed-in user name and session
 * id from shared singletons to each request. Basic info is kept in the GetBasicInfoData singleton.
 * It is filled once and reused by later adapters while its status stays true. The constructor
 * waits for sendCommand's reply before building rows.
 */
package com.milarix.prj.ciic.query;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.web.BaseResult;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.query.QueryCommand;
import com.milarix.prj.ciic.web.query.WebCommonData;
import com.milarix.prj.ciic.web.query.data.GetBasicInfoData;
import com.milarix.prj.ciic.web.query.data.LoginInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 人才查询列表的基类：每行一个QueryInfoLayout。构造时如尚未取得基本信息（GetBasicInfoData.status
 * 为 false）则先取得，再由 getmInfos() 生成各行数据。
 */
public class QueryListAdapter extends BaseAdapter {
	/** 基本信息的查询方法 */
	private static final String BASIC_INFO_METHOD = "GetBasicInfo";

	protected Context mContext;
	protected BasicActivity mActivity1;
	protected LayoutInflater mInflater;
	/**
	 * One entry per row; each entry is a list of {label, value} string pairs. The constructor
	 * replaces this list with the one from getmInfos.
	 */
	protected ArrayList<ArrayList<String[]>> mInfo = new ArrayList<ArrayList<String[]>>();
	protected String[] mTopTitle;

	public QueryListAdapter(Context context) {
		mContext = context;
		mActivity1 = (BasicActivity) context;
		mInflater = LayoutInflater.from(context);
		// Fetches only while the shared data is unmarked. A failed parse or a caught exception
		// leaves status false, so the next adapter tries again.
		if (!GetBasicInfoData.getInstance().status) {
			try {
				parseBasicInfo(sendCommand(BASIC_INFO_METHOD));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Rows are built even if the fetch failed; values still null show as empty strings through
		// cells.
		mInfo = getmInfos();
	}

	/**
	 * 基本信息：每个字段取自同名的键
	 */
	private void parseBasicInfo(String s) throws JSONException, IllegalAccessException {
		BaseResult result = new BaseResult();
		if (result.parse(s)) {
			GetBasicInfoData data = GetBasicInfoData.getInstance();
			// Reflection fills every public String field of GetBasicInfoData from the key of the
			// same name in result object 0. Fields of other types, such as status, are skipped.
			for (Field f : GetBasicInfoData.class.getFields()) {
				if (f.getType() == String.class) {
					f.set(data, result.getValue(0, f.getName()));
				}
			}
			// status is set only after every field is copied, so an exception part way through
			// leaves it false.
			data.status = true;
		} else if (result.resultCode.equals("99")) {
			// A failed parse that carries this result code is passed to the activity's
			// isLoginFail; other failed parses are not acted on.
			mActivity1.isLoginFail();
		}
	}

	public int getCount() {
		return mInfo.size();
	}

	public Object getItem(int position) {
		return mInfo.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.query_info_list_cell, null);
			holder = new ViewHolder();
			holder.mQueryInfoLayout = (QueryInfoLayout) convertView.findViewById(R.id.query_list_cell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind, including for recycled rows, gives the row's QueryInfoLayout a new body
		// adapter for this position.
		bulidView(holder, position);
		return convertView;
	}

	/**
	 * 填充一行；默认为基本信息的一块
	 */
	public void bulidView(QueryListAdapter.ViewHolder holder, int position) {
		holder.mQueryInfoLayout.setBodyAdapter(new QueryInfoAdapter(mContext, mInfo.get(position), false,
				R.layout.query_cell_two, false));
	}

	/**
	 * 默认为基本信息的各块
	 */
	protected ArrayList<ArrayList<String[]>> getmInfos() {
		GetBasicInfoData d = GetBasicInfoData.getInstance();
		ArrayList<ArrayList<String[]>> infos = new ArrayList<ArrayList<String[]>>();
		// Five blocks in a fixed order. In each cells call, labels and values are paired by index,
		// so the labels must not outnumber the values.
		infos.add(cells(new int[] { R.string.firstcontractstartdate1 }, d.firstcontractstartdate));
		infos.add(cells(new int[] { R.string.socialinsurancecity, R.string.socialinsurancestatus,
				R.string.endowmentinsuranceno }, d.socialinsurancecity, d.socialinsurancestatus, d.endowmentinsuranceno));
		infos.add(cells(new int[] { R.string.housingfoundationcity, R.string.housingfoundationstatus,
				R.string.housingfoundationno, R.string.addhousingfoundationno }, d.housingfoundationcity,
				d.housingfoundationstatus, d.housingfoundationno, d.addhousingfoundationno));
		infos.add(cells(new int[] { R.string.archivesaddress, R.string.residencedate, R.string.employmentpermitdate,
				R.string.residenceduedate }, d.archivesaddress, d.residencedate, d.employmentpermitdate,
				d.residenceduedate));
		infos.add(cells(new int[] { R.string.salarybankcardtype, R.string.salarybankname, R.string.salarybankcardno },
				d.salarybankcardtype, d.salarybankname, d.salarybankcardno));
		return infos;
	}

	private ArrayList<String[]> cells(int[] labels, String... values) {
		ArrayList<String[]> cellList = new ArrayList<String[]>();
		for (int i = 0; i < labels.length; i++) {
			// A null value becomes an empty string. Labels {city, status} with values {"A", null}
			// give the rows {city, "A"} and {status, ""}.
			cellList.add(new String[] { getString(labels[i]), values[i] == null ? "" : values[i] });
		}
		return cellList;
	}

	protected String getString(int resId) {
		return mContext.getResources().getString(resId);
	}

	protected String getMethod() {
		return BASIC_INFO_METHOD;
	}

	protected String sendQueryCommand() {
		// Sends whatever method a subclass's getMethod names; the default is the basic-info query.
		return sendCommand(getMethod());
	}

	private String sendCommand(String method) {
		QueryCommand cmd = new QueryCommand(method, "http://soap-service.example/");
		// User name and session id are read from their singletons when the request is sent, not
		// when the adapter is created.
		cmd.setUserId(LoginInfo.getInstance().getmUserName());
		cmd.setSessionId(WebCommonData.getInstance().getSessionId());
		return getWebBase().send(cmd);
	}

	protected WebBase getWebBase() {
		// Each call makes a new WebBase that carries a fixed SOAP header element.
		return new WebBase("http://soap-service.example/",
				"<CiicSoapHeader xmlns=\"http://soap-service.example/\"><UserName>YOUR_SOAP_USERNAME</UserName><PassWord>YOUR_SOAP_PASSWORD</PassWord></CiicSoapHeader>");
	}

	/**
	 * Hook for parsing a reply. Here it reuses the basic-info parsing and prints reflection errors
	 * instead of passing them on.
	 */
	protected void jsonParse(String s) throws JSONException {
		try {
			parseBasicInfo(s);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the row's QueryInfoLayout in the view tag, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public QueryInfoLayout mQueryInfoLayout;
	}
}
