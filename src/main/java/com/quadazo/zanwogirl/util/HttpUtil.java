/*
 * postRequestConn builds a new HttpClient on each call, with 15-second timeouts and an HTTP-only
 * connection manager. It posts the raw bytes and reads the body as a string before it closes the
 * client.
 */
package com.quadazo.zanwogirl.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import android.content.Context;

/**
 * 网络请求工具类
 */
public class HttpUtil {

	/**
	 * In milliseconds; used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以POST方式把data发到url，返回应答正文；应答码不是200时返回null
	 */
	public static String postRequestConn(String url, byte[] data, Context context)
			throws ClientProtocolException, IOException {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT).build();
		// Plain HTTP only: the SSL factory that HttpClient builds by default needs classes that
		// android-all's older org.apache.http lacks.
		CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config)
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build();
		// The finally block closes the client on every path, including thrown I/O errors, which
		// still reach the caller.
		try {
			HttpPost post = new HttpPost(url);
			// The bytes go out as given, and no content type is set here.
			post.setEntity(new ByteArrayEntity(data));
			HttpResponse response = client.execute(post);
			// Any status other than 200 returns null without reading the body.
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			// UTF-8 applies only when the response's content type names no charset.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.close();
		}
	}
}
