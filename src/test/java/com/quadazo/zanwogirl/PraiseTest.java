/*
 * Drives the praise board (赞吧) against the stub server's store: the home feed and friends' feed,
 * the section pages with paging and sorting, the composer, a post's detail with likes, comments,
 * sharing and pictures, and the reply thread under a comment. Tests seed rows with `post`,
 * `Ui.comment` and `Ui.reply`, build screens with Robolectric, and check what appears and what
 * reaches `Server.store`. Section lists carry one extra row at position 0, so `waitRow` and
 * `waitFirst` read posts from position 1 on. Several tests swap a static URL to a missing path to
 * force a failure and restore it in `finally`.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.sharesdk.onekeyshare.OnekeyShare;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadazo.zanwogirl.activity.AlbumActivity;
import com.quadazo.zanwogirl.activity.FaTieActivity;
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.activity.ZanListActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.fragment.TuanzhihuiFragment;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The praise board (赞吧): the home feeds, the sections, posting, the detail and the reply thread. */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
	static {
		// A static initializer runs once when the class loads, before any test in the class.
		TestServer.url();
	}

	/** A post's detail screen, as a list opens it. */
	static TieZiEnjoyActivity open(int id) {
		// The `type` extra is 0 here, the same value as in the intent a section list starts.
		return Robolectric.buildActivity(TieZiEnjoyActivity.class, new Intent().putExtra("praise_id", id).putExtra("type", 0)).setup().get();
	}

	/** A praise post in the store; recommended (for 精选) at recommtime when that isn't null. */
	static int post(int user, String section, String title, long updated, Long recommtime) {
		return Ui.post("praise", user, title, "praise_type", section, "praise_updatedate", updated, "praise_recommtime", recommtime);
	}

	@Test
	public void homeFeed() throws Exception {
		int me = Ui.newUser("看帖人"), friend = Ui.newUser("好友甲"), other = Ui.newUser("路人乙");
		Ui.befriend(me, friend);
		// Ten years ahead, with +i per post, makes these eleven rows newer than anything else in
		// the shared store, and -11 the newest of them.
		long future = System.currentTimeMillis() + 86400000L * 365 * 10;
		for (int i = 1; i <= 11; i++)
			post(other, "1", "精选" + me + "-" + i, future + i, future + i);
		post(friend, "2", "好友的帖子" + me, System.currentTimeMillis(), null);
		post(other, "2", "路人的帖子" + me, System.currentTimeMillis(), null);
		Ui.loggedIn(me, "看帖人");

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first page holds ten of the eleven, newest first, so -1 only shows after the bottom
		// pull loads the next page.
		Ui.waitFor(activity, "精选" + me + "-11");
		assertNull(Ui.text(activity, "精选" + me + "-1"));
		PullToRefreshBase<?> feed = (PullToRefreshBase<?>) activity.findViewById(R.id.sorView);
		Ui.pull(feed, false);
		Ui.waitFor(activity, "精选" + me + "-1");
		// `true` pulls from the top, which reloads from the first page, so the list shrinks back
		// to ten rows.
		Ui.pull(feed, true);
		Ui.waitUntil("reloaded", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) activity.findViewById(R.id.shoulist)).getCount() == 10;
			}
		});
		String url = Url.selectedpraise;
		try {
			Url.selectedpraise = TestServer.url() + "/youth_fan/noSuchPath.do";
			Ui.pull(feed, true);
			Ui.toast("获取帖子失败");
			ListView rows = (ListView) activity.findViewById(R.id.shoulist);
			// A `ListView` keeps its own item count until its adapter reports a change, so equal
			// counts show the emptied adapter did report it.
			assertEquals("the list was told it was emptied", rows.getAdapter().getCount(), rows.getCount());
		} finally {
			Url.selectedpraise = url;
		}

		activity.findViewById(R.id.goodthings).performClick();
		// The friends' feed is expected to show only the friend's post: no recommended posts and
		// nothing from the stranger.
		Ui.waitFor(activity, "好友的帖子" + me);
		assertNull(Ui.text(activity, "精选" + me + "-11"));
		assertNull(Ui.text(activity, "路人的帖子" + me));
	}

	@Test
	public void sections() throws Exception {
		int me = Ui.newUser("分类作者");
		long now = System.currentTimeMillis();
		// 90 s is 1.5 minutes, shown as 1分钟前, so whole minutes are counted down; 61 minutes
		// likewise shows as 1小时前.
		assertEquals("1分钟前", TimeUtils.displaytime(new Date(now - 90000)));
		assertEquals("1小时前", TimeUtils.displaytime(new Date(now - 61 * 60000)));
		for (int i = 1; i <= 11; i++)
			post(me, "4", "那些事" + me + "-" + i, now - i * 1000, null);
		// These two are older than all eleven, so they only lead once the list is sorted by likes
		// or by comments.
		Server.store.byId("praise", "praise_id", post(me, "4", "赞多" + me, now - 20000, null)).put("praisenum", 1000);
		Server.store.byId("praise", "praise_id", post(me, "4", "评多" + me, now - 21000, null)).put("commentnum", 1000);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_tab_find).performClick();
		Ui.click(activity, "那些事");
		View page = TuanzhihuiFragment.fragment5.getView();
		PullToRefreshBase<?> zan = (PullToRefreshBase<?>) page.findViewById(R.id.zanlist);
		ListView list = (ListView) zan.getRefreshableView();
		waitFirst(list, "那些事" + me + "-1", null);
		// One leading extra row plus a first page of ten; -11, 赞多 and 评多 are not loaded yet.
		assertEquals(1 + 10, list.getCount());
		Ui.pull(zan, false);
		waitRow(list, "那些事" + me + "-11");

		sort(page, R.id.relat_2);
		// Passing the current adapter makes the wait hold out for a new adapter, so the old,
		// unsorted list cannot satisfy it.
		waitFirst(list, "赞多" + me, list.getAdapter());
		sort(page, R.id.relat_3);
		waitFirst(list, "评多" + me, list.getAdapter());
		int rows = list.getCount();
		// A top pull after choosing a sort must keep that sort and return the same number of rows.
		Ui.pull(zan, true);
		waitFirst(list, "评多" + me, list.getAdapter());
		assertEquals(rows, list.getCount());
	}

	@Test
	public void newPost() throws Exception {
		int me = Ui.newUser("发帖人");
		Ui.loggedIn(me, "发帖人");
		Ui.gallery("a.jpg", "b.jpg");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_find).performClick();
		Ui.click(main, "那些事");
		TuanzhihuiFragment.fragment5.getView().findViewById(R.id.zanba_fabu_linear).performClick();
		ActivityController<FaTieActivity> composer = Ui.start(main);
		FaTieActivity fatie = composer.get();
		Ui.type(fatie, R.id.fatie_et, "新帖" + me);
		EditText body = (EditText) fatie.findViewById(R.id.zhengwen);
		body.setText("正文");
		// The cursor is placed after 正文, so the chosen emoji is inserted at the end, giving
		// "正文[ee_1]".
		body.setSelection(2);
		fatie.findViewById(R.id.biaoqing).performClick();
		ViewPager emoji = (ViewPager) fatie.findViewById(R.id.vpager);
		Ui.idle();
		((GridView) emoji.getChildAt(0).findViewById(R.id.gridview)).performItemClick(null, 0, 0);

		GridView grid = (GridView) fatie.findViewById(R.id.gr_lt_zp);
		// Position 0 is the add slot while the grid is empty, and it opens the picture-source
		// popup.
		grid.performItemClick(null, 0, 0);
		Ui.popup(R.id.tv_chat).performClick();
		// The composer is paused while the album screen is in front and resumed after, so the
		// picked photos reach it as the screen comes back.
		composer.pause();
		Ui.album(fatie, 2).findViewById(R.id.ok_button).performClick();
		composer.resume();
		// With two photos picked, position 2 is the add slot again; this time the camera is used
		// for a third photo.
		grid.performItemClick(null, 2, 2);
		Ui.popup(R.id.tv_call).performClick();
		Ui.camera(fatie);
		// Three photos plus the add slot make four grid items; the stored post has three images.
		assertEquals(4, grid.getAdapter().getCount());

		fatie.findViewById(R.id.send).performClick();
		Ui.waitUntil("posted", new Callable<Boolean>() {
			public Boolean call() {
				return fatie.isFinishing();
			}
		});
		// `nextId` gives the id the next row would get, so minus one is the post just stored.
		JSONObject row = Server.store.byId("praise", "praise_id", Server.store.nextId("praise") - 1);
		assertEquals("新帖" + me, row.getString("praise_title"));
		assertEquals("正文[ee_1]", row.getString("praise_content"));
		assertEquals("4", row.getString("praise_type"));
		assertEquals(me, row.getIntValue("userinfo_id"));
		assertEquals(3, row.getJSONArray("imglist").size());

		ActivityController<MainActivity> shown = Ui.start(fatie);
		MainActivity back = shown.get();
		waitFirst((ListView) TuanzhihuiFragment.fragment5.getView().findViewById(android.R.id.list), "新帖" + me, null);
		// Coming back from the composer must land on page 4, the 那些事 section.
		assertEquals(4, ((ViewPager) back.findViewById(R.id.view_pager)).getCurrentItem());

		back = shown.recreate().get(); // as on turning the phone
		// `FragmentPagerAdapter` tags its fragments "android:switcher:<pager id>:<position>", so
		// the recreated page 4 is found by that tag.
		View page = back.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4").getView();
		waitFirst((ListView) page.findViewById(android.R.id.list), "新帖" + me, null);
		page.findViewById(R.id.zanba_fabu_linear).performClick();
		// The composer started from the recreated page must still carry the section name.
		assertEquals("那些事", Ui.opened(back, FaTieActivity.class).getStringExtra("type"));
	}

	@Test
	public void detail() throws Exception {
		int author = Ui.newUser("楼主甲"), me = Ui.newUser("读者乙"), tipper = Ui.newUser("打赏丙");
		final int id = post(author, "0", "详情帖" + author, System.currentTimeMillis(), null);
		Ui.tip("1", id, tipper, 5.0, 1L);
		Ui.loggedIn(me, "读者乙");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_find).performClick();
		Ui.idle();
		ListView section = (ListView) TuanzhihuiFragment.fragment.getView().findViewById(android.R.id.list);
		waitFirst(section, "详情帖" + author, null);
		// Position 1 is the first post, after the list's leading extra row.
		section.performItemClick(null, 1, 1);
		Intent open = shadowOf(main).getNextStartedActivity();
		final TieZiEnjoyActivity detail = Robolectric.buildActivity(TieZiEnjoyActivity.class, open).setup().get();
		Ui.waitFor(detail, "内容详情帖" + author);

		detail.findViewById(R.id.zan).performClick();
		// The count goes to 1 on the tap itself, before the server answers; the wait below lasts
		// until the button is enabled again, once the request has finished.
		assertEquals("1", Ui.textOf(detail, R.id.dian_zan_shu));
		Ui.waitUntil("liked", new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.zan).isEnabled();
			}
		});
		// A second screen from the same intent reloads from the server, so its 1 shows the like
		// was stored.
		final TieZiEnjoyActivity again = Robolectric.buildActivity(TieZiEnjoyActivity.class, open).setup().get();
		Ui.waitFor(again, "内容详情帖" + author);
		assertEquals("1", Ui.textOf(again, R.id.dian_zan_shu));
		again.findViewById(R.id.zan).performClick();
		assertEquals("0", Ui.textOf(again, R.id.dian_zan_shu));
		Ui.waitUntil("unliked", new Callable<Boolean>() {
			public Boolean call() {
				return Server.store.byId("praise", "praise_id", id).getIntValue("praisenum") == 0;
			}
		});

		Ui.send(detail, R.id.et, "沙发" + me);
		Ui.waitFor(detail, "沙发" + me);
		final ListView comments = (ListView) detail.findViewById(R.id.list);
		// Deleting the only comment must bring the list to zero rows and the post's stored
		// `commentnum` back to 0.
		Ui.deleteFirst(comments);
		Ui.waitUntil("comment deleted", new Callable<Boolean>() {
			public Boolean call() {
				return comments.getAdapter().getCount() == 0;
			}
		});
		assertEquals(0, Server.store.byId("praise", "praise_id", id).getIntValue("commentnum"));

		Ui.collectReportShare(detail, R.id.qq);
		// The shared link is the post's public URL: the `Url.zanba` prefix followed by the post
		// id.
		assertEquals(Url.zanba + id, OnekeyShare.last.url);

		detail.findViewById(R.id.ll3).performClick();
		ZanListActivity tippers = Ui.next(detail);
		Ui.waitFor(tippers, "打赏丙");
		detail.findViewById(R.id.img).performClick();
		assertEquals(author, shadowOf(detail).getNextStartedActivity().getIntExtra("userinfo_id", 0));
	}

	@Test
	public void pictures() throws Exception {
		int author = Ui.newUser("晒图人");
		// `updated` of 1 ms makes this the oldest possible post, so it does not push the other
		// tests' rows out of first place.
		int id = post(author, "0", "晒图" + author, 1L, null);
		Server.store.byId("praise", "praise_id", id).put("imglist", new JSONArray(Arrays.<Object>asList(
				Ui.served("pic" + id + "a.jpg"), Ui.served("pic" + id + "b.jpg"))));

		TieZiEnjoyActivity detail = open(id);
		Ui.waitFor(detail, "晒图" + author);
		((ViewGroup) detail.findViewById(R.id.img_list)).getChildAt(0).findViewById(R.id.img).performClick();
		ActivityController<PicFullScreenShowActivity> shown = Ui.start(detail);
		PicFullScreenShowActivity pictures = shown.get();
		// Opening from the first thumbnail starts the viewer on picture 1 of 2.
		assertEquals("1/2", Ui.textOf(pictures, R.id.tv));
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewpager);
		pager.setCurrentItem(1);
		Ui.idle();
		assertEquals("2/2", Ui.textOf(pictures, R.id.tv));
		// The save button is taken from the fragment of page 1, the picture on screen, not from
		// page 0.
		final TextView save = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.bt_xia_zai);
		save.performClick();
		Ui.waitUntil("saved", new Callable<Boolean>() {
			public Boolean call() {
				return "已保存".equals(save.getText().toString());
			}
		});
		// The saved file must hold the same bytes the server served for that picture.
		assertTrue(Arrays.equals(Server.store.files.get("pic" + id + "b.jpg").bytes,
				Files.readAllBytes(new File(Constant.SDPATH_BaoCun, "pic" + id + "b.jpg").toPath())));

		// After recreation the viewer must stay on the picture it showed, 2/2.
		pictures = shown.recreate().get(); // as on turning the phone
		assertEquals("2/2", Ui.textOf(pictures, R.id.tv));
		pictures.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView()
				.findViewById(R.id.bt_xia_zai).performClick();
		// The screen is destroyed while the copy of picture a is running; the broadcast of the
		// copy's file URI is still expected to be sent.
		shown.pause().stop().destroy(); // left before the copy is done
		final String copy = Uri.fromFile(new File(Constant.SDPATH_BaoCun, "pic" + id + "a.jpg")).toString();
		Ui.waitUntil("shown in the gallery", new Callable<Boolean>() {
			public Boolean call() {
				for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
					if (copy.equals(sent.getDataString()))
						return true;
				return false;
			}
		});
	}

	@Test
	public void replies() throws Exception {
		int author = Ui.newUser("帖主"), commenter = Ui.newUser("评论者"), me = Ui.newUser("回复者");
		int id = post(author, "0", "回复帖" + author, 1L, null);
		int comment = Ui.comment("praise", id, commenter, "一楼" + id, 1000L);
		// Timestamps 1001 to 1011 make -11 the newest reply; the thread's first page shows -2 to
		// -11, so -1 only shows after loading more.
		for (int i = 1; i <= 11; i++)
			Ui.reply("praise", comment, author, commenter, "回复" + id + "-" + i, 1000L + i);
		Ui.loggedIn(me, "回复者");

		TieZiEnjoyActivity detail = open(id);
		Ui.waitFor(detail, "一楼" + id);
		((ListView) detail.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.hui_fu).performClick();
		// The reply button starts the thread from the application context, so the intent is read
		// from the application's shadow, not the detail screen's.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, open).setup().get();
		Ui.waitFor(thread, "回复" + id + "-2");
		assertNull(Ui.text(thread, "回复" + id + "-1"));
		ListView replies = (ListView) thread.findViewById(R.id.list_reply);
		replies.performItemClick(null, 1, 1); // to 帖主, until the next page names the comment's author again
		Ui.pull((PullToRefreshBase<?>) thread.findViewById(R.id.sl_reply), false);
		Ui.waitFor(thread, "回复" + id + "-1");

		// Loading the next page turned the target back to the comment's author, so this first
		// reply goes to the commenter.
		reply(thread, "回评论" + me);
		replies.performItemClick(null, 1, 1);
		reply(thread, "回楼主" + me);
		// The last two reply rows are checked in order: the newest went to 帖主 after tapping row 1,
		// the one before it to the commenter.
		JSONObject last = Server.store.byId("praise_reply", "praisereply_id", Server.store.nextId("praise_reply") - 1);
		assertEquals(author, last.getIntValue("praisereply_replyuserid"));
		assertEquals(me, last.getIntValue("praisereply_userinfoid"));
		JSONObject first = Server.store.byId("praise_reply", "praisereply_id", last.getIntValue("praisereply_id") - 1);
		assertEquals(commenter, first.getIntValue("praisereply_replyuserid"));

		HuiFuActivity reload = Robolectric.buildActivity(HuiFuActivity.class, open).setup().get();
		Ui.waitFor(reload, "回楼主" + me);
		Ui.waitFor(reload, "回评论" + me);
	}

	@Test
	public void loggedOutAndFriendless() throws Exception {
		int author = Ui.newUser("某帖主");
		int id = post(author, "0", "某帖" + author, 1L, null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No one is logged in, so the friends' feed, the post button and the like button below
		// must each bring up the login prompt.
		main.findViewById(R.id.goodthings).performClick();
		Ui.prompted(main);
		main.findViewById(R.id.main_tab_find).performClick();
		Ui.idle();
		TuanzhihuiFragment.fragment.getView().findViewById(R.id.zanba_fabu_linear).performClick();
		Ui.prompted(main);
		ActivityController<TieZiEnjoyActivity> page = Robolectric.buildActivity(TieZiEnjoyActivity.class,
				new Intent().putExtra("praise_id", id).putExtra("type", 0)).setup();
		TieZiEnjoyActivity detail = page.get();
		Ui.waitFor(detail, "某帖" + author);
		detail.findViewById(R.id.zan).performClick();
		Ui.prompted(detail);
		// The refused like must not reach the server.
		assertEquals(0, Server.store.byId("praise", "praise_id", id).getIntValue("praisenum"));
		// logged in meanwhile: back on the page, the like goes through
		Ui.loggedIn(Ui.newUser("路人"), "路人");
		// Pausing and resuming lets the page pick up the new login before the like is tapped
		// again.
		page.pause().resume();
		detail.findViewById(R.id.zan).performClick();
		Ui.waitUntil("liked", () -> Server.store.byId("praise", "praise_id", id).getIntValue("praisenum") == 1);

		int loner = Ui.newUser("独行者");
		Ui.loggedIn(loner, "独行者");
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home feed has rows before the switch; the user has no friends, so the friends' feed
		// must show the empty message.
		Ui.waitUntil("feed", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) home.findViewById(R.id.shoulist)).getCount() > 0;
			}
		});
		home.findViewById(R.id.goodthings).performClick();
		Ui.waitFor(home, "还没有好友动态");
	}

	@Test
	public void composerRules() throws Exception {
		int me = Ui.newUser("手快的人");
		Ui.loggedIn(me, "手快的人");
		String[] photos = new String[10];
		for (int i = 0; i < 10; i++)
			photos[i] = "g" + i + ".jpg";
		Ui.gallery(photos);
		// The row count before composing; the rules below must not store any post.
		int posts = Server.store.table("praise").size();
		ActivityController<FaTieActivity> composer = Robolectric.buildActivity(FaTieActivity.class,
				new Intent().putExtra("type", "吃喝玩乐")).setup();
		FaTieActivity fatie = composer.get();
		// With neither body nor pictures the content rule is checked first; with a body but no
		// title, the title rule is checked next.
		fatie.findViewById(R.id.send).performClick();
		assertEquals("内容和图片必须至少有一项", ShadowToast.getTextOfLatestToast());
		Ui.type(fatie, R.id.zhengwen, "没有标题");
		fatie.findViewById(R.id.send).performClick();
		assertEquals("标题应为1-20个汉字之间", ShadowToast.getTextOfLatestToast());

		GridView grid = (GridView) fatie.findViewById(R.id.gr_lt_zp);
		grid.performItemClick(null, 0, 0);
		Ui.popup(R.id.tv_chat).performClick();
		composer.pause();
		AlbumActivity album = Ui.album(fatie, 10);
		assertEquals("你最多只能选择9张照片", Ui.textOf(ShadowDialog.getLatestDialog(), R.id.delete));
		album.findViewById(R.id.ok_button).performClick();
		composer.resume();
		// Nine photos with no add slot, unlike three photos plus a slot earlier: picking ten is
		// cut back to nine.
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(posts, Server.store.table("praise").size());
	}

	@Test
	public void detailRules() throws Exception {
		int author = Ui.newUser("规则帖主"), other = Ui.newUser("旁人"), me = Ui.newUser("规则读者");
		int id = post(author, "0", "规则帖" + author, 1L, null);
		int theirs = Ui.comment("praise", id, other, "旁人的评论" + id, 1L);
		Ui.loggedIn(me, "规则读者");
		TieZiEnjoyActivity detail = open(id);
		Ui.waitFor(detail, "旁人的评论" + id);
		for (int i = 0; i < 2; i++) {
			Ui.shareMenu(detail, R.id.collect);
			Ui.toast(i == 0 ? "收藏成功" : "已经收藏过了");
			// Resets the shadow's toasts so the second check cannot pass on the first toast.
			ShadowToast.reset();
		}
		detail.findViewById(R.id.pinlun).performClick();
		assertEquals("评论应为1到140字之间", ShadowToast.getTextOfLatestToast());
		Ui.send(detail, R.id.et, "我的评论" + me);
		Ui.waitFor(detail, "我的评论" + me);
		ListView comments = (ListView) detail.findViewById(R.id.list);
		// Only the first comment row shows the `listgenduo` view; the second row hides it.
		assertEquals(View.VISIBLE, comments.getChildAt(0).findViewById(R.id.listgenduo).getVisibility());
		assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.listgenduo).getVisibility());

		comments.getChildAt(1).findViewById(R.id.hui_fu).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, open).setup().get();
		Ui.waitFor(thread, "旁人的评论" + id);
		thread.findViewById(R.id.pinlun).performClick();
		assertEquals("回复长度应为1到140", ShadowToast.getTextOfLatestToast());
		// Removing the comment from the store makes reopening its thread fail, and id -1 matches
		// no post, so the detail screen fails as well.
		Server.store.table("praise_comment").remove(Server.store.byId("praise_comment", "praisecomment_id", theirs));
		Robolectric.buildActivity(HuiFuActivity.class, open).setup();
		Ui.toast("查询回复失败");
		open(-1);
		Ui.toast("查询帖子详情失败");
	}

	/** Sends a reply in the thread and waits until the list shows it (the box is emptied then). */
	static void reply(final HuiFuActivity thread, String text) throws Exception {
		Ui.send(thread, R.id.et_pinglun, text);
		// The box is expected to empty only once the reply is sent, so waiting for that before
		// looking for the text avoids matching the text still in the box.
		Ui.waitUntil("sent", () -> Ui.textOf(thread, R.id.et_pinglun).isEmpty());
		Ui.waitFor(thread, text);
	}

	/** Picks a sort from a section page's sort popup; the emptied list has told its view before the reply comes. */
	static void sort(View page, int item) throws Exception {
		page.findViewById(R.id.sort_choice_tv).performClick();
		Ui.popup(item).performClick();
		// The check runs right after the tap, before any reply from the server can arrive.
		ListView list = (ListView) ((PullToRefreshBase<?>) page.findViewById(R.id.zanlist)).getRefreshableView();
		assertEquals("the list was told it was emptied", list.getAdapter().getCount(), list.getCount());
	}

	/** Waits until the list holds the post. */
	static void waitRow(final ListView list, final String title) throws Exception {
		Ui.waitUntil("listed: " + title, new Callable<Boolean>() {
			public Boolean call() {
				// The loop starts at 1 to skip the leading extra row, whose item is not a
				// `PraiseDetails`.
				for (int i = 1; i < list.getCount(); i++)
					if (((PraiseDetails) list.getItemAtPosition(i)).getPraise_title().equals(title))
						return true;
				return false;
			}
		});
	}

	/** Waits until the list, with an adapter other than the one given, shows the post first. */
	static void waitFirst(final ListView list, final String title, final ListAdapter before) throws Exception {
		Ui.waitUntil("first: " + title, new Callable<Boolean>() {
			public Boolean call() {
				// With `before` null any adapter qualifies. `getCount() > 1` ensures position 1
				// exists before it is read and cast.
				return list.getAdapter() != before && list.getCount() > 1
						&& ((PraiseDetails) list.getItemAtPosition(1)).getPraise_title().equals(title);
			}
		});
	}
}
