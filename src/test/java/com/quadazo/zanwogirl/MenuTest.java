/*
 * Tests the side menu's own pages under Robolectric: posts, replies received, collections,
 * settings and feedback, rankings and the wallet. Each test seeds Server.store through Ui, then
 * reaches the page from a logged-in MainActivity or builds it directly. The checks cover what the
 * screens show, the activities their clicks start, and the store rows after deletes and uploads.
 * The helpers turn shown text into views: row climbs from a TextView to its list row, clickItem
 * clicks that row, and countShown and items count what is on screen. collect and friends seed rows
 * directly, and the two synchronized blocks hold Server.store to stall it or change it in the
 * middle of a request.
 */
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
		int first = Ui.post("praise", me, "我的帖子甲");
		int second = Ui.post("praise", me, "我的帖子乙");
		Ui.post("high", me, "我的约嗨");
		// The counts show 2 posts, 1 high and 0 for the third kind.
		CeHuaReleaseActivity counts = menu(start(me), "我的发布");
		Ui.waitFor(counts, "(2)");
		Ui.waitFor(counts, "(1)");
		Ui.waitFor(counts, "(0)");
		counts.findViewById(R.id.me_praise_release).performClick();
		ReleaseListActivity list = Ui.next(counts);
		row(list, "我的帖子乙").findViewById(R.id.user_delete_release).performClick();
		Ui.dialogClick(R.id.delete);
		Ui.toast("删除成功");
		// Deleting 乙 removes both its store row and its row in the list.
		assertNull(Server.store.byId("praise", "praise_id", second));
		assertNull(Ui.text(list, "我的帖子乙"));
		row(list, "我的帖子甲").findViewById(R.id.linerla_praise).performClick();
		Intent detail = Ui.opened(list, TieZiEnjoyActivity.class);
		assertEquals(first, detail.getIntExtra("praise_id", 0));
		// Asking for the counts again must drop the (2), now that one post is left.
		counts.myReleaseCount();
		Ui.waitUntil("one post left", () -> Ui.text(counts, "(2)") == null);
	}

	/** Another user's posts: no delete, pages of 10 by pulling up, a pull down reloads; deleting a gone post fails. */
	@Test
	public void othersPostsPagingAndFailedDelete() throws Exception {
		int other = Ui.newUser("别人"), me = Ui.newUser("看客");
		for (int i = 1; i <= 12; i++)
			Ui.post("praise", other, "别人的帖子" + i);
		Ui.loggedIn(me, "看客");
		// Built with type "2" and the other user's id, and viewed while logged in as me.
		CeHuaReleaseActivity counts = Robolectric.buildActivity(CeHuaReleaseActivity.class,
				new Intent().putExtra("type", "2").putExtra("userinfo_id", other + "")).setup().get();
		counts.findViewById(R.id.me_praise_release).performClick();
		ReleaseListActivity list = Ui.next(counts);
		final PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.release_listview);
		Ui.waitUntil("first page", () -> items(view) == 10);
		// These are not the viewer's posts, so their delete button is gone.
		assertEquals(View.GONE, row(list, "别人的帖子12").findViewById(R.id.user_delete_release).getVisibility());
		Ui.pull(view, false);
		Ui.waitUntil("second page", () -> items(view) == 12);
		synchronized (Server.store) { // the reload's reply waits: the user taps the list meanwhile
			Ui.pull(view, true);
			Ui.waitUntil("emptied", () -> items(view) == 0);
			ListView inner = view.getRefreshableView();
			// A down and then an up 50 ms later at the list's centre land while the list is empty;
			// the reload must still fill the first page once the lock is released.
			long t = SystemClock.uptimeMillis();
			inner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, inner.getWidth() / 2f, inner.getHeight() / 2f, 0));
			inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, inner.getWidth() / 2f, inner.getHeight() / 2f, 0));
			Ui.idle();
		}
		Ui.waitUntil("first page again", () -> items(view) == 10);

		Ui.loggedIn(other, "别人");
		// Built directly for the author with tiezitype "1", so the delete button shows.
		list = Robolectric.buildActivity(ReleaseListActivity.class,
				new Intent().putExtra("userinfo_id", other).putExtra("tiezitype", "1")).setup().get();
		View row = row(list, "别人的帖子12");
		assertEquals(View.VISIBLE, row.findViewById(R.id.user_delete_release).getVisibility());
		// The post is removed from the store while its row stays listed, so the delete request
		// finds nothing, fails, and the row stays.
		synchronized (Server.store) {
			Server.store.table("praise").remove(Ui.find("praise", "praise_title", "别人的帖子12"));
		}
		row.findViewById(R.id.user_delete_release).performClick();
		Ui.dialogClick(R.id.delete);
		Ui.toast("删除失败");
		assertTrue(Ui.text(list, "别人的帖子12") != null);
	}

	@Test
	public void repliesReceived() throws Exception {
		int me = Ui.newUser("楼主"), b = Ui.newUser("评论者"), c = Ui.newUser("回复者");
		int praise = Ui.post("praise", me, "有人回复的帖子");
		long now = System.currentTimeMillis();
		int comment = Ui.comment("praise", praise, b, "写得真好", now);
		// Two replies go under b's comment, one by c and one by the owner; the owner's own reply
		// is not listed among replies received.
		Ui.reply("praise", comment, c, b, "同意楼上", now + 1);
		Ui.reply("praise", comment, me, b, "我自己的回复", now + 2);
		int high = Ui.post("high", me, "有人评论的约嗨");
		Ui.comment("high", high, b, "算我一个", now);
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
		// The thread links back to the post it belongs to.
		Ui.click(thread, "有人回复的帖子");
		Intent post = Ui.opened(thread, TieZiEnjoyActivity.class);
		assertEquals(praise, post.getIntExtra("praise_id", 0));

		counts.findViewById(R.id.me_highreply).performClick();
		YueHighReplyActivity highs = Ui.next(counts);
		clickItem(highs, "算我一个");
		HighHuiFuActivity highThread = Ui.next(highs);
		Ui.click(highThread, "有人评论的约嗨");
		Intent detail = Ui.opened(highThread, YuehaiXqActivity.class);
		assertEquals(high, detail.getIntExtra("highid", 0));
	}

	@Test
	public void collections() throws Exception {
		int me = Ui.newUser("收藏者"), other = Ui.newUser("作者");
		// Collect type "1" marks a post and "0" a high, and high type "9" shows the label 读书.
		int praise = Ui.post("praise", other, "收藏的帖子"), high = Ui.post("high", other, "收藏的读书会", "high_type", "9");
		collect(me, praise, "1");
		collect(me, high, "0");
		CeHuaCollectionActivity counts = menu(start(me), "我的收藏");
		Ui.waitFor(counts, "(0)");
		// Two kinds hold one collection each, and the third holds none.
		Ui.waitUntil("two kinds collected once", () -> countShown(counts, "(1)") == 2);
		counts.findViewById(R.id.me_high_release).performClick();
		CollectionListActivity list = Ui.next(counts);
		View row = row(list, "收藏的读书会");
		assertEquals("读书", ((TextView) row.findViewById(R.id.user_biaoqian)).getText().toString());
		row.findViewById(R.id.linerla_praise).performClick();
		Intent detail = Ui.opened(list, YuehaiXqActivity.class);
		assertEquals(high, detail.getIntExtra("highid", 0));
		row.findViewById(R.id.user_collection_img).performClick();
		Ui.dialogClick(R.id.delete);
		Ui.toast("取消收藏成功");
		// Cancelling hides the icon on the row and deletes the store row.
		assertEquals(View.GONE, row.findViewById(R.id.user_collection_img).getVisibility());
		assertNull(Ui.find("collect", "collect_number", high));
		counts.myCollectCount();
		Ui.waitUntil("one collection left", () -> countShown(counts, "(1)") == 1);

		// performClick still fires on the hidden icon, and with the row already gone the server
		// reports failure.
		row.findViewById(R.id.user_collection_img).performClick();
		Ui.dialogClick(R.id.delete);
		Ui.toast("删除失败");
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
		// The terms page loads Url.useTermsView, and that page's HTML is fetched to check its
		// heading.
		String url = shadowOf((WebView) terms.findViewById(R.id.webview_page)).getLastLoadedUrl();
		assertEquals(Url.useTermsView, url);
		assertTrue(Ui.fetch(url).contains("<h3>使用条款</h3>"));

		settings.findViewById(R.id.use_terms).performClick();
		final HelpActivity help = Ui.next(settings);
		Ui.waitUntil("help text", () -> Ui.textOf(help, R.id.tv_help)
				.startsWith("赞吧：发帖分享生活，给喜欢的帖子点赞、评论、打赏。\n约High："));

		settings.findViewById(R.id.use_opinion).performClick();
		FeedbackActivity feedback = Ui.next(settings);
		Ui.type(feedback, R.id.et_fankui, "希望加个夜间模式");
		Ui.type(feedback, R.id.et_phone, "qq 12345");
		// Feedback with both content and contact is stored for the logged-in user, and then the
		// screen finishes.
		feedback.findViewById(R.id.bt_fankui).performClick();
		Ui.toast("上传成功");
		JSONObject stored = Ui.find("suggest", "suggest_content", "希望加个夜间模式");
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
		// Each check runs on its own click: blank content puts an error on its field, a
		// surrogate-pair character shows a toast, and an empty contact puts an error on that
		// field.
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
		// Ui.idle lets any pending request finish before the store is checked for the feedback.
		Ui.idle();
		assertNull(Ui.find("suggest", "suggest_content", "很好"));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void rankings() throws Exception {
		int first = Ui.newUser("人气王"), second = Ui.newUser("人气二"), me = Ui.newUser("人气三");
		// Friend counts of 60, 50 and 40 set the popularity order: first, second, me.
		friends(first, 60);
		friends(second, 50);
		friends(me, 40);
		int post = Ui.post("praise", first, "人气王的帖子");
		// A tip of 100000 by me on first's post puts first at the top of the wealth board.
		Ui.tip("1", post, me, 100000.0, System.currentTimeMillis());
		MainActivity main = start(me);
		main.findViewById(R.id.bangdan_rukou).performClick();
		WealthlistActivity boards = started(main);
		final ListView top = (ListView) boards.findViewById(R.id.list_opularity);
		Ui.waitUntil("popularity board", () -> top.getAdapter() != null);
		assertEquals(3, top.getAdapter().getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(new int[] { first, second, me }[i], ((RichListResponse) top.getAdapter().getItem(i)).getUserinfo_id());
		Ui.waitFor(boards, "人气二");
		// The avatar in the top row opens that user's profile.
		top.getChildAt(0).findViewById(R.id.tou_xiang1).performClick();
		Intent person = Ui.opened(boards, PersonInformationActivity.class);
		assertEquals(first, person.getIntExtra("userinfo_id", 0));

		boards.findViewById(R.id.ren_qi_tv).performClick();
		XiangCaiFuActivity board = Ui.next(boards);
		Ui.waitFor(board, "我");
		// 我 marks the viewer's own entry, and its number is the 40 friends.
		assertEquals("40", Ui.textOf(board, R.id.bangdan_shuo));
		Ui.waitFor(board, "人气王");

		boards.findViewById(R.id.ri_zhou_guize).performClick();
		WebViewActivity rules = started(boards);
		String url = shadowOf((WebView) rules.findViewById(R.id.webview_page)).getLastLoadedUrl();
		assertTrue(Ui.fetch(url).contains("<h3>人气榜规则</h3>"));

		boards.findViewById(R.id.zhou_guize).performClick();
		CaiFuBangActivity rich = Ui.next(boards);
		Ui.waitFor(rich, "人气王");
		ListAdapter wealth = ((ListView) rich.findViewById(R.id.caifubang_list)).getAdapter();
		assertEquals(first, ((RichListResponse) wealth.getItem(0)).getUserinfo_id());
		assertTrue("no nameless last row", ((RichListResponse) wealth.getItem(wealth.getCount() - 1)).getUserinfo_id() != 0);
	}

	@Test
	public void wallet() throws Exception {
		int me = Ui.newUser("钱包主人"), other = Ui.newUser("打赏人");
		int mine = Ui.post("praise", me, "被打赏的帖子"), theirs = Ui.post("praise", other, "我打赏的帖子");
		long now = System.currentTimeMillis();
		Ui.tip("1", mine, other, 6.5, now);
		Ui.tip("1", theirs, me, 2.0, now + 1);
		MainActivity main = start(me);
		Ui.menu(main, "钱包");
		// The menu's wallet entry shows only a coming-soon dialog, so the wallet screen is built
		// directly below.
		assertEquals("敬请期待", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.delete)).getText());

		CeHuaWalletActivity wallet = Robolectric.buildActivity(CeHuaWalletActivity.class).setup().get();
		Ui.waitUntil("balance", () -> "6.5".equals(Ui.textOf(wallet, R.id.wallet_balance)));
		assertEquals("6.5", Ui.textOf(wallet, R.id.bei_da_shang));
		assertEquals("2.0", Ui.textOf(wallet, R.id.da_shang));
		wallet.findViewById(R.id.iv_top).performClick();
		MingXiActivity log = Ui.next(wallet);
		// The log shows my tip as -2.0 and the received one as 6.5.
		Ui.waitFor(log, "-2.0");
		Ui.waitFor(log, "我给");
		Ui.waitFor(log, "打赏人 给");
		Ui.waitFor(log, "6.5");
	}

	// ---- helpers

	/** MainActivity with the user logged in. */
	static MainActivity start(int user) {
		// The nickname is "用户" followed by the id.
		Ui.loggedIn(user, "用户" + user);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a menu entry and returns the screen it starts. */
	static <T extends Activity> T menu(MainActivity main, String entry) throws Exception {
		Ui.menu(main, entry);
		return Ui.<T>next(main);
	}

	/** The screen the activity starts once a reply is in. */
	static <T extends Activity> T started(final Activity from) throws Exception {
		// This screen starts only after a server reply, so the shadow is polled before Ui.next
		// takes the intent.
		Ui.waitUntil("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
		return Ui.next(from);
	}

	/** The list row that shows the text. */
	static View row(Activity screen, String text) throws Exception {
		View view = Ui.waitFor(screen, text);
		// The loop climbs parent by parent from the matched view until the parent is the ListView,
		// so the result is the row view directly under the list.
		while (!(view.getParent() instanceof ListView))
			view = (View) view.getParent();
		return view;
	}

	static void clickItem(Activity screen, String text) throws Exception {
		View row = row(screen, text);
		ListView list = (ListView) row.getParent();
		// The position comes from the list itself, so header rows are counted in it.
		list.performItemClick(row, list.getPositionForView(row), 0);
		Ui.idle();
	}

	static int items(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		// Header rows are subtracted, so an adapter of 11 with one header counts 10 posts.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	static int countShown(Activity screen, String text) {
		int n = 0;
		// Only exact matches count, so "(1)" shown twice gives 2.
		for (TextView view : Start.textViews(screen.getWindow().getDecorView(), new java.util.ArrayList<TextView>()))
			if (view.getText().toString().equals(text))
				n++;
		return n;
	}

	static void collect(int user, int post, String type) {
		// collect_number holds the id of the post or high, and collect_type its kind.
		Ui.add("collect", "collect_id", Server.store.nextId("collect"), "collect_userinfoid", user, "collect_number", post,
				"collect_type", type, "collect_createdate", System.currentTimeMillis());
	}

	static void friends(int user, int n) {
		// Friend ids from 100000 upward belong to no seeded user; only the number of rows matters
		// to the rankings.
		for (int i = 0; i < n; i++)
			Ui.add("friend", "friend_userinfoid", user, "friend_frienduserinfoid", 100000 + i);
	}

}
