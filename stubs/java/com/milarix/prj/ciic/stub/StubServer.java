package com.milarix.prj.ciic.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the app's SOAP (.asmx) server, on loopback: parses the SOAP request, dispatches on
 * the method name to the part services that registered it, and wraps their JSON reply in
 * &lt;MethodResult&gt;. GET /img/NAME.png serves a plain placeholder picture. start() sets the
 * system property ciic.server, so the app sends here.
 */
public class StubServer {
	/** One SOAP method: its parameters (body elements, header credentials under "header.") in, its JSON text out. */
	public interface Method {
		String call(Map<String, String> params) throws Exception;
	}

	private final HttpServer mServer;
	private final Map<String, Method> mMethods = new HashMap<String, Method>();

	private StubServer(int port) throws Exception {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				serve(ex);
			}
		});
		new AdService(this);
		new QueryService(this);
		new MediaService(this);
		new NewsService(this);
		new RecruitmentService(this);
		new ResumeService(this);
	}

	/** Starts on the port (0: any free one) and points the app at it. */
	public static StubServer start(int port) throws Exception {
		StubServer s = new StubServer(port);
		s.mServer.start();
		System.setProperty("ciic.server", s.url(""));
		return s;
	}

	public void stop() {
		System.clearProperty("ciic.server");
		mServer.stop(0);
	}

	public void register(String method, Method m) {
		mMethods.put(method, m);
	}

	/** The address of a path on this server, e.g. url("/img/cover1.png"). */
	public String url(String path) {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
	}

	/** A data file of stubs/data, as JSON. */
	public static JSONObject data(String name) throws Exception {
		InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name);
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.next();
		s.close();
		return new JSONObject(text);
	}

	/** Text as the app decodes it: Base64 of the GBK bytes. */
	public static String gbk64(String text) throws Exception {
		return Base64.getEncoder().encodeToString(text.getBytes("GBK"));
	}

	private void serve(HttpExchange ex) {
		try {
			if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith("/img/")) {
				reply(ex, 200, "image/png", placeholder(ex.getRequestURI().getPath()));
				return;
			}
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(readAll(ex.getRequestBody())));
			Map<String, String> params = new LinkedHashMap<String, String>();
			Element call = null;
			for (Node part = doc.getDocumentElement().getFirstChild(); part != null; part = part.getNextSibling()) {
				if (!(part instanceof Element)) {
					continue;
				}
				boolean header = part.getNodeName().endsWith("Header");
				for (Node n = part.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element)) {
						continue;
					}
					if (header) {
						for (Node h = n.getFirstChild(); h != null; h = h.getNextSibling()) {
							if (h instanceof Element) {
								params.put("header." + h.getNodeName(), h.getTextContent());
							}
						}
					} else if (call == null) {
						call = (Element) n;
					}
				}
			}
			Method m = call == null ? null : mMethods.get(call.getNodeName());
			if (m == null) {
				reply(ex, 500, "text/plain", "unknown method".getBytes("UTF-8"));
				return;
			}
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					params.put(n.getNodeName(), n.getTextContent());
				}
			}
			String name = call.getNodeName();
			String json = m.call(params);
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<" + name + "Response xmlns=\"" + call.getNamespaceURI() + "\"><" + name + "Result>"
					+ json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					+ "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
			reply(ex, 200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
				ex.close();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A 64 x 64 square of one colour, chosen by the name. */
	private static byte[] placeholder(String name) throws Exception {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
