package com.milarix.prj.ciic.recruitment;

import com.milarix.prj.ciic.web.BaseResult;
import com.milarix.prj.ciic.web.recruitment.GetCertificateDataCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeCertificationCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeDesireWorkCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeDictionaryCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeEducationCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeInfoCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeLanguageCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeProfessionCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeTrainingCommand;
import com.milarix.prj.ciic.web.recruitment.GetResumeWorkExpCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeBasicModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeCertificateModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeDesireWorkModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeEducationModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeLanguageModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeTrainModifyCommand;
import com.milarix.prj.ciic.web.recruitment.ResumeWorkExpModifyCommand;
import com.milarix.prj.ciic.web.recruitment.data.CertificateData;
import com.milarix.prj.ciic.web.recruitment.data.CertificateDataList;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.LoginInfo;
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

	// ---- 简历 (resume) ----

	/** 基本信息保存的字段 */
	private static final String[] BASIC_KEYS = { "TrueName", "GenderId", "BirthDate", "MaritalId",
			"Height", "Weight", "IdentityCard", "ResidenceId", "AreaId", "Address", "ZipCode", "Phone",
			"CellPhone", "Email" };
	private static final String[] DESIRE_KEYS = { "SalaryId", "Salary", "JoinJobTimeId", "JoinJobTime",
			"CityId", "City", "IndustryId", "Industry", "JobTypeId", "JobTypeName" };
	private static final String[] EDUCATION_KEYS = { "EducationId", "StartDate", "EndDate", "SchoolName",
			"Department", "QualificationId", "DegreeId" };
	private static final String[] WORKEXP_KEYS = { "WorkExperienceId", "StartDate", "EndDate",
			"CompanyName", "PositionName", "Description" };
	private static final String[] LANGUAGE_KEYS = { "LanguageSkillId", "LanguageTypeId", "LanguageType",
			"LanguageLevelId", "LanguageLevel" };

	/** 站点、票据、用户名与当前简历语言 */
	private <T extends ResumeCommand> T resume(T cmd) {
		cmd.setSiteId(SITE_ID);
		cmd.setTicket(GetTicket());
		cmd.setUserName(LoginInfo.getInstance().getmUserName());
		cmd.setLangType(CommonData.getInstance().getResumeLanguage());
		return cmd;
	}

	private static CommonBean bean(JSONObject object) {
		CommonBean bean = new CommonBean();
		Iterator<?> keys = object.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			bean.setStringValue(key, object.optString(key));
		}
		return bean;
	}

	private CommonBean object(ResumeCommand cmd) {
		BaseResult result = result(cmd);
		try {
			return result == null ? null : bean(result.getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 应答中某个数组 */
	private JSONArray array(ResumeCommand cmd, String key) {
		BaseResult result = result(cmd);
		try {
			return result == null ? null : result.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 应答中 "Resume" 数组的各条 */
	private ArrayList<CommonBean> list(ResumeCommand cmd) {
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
	private CommonBean save(ResumeCommand cmd, CommonBean bean, String[] keys) {
		if (bean != null) {
			for (String key : keys) {
				cmd.setValue(key, bean.getStringValue(key));
			}
		}
		BaseResult result = result(cmd);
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

	/** 简历用字典（salary、jointime、languagetype、languagelevel）：DataId 与 DataName */
	public ArrayList<CommonBean> getResumeDictionary(String type) {
		GetResumeDictionaryCommand cmd = resume(new GetResumeDictionaryCommand(NAMESPACE));
		cmd.setValue("Type", type);
		return list(cmd);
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
			for (int j = 0; names != null && j < names.length(); j++) {
				child.add(new CertificateDataList(names.optJSONObject(j).optString("CertificateName")));
			}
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
			list.add(new ResumeCertification(b.getStringValue("CertificateId"), b.getStringValue("CertificateDate"),
					b.getStringValue("CertificateName"), b.getStringValue("Level")));
		}
		return list;
	}

	public CommonBean SaveModifyResumeCertificate(ResumeCertification certification) {
		ResumeCertificateModifyCommand cmd = resume(new ResumeCertificateModifyCommand(NAMESPACE));
		cmd.setValue("CertificateId", certification.getCertificateId());
		cmd.setValue("Year", certification.getmYear());
		cmd.setValue("Month", certification.getmMonth());
		cmd.setValue("CertificateName", certification.getCertificateName());
		cmd.setValue("Level", certification.getLevel());
		return save(cmd, null, null);
	}

}
