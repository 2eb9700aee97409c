package com.milarix.prj.ciic.stub;

/**
 * Stand-in for the server's query methods (see StubServer).
 */
public class QueryService {
	public QueryService(StubServer server) {
	}
}
