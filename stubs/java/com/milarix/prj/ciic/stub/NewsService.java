package com.milarix.prj.ciic.stub;

import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's news and life methods (see StubServer). The items are generated
 * from stubs/data/news.json: news dated back from a fixed day, life dated back from today (so the
 * first ones are recent), titles and contents as Base64 of GBK.
 */
public class NewsService {
    public NewsService(final StubServer server) {
        server.register("NewsList", new StubServer.Method() {
            public String call(Map<String, String> params) throws Exception {
                JSONArray page = new JSONArray();
                for (int i : slice(params, "news")) {
                    JSONObject news = item("news", i);
                    page.put(new JSONObject().put("id", news.getString("id"))
                            .put("title", StubServer.gbk64(news.getString("title")))
                            .put("date", news.getString("date"))
                            .put("img", String.valueOf(news.getBoolean("img")))
                            .put("video", String.valueOf(news.getBoolean("video"))));
                }
                return page.toString();
            }
        });
        server.register("LifeList", new StubServer.Method() {
            public String call(Map<String, String> params) throws Exception {
                JSONArray page = new JSONArray();
                for (int i : slice(params, "life")) {
                    JSONObject life = item("life", i);
                    page.put(new JSONObject().put("id", life.getString("id"))
                            .put("title", StubServer.gbk64(life.getString("title")))
                            .put("date", life.getString("date"))
                            .put("tag", life.getString("tag")));
                }
                return page.toString();
            }
        });
        server.register("NewsDetail", new StubServer.Method() {
            public String call(Map<String, String> params) throws Exception {
                int id = Integer.parseInt(params.get("id"));
                JSONObject item = null;
                for (String kind : new String[] {"news", "life"}) {
                    JSONObject d = StubServer.data("news.json").getJSONObject(kind);
                    int i = id - d.getInt("firstId");
                    if (i >= 0 && i < d.getInt("count")) {
                        item = item(kind, i);
                    }
                }
                if (item == null) {
                    throw new IllegalArgumentException("no article " + id);
                }
                JSONObject d = StubServer.data("news.json").getJSONObject("detail");
                String html = String.format(d.getString("content"), item.getString("title"),
                        item.getString("date"), server.url(String.format(d.getString("picture"), id)),
                        String.format(d.getString("link"), id));
                return new JSONObject().put("content", StubServer.gbk64(html))
                        .put("urlandriod", String.format(d.getString("video"), id)).toString();
            }
        });
    }

    /** The indexes of the page asked for (page from 1, pageNum items a page). */
    private static int[] slice(Map<String, String> params, String kind) throws Exception {
        int count = StubServer.data("news.json").getJSONObject(kind).getInt("count");
        int num = Integer.parseInt(params.get("pageNum"));
        int from = (Integer.parseInt(params.get("page")) - 1) * num;
        int to = Math.min(from + num, count);
        int[] indexes = new int[Math.max(0, to - from)];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = from + i;
        }
        return indexes;
    }

    /** Item i (from 0) of the news or life list, in plain text. */
    private static JSONObject item(String kind, int i) throws Exception {
        JSONObject d = StubServer.data("news.json").getJSONObject(kind);
        JSONObject item = new JSONObject().put("id", String.valueOf(d.getInt("firstId") + i))
                .put("title", String.format(d.getString("title"), i + 1));
        LocalDate date;
        if (kind.equals("news")) {
            date = LocalDate.parse(d.getString("firstDate")).minusDays(i);
            item.put("img", i % d.getInt("pictureEvery") == 0).put("video", i % d.getInt("videoEvery") == 0);
        } else {
            date = LocalDate.now().minusDays((long) i * d.getInt("daysApart"));
            JSONArray tags = d.getJSONArray("tags");
            item.put("tag", tags.getString(i % tags.length()));
        }
        return item.put("date", date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth());
    }
}
