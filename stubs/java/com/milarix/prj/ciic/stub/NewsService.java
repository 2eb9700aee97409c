package com.milarix.prj.ciic.stub;

/**
 * Stand-in for the server's news and life methods (see StubServer).
 */
public class NewsService {
	public NewsService(StubServer server) {
	}
}
