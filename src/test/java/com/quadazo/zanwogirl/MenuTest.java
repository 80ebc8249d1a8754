package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.activity.Activity_about;
import com.quadazo.zanwogirl.activity.CaiFuBangActivity;
import com.quadazo.zanwogirl.activity.CeHuaCollectionActivity;
import com.quadazo.zanwogirl.activity.CeHuaReleaseActivity;
import com.quadazo.zanwogirl.activity.CeHuaReplyActivity;
import com.quadazo.zanwogirl.activity.CeHuaSettingsActivity;
import com.quadazo.zanwogirl.activity.CeHuaWalletActivity;
import com.quadazo.zanwogirl.activity.ClauseActivity;
import com.quadazo.zanwogirl.activity.CollectionListActivity;
import com.quadazo.zanwogirl.activity.FeedbackActivity;
import com.quadazo.zanwogirl.activity.HelpActivity;
import com.quadazo.zanwogirl.activity.HighHuiFuActivity;
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.MingXiActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.ReleaseListActivity;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.activity.WealthlistActivity;
import com.quadazo.zanwogirl.activity.WebViewActivity;
import com.quadazo.zanwogirl.activity.XiangCaiFuActivity;
import com.quadazo.zanwogirl.activity.YueHighReplyActivity;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.activity.ZanBaReplyActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.response.RichListResponse;
import com.quadazo.zanwogirl.user.ItemCategoryModel;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The menu's own pages: my posts, replies received, collections, settings, rankings, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static {
		TestServer.url();
	}

	@Test
	public void myPosts() throws Exception {
		int me = Ui.newUser("发帖人");
		int first = post("praise", me, "我的帖子甲");
		int second = post("praise", me, "我的帖子乙");
		post("high", me, "我的约嗨");
		CeHuaReleaseActivity counts = menu(start(me), "我的发布");
		Ui.waitFor(counts, "(2)");
		Ui.waitFor(counts, "(1)");
		Ui.waitFor(counts, "(0)");
		counts.findViewById(R.id.me_praise_release).performClick();
		ReleaseListActivity list = Ui.next(counts);
		row(list, "我的帖子乙").findViewById(R.id.user_delete_release).performClick();
		dialog(R.id.delete);
		toast("删除成功");
		assertNull(Server.store.byId("praise", "praise_id", second));
		assertNull(Ui.text(list, "我的帖子乙"));
		row(list, "我的帖子甲").findViewById(R.id.linerla_praise).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(TieZiEnjoyActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first, detail.getIntExtra("praise_id", 0));
		counts.myReleaseCount();
		Ui.waitUntil("one post left", () -> Ui.text(counts, "(2)") == null);
	}

	/** Another user's posts: no delete, pages of 10 by pulling up, a pull down reloads; deleting a gone post fails. */
	@Test
	public void othersPostsPagingAndFailedDelete() throws Exception {
		int other = Ui.newUser("别人"), me = Ui.newUser("看客");
		for (int i = 1; i <= 12; i++)
			post("praise", other, "别人的帖子" + i);
		Ui.loggedIn(me, "看客");
		CeHuaReleaseActivity counts = Robolectric.buildActivity(CeHuaReleaseActivity.class,
				new Intent().putExtra("type", "2").putExtra("userinfo_id", other + "")).setup().get();
		counts.findViewById(R.id.me_praise_release).performClick();
		ReleaseListActivity list = Ui.next(counts);
		final PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.release_listview);
		Ui.waitUntil("first page", () -> items(view) == 10);
		assertEquals(View.GONE, row(list, "别人的帖子12").findViewById(R.id.user_delete_release).getVisibility());
		pull(view, false);
		Ui.waitUntil("second page", () -> items(view) == 12);
		synchronized (Server.store) { // the reload's reply waits: the user taps the list meanwhile
			pull(view, true);
			Ui.waitUntil("emptied", () -> items(view) == 0);
			ListView inner = view.getRefreshableView();
			long t = SystemClock.uptimeMillis();
			inner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, inner.getWidth() / 2f, inner.getHeight() / 2f, 0));
			inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, inner.getWidth() / 2f, inner.getHeight() / 2f, 0));
			Ui.idle();
		}
		Ui.waitUntil("first page again", () -> items(view) == 10);

		Ui.loggedIn(other, "别人");
		list = Robolectric.buildActivity(ReleaseListActivity.class,
				new Intent().putExtra("userinfo_id", other).putExtra("tiezitype", "1")).setup().get();
		View row = row(list, "别人的帖子12");
		assertEquals(View.VISIBLE, row.findViewById(R.id.user_delete_release).getVisibility());
		synchronized (Server.store) {
			Server.store.table("praise").remove(find("praise", "praise_title", "别人的帖子12"));
		}
		row.findViewById(R.id.user_delete_release).performClick();
		dialog(R.id.delete);
		toast("删除失败");
		assertTrue(Ui.text(list, "别人的帖子12") != null);
	}

	@Test
	public void repliesReceived() throws Exception {
		int me = Ui.newUser("楼主"), b = Ui.newUser("评论者"), c = Ui.newUser("回复者");
		int praise = post("praise", me, "有人回复的帖子");
		int comment = Server.store.nextId("praise_comment");
		add("praise_comment", "praisecomment_id", comment, "praisecomment_praiseid", praise, "praisecomment_userinfoid", b,
				"praisecomment_content", "写得真好", "praisecomment_createdate", System.currentTimeMillis());
		add("praise_reply", "praisereply_id", Server.store.nextId("praise_reply"), "praisereply_praisecommentid", comment,
				"praisereply_userinfoid", c, "praisereply_replyuserid", b, "praisereply_content", "同意楼上",
				"praisereply_createdate", System.currentTimeMillis() + 1);
		add("praise_reply", "praisereply_id", Server.store.nextId("praise_reply"), "praisereply_praisecommentid", comment,
				"praisereply_userinfoid", me, "praisereply_replyuserid", b, "praisereply_content", "我自己的回复",
				"praisereply_createdate", System.currentTimeMillis() + 2);
		int high = post("high", me, "有人评论的约嗨");
		add("high_comment", "highcomment_id", Server.store.nextId("high_comment"), "highcomment_highid", high,
				"highcomment_userinfoid", b, "highcomment_content", "算我一个", "highcomment_createdate", System.currentTimeMillis());
		CeHuaReplyActivity counts = menu(start(me), "收到回复");
		Ui.waitFor(counts, "(2)");
		Ui.waitFor(counts, "(1)");
		Ui.waitFor(counts, "(0)");

		counts.findViewById(R.id.me_zanbareply).performClick();
		ZanBaReplyActivity praises = Ui.next(counts);
		Ui.waitFor(praises, "写得真好");
		clickItem(praises, "同意楼上");
		assertNull(Ui.text(praises, "我自己的回复"));
		HuiFuActivity thread = Ui.next(praises);
		Ui.click(thread, "有人回复的帖子");
		Intent post = shadowOf(thread).getNextStartedActivity();
		assertEquals(TieZiEnjoyActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(praise, post.getIntExtra("praise_id", 0));

		counts.findViewById(R.id.me_highreply).performClick();
		YueHighReplyActivity highs = Ui.next(counts);
		clickItem(highs, "算我一个");
		HighHuiFuActivity highThread = Ui.next(highs);
		Ui.click(highThread, "有人评论的约嗨");
		Intent detail = shadowOf(highThread).getNextStartedActivity();
		assertEquals(YuehaiXqActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(high, detail.getIntExtra("highid", 0));
	}

	@Test
	public void collections() throws Exception {
		int me = Ui.newUser("收藏者"), other = Ui.newUser("作者");
		int praise = post("praise", other, "收藏的帖子"), high = post("high", other, "收藏的读书会");
		collect(me, praise, "1");
		collect(me, high, "0");
		CeHuaCollectionActivity counts = menu(start(me), "我的收藏");
		Ui.waitFor(counts, "(0)");
		Ui.waitUntil("two kinds collected once", () -> countShown(counts, "(1)") == 2);
		counts.findViewById(R.id.me_high_release).performClick();
		CollectionListActivity list = Ui.next(counts);
		View row = row(list, "收藏的读书会");
		assertEquals("读书", ((TextView) row.findViewById(R.id.user_biaoqian)).getText().toString());
		row.findViewById(R.id.linerla_praise).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(YuehaiXqActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(high, detail.getIntExtra("highid", 0));
		row.findViewById(R.id.user_collection_img).performClick();
		dialog(R.id.delete);
		toast("取消收藏成功");
		assertEquals(View.GONE, row.findViewById(R.id.user_collection_img).getVisibility());
		assertNull(find("collect", "collect_number", high));
		counts.myCollectCount();
		Ui.waitUntil("one collection left", () -> countShown(counts, "(1)") == 1);

		row.findViewById(R.id.user_collection_img).performClick();
		dialog(R.id.delete);
		toast("删除失败");
	}

	@Test
	public void settings() throws Exception {
		int me = Ui.newUser("提意见的人");
		CeHuaSettingsActivity settings = menu(start(me), "通用设置");
		settings.findViewById(R.id.ll_update).performClick();
		Activity_about about = Ui.next(settings);
		Ui.waitFor(about, "联系电话:400-000-0000");
		Ui.waitFor(about, "安徽省合肥市蜀山区");

		settings.findViewById(R.id.about_us).performClick();
		ClauseActivity terms = Ui.next(settings);
		String url = shadowOf((WebView) terms.findViewById(R.id.webview_page)).getLastLoadedUrl();
		assertEquals(Url.useTermsView, url);
		assertTrue(fetch(url).contains("<h3>使用条款</h3>"));

		settings.findViewById(R.id.use_terms).performClick();
		final HelpActivity help = Ui.next(settings);
		Ui.waitUntil("help text", () -> ((TextView) help.findViewById(R.id.tv_help)).getText().toString()
				.startsWith("赞吧：发帖分享生活，给喜欢的帖子点赞、评论、打赏。\n约High："));

		settings.findViewById(R.id.use_opinion).performClick();
		FeedbackActivity feedback = Ui.next(settings);
		((EditText) feedback.findViewById(R.id.et_fankui)).setText("希望加个夜间模式");
		((EditText) feedback.findViewById(R.id.et_phone)).setText("qq 12345");
		feedback.findViewById(R.id.bt_fankui).performClick();
		toast("上传成功");
		JSONObject stored = find("suggest", "suggest_content", "希望加个夜间模式");
		assertEquals(me, stored.getIntValue("suggest_userinfoid"));
		assertEquals("qq 12345", stored.getString("suggest_contact"));
		assertTrue(feedback.isFinishing());
	}

	/** Feedback's own checks: the length of content and contact, and no emoji; nothing is sent then. */
	@Test
	public void feedbackChecks() throws Exception {
		Ui.loggedIn(Ui.newUser("写反馈"), "写反馈");
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = (EditText) feedback.findViewById(R.id.et_fankui), contact = (EditText) feedback.findViewById(R.id.et_phone);
		contact.setText("13900000000");
		content.setText("   ");
		feedback.findViewById(R.id.bt_fankui).performClick();
		assertEquals("反馈内容应为1到256", String.valueOf(content.getError()));
		content.setText("好用\uD83D\uDE00");
		feedback.findViewById(R.id.bt_fankui).performClick();
		assertEquals("反馈内容含有非法字符，请勿输入表情", ShadowToast.getTextOfLatestToast());
		content.setText("很好");
		contact.setText("");
		feedback.findViewById(R.id.bt_fankui).performClick();
		assertEquals("联系方式长度应为1到60", String.valueOf(contact.getError()));
		Ui.idle();
		assertNull(find("suggest", "suggest_content", "很好"));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void rankings() throws Exception {
		int first = Ui.newUser("人气王"), second = Ui.newUser("人气二"), me = Ui.newUser("人气三");
		friends(first, 60);
		friends(second, 50);
		friends(me, 40);
		int post = post("praise", first, "人气王的帖子");
		add("reward", "reward_id", Server.store.nextId("reward"), "reward_number", post, "reward_type", "1",
				"reward_userinfoid", me, "reward_money", 100000.0, "reward_createdate", System.currentTimeMillis());
		MainActivity main = start(me);
		main.findViewById(R.id.bangdan_rukou).performClick();
		WealthlistActivity boards = started(main);
		final ListView top = (ListView) boards.findViewById(R.id.list_opularity);
		Ui.waitUntil("popularity board", () -> top.getAdapter() != null);
		assertEquals(3, top.getAdapter().getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(new int[] { first, second, me }[i], ((RichListResponse) top.getAdapter().getItem(i)).getUserinfo_id());
		Ui.waitFor(boards, "人气二");
		top.getChildAt(0).findViewById(R.id.tou_xiang1).performClick();
		Intent person = shadowOf(boards).getNextStartedActivity();
		assertEquals(PersonInformationActivity.class.getName(), person.getComponent().getClassName());
		assertEquals(first, person.getIntExtra("userinfo_id", 0));

		boards.findViewById(R.id.ren_qi_tv).performClick();
		XiangCaiFuActivity board = Ui.next(boards);
		Ui.waitFor(board, "我");
		assertEquals("40", ((TextView) board.findViewById(R.id.bangdan_shuo)).getText().toString());
		Ui.waitFor(board, "人气王");

		boards.findViewById(R.id.ri_zhou_guize).performClick();
		WebViewActivity rules = started(boards);
		String url = shadowOf((WebView) rules.findViewById(R.id.webview_page)).getLastLoadedUrl();
		assertTrue(fetch(url).contains("<h3>人气榜规则</h3>"));

		boards.findViewById(R.id.zhou_guize).performClick();
		CaiFuBangActivity rich = Ui.next(boards);
		Ui.waitFor(rich, "人气王");
		assertEquals(first, ((RichListResponse) ((ListView) rich.findViewById(R.id.caifubang_list)).getAdapter().getItem(0)).getUserinfo_id());
	}

	@Test
	public void wallet() throws Exception {
		int me = Ui.newUser("钱包主人"), other = Ui.newUser("打赏人");
		int mine = post("praise", me, "被打赏的帖子"), theirs = post("praise", other, "我打赏的帖子");
		long now = System.currentTimeMillis();
		add("reward", "reward_id", Server.store.nextId("reward"), "reward_number", mine, "reward_type", "1",
				"reward_userinfoid", other, "reward_money", 6.5, "reward_createdate", now);
		add("reward", "reward_id", Server.store.nextId("reward"), "reward_number", theirs, "reward_type", "1",
				"reward_userinfoid", me, "reward_money", 2.0, "reward_createdate", now + 1);
		MainActivity main = start(me);
		menu(main, "钱包");
		assertEquals("敬请期待", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.delete)).getText());

		CeHuaWalletActivity wallet = Robolectric.buildActivity(CeHuaWalletActivity.class).setup().get();
		Ui.waitUntil("balance", () -> "6.5".equals(((TextView) wallet.findViewById(R.id.wallet_balance)).getText().toString()));
		assertEquals("6.5", ((TextView) wallet.findViewById(R.id.bei_da_shang)).getText().toString());
		assertEquals("2.0", ((TextView) wallet.findViewById(R.id.da_shang)).getText().toString());
		wallet.findViewById(R.id.iv_top).performClick();
		MingXiActivity log = Ui.next(wallet);
		Ui.waitFor(log, "-2.0");
		Ui.waitFor(log, "我给");
		Ui.waitFor(log, "打赏人 给");
		Ui.waitFor(log, "6.5");
	}

	// ---- helpers

	/** MainActivity with the user logged in. */
	static MainActivity start(int user) {
		Ui.loggedIn(user, "用户" + user);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a menu entry and returns the screen it starts. */
	static <T extends Activity> T menu(MainActivity main, String entry) throws Exception {
		if (!main.getSlidingMenu().isMenuShowing())
			main.cehua();
		ListView list = (ListView) main.findViewById(R.id.left_lv);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (entry.equals(((ItemCategoryModel) list.getAdapter().getItem(i)).getName()))
				list.performItemClick(null, i, 0);
		Ui.idle();
		return "钱包".equals(entry) ? null : Ui.<T>next(main);
	}

	/** The screen the activity starts once a reply is in. */
	static <T extends Activity> T started(final Activity from) throws Exception {
		Ui.waitUntil("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
		return Ui.next(from);
	}

	/** The list row that shows the text. */
	static View row(Activity screen, String text) throws Exception {
		View view = Ui.waitFor(screen, text);
		while (!(view.getParent() instanceof ListView))
			view = (View) view.getParent();
		return view;
	}

	static void clickItem(Activity screen, String text) throws Exception {
		View row = row(screen, text);
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		Ui.idle();
	}

	static int items(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	static int countShown(Activity screen, String text) {
		int n = 0;
		for (TextView view : Start.textViews(screen.getWindow().getDecorView(), new java.util.ArrayList<TextView>()))
			if (view.getText().toString().equals(text))
				n++;
		return n;
	}

	/** Taps a view of the latest dialog. */
	static void dialog(int id) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id).performClick();
		Ui.idle();
	}

	static void toast(final String text) throws Exception {
		Ui.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Pulls down to reload, or (scrolled to the end) up to load more, by dragging the view. */
	static void pull(PullToRefreshBase<ListView> view, boolean down) throws Exception {
		ListView list = view.getRefreshableView();
		for (int i = 0; i < 50 && list.canScrollVertically(down ? -1 : 1); i++) {
			list.scrollListBy(down ? -list.getHeight() : list.getHeight());
			Ui.idle();
		}
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + (down ? 40 : -40) * i, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + (down ? 400 : -400), 0));
	}

	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** A post of a kind ("praise", "high" or "desire") by the user, newer than those before; returns its id. */
	static int post(String kind, int user, String title) {
		int id = Server.store.nextId(kind);
		long now = System.currentTimeMillis() + id;
		JSONObject row = Ui.row(kind + "_id", id, kind + "_title", title, kind + "_content", "内容", "imglist", new JSONArray(),
				"praisenum", 0, "commentnum", 0, "rewardnum", 0);
		if (kind.equals("praise"))
			row.putAll(Ui.row("userinfo_id", user, "praise_type", "1", "praise_updatedate", now));
		else if (kind.equals("high"))
			row.putAll(Ui.row("high_userinfoid", user, "high_type", "9", "high_startdate", now, "high_createdate", now));
		else
			row.putAll(Ui.row("desire_userinfoid", user, "desire_type", "1", "desire_createdate", now));
		synchronized (Server.store) {
			Server.store.table(kind).add(row);
		}
		return id;
	}

	static void add(String table, Object... keyValues) {
		synchronized (Server.store) {
			Server.store.table(table).add(Ui.row(keyValues));
		}
	}

	static void collect(int user, int post, String type) {
		add("collect", "collect_id", Server.store.nextId("collect"), "collect_userinfoid", user, "collect_number", post,
				"collect_type", type, "collect_createdate", System.currentTimeMillis());
	}

	static void friends(int user, int n) {
		for (int i = 0; i < n; i++)
			add("friend", "friend_userinfoid", user, "friend_frienduserinfoid", 100000 + i);
	}

	/** The first row of the table whose field equals the value, or null. */
	static JSONObject find(String table, String field, Object value) {
		synchronized (Server.store) {
			for (JSONObject row : Server.store.table(table))
				if (String.valueOf(value).equals(row.getString(field)))
					return row;
		}
		return null;
	}
}
