package com.milarix.prj.ciic.stub;

/**
 * Stand-in for the server's recruitment methods (see StubServer).
 */
public class RecruitmentService {
	public RecruitmentService(StubServer server) {
	}
}
