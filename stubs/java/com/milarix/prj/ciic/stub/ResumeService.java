package com.milarix.prj.ciic.stub;

/**
 * Stand-in for the server's resume methods (see StubServer).
 */
public class ResumeService {
	public ResumeService(StubServer server) {
	}
}
