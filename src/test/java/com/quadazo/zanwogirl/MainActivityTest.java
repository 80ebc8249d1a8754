/*
 * Checks the start screen under Robolectric. One test writes a user, an index post and a high
 * straight into the store tables, then builds MainActivity. It opens and closes the side menu with
 * cehua() and switches the bottom tabs, waiting each time for that screen's text. shown scans
 * every TextView under the window's decor view for an exact match, and waitFor repeats it with
 * Start.idle() in between for up to 20 seconds before failing.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Server;

/** The start screen: the menu opens and closes with cehua(), and each bottom tab shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static {
		TestServer.url();
	}

	@Test
	public void menuAndTabs() throws Exception {
		long now = System.currentTimeMillis();
		int user = Server.store.nextId("user");
		// The phone is "139" followed by 10000000 + id, so id 7 gives 13910000007.
		Server.store.table("user").add(row("userinfo_id", user, "userinfo_phone", "139" + (10000000 + user),
				"password", "123456", "userinfo_nickname", "测试者" + user, "userinfo_headimg", ""));
		Server.store.table("praise").add(row("praise_id", Server.store.nextId("praise"), "userinfo_id", user,
				"praise_type", "1", "praise_title", "首页的帖子" + user, "praise_content", "内容", "imglist", new JSONArray(),
				"praise_updatedate", now, "praise_recommtime", now));
		Server.store.table("high").add(row("high_id", Server.store.nextId("high"), "high_userinfoid", user,
				"high_type", "2", "high_title", "约起的嗨" + user, "high_content", "一起听歌", "imglist", new JSONArray(),
				"high_createdate", now));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(activity, "首页的帖子" + user);

		activity.cehua();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		waitFor(activity, "通用设置");
		activity.cehua();
		// Closing the menu takes its entries off the screen.
		assertFalse(shown(activity, "通用设置"));

		activity.findViewById(R.id.main_tab_find).performClick();
		waitFor(activity, "颜值担当");
		activity.findViewById(R.id.main_tab_me).performClick();
		waitFor(activity, "约起的嗨" + user);
		// The me tab replaces the index content, so the index post is no longer shown.
		assertFalse(shown(activity, "首页的帖子" + user));
		activity.findViewById(R.id.main_tab_index).performClick();
		waitFor(activity, "首页的帖子" + user);
	}

	static boolean shown(MainActivity activity, String text) {
		for (TextView view : Start.textViews(activity.getWindow().getDecorView(), new ArrayList<TextView>()))
			if (view.getText().toString().equals(text))
				return true;
		return false;
	}

	static void waitFor(MainActivity activity, String text) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!shown(activity, text)) {
			// The test fails with the missing text once 20 seconds pass; Start.idle() lets pending
			// work run between checks.
			assertTrue("not shown: " + text, System.currentTimeMillis() < end);
			Start.idle();
		}
	}

	/**
	 * Keys and values alternate, so row("a", 1, "b", 2) gives {a:1, b:2}; each key must be a
	 * String and the argument count must be even.
	 */
	static JSONObject row(Object... keyValues) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}
}
