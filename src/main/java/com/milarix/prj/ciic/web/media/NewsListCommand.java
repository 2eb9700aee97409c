/*
 * Requests one page of the news list through NewsList; the page and pageNum parameters are sent in
 * the order they are set.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 新闻列表（分页）
 */
public class NewsListCommand extends SoapCommand {
	public NewsListCommand(String namespace) {
		super("NewsList", namespace);
	}

	public void setPage(int page) {
		addProperty("page", page);
	}

	public void setPageNum(int pageNum) {
		addProperty("pageNum", pageNum);
	}
}
