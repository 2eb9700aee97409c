/*
 * Holds one SOAP call's method name, namespace, target address and ordered parameters; WebBase
 * reads these to build the envelope and the SOAPAction header.
 */
package com.milarix.prj.ciic.web;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个SOAP调用：方法名、命名空间、参数与服务地址。
 * Each command names its method and sets its parameters; setUrl replaces the default address.
 */
public abstract class SoapCommand {
	private String mMethod;
	private String mNamespace;
	private String mUrl = "http://service.example/Service.asmx";
	/**
	 * LinkedHashMap keeps insertion order, so parameters go out in the order they were set;
	 * setting a name again replaces its value but keeps its first position.
	 */
	private Map<String, String> mParams = new LinkedHashMap<String, String>();

	protected SoapCommand(String method, String namespace) {
		mMethod = method;
		mNamespace = namespace;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getMethod() {
		return mMethod;
	}

	public String getNamespace() {
		return mNamespace;
	}

	/**
	 * 设置参数，按设置顺序发送
	 */
	protected void addProperty(String name, Object value) {
		mParams.put(name, value == null ? "" : String.valueOf(value));
	}

	public Map<String, String> getParams() {
		return mParams;
	}
}
