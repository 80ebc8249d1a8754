/*
 * Stands in for xUtils 2's com.lidroid.xutils.HttpUtils (the app's image uploads): a real multipart
 * POST over HttpURLConnection on a background thread, with the callback run on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * Unlike xUtils, whose send returns an HttpHandler that can cancel the request, this stub
	 * returns nothing and starts a new thread for each call.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String boundary = "----xutils" + System.nanoTime();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = conn.getOutputStream();
					params.writeMultipart(out, boundary);
					out.close();
					int code = conn.getResponseCode();
					if (code >= 300)
						throw new HttpException(code + " " + conn.getResponseMessage());
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						body.write(buf, 0, n);
					in.close();
					final String text = body.toString("UTF-8");
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(text));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e),
									e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
