/*
 * One issue in the list: its issue number and cover image string.
 */
package com.milarix.prj.ciic.web.media.data;

/**
 * 一期：期号与封面地址
 */
public class VisionListData {
	public String issue;
	public String logo;
}
