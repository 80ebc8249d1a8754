package com.quadazo.zanwogirl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/** What the tests share: data in the stand-in server, the logged-in state, waiting for and driving screens. */
public class Ui {
	static {
		TestServer.url();
	}

	/** A row for a table of the stand-in server's store, from key, value pairs. */
	public static JSONObject row(Object... keyValues) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}

	/** A new registered user (password 123456, phone 139 + 8 digits) in the server's store; returns its id. */
	public static int newUser(String nickname) {
		int id = Server.store.nextId("user");
		Server.store.table("user").add(row("userinfo_id", id, "userinfo_phone", phone(id), "password", "123456",
				"userinfo_nickname", nickname, "userinfo_headimg", ""));
		return id;
	}

	public static String phone(int id) {
		return "139" + (10000000 + id);
	}

	/** The state LoginActivity leaves after a login (prefs "Login"), without the chat SDK. */
	public static void loggedIn(int id, String nickname) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
		editor.putString("user_id", phone(id)).putString("user_psw", "123456").putInt("userinfo_id", id)
				.putString("nikename", nickname).commit();
	}

	/** Lets the main looper run (replies, frames) while background requests finish. */
	public static void idle() throws InterruptedException {
		Start.idle();
	}

	/** Waits (20 s at most) until the condition holds. */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			idle();
		}
	}

	/** The shown text view of the activity whose whole text is the given one, or null. */
	public static TextView text(Activity activity, String text) {
		for (TextView view : Start.textViews(activity.getWindow().getDecorView(), new ArrayList<TextView>()))
			if (view.getText().toString().trim().equals(text))
				return view;
		return null;
	}

	public static TextView waitFor(final Activity activity, final String text) throws Exception {
		waitUntil("shown: " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, text) != null;
			}
		});
		return text(activity, text);
	}

	/** Clicks the shown view with the text, or the nearest clickable view holding it. */
	public static void click(Activity activity, String text) throws Exception {
		View view = waitFor(activity, text);
		while (!view.isClickable() && view.getParent() instanceof View)
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	/** Starts the activity the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
