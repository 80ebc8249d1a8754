/*
 * Covers the three ways the app reaches its server: a DES-wrapped request sent through
 * BaseFragmentActivity's doRequest, a request to a port nobody listens on, and an xUtils multipart
 * upload whose returned URLs are fetched back. Each test starts the work, then waitFor polls a
 * flag or field while running the main looper until a callback has set it. The static initialiser
 * starts the shared stub server before any app class loads.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Reply;
import stubserver.Request;
import stubserver.Server;

/** The transport every screen rests on: DES requests through the base classes, and xUtils uploads. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
	static {
		// Must run first, before any app class loads, so the app sees the stub server's address.
		TestServer.url();
	}

	/**
	 * Records how doRequest ended: the reply body on success, the failed flag on failure; the
	 * tests poll these two fields.
	 */
	public static class Probe extends BaseFragmentActivity {
		String body;
		boolean failed;

		public void onRequestSuccess(int requestCode, String body) {
			this.body = body;
		}

		public void onRequestFailure(int requestCode) {
			failed = true;
		}
	}

	/**
	 * Checks the condition every 10 ms for at most 10 s, idling the main looper each round so
	 * queued callbacks can run; otherwise it fails with "timed out".
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void encryptedRequestIsReadAndAnswered() throws Exception {
		// no app endpoint exists yet: this one tells what the server read
		Server.route("/youth_fan/test/echo.do", (Request req) -> Reply.of(1, "id " + req.json().getIntValue("userinfo_id"), null));
		Userinfo u = new Userinfo();
		u.setUserinfo_id(4711);
		String s = new DataHandle().finalResponseHander(JSON.toJSONString(u));
		final Probe p = Robolectric.buildActivity(Probe.class).setup().get();
		p.doRequest(1, Url.url + "/youth_fan/test/echo.do", s.getBytes());
		waitFor(() -> p.body != null || p.failed);
		YouthResult r = JSON.parseObject(new DataHandle().preHandler(p.body), YouthResult.class);
		assertEquals(Integer.valueOf(1), r.getResult());
		assertEquals("id 4711", r.getInfo());
	}

	@Test
	public void unansweredRequestEndsInFailure() throws Exception {
		// Binding port 0 and closing the socket leaves a free port with no listener, so the
		// connection is refused and onRequestFailure must be called.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		final Probe p = Robolectric.buildActivity(Probe.class).setup().get();
		p.doRequest(2, "http://127.0.0.1:" + closed.getLocalPort() + "/youth_fan/user/login.do", "x".getBytes());
		// The wait also ends on a body, so an unexpected success fails the assertion instead of
		// timing out.
		waitFor(() -> p.body != null || p.failed);
		assertTrue(p.failed);
	}

	@Test
	public void uploadedImagesAreServedAtTheReturnedUrls() throws Exception {
		byte[][] images = { "GIF89a first".getBytes(), "GIF89a second".getBytes() };
		RequestParams params = new RequestParams();
		for (int i = 0; i < images.length; i++) {
			File f = File.createTempFile("upload", ".gif");
			FileOutputStream out = new FileOutputStream(f);
			out.write(images[i]);
			out.close();
			params.addBodyParameter(i + "", f, "multipart/form-data");
		}
		// A one-slot array lets the anonymous callback hand its result out; onFailure fills it
		// too, so the wait ends either way.
		final String[] reply = new String[1];
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Url.uploadimg, params, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				reply[0] = info.result;
			}

			public void onFailure(HttpException error, String msg) {
				reply[0] = "failed: " + msg;
			}
		});
		waitFor(() -> reply[0] != null);
		YouthListResult r = JSON.parseObject(new DataHandle().preHandler(reply[0]), YouthListResult.class);
		assertEquals(Integer.valueOf(1), r.getResult());
		for (int i = 0; i < images.length; i++) {
			InputStream in = new URL(r.getData().get(i)).openStream();
			ByteArrayOutputStream got = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				got.write(b);
			in.close();
			assertArrayEquals(images[i], got.toByteArray());
		}
	}
}
