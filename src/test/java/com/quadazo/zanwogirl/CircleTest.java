/*
 * Drives the circle screens end to end under Robolectric. Each test seeds users, circles and
 * chat-group memberships through Ui, ChatApi and Server.store, clicks through the activities, then
 * checks toasts and visible text along with the rows left in the store. The helpers at the bottom
 * share that store: circle(owner, name, created) adds a row whose circle_huanxinid comes from
 * ChatApi.createGroup, and membership finds chat_group_member rows by that group id and by the
 * user id as a string. pickCircle opens a circle's chat from the history screen, and
 * openCircleChat reuses it. The static block calls TestServer.url() when the class loads, ahead of
 * every test.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.AddCircleListActivity;
import com.quadazo.zanwogirl.activity.CircleFriendActivity;
import com.quadazo.zanwogirl.activity.QuanZiGuanLiActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.InvitationFriendListActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.CircleInfoActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatAllHistoryActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.NewGroupActivity;
import com.quadazo.zanwogirl.response.CircleList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatApi;
import stubserver.Server;

/** Circles: create, find and join, and a circle's chat and settings. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	static {
		// The returned value is discarded; only the call's effect is wanted here.
		TestServer.url();
	}

	@Test
	public void createCircleWithCameraAvatar() throws Exception {
		// The user id is appended to the circle name because circle(name) returns the first store
		// row with exactly that name, and the store may hold circles from other tests.
		int me = Ui.newUser("建圈人");
		String name = "新圈" + me;
		ActivityController<ChatAllHistoryActivity> history = Ui.messages(me);
		history.get().findViewById(R.id.tv_new_circle).performClick();
		final NewGroupActivity group = Ui.next(history.get());

		// The avatar path: the popup's tv_call entry leads to the camera, and the camera result
		// must be followed by a crop intent before the upload starts.
		group.findViewById(R.id.ciecle_autor).performClick();
		Ui.popup(R.id.tv_call).performClick();
		Ui.camera(group);
		assertEquals("com.android.camera.action.CROP", Ui.crop(group).getAction());
		// The latest dialog is taken as the upload's progress dialog, and the form is filled only
		// once it is hidden.
		Ui.waitUntil("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());

		Ui.edit(group, R.id.ll_nick, name);
		Ui.type(group, R.id.edt_content, "一起玩");
		group.findViewById(R.id.btn_add_circle).performClick();
		// Creation has gone through when the screen finishes on its own, so the toast is read
		// after that.
		Ui.waitUntil("created", () -> group.isFinishing());
		assertEquals("圈子创建成功！快邀请好友加入吧！", ShadowToast.getTextOfLatestToast());

		JSONObject circle = circle(name);
		assertEquals(me, circle.getIntValue("circle_userinfoid"));
		assertEquals("一起玩", circle.getString("circle_introduce"));
		String img = circle.getString("circle_image");
		// The last path segment of the image URL is the key into Server.store.files, so an image
		// at ".../a.jpg" is looked up as "a.jpg".
		assertNotNull(Server.store.files.get(img.substring(img.lastIndexOf('/') + 1)));

		assertTrue(member(circle, me));
		// The history screen is paused and resumed before pickCircle searches 我的圈子 for the new
		// circle.
		history.pause().resume();
		ChatActivity chat = pickCircle(history.get(), name).get();
		assertEquals(name, Ui.textOf(chat, R.id.top_bar));
		// A circle chat shows chat_setting, the entry that the later tests click to reach the
		// circle's settings.
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_setting).getVisibility());
	}

	@Test
	public void findAndJoinCircle() throws Exception {
		int owner = Ui.newUser("热圈主"), me = Ui.newUser("入圈人");
		// The twelve circles are created one millisecond apart, so prefix+11 is the newest and
		// prefix+0 the oldest.
		String prefix = "热门" + me + "-";
		long base = System.currentTimeMillis();
		for (int i = 0; i < 12; i++)
			circle(owner, prefix + i, base + i);
		ChatAllHistoryActivity history = Ui.messages(me).get();
		history.findViewById(R.id.tv_find_circle).performClick();
		AddCircleListActivity find = Ui.next(history);
		final PullToRefreshListView circles = (PullToRefreshListView) find.findViewById(R.id.circle_list);
		final ListView list = circles.getRefreshableView();
		// The first page holds ten circles, newest first: prefix+11 down to prefix+2, which is why
		// index 0 and index 9 are checked.
		Ui.waitUntil("hot circles", () -> names(list).size() >= 10);
		assertEquals(prefix + 11, names(list).get(0));
		assertEquals(prefix + 2, names(list).get(9));
		// Pulling up (false) loads the older page, which appends prefix+1 at index 10 and prefix+0
		// at index 11.
		Ui.pull(circles, false);
		Ui.waitUntil("older circles", () -> names(list).contains(prefix + 0));
		assertEquals(prefix + 1, names(list).get(10));

		// The text prefix+1 is also contained in prefix+10 and prefix+11, so three rows come back,
		// newest first.
		Ui.type(find, R.id.circlelsit_et, prefix + 1);
		Ui.waitUntil("found", () -> names(list).size() == 3);
		assertEquals(Arrays.asList(prefix + 11, prefix + 10, prefix + 1), names(list));
		View row = Ui.rowWith(list, prefix + 1);
		list.performItemClick(row, list.getPositionForView(row), 0);
		// The intent is only peeked, not taken, so it can reopen CircleInfoActivity after the join
		// at the end of the test.
		Intent info = shadowOf(find).peekNextStartedActivity();
		final CircleInfoActivity join = Ui.next(find);
		// The owner's nickname appears once the circle info has loaded, and only then is the join
		// button pressed.
		Ui.waitFor(join, "热圈主");
		join.findViewById(R.id.btn_add_circle).performClick();
		Ui.waitUntil("joined", () -> join.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(member(circle(prefix + 1), me));

		// When the same info screen is reopened for a user who has already joined, the join button
		// must be hidden.
		CircleInfoActivity again = Robolectric.buildActivity(CircleInfoActivity.class, info).setup().get();
		Ui.waitUntil("join hidden", () -> again.findViewById(R.id.btn_add_circle).getVisibility() == View.GONE);
	}

	@Test
	public void creatorManagesCircle() throws Exception {
		// The owner befriends only friend, so the invite list later has a single row; member joins
		// the chat group directly and is never the owner's friend.
		int owner = Ui.newUser("管圈人"), member = Ui.newUser("圈员甲"), friend = Ui.newUser("圈友乙");
		Ui.befriend(owner, friend);
		JSONObject circle = circle(owner, "管理圈" + owner, System.currentTimeMillis());
		String group = circle.getString("circle_huanxinid");
		ChatApi.joinGroup(group, member + "");
		ActivityController<ChatActivity> chat = openCircleChat(owner, circle.getString("circle_name"));
		Ui.type(chat.get(), R.id.et_sendmessage, "大家好");
		chat.get().findViewById(R.id.btn_send).performClick();
		Ui.waitFor(chat.get(), "大家好");

		chat.get().findViewById(R.id.chat_setting).performClick();
		final ActivityController<QuanZiGuanLiActivity> manage = Ui.start(chat.get());
		final QuanZiGuanLiActivity q = manage.get();
		// The two members are the owner and member.
		Ui.waitFor(q, "全部群成员(2)");
		Ui.waitFor(q, "管理圈" + owner);
		assertEquals(View.GONE, q.findViewById(R.id.quanzi_mian_darao).getVisibility());
		GridView grid = (GridView) q.findViewById(R.id.quan_zi_touxiang);
		// The grid holds each member's avatar followed by two action cells. With two members that
		// makes 4 cells, with the invite cell at position 2 and the remove cell at position 3.
		assertEquals(4, grid.getCount());
		// Position 1 opens member's profile, so the owner is listed first.
		grid.performItemClick(null, 1, 1);
		assertEquals(member, shadowOf(q).getNextStartedActivity().getIntExtra("userinfo_id", 0));

		Ui.edit(q, R.id.quanzi_ming, "新名字" + owner);
		Ui.waitFor(q, "新名字" + owner);
		// circle is the very object that circle(...) added to the store table, so this reads
		// whatever the server wrote into that row.
		assertEquals("新名字" + owner, circle.getString("circle_name"));

		q.findViewById(R.id.quanzi_touxiang).performClick();
		Ui.popup(R.id.tv_chat).performClick();
		// This time the popup's tv_chat entry picks an existing image, and the crop intent must
		// carry the picked URI.
		Uri picked = Ui.pick(q);
		assertEquals(picked, Ui.crop(q).getData());
		Ui.waitUntil("avatar saved", () -> circle.getString("circle_image") != null);

		q.findViewById(R.id.quanzi_jilu).performClick();
		Ui.dialogClick(R.id.queren);
		// After the record is cleared, no chat_msg row may have both this owner and this circle's
		// conversation; rows of other owners or other conversations may remain.
		for (JSONObject m : Server.store.table("chat_msg"))
			assertTrue(!m.getString("owner").equals(owner + "") || !m.getString("conversation").equals(group));

		grid.performItemClick(null, 2, 2);
		final InvitationFriendListActivity invite = Ui.next(q);
		Ui.waitFor(invite, "圈友乙");
		ListView friends = (ListView) invite.findViewById(R.id.friend_list);
		// Row 0 is the owner's only friend.
		friends.performItemClick(null, 0, 0);
		Ui.waitUntil("invited", () -> invite.isFinishing());
		assertTrue(member(circle, friend));

		// Pausing and resuming reloads the members, now 3, which moves the remove cell to position
		// 4.
		manage.pause().resume();
		Ui.waitFor(q, "全部群成员(3)");
		grid.performItemClick(null, 4, 4);
		final InvitationFriendListActivity kick = Ui.next(q);
		Ui.waitFor(kick, "圈员甲");
		ListView members = (ListView) kick.findViewById(R.id.friend_list);
		// Row 0 is the owner, whom the remove list refuses; row 1 is member.
		members.performItemClick(null, 0, 0);
		assertEquals("不可以删除自己", ShadowToast.getTextOfLatestToast());
		members.performItemClick(null, 1, 1);
		Ui.waitUntil("removed", () -> kick.isFinishing());
		assertTrue(!member(circle, member));
		assertTrue(member(circle, friend));

		// For the owner, quitting dissolves the circle: the circle row and every checked
		// membership go, and the open chat finishes too.
		q.findViewById(R.id.quanzi_tui_chu).performClick();
		Ui.dialogClick(R.id.queren);
		Ui.waitUntil("dissolved", () -> q.isFinishing());
		assertTrue(chat.get().isFinishing());
		assertTrue(!Server.store.table("circle").contains(circle));
		assertTrue(!member(circle, friend));
	}

	@Test
	public void memberSettingsAndLeaving() throws Exception {
		// The owner, me and 23 newcomers make the 25 members counted below.
		int owner = Ui.newUser("圈主丙"), me = Ui.newUser("圈员丁");
		JSONObject circle = circle(owner, "成员圈" + me, System.currentTimeMillis());
		String group = circle.getString("circle_huanxinid");
		ChatApi.joinGroup(group, me + "");
		for (int i = 0; i < 23; i++)
			ChatApi.joinGroup(group, Ui.newUser("路人" + i) + "");
		ActivityController<ChatActivity> chat = openCircleChat(me, circle.getString("circle_name"));
		chat.get().findViewById(R.id.chat_setting).performClick();
		final QuanZiGuanLiActivity q = Ui.next(chat.get());
		Ui.waitFor(q, "全部群成员(25)");
		Ui.waitFor(q, "成员圈" + me);
		// A plain member cannot rename the circle.
		assertTrue(!q.findViewById(R.id.quanzi_ming).isClickable());

		// The member's card name is stored on the membership row as circle_username, while the
		// circle's own name stays unchanged.
		Ui.edit(q, R.id.quanzi_mingpian, "小丁");
		Ui.waitFor(q, "小丁");
		assertEquals("小丁", membership(circle, me).getString("circle_username"));
		assertEquals("成员圈" + me, circle.getString("circle_name"));

		// iv_upload toggles do not disturb, which is stored on the membership as blocked 1 and
		// then back to 0.
		q.findViewById(R.id.iv_upload).performClick();
		Ui.waitUntil("do not disturb", () -> membership(circle, me).getIntValue("blocked") == 1);
		q.findViewById(R.id.iv_upload).performClick();
		Ui.waitUntil("disturb again", () -> membership(circle, me).getIntValue("blocked") == 0);

		q.findViewById(R.id.quanzi_haoyou).performClick();
		final CircleFriendActivity all = Ui.next(q);
		Ui.waitUntil("all members", () -> ((ListView) all.findViewById(R.id.circlefriend_lv)).getCount() == 25);
		((ListView) all.findViewById(R.id.circlefriend_lv)).performItemClick(null, 0, 0);
		// The first row of the full member list opens the owner's profile.
		assertEquals(owner, shadowOf(all).getNextStartedActivity().getIntExtra("userinfo_id", 0));

		// For a member, quitting only leaves the circle; the membership goes and the open chat
		// finishes.
		q.findViewById(R.id.quanzi_tui_chu).performClick();
		Ui.dialogClick(R.id.queren);
		Ui.waitUntil("left", () -> q.isFinishing());
		assertEquals("退出圈子成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!member(circle, me));
		assertTrue(chat.get().isFinishing());
	}

	@Test
	public void circleFormsRefuseBadInput() throws Exception {
		int owner = Ui.newUser("查规则"), friend = Ui.newUser("已入圈的友");
		Ui.befriend(owner, friend);
		Ui.login(owner);
		NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
		// Pressing create with no avatar is the first thing refused.
		create.findViewById(R.id.btn_add_circle).performClick();
		assertEquals("请上传圈子头像", ShadowToast.getTextOfLatestToast());
		// Whitespace alone counts as empty, and the dialog stays open for the next try.
		Dialog dialog = Ui.edit(create, R.id.ll_nick, "  ");
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_deit)).setText("一二三四五六七八九十百");
		// The text has eleven characters, one over the ten-character limit; after the rejection,
		// tv_nick keeps its empty text.
		dialog.findViewById(R.id.queren).performClick();
		assertEquals("圈子昵称不超过10个汉字", ShadowToast.getTextOfLatestToast());
		assertEquals("", Ui.textOf(create, R.id.tv_nick));

		JSONObject circle = circle(owner, "规则圈" + owner, System.currentTimeMillis());
		ChatApi.joinGroup(circle.getString("circle_huanxinid"), friend + "");
		// The settings screen is built directly, as the logged-in owner, with the extras it reads:
		// type 1, the chat group id, the owner as createid and the circle id.
		QuanZiGuanLiActivity q = Robolectric.buildActivity(QuanZiGuanLiActivity.class, new Intent().putExtra("type", 1)
				.putExtra("huanxinid", circle.getString("circle_huanxinid")).putExtra("createid", owner)
				.putExtra("circleid", circle.getIntValue("circle_id"))).setup().get();
		Ui.waitFor(q, "规则圈" + owner);
		Ui.edit(q, R.id.quanzi_ming, "");
		assertEquals("圈子名称不能为空", ShadowToast.getTextOfLatestToast());
		// A surrogate-pair character in the card name is rejected, and neither rejected edit
		// reaches the store.
		Ui.edit(q, R.id.quanzi_mingpian, "卡\uD83D\uDE00");
		assertEquals("非法字符，请勿输入表情", ShadowToast.getTextOfLatestToast());
		assertEquals("规则圈" + owner, circle.getString("circle_name"));

		Ui.waitFor(q, "全部群成员(2)");
		((GridView) q.findViewById(R.id.quan_zi_touxiang)).performItemClick(null, 2, 2);
		// With two members, position 2 is the invite cell.
		final InvitationFriendListActivity invite = Ui.next(q);
		Ui.waitFor(invite, "已入圈的友");
		((ListView) invite.findViewById(R.id.friend_list)).performItemClick(null, 0, 0);
		// Inviting someone already in the circle still finishes the invite screen, with a toast
		// that says so.
		Ui.waitUntil("answered", () -> invite.isFinishing());
		assertEquals("已经在圈子中", ShadowToast.getTextOfLatestToast());
	}

	/** Logs in and opens the circle's chat from 消息 → 我的圈子. */
	static ActivityController<ChatActivity> openCircleChat(int user, String name) throws Exception {
		return pickCircle(Ui.messages(user).get(), name);
	}

	/** 我的圈子 (once the user's circles are in) → the circle → its chat. */
	static ActivityController<ChatActivity> pickCircle(final ChatAllHistoryActivity history, String name) throws Exception {
		// Each poll clicks tv_my_circle again until an alert dialog shows, because the user's
		// circles reach the screen only after it opens.
		Ui.waitUntil("my circles", () -> {
			history.findViewById(R.id.tv_my_circle).performClick();
			return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
		});
		ShadowAlertDialog circles = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Checked first so that indexOf cannot pass -1 to clickOnItem.
		assertTrue(Arrays.asList(circles.getItems()).contains(name));
		circles.clickOnItem(Arrays.asList(circles.getItems()).indexOf(name));
		// Ui.start returns the controller of the chat screen that the click started.
		return Ui.start(history);
	}

	static JSONObject membership(JSONObject circle, int user) {
		// A row matches when its groupid equals circle_huanxinid and its username equals the user
		// id as a string; the first match is returned, or null when none matches.
		for (JSONObject m : Server.store.table("chat_group_member"))
			if (m.getString("groupid").equals(circle.getString("circle_huanxinid")) && m.getString("username").equals(user + ""))
				return m;
		return null;
	}

	/** The names of the circles a list shows. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// A null adapter gives an empty list, and items that are not CircleList are skipped so
		// only circle rows count.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof CircleList)
				names.add(((CircleList) list.getAdapter().getItem(i)).getCircle_name());
		return names;
	}

	/** A circle in the store, with its chat group. */
	static JSONObject circle(int owner, String name, long created) {
		// circle_createdate sets the newest-first order that the lists show, and the chat group is
		// created with the owner id as a string.
		JSONObject c = Ui.row("circle_id", Server.store.nextId("circle"), "circle_name", name, "circle_introduce", "简介",
				"circle_huanxinid", ChatApi.createGroup(name, owner + ""), "circle_userinfoid", owner,
				"circle_createdate", created);
		Server.store.table("circle").add(c);
		return c;
	}

	static boolean member(JSONObject circle, int user) {
		return membership(circle, user) != null;
	}

	static JSONObject circle(String name) {
		// The name must match exactly, and a missing circle fails the test with its name.
		for (JSONObject c : Server.store.table("circle"))
			if (name.equals(c.getString("circle_name")))
				return c;
		throw new AssertionError("no circle " + name);
	}
}
