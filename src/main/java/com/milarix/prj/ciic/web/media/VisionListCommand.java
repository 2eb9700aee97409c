/*
 * Requests one page of Vision issues through VisionList; setPageAndNum always adds page before
 * num.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 视觉：期刊列表（分页）
 */
public class VisionListCommand extends SoapCommand {
	public VisionListCommand(String namespace) {
		super("VisionList", namespace);
	}

	public void setPageAndNum(int page, int num) {
		addProperty("page", page);
		addProperty("num", num);
	}
}
