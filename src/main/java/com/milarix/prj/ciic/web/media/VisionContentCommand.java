/*
 * Requests one Vision article's content through VisionContent, sending the id given to setId.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 视觉：文章内容
 */
public class VisionContentCommand extends SoapCommand {
	public VisionContentCommand(String namespace) {
		super("VisionContent", namespace);
	}

	public void setId(int id) {
		addProperty("id", id);
	}
}
