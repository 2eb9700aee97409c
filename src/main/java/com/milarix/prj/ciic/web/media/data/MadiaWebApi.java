/*
 * Downloads images and files with a plain HTTP GET to the address that WebBase.redirect gives,
 * returning the open body stream only for status 200.
 */
package com.milarix.prj.ciic.web.media.data;

import com.milarix.prj.ciic.web.WebBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片、文件下载
 */
public class MadiaWebApi {
	/**
	 * HTTP GET；返回内容的流，失败时为 null
	 */
	public static InputStream getInputStreamFromUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(WebBase.redirect(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		// A non-200 reply closes the connection and returns null, while connection errors still
		// throw IOException.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return null;
		}
		return conn.getInputStream();
	}
}
