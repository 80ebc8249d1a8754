package com.quadazo.zanwogirl;

import stubserver.Server;

/** One stand-in server per JVM; call url() in each test class's static initialiser, before any app class loads. */
public class TestServer {
	private static String url;

	public static synchronized String url() {
		if (url == null) {
			url = "http://127.0.0.1:" + Server.start(0);
			System.setProperty("zanwogirl.server", url);
		}
		return url;
	}
}
