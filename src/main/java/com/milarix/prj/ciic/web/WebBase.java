/*
 * Sends SoapCommands as SOAP 1.1 HTTP POSTs and returns the unescaped text of the method's Result
 * element. send chooses the thread. exchange posts the envelope built from the command to the
 * address that redirect gives and, on HTTP 200, reads the body and extracts the result. Any
 * exception or other status yields null. mStatusCode keeps the last status, and redirect is also
 * used by MadiaWebApi downloads.
 */
package com.milarix.prj.ciic.web;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * SOAP 1.1 over HTTP: posts the command to its .asmx address and returns the text of
 * &lt;MethodResult&gt;, or null on any failure.
 */
public class WebBase {
	/** 系统属性：设置后，所有请求发往该地址（scheme://host:port） */
	public static final String SERVER_PROPERTY = "ciic.server";

	private String mNamespace;
	private String mSoapHeader;
	/**
	 * Reset to 0 at the start of each exchange, so it stays 0 when no response status was
	 * received.
	 */
	private int mStatusCode = 0;

	public WebBase(String namespace, String soapHeader) {
		mNamespace = namespace;
		mSoapHeader = soapHeader;
	}

	public int getmStatusCode() {
		return mStatusCode;
	}

	/**
	 * 有 ciic.server 设置时，把地址的 scheme、host、port 换成它的
	 */
	public static String redirect(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		String rest = path < 0 ? "/" : url.substring(path);
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + rest;
	}

	/**
	 * Android refuses network I/O on the UI thread, and the screens that load while they are built
	 * call this there: such a call waits for the exchange on a worker thread.
	 */
	public String send(final SoapCommand cmd) {
		// Already off the main thread, so the exchange can run directly.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return exchange(cmd);
		}
		final String[] result = new String[1];
		Thread worker = new Thread() {
			public void run() {
				result[0] = exchange(cmd);
			}
		};
		worker.start();
		try {
			// Blocks the calling thread until the worker finishes; an interrupt returns null
			// without waiting for the result.
			worker.join();
		} catch (InterruptedException e) {
			return null;
		}
		return result[0];
	}

	private String exchange(SoapCommand cmd) {
		mStatusCode = 0;
		HttpURLConnection conn = null;
		try {
			byte[] body = envelope(cmd).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(redirect(cmd.getUrl())).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			String ns = cmd.getNamespace();
			conn.setRequestProperty("SOAPAction", "\"" + ns + (ns.endsWith("/") ? "" : "/") + cmd.getMethod() + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			mStatusCode = conn.getResponseCode();
			if (mStatusCode != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return resultOf(new String(bytes.toByteArray(), "UTF-8"), cmd.getMethod());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String envelope(SoapCommand cmd) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		if (mSoapHeader != null && mSoapHeader.length() > 0) {
			sb.append("<soap:Header>").append(mSoapHeader).append("</soap:Header>");
		}
		sb.append("<soap:Body><").append(cmd.getMethod()).append(" xmlns=\"")
				.append(cmd.getNamespace() == null ? mNamespace : cmd.getNamespace()).append("\">");
		for (Map.Entry<String, String> p : cmd.getParams().entrySet()) {
			// Values are escaped but names are not, so each parameter name must be a valid XML
			// element name.
			sb.append('<').append(p.getKey()).append('>').append(escape(p.getValue()))
					.append("</").append(p.getKey()).append('>');
		}
		sb.append("</").append(cmd.getMethod()).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static String resultOf(String xml, String method) {
		// Example: for method "AD" the text between <ADResult> and </ADResult> is returned; a
		// self-closed <ADResult /> gives "", and no result element gives null.
		String open = "<" + method + "Result>";
		int start = xml.indexOf(open);
		if (start < 0) {
			return xml.indexOf("<" + method + "Result />") >= 0 ? "" : null;
		}
		int end = xml.indexOf("</" + method + "Result>", start);
		if (end < 0) {
			return null;
		}
		return unescape(xml.substring(start + open.length(), end));
	}

	public static String escape(String s) {
		// Only &, < and > are escaped, which covers text inside an element.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String s) {
		// &amp; is replaced last so that "&amp;lt;" becomes "&lt;" rather than "<".
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}
}
