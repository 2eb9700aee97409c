/*
 * Requests the focus images of one Vision issue and category through VisionFocus; the parameters
 * go out in the order setCategory1 and setIssue are called.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 视觉：一期某一分类的焦点图
 */
public class VisionFocusCommand extends SoapCommand {
	public VisionFocusCommand(String namespace) {
		super("VisionFocus", namespace);
	}

	public void setCategory1(String category) {
		addProperty("category1", category);
	}

	public void setIssue(String issue) {
		addProperty("issue", issue);
	}
}
