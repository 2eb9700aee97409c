package com.milarix.prj.ciic.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's query methods: Login checks the SOAP header and the account's password
 * in stubs/data/query.json and issues a session id (a new login makes the account's older session
 * stale); each query answers the records of the session's account as {"resultCode":"0","result":...},
 * an unknown or stale session {"resultCode":"99"}, a wrong SOAP header {"resultCode":"1"}.
 */
public class QueryService {
	private static final String[] QUERIES = { "GetBasicInfo", "GetServiceInfo", "GetWorkMaterialInfo", "GetSalaryInfo",
			"GetInsuranceInfo", "GetHousingFoundationInfo", "GetBenefitInfo", "GetExpenseAccountInfo" };

	/** user -> its current session id */
	private final Map<String, String> mSessions = new HashMap<String, String>();

	public QueryService(final StubServer server) {
		server.register("Login", new StubServer.Method() {
			public String call(Map<String, String> params) throws Exception {
				JSONObject account = account(params);
				if (account == null || !account.getString("password").equals(params.get("password"))) {
					return "{\"resultCode\":\"1\"}";
				}
				String session = UUID.randomUUID().toString();
				synchronized (mSessions) {
					mSessions.put(params.get("userId"), session);
				}
				return envelope(new JSONObject().put("sessionid", session));
			}
		});
		for (final String method : QUERIES) {
			server.register(method, new StubServer.Method() {
				public String call(Map<String, String> params) throws Exception {
					JSONObject account = account(params);
					if (account == null) {
						return "{\"resultCode\":\"1\"}";
					}
					String session;
					synchronized (mSessions) {
						session = mSessions.get(params.get("userId"));
					}
					if (session == null || !session.equals(params.get("sessionId"))) {
						return "{\"resultCode\":\"99\"}";
					}
					Object records = account.get(method);
					if (method.equals("GetServiceInfo")) {
						JSONArray people = (JSONArray) records;
						JSONArray reply = new JSONArray();
						for (int i = 0; i < people.length(); i++) {
							JSONObject p = new JSONObject(people.getJSONObject(i).toString());
							p.put("imageurl", server.url("/img/" + p.remove("photo")));
							reply.put(p);
						}
						records = reply;
					}
					return envelope(records);
				}
			});
		}
	}

	/** The account named by userId when the SOAP header is one the service accepts, else null. */
	private static JSONObject account(Map<String, String> params) throws Exception {
		JSONObject data = StubServer.data("query.json");
		JSONArray headers = data.getJSONArray("headers");
		boolean known = false;
		for (int i = 0; i < headers.length(); i++) {
			JSONObject h = headers.getJSONObject(i);
			known |= h.getString("UserName").equals(params.get("header.UserName"))
					&& h.getString("PassWord").equals(params.get("header.PassWord"));
		}
		String user = params.get("userId");
		return known && user != null ? data.getJSONObject("accounts").optJSONObject(user) : null;
	}

	private static String envelope(Object result) throws Exception {
		return new JSONObject().put("resultCode", "0").put("result", result).toString();
	}
}
