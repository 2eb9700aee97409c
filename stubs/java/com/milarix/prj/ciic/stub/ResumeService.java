package com.milarix.prj.ciic.stub;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's resume methods (see StubServer): one resume per account and language
 * (stubs/data/resume.json; a language the account has not filled in starts from its first
 * resume's basic information), read and stored in memory; the certificate list. Ids are resolved
 * to names through the recruitment lookup lists (stubs/data/recruitment.json). Every call needs a
 * ticket the recruitment service issued.
 */
public class ResumeService {
	/** section -> its entries' id key */
	private static final String[][] LISTS = { { "Education", "education", "EducationId" },
			{ "Training", "training", "TrainingID" }, { "WorkExp", "workexp", "WorkExperienceId" },
			{ "Language", "language", "LanguageSkillId" }, { "Certification", "certificate", "CertificateId" } };

	private final JSONObject mData;
	private final JSONObject mLookup;
	private final Map<String, JSONObject> mResumes = new HashMap<>();
	private int mNextId = 100;

	public ResumeService(StubServer server) throws Exception {
		mData = StubServer.data("resume.json");
		mLookup = StubServer.data("recruitment.json");
		server.register("GetResumeInfo", p -> resume(p).getJSONObject("basic").toString());
		server.register("GetResumeProfession", p -> resume(p).getJSONObject("profession").toString());
		server.register("GetResumeDesireWork", p -> resume(p).getJSONObject("desire").toString());
		for (String[] list : LISTS) {
			server.register("GetResume" + list[0], p -> new JSONObject().put("Resume",
					resume(p).getJSONArray(list[1])).toString());
		}
		server.register("GetCertificateData", p -> {
			JSONArray types = (JSONArray) language(p, "certificates");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				JSONArray names = types.getJSONArray(i), child = new JSONArray();
				for (int k = 1; k < names.length(); k++) {
					child.put(new JSONObject().put("CertificateName", names.get(k)));
				}
				rows.put(new JSONObject().put("TypeName", names.get(0)).put("Child", child));
			}
			return new JSONObject().put("Certificate", rows).toString();
		});
		server.register("ResumeBasicModify", p -> {
			JSONObject basic = resume(p).getJSONObject("basic");
			if (blank(p.get("TrueName")) || blank(p.get("CellPhone")) || !p.get("Email").contains("@")) {
				return result(false, "姓名、手机与电子邮件须正确填写");
			}
			if (!p.get("BirthDate").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				return result(false, "请选择出生日期");
			}
			for (String key : new String[] { "TrueName", "GenderId", "MaritalId", "Height", "Weight", "IdentityCard",
					"ResidenceId", "AreaId", "Address", "ZipCode", "Phone", "CellPhone", "Email" }) {
				basic.put(key, p.get(key));
			}
			basic.put("BirthDate", date(p.get("BirthDate"))).put("Residence", city(p.get("ResidenceId")))
					.put("Area", city(p.get("AreaId")));
			return result(true, "保存成功");
		});
		server.register("ResumeProfessionModify", p -> {
			JSONObject profession = resume(p).getJSONObject("profession");
			if (p.get("SelfAppraisal").length() > 4000) {
				return result(false, "自我评价过长");
			}
			if (blank(p.get("Technics"))) {
				return result(false, "请填写专业技能");
			}
			JSONObject dictionaries = mLookup.getJSONObject("dictionaries");
			int job = Integer.parseInt(p.get("JobTitle"));
			profession.put("HighestDegreeId", p.get("HighestDegree"))
					.put("HighestDegree", dictionaries.getJSONArray("education").getString(num(p, "HighestDegree")))
					.put("WorkExpId", p.get("WorkYears"))
					.put("WorkExp", dictionaries.getJSONArray("workdate").getString(num(p, "WorkYears")))
					.put("IndustryId", p.get("Industry"))
					.put("Industry", mLookup.getJSONArray("industries").getString(num(p, "Industry")))
					.put("JobTypeId", String.format("%03d", job))
					.put("JobTypeName", mLookup.getJSONArray("categories").getJSONArray(job / 100).getString(job % 100))
					.put("Technics", p.get("Technics")).put("SelfAppraisal", p.get("SelfAppraisal"))
					.put("Others", p.get("Others"));
			return result(true, "保存成功");
		});
		server.register("ResumeDesireWorkModify", p -> {
			JSONObject desire = resume(p).getJSONObject("desire");
			for (String key : new String[] { "SalaryId", "Salary", "JoinJobTimeId", "JoinJobTime", "CityId", "City",
					"IndustryId", "Industry", "JobTypeId", "JobTypeName" }) {
				desire.put(key, p.get(key));
			}
			return result(true, "保存成功");
		});
		server.register("ResumeEducationModify", p -> {
			if (blank(p.get("SchoolName"))) {
				return result(false, "请填写学校");
			}
			if (!months(p)) {
				return result(false, "请选择开始与结束年月");
			}
			JSONObject e = entry(p, "education", "EducationId");
			if (e == null) {
				return result(false, "没有这条教育经历");
			}
			e.put("StartDate", date(p.get("StartDate"))).put("EndDate", date(p.get("EndDate")))
					.put("SchoolName", p.get("SchoolName")).put("Department", p.get("Department"));
			if (!blank(p.get("QualificationId"))) {
				e.put("QualificationId", p.get("QualificationId")).put("Qualification",
						mLookup.getJSONObject("dictionaries").getJSONArray("education").getString(num(p, "QualificationId")));
			}
			if (!blank(p.get("DegreeId"))) {
				e.put("DegreeId", p.get("DegreeId"))
						.put("Degree", ((JSONArray) language(p, "degrees")).getString(num(p, "DegreeId") - 1));
			}
			return result(true, "保存成功");
		});
		server.register("ResumeTrainModify", p -> {
			if (blank(p.get("TrainingName"))) {
				return result(false, "请填写培训名称");
			}
			if (!months(p)) {
				return result(false, "请选择开始与结束年月");
			}
			JSONObject e = entry(p, "training", "TrainingID");
			if (e == null) {
				return result(false, "没有这条培训经历");
			}
			e.put("StartDate", date(p.get("StartDate"))).put("EndDate", date(p.get("EndDate")))
					.put("TrainingName", p.get("TrainingName")).put("Organization", p.get("Organization"))
					.put("Description", p.get("Description")).put("JobseekerId", Integer.parseInt(user(p)))
					.put("TrueName", resume(p).getJSONObject("basic").optString("TrueName"));
			return result(true, "保存成功");
		});
		server.register("ResumeWorkExpModify", p -> {
			if (blank(p.get("CompanyName"))) {
				return result(false, "请填写公司");
			}
			if (!months(p)) {
				return result(false, "请选择开始与结束年月");
			}
			JSONObject e = entry(p, "workexp", "WorkExperienceId");
			if (e == null) {
				return result(false, "没有这条工作经历");
			}
			e.put("StartDate", date(p.get("StartDate"))).put("EndDate", date(p.get("EndDate")))
					.put("CompanyName", p.get("CompanyName")).put("PositionName", p.get("PositionName"))
					.put("Description", p.get("Description"));
			return result(true, "保存成功");
		});
		server.register("ResumeLanguageModify", p -> {
			if (blank(p.get("LanguageTypeId")) || blank(p.get("LanguageLevelId"))) {
				return result(false, "请选择语种与级别");
			}
			JSONObject e = entry(p, "language", "LanguageSkillId");
			if (e == null) {
				return result(false, "没有这项外语能力");
			}
			for (String key : new String[] { "LanguageTypeId", "LanguageType", "LanguageLevelId", "LanguageLevel" }) {
				e.put(key, p.get(key));
			}
			return result(true, "保存成功");
		});
		server.register("ResumeCertificateModify", p -> {
			if (blank(p.get("CertificateName"))) {
				return result(false, "请填写证书名称");
			}
			JSONObject e = entry(p, "certificate", "CertificateId");
			if (e == null) {
				return result(false, "没有这张证书");
			}
			e.put("CertificateDate", p.get("Month") + "/1/" + p.get("Year") + " 0:00:00")
					.put("CertificateName", p.get("CertificateName")).put("Level", p.get("Level"));
			return result(true, "保存成功");
		});
	}

	private static String result(boolean ok, String message) throws Exception {
		return new JSONObject().put("Result", ok).put("Message", message).toString();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static int num(Map<String, String> p, String key) {
		return Integer.parseInt(p.get(key));
	}

	/** The caller's JobseekerId; the ticket and the user must be known. */
	private static String user(Map<String, String> p) {
		String id = RecruitmentService.jobseekerId(p.get("UserName"));
		if (!RecruitmentService.validTicket(p.get("Ticket")) || id == null) {
			throw new IllegalArgumentException("invalid ticket or user");
		}
		return id;
	}

	/** The data file's part for the call's language (LangType zh, en or jap). */
	private Object language(Map<String, String> p, String part) throws Exception {
		user(p);
		return mData.getJSONObject(part).get(p.get("LangType"));
	}

	/** The caller's resume in the call's language. */
	private JSONObject resume(Map<String, String> p) throws Exception {
		String user = user(p), lang = p.get("LangType");
		String key = user + "/" + lang;
		if (!mResumes.containsKey(key)) {
			JSONObject all = mData.getJSONObject("resumes").optJSONObject(user);
			JSONObject r = all == null ? null : all.optJSONObject(lang);
			if (r == null) {
				JSONObject first = all == null ? mData.getJSONObject("blank") : all.getJSONObject(all.keys().next());
				r = new JSONObject().put("basic", new JSONObject(first.getJSONObject("basic").toString()));
			} else {
				r = new JSONObject(r.toString());
			}
			for (String section : new String[] { "profession", "desire" }) {
				r.put(section, r.optJSONObject(section) == null ? new JSONObject() : r.getJSONObject(section));
			}
			for (String[] list : LISTS) {
				r.put(list[1], r.optJSONArray(list[1]) == null ? new JSONArray() : r.getJSONArray(list[1]));
			}
			mResumes.put(key, r);
		}
		return mResumes.get(key);
	}

	/** The entry the call names by its id, or a new one appended when the id is empty; null if unknown. */
	private JSONObject entry(Map<String, String> p, String section, String idKey) throws Exception {
		JSONArray entries = resume(p).getJSONArray(section);
		String id = p.get(idKey);
		if (blank(id)) {
			JSONObject e = new JSONObject().put(idKey, String.valueOf(mNextId++));
			entries.put(e);
			return e;
		}
		for (int i = 0; i < entries.length(); i++) {
			if (id.equals(entries.getJSONObject(i).getString(idKey))) {
				return entries.getJSONObject(i);
			}
		}
		return null;
	}

	/** Start and end given as "YYYY-MM", the end not before the start. */
	private static boolean months(Map<String, String> p) {
		String start = p.get("StartDate"), end = p.get("EndDate");
		return start.matches("\\d{4}-\\d{2}") && end.matches("\\d{4}-\\d{2}") && start.compareTo(end) <= 0;
	}

	/** "YYYY-M" or "YYYY-M-D" as the app reads dates: "M/D/YYYY 0:00:00". */
	private static String date(String date) {
		String[] part = date.split("-");
		int month = part.length > 1 && !part[1].isEmpty() ? Integer.parseInt(part[1]) : 1;
		int day = part.length > 2 && !part[2].isEmpty() ? Integer.parseInt(part[2]) : 1;
		return month + "/" + day + "/" + part[0] + " 0:00:00";
	}

	/** A city id "GKK" (group G, item KK) as the recruitment service lists it. */
	private String city(String id) throws Exception {
		if (blank(id)) {
			return "";
		}
		JSONArray group = mLookup.getJSONArray("cities").getJSONArray(Integer.parseInt(id) / 100);
		int k = Integer.parseInt(id) % 100;
		return k == 0 ? "全部" + group.getString(0) : group.getString(k);
	}
}
