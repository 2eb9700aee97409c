package com.milarix.prj.ciic.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's recruitment methods (see StubServer): tickets, login and register,
 * jobs (generated from stubs/data/recruitment.json), searches, favourites and applications kept
 * per account in memory, and the lookup lists (cities, industries, positions, dictionaries, the
 * resume's by language).
 */
public class RecruitmentService {
	private static RecruitmentService sCurrent;

	private interface Filter {
		boolean test(JSONObject job) throws Exception;
	}

	private final JSONObject mData;
	private final Set<String> mTickets = new HashSet<>();
	private final Set<String> mLoggedIn = new HashSet<>();
	/** UserName -> {Password, JobseekerId, TrueName} */
	private final Map<String, JSONObject> mAccounts = new LinkedHashMap<>();
	private final List<JSONObject> mJobs = new ArrayList<>();
	/** UserName -> JobID -> apply date (applications) or "" (favourites) */
	private final Map<String, Map<Integer, String>> mFavorites = new LinkedHashMap<>();
	private final Map<String, Map<Integer, String>> mApplied = new LinkedHashMap<>();

	public RecruitmentService(StubServer server) throws Exception {
		sCurrent = this;
		mData = StubServer.data("recruitment.json");
		JSONArray accounts = mData.getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			mAccounts.put(accounts.getJSONObject(i).getString("UserName"), accounts.getJSONObject(i));
		}
		makeJobs();
		server.register("GetTicket", p -> {
			if (!mData.getString("siteId").equals(p.get("SiteId"))) {
				throw new IllegalArgumentException("unknown site");
			}
			String ticket = UUID.randomUUID().toString();
			mTickets.add(ticket);
			return new JSONObject().put("Ticket", ticket).toString();
		});
		server.register("GetLoginState", p -> {
			JSONObject a = mAccounts.get(p.get("UserName"));
			if (a == null || !a.getString("Password").equals(p.get("Password"))) {
				return new JSONObject().put("Result", "0").put("Msg", "用户名或密码错误").toString();
			}
			mLoggedIn.add(p.get("UserName"));
			return new JSONObject().put("Result", "1").put("Msg", "登录成功")
					.put("JobseekerId", a.getString("JobseekerId")).toString();
		});
		server.register("Register", p -> {
			String user = p.get("UserName");
			if (user == null || user.isEmpty() || p.get("Password") == null || p.get("Password").isEmpty()) {
				return result(false, "请输入用户名和密码");
			}
			if (mAccounts.containsKey(user)) {
				return result(false, "用户名已存在");
			}
			mAccounts.put(user, new JSONObject().put("UserName", user).put("Password", p.get("Password"))
					.put("JobseekerId", String.valueOf(2001 + mAccounts.size())).put("TrueName", user));
			return result(true, "注册成功");
		});
		server.register("GetHotJob", p -> page(p, j -> j.getBoolean("hot")));
		server.register("GetPositionOfType", p -> page(p, j -> j.getInt("category") == num(p, "Type")));
		server.register("GetPositionSearch", p -> page(p, j -> matches(j, p)));
		server.register("GetPositionInfo", p -> {
			JSONObject j = job(p, "JobId");
			return new JSONObject().put("jobName", j.get("PositionName")).put("NumberOfPerson", j.get("number"))
					.put("Salary", j.get("salary")).put("JobType", j.get("jobType"))
					.put("WorkArea", j.get("WorkCity")).put("Gender", "不限").put("Degree", j.get("Degree"))
					.put("Age", "不限").put("WorkYear", j.get("WorkYear"))
					.put("Requirement", j.get("Requirement")).toString();
		});
		server.register("AddFavorites", p -> {
			String user = loggedIn(p);
			JSONObject j = job(p, "JobID");
			if (user == null) {
				return result(false, "请先登录");
			}
			if (mFavorites.get(user).containsKey(j.getInt("JobID"))) {
				return result(false, "该职位已在收藏夹中");
			}
			mFavorites.get(user).put(j.getInt("JobID"), "");
			return result(true, "收藏成功");
		});
		server.register("ApplyJob", p -> {
			String user = loggedIn(p);
			JSONObject j = job(p, "JobID");
			if (user == null) {
				return result(false, "请先登录");
			}
			if (j.getInt("EmployerId") != num(p, "EmployerID")) {
				return result(false, "职位与企业不符");
			}
			if (mApplied.get(user).containsKey(j.getInt("JobID"))) {
				return result(false, "您已申请过该职位");
			}
			mApplied.get(user).put(j.getInt("JobID"), LocalDate.now().toString());
			return result(true, "申请成功");
		});
		server.register("DeleteFavorites", p -> {
			String user = loggedIn(p);
			if (user == null) {
				return result(false, "请先登录");
			}
			return mFavorites.get(user).remove(num(p, "JobID")) != null ? result(true, "删除成功")
					: result(false, "收藏夹中没有该职位");
		});
		server.register("GetFavoritesList", p -> ofUser(p, mFavorites));
		server.register("GetPositionOfUser", p -> ofUser(p, mApplied));
		server.register("GetCityData", p -> {
			ticket(p);
			return groups(mData.getJSONArray("cities"), "CityID", "CityName", "全部地点").toString();
		});
		server.register("GetPositionData", p -> {
			ticket(p);
			return groups(mData.getJSONArray("categories"), "JobID", "JobName", "全部职位类别").toString();
		});
		server.register("GetIndustryData", p -> {
			ticket(p);
			return list(mData.getJSONArray("industries"), "IndustryId", "IndustryName").toString();
		});
		server.register("GetDataDictionary", p -> {
			ticket(p);
			JSONObject all = mData.getJSONObject("dictionaries");
			// the resume's types (salary, jointime, languagetype, languagelevel) are in the call's language
			JSONObject types = all.has(p.get("Type")) ? all : all.getJSONObject(p.get("LangType"));
			return list(types.getJSONArray(p.get("Type")), "DataId", "DataName").toString();
		});
	}

	/** Whether this server issued the ticket. */
	public static boolean validTicket(String ticket) {
		return sCurrent != null && sCurrent.mTickets.contains(ticket);
	}

	/** The account's JobseekerId (registered accounts included), or null for an unknown user. */
	public static String jobseekerId(String userName) {
		JSONObject a = sCurrent == null ? null : sCurrent.mAccounts.get(userName);
		return a == null ? null : a.optString("JobseekerId");
	}

	private static String result(boolean ok, String message) throws Exception {
		return new JSONObject().put("Result", ok).put("Message", message).toString();
	}

	private static int num(Map<String, String> p, String key) {
		return Integer.parseInt(p.get(key));
	}

	private void ticket(Map<String, String> p) throws Exception {
		if (!mTickets.contains(p.get("Ticket"))) {
			throw new IllegalArgumentException("invalid ticket");
		}
	}

	/** The logged-in user the call names, if its JobSeekerID is that account's; else null. */
	private String loggedIn(Map<String, String> p) throws Exception {
		ticket(p);
		String user = p.get("UserName");
		if (!mLoggedIn.contains(user) || !mAccounts.get(user).getString("JobseekerId").equals(p.get("JobSeekerID"))) {
			return null;
		}
		mFavorites.putIfAbsent(user, new LinkedHashMap<>());
		mApplied.putIfAbsent(user, new LinkedHashMap<>());
		return user;
	}

	private JSONObject job(Map<String, String> p, String key) throws Exception {
		ticket(p);
		int id = num(p, key);
		if (id < 1 || id > mJobs.size()) {
			throw new IllegalArgumentException("no job " + id);
		}
		return mJobs.get(id - 1);
	}

	/** The jobs: job i is in category (i-1)%6, with the other fields cycling through the lists. */
	private void makeJobs() throws Exception {
		JSONArray categories = mData.getJSONArray("categories");
		JSONArray companies = mData.getJSONArray("companies");
		JSONArray cities = mData.getJSONArray("cities");
		List<String[]> places = new ArrayList<>();
		for (int g = 0; g < cities.length(); g++) {
			for (int k = 1; k < cities.getJSONArray(g).length(); k++) {
				places.add(new String[] { g + String.format("%02d", k),
						cities.getJSONArray(g).getString(0) + cities.getJSONArray(g).getString(k) });
			}
		}
		JSONArray education = mData.getJSONObject("dictionaries").getJSONArray("education");
		JSONArray workdate = mData.getJSONObject("dictionaries").getJSONArray("workdate");
		for (int i = 1; i <= mData.getInt("jobs"); i++) {
			int cat = (i - 1) % 6, title = (i - 1) / 6 % 5 + 1, company = (i + (i - 1) / 6) % companies.length();
			int degree = 1 + i % 4, work = 1 + i / 3 % 4, age = i * 11 % 200;
			String[] place = places.get((i - 1) % places.size());
			JSONArray c = categories.getJSONArray(cat);
			mJobs.add(new JSONObject().put("JobID", String.valueOf(i)).put("EmployerId", String.valueOf(101 + company))
					.put("PositionName", c.getString(title)).put("CompanyName", companies.getString(company))
					.put("RefreshDate", LocalDate.now().minusDays(age).toString()).put("age", age)
					.put("WorkCity", place[1]).put("city", place[0]).put("Degree", education.getString(degree))
					.put("degree", String.valueOf(degree)).put("WorkYear", workdate.getString(work))
					.put("work", String.valueOf(work)).put("Requirement", "学历" + education.getString(degree)
							+ "，工作经验" + workdate.getString(work) + "，有" + c.getString(0) + "行业经验者优先")
					.put("category", cat + 1).put("industry", String.valueOf(cat + 1))
					.put("position", cat + String.format("%02d", title)).put("type", i % 4 == 0 ? 2 : 1)
					.put("jobType", i % 4 == 0 ? "兼职" : "全职").put("number", String.valueOf(1 + i % 5))
					.put("salary", i % 5 == 0 ? "" : (3000 + 500 * (i % 10)) + "-" + (5000 + 500 * (i % 10)))
					.put("hot", i <= mData.getInt("hotJobs")));
		}
	}

	/** A search: "-1" or "" is any; a group id ending in "00" matches the group's items. */
	private static boolean matches(JSONObject j, Map<String, String> p) throws Exception {
		return same(p.get("City"), j.getString("city")) && same(p.get("Position"), j.getString("position"))
				&& same(p.get("Industry"), j.getString("industry")) && same(p.get("Degree"), j.getString("degree"))
				&& same(p.get("WorkExp"), j.getString("work"))
				&& (num(p, "PositionType") == -1 || num(p, "PositionType") == j.getInt("type"))
				&& (num(p, "PublishDate") == -1 || j.getInt("age") <= num(p, "PublishDate"));
	}

	private static boolean same(String wanted, String value) {
		if (wanted == null || wanted.isEmpty() || wanted.equals("-1")) {
			return true;
		}
		return wanted.length() == 3 && wanted.endsWith("00") ? value.startsWith(wanted.substring(0, 1))
				: wanted.equals(value);
	}

	/** One page of the jobs that pass. */
	private String page(Map<String, String> p, Filter filter) throws Exception {
		ticket(p);
		JSONArray rows = new JSONArray();
		for (JSONObject j : mJobs) {
			if (filter.test(j)) {
				rows.put(j);
			}
		}
		return slice(p, rows).toString();
	}

	private static JSONObject slice(Map<String, String> p, JSONArray rows) throws Exception {
		int index = num(p, "PageIndex"), size = num(p, "PageSize");
		JSONArray page = new JSONArray();
		for (int i = index * size; i < Math.min(rows.length(), (index + 1) * size); i++) {
			page.put(rows.get(i));
		}
		return new JSONObject().put("TotleRecord", rows.length()).put("PageSize", size).put("PageIndex", index)
				.put("Position", page);
	}

	/** The account's favourites or applications; for applications RefreshDate is the apply date. */
	private String ofUser(Map<String, String> p, Map<String, Map<Integer, String>> store) throws Exception {
		String user = loggedIn(p);
		if (user == null) {
			return result(false, "请先登录");
		}
		JSONArray rows = new JSONArray();
		for (Map.Entry<Integer, String> e : store.get(user).entrySet()) {
			JSONObject j = mJobs.get(e.getKey() - 1);
			rows.put(new JSONObject().put("JobID", j.get("JobID")).put("EmployerId", j.get("EmployerId"))
					.put("PositionName", j.get("PositionName")).put("CompanyName", j.get("CompanyName"))
					.put("RefreshDate", e.getValue().isEmpty() ? j.get("RefreshDate") : e.getValue())
					.put("TrueName", mAccounts.get(user).getString("TrueName")));
		}
		return slice(p, rows).toString();
	}

	/** Two-level list: an "all" group, then each group headed by its whole-group item "(g-1)00". */
	private static JSONArray groups(JSONArray data, String idKey, String nameKey, String all) throws Exception {
		JSONArray reply = new JSONArray().put(new JSONObject().put(nameKey, all)
				.put("Child", new JSONArray().put(new JSONObject().put(idKey, "").put(nameKey, all))));
		for (int g = 0; g < data.length(); g++) {
			JSONArray names = data.getJSONArray(g);
			JSONArray child = new JSONArray();
			for (int k = 0; k < names.length(); k++) {
				child.put(new JSONObject().put(idKey, g + String.format("%02d", k))
						.put(nameKey, k == 0 ? "全部" + names.getString(0) : names.getString(k)));
			}
			reply.put(new JSONObject().put(nameKey, names.getString(0)).put("Child", child));
		}
		return reply;
	}

	/** Flat list: item i has the id "i". */
	private static JSONArray list(JSONArray names, String idKey, String nameKey) throws Exception {
		JSONArray reply = new JSONArray();
		for (int i = 0; i < names.length(); i++) {
			reply.put(new JSONObject().put(idKey, String.valueOf(i)).put(nameKey, names.getString(i)));
		}
		return reply;
	}
}
