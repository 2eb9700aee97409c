/*
 * Runs WebBase against a StubServer. A sent ADCommand returns text that ADResult parses with
 * status 200. A stopped server makes send give null. BaseResult keeps the failure code of a JSON
 * envelope.
 */
package com.milarix.prj.ciic.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milarix.prj.ciic.stub.StubServer;
import com.milarix.prj.ciic.web.media.ADCommand;
import com.milarix.prj.ciic.web.media.result.ADResult;

import org.junit.Test;

public class WebBaseTest {
	@Test
	public void sendsToTheServerAndReturnsTheMethodResult() throws Exception {
		StubServer server = StubServer.start(0);
		try {
			ADCommand cmd = new ADCommand("http://localhost");
			cmd.setUrl("http://mobile.example/Service.asmx");
			WebBase web = new WebBase("http://localhost", "");
			ADResult result = new ADResult();
			assertTrue(result.parse(web.send(cmd)));
			assertEquals(200, web.getmStatusCode());
			assertEquals("iphone", result.getValue(1, "Size"));
			assertTrue(result.getValue(1, "img").startsWith(server.url("/img/")));
		} finally {
			server.stop();
		}
	}

	@Test
	public void returnsNullWhenNothingAnswers() throws Exception {
		StubServer server = StubServer.start(0);
		server.stop();
		// The ciic.server property is pointed at the stopped server's address, and it is cleared
		// in finally so later tests start without it.
		System.setProperty("ciic.server", server.url(""));
		try {
			assertNull(new WebBase("http://localhost", "").send(new ADCommand("http://localhost")));
		} finally {
			System.clearProperty("ciic.server");
		}
	}

	@Test
	public void queryEnvelopeCarriesTheFailureCode() throws Exception {
		BaseResult result = new BaseResult();
		assertTrue(!result.parse("{\"resultCode\":\"99\"}"));
		assertEquals("99", result.resultCode);
		// A null input also fails, and it replaces the earlier "99" with "-1", so resultCode never
		// keeps a stale code.
		assertTrue(!result.parse(null));
		assertEquals("-1", result.resultCode);
	}
}
