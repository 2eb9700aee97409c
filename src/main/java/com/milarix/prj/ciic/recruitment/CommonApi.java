package com.milarix.prj.ciic.recruitment;

/**
 * 招聘服务的调用
 */
public class CommonApi {

	// ---- 职位、收藏、申请 (jobs, favourites, applications) ----

	// ---- 简历 (resume) ----

}
