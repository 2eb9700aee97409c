/*
 * Base class for recruitment-service calls. Subclasses fix the SOAP method name. This class adds
 * the common site id, ticket, user name and language as string properties.
 */
package com.milarix.prj.ciic.web.recruitment;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 招聘服务的调用：站点、票据、用户名与语言，其后是各方法的参数
 */
public class RecruitmentCommand extends SoapCommand {
	/**
	 * Protected, so instances come only from subclasses that supply their own method name.
	 */
	protected RecruitmentCommand(String method, String namespace) {
		super(method, namespace);
	}

	public void setSiteId(String siteId) {
		addProperty("SiteId", siteId);
	}

	public void setTicket(String ticket) {
		addProperty("Ticket", ticket);
	}

	public void setUserName(String userName) {
		addProperty("UserName", userName);
	}

	public void setLangType(String langType) {
		addProperty("LangType", langType);
	}

	/** 其余参数，按设置顺序发送 */
	public void setValue(String name, Object value) {
		addProperty(name, value);
	}
}
