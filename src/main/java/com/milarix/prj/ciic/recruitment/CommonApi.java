/*
 * Client for the recruitment web service. Each public request method builds a command, sets the
 * site id and a ticket, sends it through WebBase and maps the JSON reply into app data objects.
 * Every request method except GetTicket first calls GetTicket, so each operation makes two
 * requests. An unsuccessful parse or a caught JSONException is returned as null rather than
 * thrown, so callers must check for null. Resume methods also add the user name and the current
 * resume language. Save methods return a CommonBean holding the server's Result and Message.
 */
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
import com.milarix.prj.ciic.web.recruitment.GetCertificateDataCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeCertificationCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeDesireWorkCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeEducationCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeInfoCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeLanguageCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeProfessionCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeTrainingCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeWorkExpCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeBasicModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeCertificateModifyCommand;
import com.milarix.prj.ciic.web.recruitment.RecruitmentCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeDesireWorkModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeEducationModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeLanguageModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeTrainModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeWorkExpModifyCommand;
import com.milarix.prj.ciic.web.recruitment.data.CertificateData;
import com.milarix.prj.ciic.web.recruitment.data.CertificateDataList;
import com.milarix.prj.ciic.web.recruitment.data.ResumeCertification;
import com.milarix.prj.ciic.web.recruitment.data.ResumeTraining;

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
	/**
	 * Site id set on every command built in this class.
	 */
	static final String SITE_ID = "YOUR_SITE_ID";
	private static final String URL = "http://service.example/Recruitment.asmx";
	/**
	 * Records per page for all four paged queries: hot jobs, jobs of a type, favourites and the
	 * user's positions.
	 */
	private static final int PAGE_SIZE = 28;

	public CommonApi() {
	}

	/**
	 * 发送命令，返回结果文本；失败时为 null
	 */
	String send(SoapCommand cmd) {
		// The endpoint is set here on each command, so commands do not need to hold it themselves.
		cmd.setUrl(URL);
		return new WebBase(NAMESPACE, "").send(cmd);
	}

	/**
	 * 发送命令并解析结果；失败时为 null
	 */
	private BaseResult result(SoapCommand cmd) {
		BaseResult result = new BaseResult();
		try {
			// A reply that parse rejects and a JSONException both come back as null, so callers
			// have a single failure value to check.
			return result.parse(send(cmd)) ? result : null;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Requests a ticket for the site; every other request method here calls this first.
	 */
	public String GetTicket() {
		GetTicketCommand cmd = new GetTicketCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		BaseResult result = result(cmd);
		try {
			// Ticket is read from the top level of the result; null if the call failed.
			return result == null ? null : result.getValue("Ticket");
		} catch (JSONException e) {
			return null;
		}
	}

	private int jobseekerId() {
		// Parses the stored jobseeker id on every call. A null or non-numeric id throws
		// NumberFormatException out of the calling method, because it is not caught here.
		return Integer.parseInt(LoginInfo.getInstance().getJobseekerId());
	}

	public HotJob getHotJob(int pageIndex) {
		GetHotJobCommand cmd = new GetHotJobCommand(NAMESPACE);
		cmd.setSiteId(SITE_ID);
		// Each page request fetches a new ticket before setting the paging fields.
		cmd.setTicket(GetTicket());
		cmd.setPageIndex(pageIndex);
		cmd.setPageSize(PAGE_SIZE);
		BaseResult result = result(cmd);
		try {
			if (result == null) {
				return null;
			}
			// Each element of the Position array becomes one HotJobPosition. A missing key or a
			// non-numeric JobID throws JSONException, which makes the whole page null.
			JSONArray array = result.getJSONArray("Position");
			ArrayList<HotJobPosition> list = new ArrayList<HotJobPosition>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new HotJobPosition(o.getInt("JobID"), o.getInt("EmployerId"),
						o.getString("PositionName"), o.getString("CompanyName"), o.getString("RefreshDate")));
			}
			// Paging totals come from the top-level result, read under the key names exactly as
			// spelled here.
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
				// Unlike getHotJob, ids are kept as strings here, and each entry also carries the
				// work city, degree, years and requirement.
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
		// Favourites and the user's positions use the same reply shape, so both go through
		// positionOfUser.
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

	/**
	 * Turns a paged Position reply into PositionOfUser and adds each entry's TrueName. A null
	 * result gives null.
	 */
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
			// Boxed Boolean, so null can mark a failed call separately from a false Result.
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
			// Each top-level result object becomes one CityData named by its CityName, and its
			// Child array becomes CityDataList entries of id and name. Two objects with 3 and 5
			// children give two groups holding 8 cities.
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
		// Industry and dictionary entries have no fixed shape here, so beans keeps every key of
		// every object.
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
			// Same two-level shape as getCityData, with JobName for the group and JobID/JobName
			// for each child.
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
				list.add(bean(result.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * 对象的各个键成为一个 CommonBean；JSON 的 null 为 null
	 */
	private static CommonBean bean(JSONObject object) {
		CommonBean bean = new CommonBean();
		Iterator<?> keys = object.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			// isNull is checked first because optString would turn a JSON null into the text
			// "null".
			bean.setStringValue(key, object.isNull(key) ? null : object.optString(key));
		}
		return bean;
	}

	// ---- 简历 (resume) ----

	/** 基本信息保存的字段 */
	private static final String[] BASIC_KEYS = { "TrueName", "GenderId", "BirthDate", "MaritalId",
			"Height", "Weight", "IdentityCard", "ResidenceId", "AreaId", "Address", "ZipCode", "Phone",
			"CellPhone", "Email" };
	/**
	 * Each *_KEYS array lists the fields save copies from a bean into the command for one resume
	 * section. The names must match the bean's keys and the service's fields.
	 */
	private static final String[] DESIRE_KEYS = { "SalaryId", "Salary", "JoinJobTimeId", "JoinJobTime",
			"CityId", "City", "IndustryId", "Industry", "JobTypeId", "JobTypeName" };
	private static final String[] EDUCATION_KEYS = { "EducationId", "StartDate", "EndDate", "SchoolName",
			"Department", "QualificationId", "DegreeId" };
	private static final String[] WORKEXP_KEYS = { "WorkExperienceId", "StartDate", "EndDate",
			"CompanyName", "PositionName", "Description" };
	private static final String[] LANGUAGE_KEYS = { "LanguageSkillId", "LanguageTypeId", "LanguageType",
			"LanguageLevelId", "LanguageLevel" };

	/** 站点、票据、用户名与当前简历语言 */
	private <T extends RecruitmentCommand> T resume(T cmd) {
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		// Language is read from CommonData on each call, so a change of resume language applies
		// from the next request.
		cmd.setLangType(CommonData.getInstance().getResumeLanguage());
		return cmd;
	}


	/**
	 * Reads result object 0 into a CommonBean, for resume sections that hold a single record.
	 */
	private CommonBean object(RecruitmentCommand cmd) {
		BaseResult result = result(cmd);
		try {
			return result == null ? null : bean(result.getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 应答中某个数组 */
	private JSONArray array(RecruitmentCommand cmd, String key) {
		BaseResult result = result(cmd);
		try {
			return result == null ? null : result.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 应答中 "Resume" 数组的各条 */
	private ArrayList<CommonBean> list(RecruitmentCommand cmd) {
		// List sections all answer with a Resume array; each element becomes a CommonBean that
		// keeps all its keys.
		JSONArray array = array(cmd, "Resume");
		if (array == null) {
			return null;
		}
		ArrayList<CommonBean> list = new ArrayList<CommonBean>();
		for (int i = 0; i < array.length(); i++) {
			list.add(bean(array.optJSONObject(i)));
		}
		return list;
	}

	/** 保存：应答的 Result 与 Message */
	private CommonBean save(RecruitmentCommand cmd, CommonBean bean, String[] keys) {
		// With a bean and a key list, copies those keys into the command. Callers that set values
		// themselves pass null for both, so only the sending and reply handling run.
		if (bean != null) {
			for (String key : keys) {
				cmd.setValue(key, bean.getStringValue(key));
			}
		}
		BaseResult result = result(cmd);
		// Null means the call failed. Otherwise a bean is returned even if reading Result or
		// Message throws; anything not yet read then stays unset.
		if (result == null) {
			return null;
		}
		CommonBean reply = new CommonBean();
		try {
			reply.setStringValue("Result", result.getValue("Result"));
			reply.setStringValue("Message", result.getValue("Message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reply;
	}

	public CommonBean getResumeInfo() {
		return object(resume(new GetResumeInfoCommand(NAMESPACE)));
	}

	public CommonBean ResumeBasicModify(CommonBean info) {
		return save(resume(new ResumeBasicModifyCommand(NAMESPACE)), info, BASIC_KEYS);
	}

	public CommonBean getResumeProfession() {
		return object(resume(new GetResumeProfessionCommand(NAMESPACE)));
	}

	public CommonBean getResumeDesireWork() {
		return object(resume(new GetResumeDesireWorkCommand(NAMESPACE)));
	}

	public CommonBean ResumeDesireWorkModify(CommonBean desire) {
		return save(resume(new ResumeDesireWorkModifyCommand(NAMESPACE)), desire, DESIRE_KEYS);
	}

	public ArrayList<CommonBean> getResumeEducation() {
		return list(resume(new GetResumeEducationCommand(NAMESPACE)));
	}

	public CommonBean SaveModifyResumeEducationModify(CommonBean education) {
		return save(resume(new ResumeEducationModifyCommand(NAMESPACE)), education, EDUCATION_KEYS);
	}

	public ArrayList<CommonBean> getResumeTraining() {
		return list(resume(new GetResumeTrainingCommand(NAMESPACE)));
	}

	public CommonBean SaveModifyResumeTrain(ResumeTraining training) {
		ResumeTrainModifyCommand cmd = resume(new ResumeTrainModifyCommand(NAMESPACE));
		// Training and certificate saves take typed objects, so each field is set by name here
		// instead of through a key list.
		cmd.setValue("TrainingID", training.getTrainingId());
		cmd.setValue("StartDate", training.getStartDate());
		cmd.setValue("EndDate", training.getEndDate());
		cmd.setValue("TrainingName", training.getTrainingName());
		cmd.setValue("Organization", training.getOrganization());
		cmd.setValue("Description", training.getDescription());
		return save(cmd, null, null);
	}

	public ArrayList<CommonBean> getResumeWorkExp() {
		return list(resume(new GetResumeWorkExpCommand(NAMESPACE)));
	}

	public CommonBean SaveModifyResumeWorkExp(CommonBean workExp) {
		return save(resume(new ResumeWorkExpModifyCommand(NAMESPACE)), workExp, WORKEXP_KEYS);
	}

	public ArrayList<CommonBean> getResumeLanguageList() {
		return list(resume(new GetResumeLanguageCommand(NAMESPACE)));
	}

	public CommonBean SaveModifyResumeLanguage(CommonBean language) {
		return save(resume(new ResumeLanguageModifyCommand(NAMESPACE)), language, LANGUAGE_KEYS);
	}

	public ArrayList<CertificateData> getCertificateData() {
		JSONArray array = array(resume(new GetCertificateDataCommand(NAMESPACE)), "Certificate");
		if (array == null) {
			return null;
		}
		ArrayList<CertificateData> list = new ArrayList<CertificateData>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject type = array.optJSONObject(i);
			JSONArray names = type.optJSONArray("Child");
			ArrayList<CertificateDataList> child = new ArrayList<CertificateDataList>();
			// A certificate type without a Child array gets an empty child list, because the null
			// check ends the loop.
			for (int j = 0; names != null && j < names.length(); j++) {
				child.add(new CertificateDataList(names.optJSONObject(j).optString("CertificateName")));
			}
			// optString gives an empty string for a missing TypeName or CertificateName instead of
			// throwing.
			list.add(new CertificateData(type.optString("TypeName"), child));
		}
		return list;
	}

	public ArrayList<ResumeCertification> getResumeCertification() {
		ArrayList<CommonBean> beans = list(resume(new GetResumeCertificationCommand(NAMESPACE)));
		if (beans == null) {
			return null;
		}
		ArrayList<ResumeCertification> list = new ArrayList<ResumeCertification>();
		for (CommonBean b : beans) {
			// Builds each ResumeCertification from four keys of the Resume array entries.
			list.add(new ResumeCertification(b.getStringValue("CertificateId"), b.getStringValue("CertificateDate"),
					b.getStringValue("CertificateName"), b.getStringValue("Level")));
		}
		return list;
	}

	public CommonBean SaveModifyResumeCertificate(ResumeCertification certification) {
		ResumeCertificateModifyCommand cmd = resume(new ResumeCertificateModifyCommand(NAMESPACE));
		cmd.setValue("CertificateId", certification.getCertificateId());
		// Saving sends the year and month as separate fields, while reading returns a single
		// CertificateDate.
		cmd.setValue("Year", certification.getmYear());
		cmd.setValue("Month", certification.getmMonth());
		cmd.setValue("CertificateName", certification.getCertificateName());
		cmd.setValue("Level", certification.getLevel());
		return save(cmd, null, null);
	}

}
