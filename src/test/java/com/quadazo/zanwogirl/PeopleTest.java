/*
 * Drives the people screens end to end against the stub server's store: the 约起 tab, the paged and
 * filtered people list, another user's profile, and adding or deleting a friend. Each test puts
 * users, posts or friendships straight into `Server.store`, builds the screen with Robolectric,
 * and checks both what is shown and which screen or intent comes next. The store is static and
 * shared by all tests, so tests make their names unique or filter on values only they write. The
 * two `open` helpers and `person` are shared by several tests.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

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
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** People: the 约起 tab, finding people with filters, another user's profile and friendship. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
	static {
		// A static initializer runs once when the class loads, so this call happens before any
		// test in the class builds a screen.
		TestServer.url();
	}

	@Test
	public void meetTabShowsPeopleHighsAndWishes() throws Exception {
		int other = Ui.newUser("约起的人"), me = Ui.newUser("约起的我");
		Ui.loggedIn(me, "约起的我");
		int high = Ui.post("high", other, "约起的嗨" + other), wish = Ui.post("desire", other, "约起的愿望" + other, "desire_defaultImg", "1");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.waitFor(main, "约起的嗨" + other);
		Ui.waitFor(main, "约起的愿望" + other);
		// The asker's own name is expected not to appear anywhere on the tab, although that user
		// exists in the store.
		assertNull("the asker is left out", Ui.text(main, "约起的我"));

		// Each grid is checked through its first row, so the newest person, high and wish created
		// above must come first for these ids to match.
		assertEquals(other, open(main, R.id.meet_friend_gv, PersonInformationActivity.class).getIntExtra("userinfo_id", 0));
		assertEquals(high, open(main, R.id.meet_high_gv, YuehaiXqActivity.class).getIntExtra("highid", 0));
		assertEquals(wish, open(main, R.id.meet_wish_gv, GongYiYuanWangDetailActivity.class).getIntExtra("desire_id", 0));
		// The view ids are kept as strings only so that each id and its target class can share one
		// array row; they are parsed back with `Integer.parseInt` in the loop.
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
		// Only this user is a woman aged 20 living in 西城区, so she is the one expected to survive
		// the filter chosen below; each of the next three differs in exactly one of sex, age or
		// district.
		int girl = person("合意的她", "女", 20, "北京市西城区");
		person("合意的他", "男", 20, "北京市西城区");
		person("年长的她", "女", 30, "北京市西城区");
		person("别处的她", "女", 20, "北京市东城区");
		// The first user gets the name 第一人 and the loop adds 第2人 to 第11人, so the newest is 第11人
		// and eleven users sort ahead of the four filter candidates.
		Ui.newUser("找Ta第一人");
		for (int i = 2; i <= 11; i++)
			Ui.newUser("找Ta第" + i + "人");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.idle();
		main.findViewById(R.id.meet_friend_more).performClick();
		FriendActivity friends = Ui.next(main);
		final GridView grid = ((PullToRefreshGridView) friends.findViewById(R.id.friend_gv)).getRefreshableView();
		// The first page holds 10 rows, newest first: row 0 is 第11人 and row 9 is 第2人, so 第一人 can
		// only appear after loading more.
		Ui.waitUntil("first page", () -> grid.getCount() == 10);
		assertEquals("找Ta第11人", names(grid).get(0));
		assertEquals("找Ta第2人", names(grid).get(9));
		// `false` pulls from the bottom, which loads the next page; row 10 is then the
		// eleventh-newest user, 第一人.
		Ui.pull((PullToRefreshGridView) friends.findViewById(R.id.friend_gv), false);
		Ui.waitUntil("second page", () -> grid.getCount() > 10);
		assertEquals("找Ta第一人", names(grid).get(10));
		assertTrue(names(grid).contains("别处的她"));

		friends.findViewById(R.id.friend_que_ding).performClick();
		ScreenFriendsActivity screen = Ui.next(friends);
		screen.findViewById(R.id.relat_layout_sex_1).performClick(); // 女
		screen.findViewById(R.id.user_riqi).performClick();
		Ui.popup(R.id.screen_queding).performClick(); // the wheel's second band
		screen.findViewById(R.id.user_diqu).performClick();
		View cities = ((ViewGroup) Ui.popup(R.id.citypicker)).getChildAt(1);
		// `density` turns the 40 dp row height into pixels, so the drag covers one row on any
		// screen density.
		Ui.drag(cities, -40 * screen.getResources().getDisplayMetrics().density); // one row up: 西城区
		Ui.popup(R.id.screen_queding).performClick();
		// 20 falls inside the 18-23 band, and 30 does not, so 年长的她 must drop out.
		assertEquals("18-23岁", Ui.textOf(screen, R.id.user_birthday));
		assertEquals("北京市西城区", Ui.textOf(screen, R.id.user_address));
		screen.findViewById(R.id.screen_que_ding).performClick();
		assertTrue(screen.isFinishing());
		// The filter screen and the list were built separately, so its result is handed to the
		// list by hand, the same way `onActivityResult` would receive it.
		shadowOf(friends).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

		Ui.waitFor(friends, "合意的她");
		// Each rejected user fails on exactly one criterion; 找Ta第2人 has no sex or address set at
		// all.
		for (String name : new String[] { "合意的他", "年长的她", "别处的她", "找Ta第2人" })
			assertFalse(name, names(grid).contains(name));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(girl, shadowOf(friends).getNextStartedActivity().getIntExtra("userinfo_id", 0));
	}

	@Test
	public void anotherUsersProfile() throws Exception {
		int me = Ui.newUser("看资料的人"), her = person("被看的她", "女", 0, "北京市西城区");
		Ui.loggedIn(me, "看资料的人");
		// Fields are written straight into the stored user row, so the profile screen reads them
		// on its first load.
		JSONObject u = Server.store.byId("user", "userinfo_id", her);
		u.put("userinfo_introduce", "爱看电影");
		u.put("userinfo_conste", "天秤座");
		u.put("userinfo_tag", "旅行");
		Calendar born = Calendar.getInstance();
		born.set(1998, Calendar.JUNE, 25);
		u.put("userinfo_birthday", born.getTimeInMillis());
		String img = Ui.served("people.jpg");
		for (int i = 0; i < 2; i++)
			Ui.add("userphoto", "userphoto_id", Server.store.nextId("userphoto"), "userphoto_img", img, "userphoto_userinfoid", her);
		Ui.post("praise", her, "她的帖子", "rewardnum", 2);
		Ui.post("desire", her, "她的愿望", "rewardnum", 3);
		Ui.post("high", her, "她的约嗨");

		PersonInformationActivity profile = open(her, "被看的她");
		// The birthday set above, 1998-06-25, is expected in the two-digit-year form 98-06-25. The
		// count of 3 covers the praise post, the desire and the high.
		for (String shown : new String[] { "北京市西城区", "爱看电影", "女", "98-06-25", "天秤座", "旅行", "未知", "所有发布(3)" })
			assertNotNull(shown, Ui.text(profile, shown));
		// The reward total is the sum of the two posts' `rewardnum` values, 2 + 3 = 5, while the
		// post count covers only the one praise post.
		assertEquals("5", Ui.textOf(profile, R.id.info_dashangshu));
		assertEquals("1", Ui.textOf(profile, R.id.info_fatieshu));
		assertEquals("加好友", Ui.textOf(profile, R.id.btn_add_friend));

		GridView photos = (GridView) profile.findViewById(R.id.gv_ershou);
		assertEquals(2, photos.getCount());
		assertEquals("the strip is as wide as the code sets it", photos.getLayoutParams().width, photos.getWidth());
		// Tapping the second photo, position 1, must open the full-screen viewer on picture 2 of
		// 2.
		photos.performItemClick(photos.getChildAt(1), 1, 1);
		PicFullScreenShowActivity pic = Ui.next(profile);
		assertEquals("2/2", Ui.textOf(pic, R.id.tv));

		profile.findViewById(R.id.ll_release).performClick();
		CeHuaReleaseActivity release = Ui.next(profile);
		release.findViewById(R.id.me_praise_release).performClick();
		Intent list = Ui.opened(release, ReleaseListActivity.class);
		assertEquals(her, list.getIntExtra("userinfo_id", 0));

		profile.findViewById(R.id.btn_add_message).performClick();
		Intent chat = Ui.opened(profile, ChatActivity.class);
		assertEquals(her + "", chat.getStringExtra("userId"));
	}

	@Test
	public void guestLogsInThenAddsAndDeletesAFriend() throws Exception {
		int me = Ui.newUser("加好友的人"), other = Ui.newUser("被加的人");
		// No login has happened yet, so this profile is seen as a guest; confirming the add is
		// expected to lead to the login screen, which is then used to log in as `me`.
		PersonInformationActivity guest = open(other, "被加的人");
		guest.findViewById(R.id.btn_add_friend).performClick();
		Ui.dialogClick(R.id.queren);
		Ui.login(Ui.<LoginActivity>next(guest), me);

		// A new profile screen is built after login, so the button reflects the logged-in state
		// instead of the guest screen's.
		PersonInformationActivity profile = open(other, "被加的人");
		Dialog ask = Ui.openDialog(profile, R.id.btn_add_friend);
		assertEquals("确定添加好友吗？", Ui.textOf(ask, R.id.tv_tv));
		ask.findViewById(R.id.queren).performClick();
		Ui.toast("发送请求成功，等待对方验证");
		JSONObject invite = null;
		// Scans every invite row and keeps the last one from `me` to `other`; if none matches,
		// `invite` stays null and the next line fails the test.
		for (JSONObject i : Server.store.table("chat_invite"))
			if (i.getString("from").equals(me + "") && i.getString("to").equals(other + ""))
				invite = i;
		assertEquals(0, invite.getIntValue("status"));

		Ui.befriend(me, other); // the other accepts in the chat's notices
		final PersonInformationActivity friend = open(other, "被加的人");
		assertEquals("删好友", Ui.textOf(friend, R.id.btn_add_friend));
		ask = Ui.openDialog(friend, R.id.btn_add_friend);
		assertEquals("确定删除好友吗？", Ui.textOf(ask, R.id.tv_tv));
		ask.findViewById(R.id.queren).performClick();
		// A successful delete is expected to close the profile. The later test with friend rows
		// removed checks that the screen stays open when the server answers otherwise.
		Ui.waitUntil("deleted", () -> friend.isFinishing());
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
		assertFalse(Ui.friends(me, other) || Ui.friends(other, me));
	}

	@Test
	public void peopleSearchFailsThenRetries() throws Exception {
		Ui.newUser("重试后出现");
		String url = Url.searchHimRecommend;
		FriendActivity friends;
		// The search URL is a static field, so pointing it at a missing path breaks every screen
		// that reads it. The `finally` puts it back even if the wait fails, so later tests are
		// unaffected.
		try {
			Url.searchHimRecommend = TestServer.url() + "/youth_fan/meet/noSuchPath.do";
			friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
			final View fail = friends.findViewById(R.id.fail_relat);
			Ui.waitUntil("failed", () -> fail.getVisibility() == View.VISIBLE);
		} finally {
			Url.searchHimRecommend = url;
		}
		// By now the real URL is restored, so tapping the failure panel retries against the
		// working path and the stored user appears.
		assertEquals(View.GONE, friends.findViewById(R.id.success_relat).getVisibility());
		friends.findViewById(R.id.fail_relat).performClick();
		Ui.waitFor(friends, "重试后出现");
		assertEquals(View.GONE, friends.findViewById(R.id.view).getVisibility());
	}

	@Test
	public void ageBandsFromTheSavedFilter() throws Exception {
		// The job value is unique on each run, so only the four users below carry it and users
		// left by other tests cannot match the saved filter.
		String job = "年龄测试" + Server.store.nextId("user");
		// a birthday tomorrow, 23 years ago: still 22; today 23 years ago: 23; and so on
		String[] names = { "二十二岁", "二十三岁", "二十四岁", "二十五岁" };
		// Each pair is {years back, days forward}: {23, 1} puts the birthday tomorrow, 23 years
		// ago, so that user is still 22; {25, 0} makes a user exactly 25 today.
		int[][] born = { { 23, 1 }, { 23, 0 }, { 25, 1 }, { 25, 0 } };
		for (int i = 0; i < names.length; i++) {
			JSONObject u = Server.store.byId("user", "userinfo_id", Ui.newUser(names[i]));
			Calendar day = Calendar.getInstance();
			day.add(Calendar.YEAR, -born[i][0]);
			day.add(Calendar.DAY_OF_MONTH, born[i][1]);
			u.put("userinfo_birthday", day.getTimeInMillis());
			u.put("userinfo_job", job);
		}
		// This user has no birthday and no job, so it is expected to be left out.
		Ui.newUser("没有生日");
		// `commit()` writes synchronously, so the filter is saved before the screen is built and
		// reads it on start.
		RuntimeEnvironment.getApplication().getSharedPreferences("mysp", Context.MODE_PRIVATE).edit()
				.putString("uese_age", "3").putString("uese_jop", job).commit();

		FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
		Ui.waitFor(friends, "二十三岁");
		Ui.waitFor(friends, "二十四岁");
		GridView grid = ((PullToRefreshGridView) friends.findViewById(R.id.friend_gv)).getRefreshableView();
		// Only the 23- and 24-year-olds remain. The saved filter is expected to admit those two
		// and exclude both the 22- and 25-year-old neighbours and the user without a birthday.
		assertEquals(2, grid.getCount());
	}

	@Test
	public void profileRules() throws Exception {
		int me = Ui.newUser("自己"), other = Ui.newUser("已删我的人");
		Ui.loggedIn(me, "自己");
		PersonInformationActivity own = open(me, "自己");
		// On one's own profile the friend-button container is hidden, and empty signature and city
		// fields fall back to 暂无签名 and 未知.
		assertEquals(View.GONE, own.findViewById(R.id.Lbtn_add_friend).getVisibility());
		assertEquals("暂无签名", Ui.textOf(own, R.id.qianming));
		assertEquals("未知", Ui.textOf(own, R.id.city));

		// No stored user has id -5, so loading that profile is expected to end in the failure
		// toast.
		Robolectric.buildActivity(PersonInformationActivity.class, new Intent().putExtra("userinfo_id", -5)).setup();
		Ui.waitUntil("refused", () -> "查询信息失败".equals(ShadowToast.getTextOfLatestToast()));

		Ui.befriend(me, other);
		PersonInformationActivity profile = open(other, "已删我的人");
		assertEquals("删好友", Ui.textOf(profile, R.id.btn_add_friend));
		// Removes the friend rows on both sides behind the screen's back, so the page still shows
		// 删好友 while the server no longer sees a friendship.
		Server.store.table("friend").removeIf(f -> f.getIntValue("friend_userinfoid") == other || f.getIntValue("friend_userinfoid") == me);
		profile.findViewById(R.id.btn_add_friend).performClick();
		Ui.dialogClick(R.id.queren);
		Ui.waitUntil("answered", () -> "你们还不是好友".equals(ShadowToast.getTextOfLatestToast()));
		// Unlike a successful delete, this refusal must leave the profile open.
		assertFalse(profile.isFinishing());
	}

	/** Opens a user's profile and waits for its name. */
	static PersonInformationActivity open(int id, String name) throws Exception {
		// `name` is captured by the lambda, which is allowed because the parameter is effectively
		// final.
		PersonInformationActivity a = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", id)).setup().get();
		Ui.waitUntil("profile of " + name, () -> name.equals(Ui.textOf(a, R.id.person_name)));
		return a;
	}

	/** Taps the first item of a grid of the 约起 tab; returns the intent it started, checking its screen. */
	static Intent open(Activity main, int grid, Class<? extends Activity> screen) {
		// `getChildAt(0)` is the first visible row, which is also the first item while the grid is
		// not scrolled.
		GridView g = (GridView) main.findViewById(grid);
		g.performItemClick(g.getChildAt(0), 0, 0);
		return Ui.opened(main, screen);
	}

	/** A user with sex, age in years today (0: no birthday) and address. */
	static int person(String name, String sex, int age, String address) {
		int id = Ui.newUser(name);
		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		u.put("userinfo_sex", sex);
		u.put("userinfo_address", address);
		if (age > 0) {
			Calendar born = Calendar.getInstance();
			// Going back an extra month puts the birthday a month in the past. For age 20 the user
			// turns 20 a month ago and will not turn 21 for eleven more months, so the age holds
			// whatever day the test runs.
			born.add(Calendar.YEAR, -age);
			born.add(Calendar.MONTH, -1);
			u.put("userinfo_birthday", born.getTimeInMillis());
		}
		return id;
	}

	/**
	 * Reads the nickname of every item in the adapter, not just the visible rows. Each item must
	 * be a `NearlyResponse`, or the cast throws.
	 */
	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++)
			names.add(((NearlyResponse) grid.getItemAtPosition(i)).getUserinfo_nickname());
		return names;
	}

}
