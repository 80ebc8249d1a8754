/*
 * Stands in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest: the request method the app names.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
