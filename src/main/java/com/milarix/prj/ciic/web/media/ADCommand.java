/*
 * Requests the advertisement banner through the AD method, with no parameters.
 */
package com.milarix.prj.ciic.web.media;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 广告栏
 */
public class ADCommand extends SoapCommand {
	public ADCommand(String namespace) {
		super("AD", namespace);
	}
}
