package com.milarix.prj.ciic.stub;

/**
 * Stand-in for the server's magazine (Vision) methods (see StubServer).
 */
public class MediaService {
	public MediaService(StubServer server) {
	}
}
