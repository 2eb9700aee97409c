/*
 * Generic query-service call. The caller names the SOAP method, then adds the user id and session
 * id as string properties.
 */
package com.milarix.prj.ciic.web.query;

import com.milarix.prj.ciic.web.SoapCommand;

/**
 * 人才查询命令：方法名、用户ID与会话ID
 */
public class QueryCommand extends SoapCommand {

	public QueryCommand(String method, String namespace) {
		super(method, namespace);
	}

	public void setUserId(String userId) {
		addProperty("userId", userId);
	}

	public void setSessionId(String sessionId) {
		addProperty("sessionId", sessionId);
	}
}
