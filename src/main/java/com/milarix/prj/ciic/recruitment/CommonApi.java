package com.milarix.prj.ciic.recruitment;

import com.milarix.prj.ciic.web.BaseResult;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.recruitment.DeleteFavoritesCommand;
import com.milarix.prj.ciic.web.recruitment.GetCityDataCommand;
import com.milarix.prj.ciic.web.recruitment.GetDataDictionaryCommand;
import com.milarix.prj.ciic.web.recruitment.GetFavoritesListCommand;
import com.milarix.prj.ciic.web.recruitment.GetHotJobCommand;
import com.milarix.prj.ciic.web.recruitment.GetIndustryDataCommand;
import com.milarix.prj.ciic.web.recruitment.GetPositionDataCommand;
import com.milarix.prj.ciic.web.recruitment.GetPositionOfTypeCommand;
import com.milarix.prj.ciic.web.recruitment.GetPositionOfUserCommand;
import com.milarix.prj.ciic.web.recruitment.GetTicketCommand;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CityDataList;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
import com.milarix.prj.ciic.web.recruitment.data.PositionData;
import com.milarix.prj.ciic.web.recruitment.data.PositionDataList;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘服务的调用
 */
public class CommonApi {

	// ---- 职位、收藏、申请 (jobs, favourites, applications) ----

	static final String NAMESPACE = "http://tempuri.org";
	static final String SITE_ID = "YOUR_SITE_ID";
	private static final String URL = "http://service.example/Recruitment.asmx";
	private static final int PAGE_SIZE = 28;

	public CommonApi() {
	}

	/**
	 * 发送命令，返回结果文本；失败时为 null
	 */
	String send(SoapCommand cmd) {
		cmd.setUrl(URL);
		return new WebBase(NAMESPACE, "").send(cmd);
	}

	/**
	 * 发送命令并解析结果；失败时为 null
	 */
	private BaseResult result(SoapCommand cmd) {
		BaseResult result = new BaseResult();
		try {
			return result.parse(send(cmd)) ? result : null;
		} catch (JSONException e) {
			return null;
		}
	}

	public String GetTicket() {
		GetTicketCommand cmd = new GetTicketCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		BaseResult result = result(cmd);
		try {
			return result == null ? null : result.getValue("Ticket");
		} catch (JSONException e) {
			return null;
		}
	}

	private int jobseekerId() {
		return Integer.parseInt(LoginInfo.getInstance().getJobseekerId());
	}

