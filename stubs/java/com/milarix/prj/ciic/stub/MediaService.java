package com.milarix.prj.ciic.stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's magazine (Vision) methods (see StubServer). stubs/data/media.json
 * describes the issues (1 to "issues", newest first) and, per category ("1" town, "2" space,
 * "3" trend), the sub-categories and the topics: each issue has one article a topic. Article id =
 * issue * 100 + category * 10 + n (n from 1). Texts are Base64 of GBK; pictures are on this
 * server. An unknown issue, category or id gets an empty table ("[]").
 */
public class MediaService {
	public MediaService(final StubServer server) {
		server.register("VisionList", new StubServer.Method() {
			public String call(Map<String, String> p) throws Exception {
				int issues = data().getInt("issues");
				int page = Integer.parseInt(p.get("page"));
				int num = Integer.parseInt(p.get("num"));
				JSONArray reply = new JSONArray();
				for (int i = (page - 1) * num; i < page * num && i < issues; i++) {
					int issue = issues - i;
					reply.put(new JSONObject().put("issue", String.valueOf(issue))
							.put("logo", server.url("/img/vision-cover-" + issue + ".png")));
				}
				return reply.toString();
			}
		});
		server.register("VisionContentList", new StubServer.Method() {
			public String call(Map<String, String> p) throws Exception {
				JSONArray reply = new JSONArray();
				int issue = Integer.parseInt(p.get("issue"));
				String cat = p.get("category1");
				if (!exists(issue, cat)) {
					return "[]";
				}
				for (int n = 1; n <= count(cat); n++) {
					int id = id(issue, cat, n);
					reply.put(new JSONObject().put("id", String.valueOf(id))
							.put("title", StubServer.gbk64(title(id)))
							.put("category2", StubServer.gbk64(sub(id)))
							.put("icon", server.url("/img/vision-icon-" + id + ".png")));
				}
				return reply.toString();
			}
		});
		server.register("VisionFocus", new StubServer.Method() {
			public String call(Map<String, String> p) throws Exception {
				int issue = Integer.parseInt(p.get("issue"));
				String cat = p.get("category1");
				if (!exists(issue, cat)) {
					return "[]";
				}
				return new JSONObject().put("contentid", String.valueOf(id(issue, cat, 1)))
						.put("img", server.url("/img/vision-focus-" + issue + "-" + cat + ".png")).toString();
			}
		});
		server.register("VisionContent", new StubServer.Method() {
			public String call(Map<String, String> p) throws Exception {
				int id = Integer.parseInt(p.get("id"));
				int n = id % 10;
				if (!exists(id / 100, String.valueOf(id / 10 % 10)) || n < 1 || n > count(String.valueOf(id / 10 % 10))) {
					return "[]";
				}
				String picture = server.url("/img/vision-picture-" + id + ".png");
				String html = String.format(data().getString("content"), title(id), sub(id), picture, picture);
				return new JSONObject().put("title", StubServer.gbk64(title(id)))
						.put("content", StubServer.gbk64(html))
						.put("urlandroid", server.url("/video/vision-" + id + ".mp4")).toString();
			}
		});
	}

	private static JSONObject data() throws Exception {
		return StubServer.data("media.json");
	}

	private static boolean exists(int issue, String category) throws Exception {
		return issue >= 1 && issue <= data().getInt("issues") && data().getJSONObject("categories").has(category);
	}

	private static int count(String category) throws Exception {
		return data().getJSONObject("categories").getJSONObject(category).getJSONArray("topics").length();
	}

	private static int id(int issue, String category, int n) {
		return issue * 100 + Integer.parseInt(category) * 10 + n;
	}

	private static JSONObject category(int id) throws Exception {
		return data().getJSONObject("categories").getJSONObject(String.valueOf(id / 10 % 10));
	}

	private static String title(int id) throws Exception {
		return String.format(data().getString("title"), category(id).getJSONArray("topics").getString(id % 10 - 1), id / 100);
	}

	private static String sub(int id) throws Exception {
		JSONArray sub = category(id).getJSONArray("sub");
		return sub.getString((id % 10 - 1) % sub.length());
	}
}
