package com.milarix.prj.ciic.web.query.data;

/**
 * One material: its name and its processing status, both strings.
 */
public class HandInMaterialData {
	public String materialname, processstatus;
}