	public HotJob getHotJob(int pageIndex) {
		GetHotJobCommand cmd = new GetHotJobCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setPageIndex(pageIndex);
		cmd.setPageSize(PAGE_SIZE);
		BaseResult result = result(cmd);
		try {
			if (result == null) {
				return null;
			}
			JSONArray array = result.getJSONArray("Position");
			ArrayList<HotJobPosition> list = new ArrayList<HotJobPosition>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new HotJobPosition(o.getInt("JobID"), o.getInt("EmployerId"),
						o.getString("PositionName"), o.getString("CompanyName"), o.getString("RefreshDate")));
			}
			return new HotJob(result.getInteger("TotleRecord"), result.getInteger("PageSize"),
					result.getInteger("PageIndex"), list);
		} catch (JSONException e) {
			return null;
		}
	}

	public ClassifyData getPositionOfType(int pageIndex, int type) {
		GetPositionOfTypeCommand cmd = new GetPositionOfTypeCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setPageIndex(pageIndex);
		cmd.setPageSize(PAGE_SIZE);
		cmd.setType(type);
		BaseResult result = result(cmd);
		try {
			if (result == null) {
				return null;
			}
			JSONArray array = result.getJSONArray("Position");
			ArrayList<ClassifyPreviewDataChild> list = new ArrayList<ClassifyPreviewDataChild>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new ClassifyPreviewDataChild(o.getString("JobID"), o.getString("EmployerId"),
						o.getString("PositionName"), o.getString("CompanyName"), o.getString("RefreshDate"),
						o.getString("WorkCity"), o.getString("Degree"), o.getString("WorkYear"),
						o.getString("Requirement")));
			}
			return new ClassifyData(result.getInteger("TotleRecord"), result.getInteger("PageSize"),
					result.getInteger("PageIndex"), list);
		} catch (JSONException e) {
			return null;
		}
	}

	public PositionOfUser getFavoritesList(int pageIndex) {
		GetFavoritesListCommand cmd = new GetFavoritesListCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		cmd.setJobSeekerID(jobseekerId());
		cmd.setPageIndex(pageIndex);
		cmd.setPageSize(PAGE_SIZE);
		return positionOfUser(result(cmd));
	}

	public PositionOfUser getPositionOfUser(int pageIndex) {
		GetPositionOfUserCommand cmd = new GetPositionOfUserCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		cmd.setJobSeekerID(jobseekerId());
		cmd.setPageIndex(pageIndex);
		cmd.setPageSize(PAGE_SIZE);
		return positionOfUser(result(cmd));
	}

	private PositionOfUser positionOfUser(BaseResult result) {
		try {
			if (result == null) {
				return null;
			}
			JSONArray array = result.getJSONArray("Position");
			ArrayList<PositionOfUserList> list = new ArrayList<PositionOfUserList>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new PositionOfUserList(o.getInt("JobID"), o.getInt("EmployerId"),
						o.getString("PositionName"), o.getString("CompanyName"), o.getString("RefreshDate"),
						o.getString("TrueName")));
			}
			return new PositionOfUser(result.getInteger("TotleRecord"), result.getInteger("PageSize"),
					result.getInteger("PageIndex"), list);
		} catch (JSONException e) {
			return null;
		}
	}

	public Boolean DeleteFavorites(int jobId) {
		DeleteFavoritesCommand cmd = new DeleteFavoritesCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		cmd.setJobSeekerID(jobseekerId());
		cmd.setJobID(jobId);
		BaseResult result = result(cmd);
		try {
			return result == null ? null : Boolean.valueOf(result.getBoolean("Result"));
		} catch (JSONException e) {
			return null;
		}
	}

	public ArrayList<CityData> getCityData(String lang) {
		GetCityDataCommand cmd = new GetCityDataCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setLangType(lang);
		BaseResult result = result(cmd);
		try {
			if (result == null) {
				return null;
			}
			ArrayList<CityData> list = new ArrayList<CityData>();
			for (int i = 0; i < result.getObjectCount(); i++) {
				JSONArray child = result.getJSONArray(i, "Child");
				ArrayList<CityDataList> children = new ArrayList<CityDataList>();
				for (int j = 0; j < child.length(); j++) {
					children.add(new CityDataList(child.getJSONObject(j).getString("CityID"),
							child.getJSONObject(j).getString("CityName")));
				}
				list.add(new CityData(result.getValue(i, "CityName"), children));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	public ArrayList<CommonBean> getIndustryData(String lang) {
		GetIndustryDataCommand cmd = new GetIndustryDataCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setLangType(lang);
		return beans(result(cmd));
	}

	public ArrayList<PositionData> getPositionData(String lang) {
		GetPositionDataCommand cmd = new GetPositionDataCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setLangType(lang);
		BaseResult result = result(cmd);
		try {
			if (result == null) {
				return null;
			}
			ArrayList<PositionData> list = new ArrayList<PositionData>();
			for (int i = 0; i < result.getObjectCount(); i++) {
				JSONArray child = result.getJSONArray(i, "Child");
				ArrayList<PositionDataList> children = new ArrayList<PositionDataList>();
				for (int j = 0; j < child.length(); j++) {
					children.add(new PositionDataList(child.getJSONObject(j).getString("JobID"),
							child.getJSONObject(j).getString("JobName")));
				}
				list.add(new PositionData(result.getValue(i, "JobName"), children));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	public ArrayList<CommonBean> GetDataDictionary(String type, String lang) {
		GetDataDictionaryCommand cmd = new GetDataDictionaryCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setType(type);
		cmd.setLangType(lang);
		return beans(result(cmd));
	}

	/**
	 * 结果中的每个对象成为一个 CommonBean；失败时为 null
	 */
	static ArrayList<CommonBean> beans(BaseResult result) {
		try {
			if (result == null) {
				return null;
			}
			ArrayList<CommonBean> list = new ArrayList<CommonBean>();
			for (int i = 0; i < result.getObjectCount(); i++) {
				CommonBean bean = new CommonBean();
				Iterator<?> keys = result.getJSONObject(i).keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					bean.setStringValue(key, result.getValue(i, key));
				}
				list.add(bean);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	// ---- 简历 (resume) ----

}
