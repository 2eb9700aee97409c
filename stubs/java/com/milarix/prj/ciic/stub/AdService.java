package com.milarix.prj.ciic.stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the outside ad service: answers the banner entries of stubs/data/ad.json, each
 * picture on this server.
 */
public class AdService {
	public AdService(final StubServer server) {
		server.register("AD", new StubServer.Method() {
			public String call(Map<String, String> params) throws Exception {
				JSONArray entries = StubServer.data("ad.json").getJSONArray("entries");
				JSONArray reply = new JSONArray();
				for (int i = 0; i < entries.length(); i++) {
					JSONObject e = entries.getJSONObject(i);
					reply.put(new JSONObject().put("Size", e.getString("Size"))
							.put("img", server.url("/img/" + e.getString("picture")))
							.put("url", e.getString("url")));
				}
				return reply.toString();
			}
		});
	}
}
