/*
 * Robolectric tests of the chat and friend screens. Messages and invitations are seeded as rows in
 * Server.store or made through the screens, and results are read back from the views and from the
 * store. Rows are found by the name they show, except where the test checks their order. Contacts
 * is a ContentProvider registered under the contacts authority, so the phone-book screen reads its
 * static rows. shown, collect and find walk the view tree for views that findViewById alone cannot
 * single out.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.AddFriendListActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatAllHistoryActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.InvitationFriendListActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.NewMsgActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.TxlFriendListActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Chat and friends: conversations, chatting, friend invitations, finding friends. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	static {
		TestServer.url();
	}

	@Test
	public void conversationsShowLastMessageAndUnread() throws Exception {
		// Three messages to me, oldest first, so 写信乙's is the newest and 写信甲 has two unread.
		int me = Ui.newUser("收信人"), a = Ui.newUser("写信甲"), b = Ui.newUser("写信乙");
		long now = System.currentTimeMillis();
		message(a, me, "早上好", now - 3000);
		message(a, me, "在吗", now - 2000);
		message(b, me, "晚上见", now - 1000);

		ActivityController<MainActivity> main = Ui.login(me);
		// The unread dot on MainActivity is visible before anything has been read.
		View dot = main.get().findViewById(R.id.msg);
		assertEquals(View.VISIBLE, dot.getVisibility());
		main.get().findViewById(R.id.news).performClick();
		ActivityController<ChatAllHistoryActivity> history = Ui.start(main.get());
		Ui.waitFor(history.get(), "写信乙");
		ListView list = (ListView) history.get().findViewById(R.id.list);
		// Conversations are ordered newest first, so 写信乙 heads the list.
		assertEquals("写信乙", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		View row = Ui.rowWith(list, "写信甲");
		assertEquals("在吗", ((TextView) row.findViewById(R.id.message)).getText().toString());
		// 写信甲's row shows its latest message and a count of both unread ones.
		assertEquals("2", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());

		// Position 1 is 写信甲's place, below 写信乙.
		list.performItemClick(row, 1, 1);
		ActivityController<ChatActivity> chat = Ui.start(history.get());
		Ui.waitFor(chat.get(), "早上好");
		Ui.waitFor(chat.get(), "在吗");
		// The chat is torn down and the list resumed before its badges are read again.
		chat.pause().stop().destroy();
		history.pause().resume();
		Ui.idle();
		// A conversation that has been read hides its badge as INVISIBLE, while the unread one
		// stays VISIBLE.
		assertEquals(View.INVISIBLE, Ui.rowWith(list, "写信甲").findViewById(R.id.unread_msg_number).getVisibility());
		assertEquals(View.VISIBLE, Ui.rowWith(list, "写信乙").findViewById(R.id.unread_msg_number).getVisibility());

		list.performItemClick(Ui.rowWith(list, "写信乙"), 0, 0);
		Ui.start(history.get()).pause().stop().destroy();
		main.pause().resume();
		// With both conversations read, the dot on MainActivity is GONE after a resume, not merely
		// INVISIBLE.
		assertEquals(View.GONE, dot.getVisibility());
	}

	@Test
	public void chatWithEmojiReachesTheOtherUser() throws Exception {
		int a = Ui.newUser("说话人"), b = Ui.newUser("听话人");
		ActivityController<MainActivity> main = Ui.login(a);
		// The chat is opened from b's profile page, and its title must be b's nickname.
		PersonInformationActivity profile = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", b)).setup().get();
		Ui.waitFor(profile, "听话人");
		profile.findViewById(R.id.btn_add_message).performClick();
		ChatActivity chat = Ui.next(profile);
		assertEquals("听话人", Ui.textOf(chat, R.id.top_bar));
		chat.findViewById(R.id.iv_emoticons).performClick();
		Ui.idle();
		// The emoji pages sit in the view pager, and the first ExpandGridView under it holds the
		// first page.
		ExpandGridView emoji = find(chat.findViewById(R.id.vPager), ExpandGridView.class);
		emoji.performItemClick(emoji.getChildAt(0), 0, 0);
		((EditText) chat.findViewById(R.id.et_sendmessage)).append("你好");
		chat.findViewById(R.id.btn_send).performClick();
		// The tapped first emoji is sent as the text [ee_1] ahead of the typed words, and the
		// input is emptied after sending.
		Ui.waitFor(chat, "[ee_1]你好");
		assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

		main = Ui.login(b);
		main.get().findViewById(R.id.main_tab_find).performClick();
		Ui.idle();
		// Several fragments hold views with these ids, so shown picks the one on the visible tab.
		assertTrue(shown(main.get(), R.id.msg).isShown());
		shown(main.get(), R.id.news).performClick();
		ChatAllHistoryActivity history = Ui.next(main.get());
		ListView list = (ListView) history.findViewById(R.id.list);
		Ui.waitFor(history, "说话人");
		View row = Ui.rowWith(list, "说话人");
		assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
		list.performItemClick(row, 0, 0);
		chat = Ui.next(history);
		Ui.waitFor(chat, "[ee_1]你好");
		// Opening the chat must mark every stored message owned by b as read; owner is kept as a
		// string, hence b + "".
		for (JSONObject m : Server.store.table("chat_msg"))
			if (m.getString("owner").equals(b + ""))
				assertEquals(0, m.getIntValue("unread"));
	}

	@Test
	public void friendInvitationsAcceptedOrRefused() throws Exception {
		// Two users invite b; b then accepts the first and refuses the second.
		int a = Ui.newUser("邀请甲"), c = Ui.newUser("邀请丙"), b = Ui.newUser("受邀乙");
		invite(a, b, "受邀乙");
		invite(c, b, "受邀乙");

		ActivityController<MainActivity> main = Ui.login(b);
		main.get().findViewById(R.id.news).performClick();
		ChatAllHistoryActivity history = Ui.next(main.get());
		// Both pending invitations count on the new-message entry.
		assertEquals("2", Ui.textOf(history, R.id.tv_new_msg_unread));
		history.findViewById(R.id.ll_new_msg).performClick();
		NewMsgActivity notices = Ui.next(history);
		Ui.waitFor(notices, "邀请甲");
		ListView list = (ListView) notices.findViewById(R.id.shenqing_list);
		assertEquals("请求加你为好友", ((TextView) Ui.rowWith(list, "邀请甲").findViewById(R.id.message)).getText().toString());
		Ui.rowWith(list, "邀请甲").findViewById(R.id.agree).performClick();
		Ui.rowWith(list, "邀请丙").findViewById(R.id.refuse).performClick();
		Ui.waitFor(notices, "已同意");
		Ui.waitFor(notices, "已拒绝");
		// Acceptance makes a and b friends in both directions, while the refused pair stays
		// strangers both ways.
		assertTrue(Ui.friends(a, b) && Ui.friends(b, a));
		assertTrue(!Ui.friends(c, b) && !Ui.friends(b, c));
		Ui.post("praise", a, "甲的帖子" + a);
		Ui.post("praise", c, "丙的帖子" + c);
		// The goodthings feed then shows the friend's post but not the stranger's.
		main.get().findViewById(R.id.goodthings).performClick();
		Ui.waitFor(main.get(), "甲的帖子" + a);
		assertNull(Ui.text(main.get(), "丙的帖子" + c));

		NewMsgActivity again = Robolectric.buildActivity(NewMsgActivity.class).setup().get();
		// Waits for loading to end rather than for a text, because the check is that both handled
		// invitations are gone.
		Ui.waitUntil("loaded", () -> again.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertNull(Ui.text(again, "邀请甲"));
		assertNull(Ui.text(again, "邀请丙"));

		// The friend list of type "1" holds only a.
		InvitationFriendListActivity mine = Robolectric.buildActivity(InvitationFriendListActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		Ui.waitFor(mine, "邀请甲");
		assertNull(Ui.text(mine, "邀请丙"));
	}

	@Test
	public void findFriendsByNicknameAndContacts() throws Exception {
		int me = Ui.newUser("找人者"), x = Ui.newUser("昵称寻友"), y = Ui.newUser("通讯录里的人");
		// rows is static and shared, so it is cleared before this test's two contacts are added.
		Contacts.rows.clear();
		// The friend's phone is written with a country code, spaces and a hyphen: "13712345678"
		// becomes "+86 137 1234-5678". The assertions below need it matched to y, while the
		// unregistered number is dropped.
		Contacts.rows.add(new String[] { "老同学", "+86 " + Ui.phone(y).substring(0, 3) + " " + Ui.phone(y).substring(3, 7) + "-" + Ui.phone(y).substring(7) });
		Contacts.rows.add(new String[] { "没注册的", "13000000000" });
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// The permission is granted up front so the phone-book screen can query at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);

		ChatAllHistoryActivity history = Ui.messages(me).get();
		history.findViewById(R.id.tv_add_friend).performClick();
		AddFriendListActivity add = Ui.next(history);
		EditText search = (EditText) add.findViewById(R.id.findfriend_et);
		search.setText("寻友");
		Ui.waitFor(add, "昵称寻友");
		ListView found = (ListView) add.findViewById(R.id.friend_list);
		found.performItemClick(Ui.rowWith(found, "昵称寻友"), found.getPositionForView(Ui.rowWith(found, "昵称寻友")), 0);
		// Tapping the found row must start a screen with userinfo_id set to x.
		assertEquals(x, shadowOf(add).getNextStartedActivity().getIntExtra("userinfo_id", 0));

		add.findViewById(R.id.btn_txl).performClick();
		TxlFriendListActivity txl = Ui.next(add);
		Ui.waitFor(txl, "通讯录里的人");
		ListView contacts = (ListView) txl.findViewById(R.id.txl_list);
		// Only the registered contact is listed; the unregistered number is left out.
		assertEquals(1, contacts.getCount());
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		assertEquals(y, shadowOf(txl).getNextStartedActivity().getIntExtra("userinfo_id", 0));
	}

	@Test
	public void blankMessagesUnmatchedSearchesAndDeniedContacts() throws Exception {
		int me = Ui.newUser("守规矩"), other = Ui.newUser("被搜到的人");
		Ui.login(me);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", other + ""))
				.setup().get();
		int stored = Server.store.table("chat_msg").size();
		// A message of only spaces must not be stored: the chat_msg table keeps its size.
		Ui.type(chat, R.id.et_sendmessage, "   ");
		chat.findViewById(R.id.btn_send).performClick();
		Ui.idle();
		assertEquals(stored, Server.store.table("chat_msg").size());

		AddFriendListActivity add = Robolectric.buildActivity(AddFriendListActivity.class).setup().get();
		EditText search = (EditText) add.findViewById(R.id.findfriend_et);
		search.setText("被搜到");
		Ui.waitFor(add, "被搜到的人");
		// After a search with no match, a second of idle turns passes and the earlier result must
		// still be listed.
		search.setText("谁也不叫这个名字");
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;)
			Ui.idle();
		assertNotNull(Ui.text(add, "被搜到的人"));

		// With the permission denied, the phone-book screen must ask for READ_CONTACTS. The
		// refusal is then delivered by hand with request code 1 and must raise a toast.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
		TxlFriendListActivity txl = Robolectric.buildActivity(TxlFriendListActivity.class).setup().get();
		assertEquals(android.Manifest.permission.READ_CONTACTS, shadowOf(txl).getLastRequestedPermission().requestedPermissions[0]);
		txl.onRequestPermissionsResult(1, new String[] { android.Manifest.permission.READ_CONTACTS },
				new int[] { android.content.pm.PackageManager.PERMISSION_DENIED });
		assertEquals("无法读取通讯录", ShadowToast.getTextOfLatestToast());

		// With the permission granted again and only an unregistered number in the contacts, the
		// screen shows its empty-state text.
		Contacts.rows.clear();
		Contacts.rows.add(new String[] { "陌生号码", "13000000000" });
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
		txl = Robolectric.buildActivity(TxlFriendListActivity.class).setup().get();
		Ui.waitFor(txl, "通讯录里暂无可能认识的人");
	}

	/** Logs in as one user and asks another to be friends from their profile. */
	static void invite(int from, int to, String toName) throws Exception {
		Ui.login(from);
		PersonInformationActivity profile = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", to)).setup().get();
		Ui.waitFor(profile, toName);
		// Toasts are cleared so that only the toast this request raises can match.
		ShadowToast.reset();
		profile.findViewById(R.id.btn_add_friend).performClick();
		Ui.dialogClick(R.id.queren);
		Ui.toast("发送请求成功，等待对方验证");
	}

	/** The view with the id that is on screen (fragments of other tabs hold their own). */
	static View shown(Activity activity, int id) {
		List<View> views = new ArrayList<View>();
		// Every view with this id is gathered, depth-first from the decor view.
		collect(activity.getWindow().getDecorView(), id, views);
		// The parent, not the view itself, must be shown, so a hidden dot on the visible tab is
		// still returned for the caller's own isShown check.
		for (View v : views)
			if (v.getParent() instanceof View && ((View) v.getParent()).isShown())
				return v;
		throw new AssertionError("no view on screen with id " + id);
	}

	private static void collect(View view, int id, List<View> out) {
		// The view itself is checked before its children, which are walked in order.
		if (view.getId() == id)
			out.add(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			collect(((ViewGroup) view).getChildAt(i), id, out);
	}

	/** The phone's contacts, as the contacts app answers a query of phone numbers. */
	public static class Contacts extends ContentProvider {
		static final List<String[]> rows = new ArrayList<String[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns come from the caller's projection; uri, selection and order are ignored.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				Object[] values = new Object[projection.length];
				// Each row is a name and a number: the Phone.NUMBER column gets the number, and
				// every other column gets the name.
				for (int i = 0; i < projection.length; i++)
					values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[0];
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The recipient's copy of a chat message, as the chat server keeps it. */
	static void message(int from, int to, String body, long time) {
		// Ids are stored as strings, and unread starts at 1 so each seeded message counts as
		// unread.
		Ui.add("chat_msg", "msg_id", Server.store.nextId("chat_msg"), "owner", to + "", "conversation", from + "",
				"from", from + "", "to", to + "", "chat_type", "chat", "body", body, "time", time, "unread", 1);
	}

	/** The first view of a type under a view. */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		// Children are searched depth-first in order. The first match anywhere below wins, and
		// null comes back if none matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
