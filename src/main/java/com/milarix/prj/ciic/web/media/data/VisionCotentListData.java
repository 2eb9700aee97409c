/*
 * One article entry; every field is a plain string set by callers.
 */
package com.milarix.prj.ciic.web.media.data;

/**
 * 文章列表中的一篇
 */
public class VisionCotentListData {
	public String id;
	public String title;
	public String category2;
	public String icon;
}
