/*
 * Requests the articles of one Vision issue and category through VisionContentList; the parameters
 * go out in the order setCategory1 and setIssue are called.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 视觉：一期某一分类的文章列表
 */
public class VisionContentListCommand extends SoapCommand {
	public VisionContentListCommand(String namespace) {
		super("VisionContentList", namespace);
	}

	public void setCategory1(String category) {
		addProperty("category1", category);
	}

	public void setIssue(String issue) {
		addProperty("issue", issue);
	}
}
