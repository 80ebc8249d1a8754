package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quadazo.zanwogirl.activity.CeHuaReleaseActivity;
import com.quadazo.zanwogirl.activity.DreamActivity;
import com.quadazo.zanwogirl.activity.FriendActivity;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.activity.HighListActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.activity.ReleaseListActivity;
import com.quadazo.zanwogirl.activity.ScreenFriendsActivity;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.response.NearlyResponse;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;
import stubserver.Store;

/** People (issue 10): the 约起 tab, finding people with filters, another user's profile and friendship. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
	static {
		TestServer.url();
	}

	@Test
	public void meetTabShowsPeopleHighsAndWishes() throws Exception {
		int other = Ui.newUser("约起的人"), me = Ui.newUser("约起的我");
		Ui.loggedIn(me, "约起的我");
		long now = System.currentTimeMillis();
		int high = Server.store.nextId("high"), wish = Server.store.nextId("desire");
		Server.store.table("high").add(Ui.row("high_id", high, "high_userinfoid", other, "high_type", "1",
				"high_title", "约起的嗨" + high, "high_content", "一起", "imglist", new JSONArray(), "high_createdate", now));
		Server.store.table("desire").add(Ui.row("desire_id", wish, "desire_userinfoid", other, "desire_type", "1",
				"desire_title", "约起的愿望" + wish, "desire_content", "想要", "desire_defaultImg", "1",
				"imglist", new JSONArray(), "desire_createdate", now));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.waitFor(main, "约起的嗨" + high);
		Ui.waitFor(main, "约起的愿望" + wish);
		assertNull("the asker is left out", Ui.text(main, "约起的我"));

		assertEquals(other, open(main, R.id.meet_friend_gv, PersonInformationActivity.class).getIntExtra("userinfo_id", 0));
		assertEquals(high, open(main, R.id.meet_high_gv, YuehaiXqActivity.class).getIntExtra("highid", 0));
		assertEquals(wish, open(main, R.id.meet_wish_gv, GongYiYuanWangDetailActivity.class).getIntExtra("desire_id", 0));
		String[][] more = { { "" + R.id.meet_friend_more, FriendActivity.class.getName() },
				{ "" + R.id.meet_high_more, HighListActivity.class.getName() },
				{ "" + R.id.meet_wish_more, DreamActivity.class.getName() } };
		for (String[] m : more) {
			main.findViewById(Integer.parseInt(m[0])).performClick();
			assertEquals(m[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void findPeoplePageByPageThenFilter() throws Exception {
		int girl = person("合意的她", "女", 20, "北京市西城区");
		person("合意的他", "男", 20, "北京市西城区");
		person("年长的她", "女", 30, "北京市西城区");
		person("别处的她", "女", 20, "北京市东城区");
		Ui.newUser("找Ta第一人");
		for (int i = 2; i <= 11; i++)
			Ui.newUser("找Ta第" + i + "人");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.idle();
		main.findViewById(R.id.meet_friend_more).performClick();
		FriendActivity friends = Ui.next(main);
		final GridView grid = ((PullToRefreshGridView) friends.findViewById(R.id.friend_gv)).getRefreshableView();
		Ui.waitUntil("first page", () -> grid.getCount() == 10);
		assertEquals("找Ta第11人", names(grid).get(0));
		assertEquals("找Ta第2人", names(grid).get(9));
		pullUp((PullToRefreshGridView) friends.findViewById(R.id.friend_gv));
		Ui.waitUntil("second page", () -> grid.getCount() > 10);
		assertEquals("找Ta第一人", names(grid).get(10));
		assertTrue(names(grid).contains("别处的她"));

		friends.findViewById(R.id.friend_que_ding).performClick();
		ScreenFriendsActivity screen = Ui.next(friends);
		screen.findViewById(R.id.relat_layout_sex_1).performClick(); // 女
		screen.findViewById(R.id.user_riqi).performClick();
		popup().getContentView().findViewById(R.id.screen_queding).performClick(); // the wheel's second band
		screen.findViewById(R.id.user_diqu).performClick();
		PopupWindow pop = popup();
		View cities = ((ViewGroup) pop.getContentView().findViewById(R.id.citypicker)).getChildAt(1);
		drag(cities, -40 * screen.getResources().getDisplayMetrics().density); // one row up: 西城区
		pop.getContentView().findViewById(R.id.screen_queding).performClick();
		assertEquals("18-23岁", ((TextView) screen.findViewById(R.id.user_birthday)).getText().toString());
		assertEquals("北京市西城区", ((TextView) screen.findViewById(R.id.user_address)).getText().toString());
		screen.findViewById(R.id.screen_que_ding).performClick();
		assertTrue(screen.isFinishing());
		shadowOf(friends).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

		Ui.waitFor(friends, "合意的她");
		for (String name : new String[] { "合意的他", "年长的她", "别处的她", "找Ta第2人" })
			assertFalse(name, names(grid).contains(name));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(girl, shadowOf(friends).getNextStartedActivity().getIntExtra("userinfo_id", 0));
	}

	@Test
	public void anotherUsersProfile() throws Exception {
		int me = Ui.newUser("看资料的人"), her = person("被看的她", "女", 0, "北京市西城区");
		Ui.loggedIn(me, "看资料的人");
		JSONObject u = Server.store.byId("user", "userinfo_id", her);
		u.put("userinfo_introduce", "爱看电影");
		u.put("userinfo_conste", "天秤座");
		u.put("userinfo_tag", "旅行");
		Calendar born = Calendar.getInstance();
		born.set(1998, Calendar.JUNE, 25);
		u.put("userinfo_birthday", born.getTimeInMillis());
		Server.store.files.put("people.png", new Store.File(Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="), "image/png"));
		for (int i = 0; i < 2; i++)
			Server.store.table("userphoto").add(Ui.row("userphoto_id", Server.store.nextId("userphoto"),
					"userphoto_img", TestServer.url() + "/youth_fan/upload/people.png", "userphoto_userinfoid", her));
		Server.store.table("praise").add(Ui.row("praise_id", Server.store.nextId("praise"), "userinfo_id", her,
				"praise_title", "她的帖子", "imglist", new JSONArray(), "rewardnum", 2));
		Server.store.table("desire").add(Ui.row("desire_id", Server.store.nextId("desire"), "desire_userinfoid", her,
				"desire_title", "她的愿望", "imglist", new JSONArray(), "rewardnum", 3));
		Server.store.table("high").add(Ui.row("high_id", Server.store.nextId("high"), "high_userinfoid", her,
				"high_title", "她的约嗨", "imglist", new JSONArray()));

		PersonInformationActivity profile = open(her, "被看的她");
		for (String shown : new String[] { "北京市西城区", "爱看电影", "女", "98-06-25", "天秤座", "旅行", "未知", "所有发布(3)" })
			assertNotNull(shown, Ui.text(profile, shown));
		assertEquals("5", text(profile, R.id.info_dashangshu));
		assertEquals("1", text(profile, R.id.info_fatieshu));
		assertEquals("加好友", text(profile, R.id.btn_add_friend));

		GridView photos = (GridView) profile.findViewById(R.id.gv_ershou);
		assertEquals(2, photos.getCount());
		photos.performItemClick(photos.getChildAt(1), 1, 1);
		PicFullScreenShowActivity pic = Ui.next(profile);
		assertEquals("2/2", text(pic, R.id.tv));

		profile.findViewById(R.id.ll_release).performClick();
		CeHuaReleaseActivity release = Ui.next(profile);
		release.findViewById(R.id.me_praise_release).performClick();
		Intent list = shadowOf(release).getNextStartedActivity();
		assertEquals(ReleaseListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(her, list.getIntExtra("userinfo_id", 0));

		profile.findViewById(R.id.btn_add_message).performClick();
		Intent chat = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(her + "", chat.getStringExtra("userId"));
	}

	@Test
	public void guestLogsInThenAddsAndDeletesAFriend() throws Exception {
		int me = Ui.newUser("加好友的人"), other = Ui.newUser("被加的人");
		PersonInformationActivity guest = open(other, "被加的人");
		guest.findViewById(R.id.btn_add_friend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
		final LoginActivity login = Ui.next(guest);
		((EditText) login.findViewById(R.id.login_phone)).setText(Ui.phone(me));
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_commit).performClick();
		Ui.waitUntil("logged in", () -> login.isFinishing());

		PersonInformationActivity profile = open(other, "被加的人");
		profile.findViewById(R.id.btn_add_friend).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定添加好友吗？", ((TextView) ask.findViewById(R.id.tv_tv)).getText().toString());
		ask.findViewById(R.id.queren).performClick();
		Ui.idle();
		assertEquals("发送请求成功，等待对方验证", ShadowToast.getTextOfLatestToast());
		JSONObject invite = null;
		for (JSONObject i : Server.store.table("chat_invite"))
			if (i.getString("from").equals(me + "") && i.getString("to").equals(other + ""))
				invite = i;
		assertEquals(0, invite.getIntValue("status"));

		befriend(me, other); // the other accepts in the chat's notices (issue 13)
		final PersonInformationActivity friend = open(other, "被加的人");
		assertEquals("删好友", text(friend, R.id.btn_add_friend));
		friend.findViewById(R.id.btn_add_friend).performClick();
		ask = ShadowDialog.getLatestDialog();
		assertEquals("确定删除好友吗？", ((TextView) ask.findViewById(R.id.tv_tv)).getText().toString());
		ask.findViewById(R.id.queren).performClick();
		Ui.waitUntil("deleted", () -> friend.isFinishing());
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
		assertFalse(friends(me, other) || friends(other, me));
	}

	@Test
	public void peopleSearchFailsThenRetries() throws Exception {
		Ui.newUser("重试后出现");
		String url = Url.searchHimRecommend;
		FriendActivity friends;
		try {
			Url.searchHimRecommend = TestServer.url() + "/youth_fan/meet/noSuchPath.do";
			friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
			final View fail = friends.findViewById(R.id.fail_relat);
			Ui.waitUntil("failed", () -> fail.getVisibility() == View.VISIBLE);
		} finally {
			Url.searchHimRecommend = url;
		}
		assertEquals(View.GONE, friends.findViewById(R.id.success_relat).getVisibility());
		friends.findViewById(R.id.fail_relat).performClick();
		Ui.waitFor(friends, "重试后出现");
		assertEquals(View.GONE, friends.findViewById(R.id.view).getVisibility());
	}

	@Test
	public void ageBandsFromTheSavedFilter() throws Exception {
		String job = "年龄测试" + Server.store.nextId("user");
		// a birthday tomorrow, 23 years ago: still 22; today 23 years ago: 23; and so on
		String[] names = { "二十二岁", "二十三岁", "二十四岁", "二十五岁" };
		int[][] born = { { 23, 1 }, { 23, 0 }, { 25, 1 }, { 25, 0 } };
		for (int i = 0; i < names.length; i++) {
			JSONObject u = Server.store.byId("user", "userinfo_id", Ui.newUser(names[i]));
			Calendar day = Calendar.getInstance();
			day.add(Calendar.YEAR, -born[i][0]);
			day.add(Calendar.DAY_OF_MONTH, born[i][1]);
			u.put("userinfo_birthday", day.getTimeInMillis());
			u.put("userinfo_job", job);
		}
		Ui.newUser("没有生日");
		RuntimeEnvironment.getApplication().getSharedPreferences("mysp", Context.MODE_PRIVATE).edit()
				.putString("uese_age", "3").putString("uese_jop", job).commit();

		FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
		Ui.waitFor(friends, "二十三岁");
		Ui.waitFor(friends, "二十四岁");
		GridView grid = ((PullToRefreshGridView) friends.findViewById(R.id.friend_gv)).getRefreshableView();
		assertEquals(2, grid.getCount());
	}

	@Test
	public void profileRules() throws Exception {
		int me = Ui.newUser("自己"), other = Ui.newUser("已删我的人");
		Ui.loggedIn(me, "自己");
		PersonInformationActivity own = open(me, "自己");
		assertEquals(View.GONE, own.findViewById(R.id.Lbtn_add_friend).getVisibility());
		assertEquals("暂无签名", text(own, R.id.qianming));
		assertEquals("未知", text(own, R.id.city));

		Robolectric.buildActivity(PersonInformationActivity.class, new Intent().putExtra("userinfo_id", -5)).setup();
		Ui.waitUntil("refused", () -> "查询信息失败".equals(ShadowToast.getTextOfLatestToast()));

		befriend(me, other);
		PersonInformationActivity profile = open(other, "已删我的人");
		assertEquals("删好友", text(profile, R.id.btn_add_friend));
		Server.store.table("friend").removeIf(f -> f.getIntValue("friend_userinfoid") == other || f.getIntValue("friend_userinfoid") == me);
		profile.findViewById(R.id.btn_add_friend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
		Ui.waitUntil("answered", () -> "你们还不是好友".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(profile.isFinishing());
	}

	/** Opens a user's profile and waits for its name. */
	static PersonInformationActivity open(int id, String name) throws Exception {
		PersonInformationActivity a = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", id)).setup().get();
		Ui.waitUntil("profile of " + name, () -> name.equals(text(a, R.id.person_name)));
		return a;
	}

	/** Taps the first item of a grid of the 约起 tab; returns the intent it started, checking its screen. */
	static Intent open(Activity main, int grid, Class<?> screen) {
		GridView g = (GridView) main.findViewById(grid);
		g.performItemClick(g.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A user with sex, age in years today (0: no birthday) and address. */
	static int person(String name, String sex, int age, String address) {
		int id = Ui.newUser(name);
		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		u.put("userinfo_sex", sex);
		u.put("userinfo_address", address);
		if (age > 0) {
			Calendar born = Calendar.getInstance();
			born.add(Calendar.YEAR, -age);
			born.add(Calendar.MONTH, -1);
			u.put("userinfo_birthday", born.getTimeInMillis());
		}
		return id;
	}

	static void befriend(int a, int b) {
		Server.store.table("friend").add(Ui.row("friend_userinfoid", a, "friend_frienduserinfoid", b));
		Server.store.table("friend").add(Ui.row("friend_userinfoid", b, "friend_frienduserinfoid", a));
	}

	static boolean friends(int a, int b) {
		for (JSONObject f : Server.store.table("friend"))
			if (f.getIntValue("friend_userinfoid") == a && f.getIntValue("friend_frienduserinfoid") == b)
				return true;
		return false;
	}

	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++)
			names.add(((NearlyResponse) grid.getItemAtPosition(i)).getUserinfo_nickname());
		return names;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void drag(View view, float dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	/** Drags the grid up at its end, as a finger asking for the next page. */
	static void pullUp(PullToRefreshGridView view) throws Exception {
		GridView grid = view.getRefreshableView();
		grid.setSelection(grid.getCount() - 1);
		Ui.idle();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y - 400, 0));
	}
}
