/*
 * Requests one page of life news through LifeList; the page and pageNum parameters go out in the
 * order they are set.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 生活资讯列表（分页）
 */
public class LifeListCommand extends SoapCommand {
	public LifeListCommand(String namespace) {
		super("LifeList", namespace);
	}

	public void setPage(int page) {
		addProperty("page", page);
	}

	public void setPageNum(int pageNum) {
		addProperty("pageNum", pageNum);
	}
}
