/*
 * Requests the content of one news or life article through NewsDetail, sending the id given to
 * setId.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 新闻、生活资讯的详细内容
 */
public class NewsDetailCommand extends SoapCommand {
	public NewsDetailCommand(String namespace) {
		super("NewsDetail", namespace);
	}

	public void setId(int id) {
		addProperty("id", id);
	}
}
