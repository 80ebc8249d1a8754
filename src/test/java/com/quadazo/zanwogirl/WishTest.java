package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadazo.zanwogirl.activity.DreamActivity;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.XuGeYuanActivity;
import com.quadazo.zanwogirl.activity.ZanListActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;

import java.util.Arrays;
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

/** Wishes (愿望): the wall, publishing, the detail with its likes, tippers and comments, a comment's replies. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
	static {
		// Runs once when the class loads, so whatever TestServer.url sets up is in place before
		// any test builds an activity.
		TestServer.url();
	}

	/** A wish by the user in the store, newer than every wish there; returns its id. */
	static int wish(int user, String title, JSONArray imgs) {
		// The end date is fixed at "3天" with default image "1"; the returned id is what open() and
		// the detail assertions key on.
		return Ui.post("desire", user, title, "desire_enddate", "3天", "desire_defaultImg", "1", "imglist", imgs);
	}

	static GongYiYuanWangDetailActivity open(int id) {
		// setup() runs create, start and resume, so the detail request is already sent on return;
		// "desire_id" is the same extra the wall's item click passes (checked in wall()).
		return Robolectric.buildActivity(GongYiYuanWangDetailActivity.class, new Intent().putExtra("desire_id", id)).setup().get();
	}

	@Test
	public void wall() throws Exception {
		int user = Ui.newUser("许愿人");
		// Eleven wishes on a page size of 10 leave exactly one for the older page: newest first,
		// page one shows -11 down to -2, and -1 comes with the second page.
		for (int i = 1; i <= 11; i++)
			wish(user, "墙" + user + "-" + i, new JSONArray());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.idle();
		main.findViewById(R.id.meet_wish_more).performClick();
		DreamActivity wall = Ui.next(main);
		final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) wall.findViewById(R.id.dream_lv);
		final ListView list = (ListView) ptr.getRefreshableView();
		Ui.waitFor(wall, "墙" + user + "-11");
		assertEquals(11, list.getCount()); // the header row and one page of 10
		Ui.pull(ptr, false);
		// The older page arrives asynchronously, so the count is polled instead of asserted at
		// once.
		Ui.waitUntil("older page", new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 11;
			}
		});
		// Position 0 is the header, so positions 1 to 10 are page one and 11 is the first row of
		// page two, here the oldest wish, -1.
		assertEquals("墙" + user + "-1", ((YouthDesireRecommendResponse) list.getItemAtPosition(11)).getDesire_title());

		wish(user, "新愿望" + user, new JSONArray());
		Ui.pull(ptr, true);
		Ui.waitFor(wall, "新愿望" + user);
		// Back to 11 after the new wish shows that a pull-down refresh replaces the list with the
		// newest page rather than appending to it.
		assertEquals(11, list.getCount());

		// Position 1 is the first wish row because position 0 is the header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = Ui.opened(wall, GongYiYuanWangDetailActivity.class);
		assertEquals(((YouthDesireRecommendResponse) list.getItemAtPosition(1)).getDesire_id(), detail.getIntExtra("desire_id", 0));
	}

	@Test
	public void publish() throws Exception {
		int me = Ui.newUser("发愿人");
		Ui.loggedIn(me, "发愿人");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.click(main, "许个愿");
		ActivityController<XuGeYuanActivity> screen = Ui.start(main);
		XuGeYuanActivity xu = screen.get();
		Ui.type(xu, R.id.et_ershou_zhuti, "学游泳" + me);
		Ui.type(xu, R.id.et_ershou_wuping, "夏天之前学会蛙泳");
		xu.findViewById(R.id.timeDate).performClick();
		ListView units = (ListView) Ui.popup(R.id.timeLv);
		// Position 1 of the unit list is 天, so with a count of 3 the stored end date becomes "3天"
		// (asserted below).
		units.performItemClick(null, 1, 1);
		Ui.type(xu, R.id.timeNum, "3");
		assertEquals("天", Ui.textOf(xu, R.id.edittextt));

		// the terms: the popup's WebView loads the server's page, 同意 shows once it has loaded
		Ui.click(xu, "我已阅读并同意《发布条款》");
		WebView web = (WebView) Ui.popup(R.id.webview);
		String terms = shadowOf(web).getLastLoadedUrl();
		assertEquals(Url.url + "/youth_fan/desireterms.jsp", terms);
		assertTrue(Ui.fetch(terms).contains("愿望发布条款"));
		// The agree button shows only after the page-load callbacks, which Robolectric's WebView
		// does not fire by itself.
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		Ui.popup(R.id.btn_agree).performClick();

		// one image from the album (a photo in the media store), one from the camera
		Ui.gallery("album" + me + ".jpg");
		AdapterView<?> grid = (AdapterView<?>) xu.findViewById(R.id.gv_xuyuan);
		// Cell 0 is the add cell while the grid is empty; tv_chat picks the album in the popup
		// that follows.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Ui.popup(R.id.tv_chat).performClick();
		// Stopping and later restarting the screen stands in for leaving it for the album and
		// coming back, when the picked image is delivered.
		screen.pause().stop();
		Activity album = Ui.album(xu, 1);
		album.findViewById(R.id.ok_button).performClick();
		assertTrue(album.isFinishing());
		screen.restart().resume();
		Ui.idle();
		// Two cells are one image plus the add cell, which now sits at position 1 and is clicked
		// next for the camera.
		assertEquals(2, grid.getCount());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Ui.popup(R.id.tv_call).performClick();
		Ui.camera(xu);
		// Three cells are two images plus the add cell, which matches the two entries asserted in
		// imglist below.
		assertEquals(3, grid.getCount());

		xu.findViewById(R.id.tv_fabu).performClick();
		Ui.toast("发布成功");
		assertTrue(xu.isFinishing());
		JSONObject stored = Ui.find("desire", "desire_userinfoid", me);
		assertEquals("学游泳" + me, stored.getString("desire_title"));
		assertEquals("3天", stored.getString("desire_enddate"));
		assertEquals(2, stored.getJSONArray("imglist").size());
		// Strips everything up to the last slash so that the stored URL's file name can be looked
		// up among the server's uploaded files.
		assertNotNull(Server.store.files.get(stored.getJSONArray("imglist").getString(1).replaceAll(".*/", "")));

		DreamActivity wall = Robolectric.buildActivity(DreamActivity.class).setup().get();
		Ui.waitFor(wall, "学游泳" + me);
	}

	@Test
	public void detail() throws Exception {
		// Putting me's id into the tipper's name keeps the ZanListActivity check from matching
		// tippers of other tests.
		int author = Ui.newUser("愿主"), me = Ui.newUser("看愿人"), tipper = Ui.newUser("打赏人" + me);
		String img = Url.url + "/youth_fan/upload/wish" + me + ".png";
		final int id = wish(author, "看海" + me, new JSONArray(Arrays.<Object>asList(img)));
		Ui.tip("2", id, tipper, 8.8, System.currentTimeMillis());
		Ui.loggedIn(me, "看愿人");
		final GongYiYuanWangDetailActivity detail = open(id);
		Ui.waitFor(detail, "看海" + me);
		assertEquals("愿主", Ui.textOf(detail, R.id.name));

		// like, unlike
		detail.findViewById(R.id.zan).performClick();
		Ui.toast("点赞成功");
		// One like raises praisenum from 0 to 1, and the counter view shows the same number.
		assertEquals(1, Ui.find("desire", "desire_id", id).getIntValue("praisenum"));
		assertEquals("1", Ui.textOf(detail, R.id.dian_zan_shu));
		detail.findViewById(R.id.zan).performClick();
		Ui.toast("取消赞成功");
		// Unliking removes the desire_like row instead of leaving it marked.
		assertNull(Ui.find("desire_like", "desire_forpraise_desireid", id));

		// tippers: the grid, and its rows and "more" open the list of type "3"
		AdapterView<?> tippers = (AdapterView<?>) detail.findViewById(R.id.yuanwang_dianzangv);
		// One tip was seeded, so the grid holds one tipper once loaded.
		Ui.waitCount(tippers, 1);
		detail.findViewById(R.id.yuanwang_gengduo_zan).performClick();
		Intent more = shadowOf(detail).getNextStartedActivity();
		assertEquals("3", more.getStringExtra("type"));
		assertEquals(id, more.getIntExtra("desire_id", 0));
		ZanListActivity zan = Robolectric.buildActivity(ZanListActivity.class, more).setup().get();
		Ui.waitFor(zan, "打赏人" + me);
		// The amount seeded with Ui.tip shows up in the list next to the tipper.
		Ui.waitFor(zan, "8.8");

		// comment, then delete it
		Ui.send(detail, R.id.et, "一定能实现");
		Ui.waitFor(detail, "一定能实现");
		final JSONObject comment = Ui.find("desire_comment", "desirecomment_desireid", id);
		assertEquals(me, comment.getIntValue("desirecomment_userinfoid"));
		ListView comments = (ListView) detail.findViewById(R.id.list);
		Ui.deleteFirst(comments);
		Ui.toast("删除成功");
		assertNull(Ui.find("desire_comment", "desirecomment_desireid", id));
		// After the delete the adapter holds no comments, since this was the wish's only one.
		assertEquals(0, comments.getAdapter().getCount());

		// collect, report, share
		Ui.collectReportShare(detail, R.id.weixin);
		assertEquals("2", Ui.find("collect", "collect_number", id).getString("collect_type"));
		assertEquals("2", Ui.find("report", "report_number", id).getString("report_type"));
		// OnekeyShare.last is the share that the weixin button's show() kept; the text below is
		// read after the app's customize callback ran.
		assertEquals("Wechat", cn.sharesdk.onekeyshare.OnekeyShare.last.platform);
		assertEquals("看海" + me, cn.sharesdk.onekeyshare.OnekeyShare.last.shared.getText());

		// the author's page, an image full screen
		Ui.authorAndPicture(detail, author, img);
	}

	@Test
	public void replies() throws Exception {
		int author = Ui.newUser("愿主"), commenter = Ui.newUser("评论人"), me = Ui.newUser("回复人");
		int id = wish(author, "旅行" + me, new JSONArray());
		// Starting 100 seconds in the past gives the twelve replies times t+1 to t+12, so they
		// sort with 回复12 newest and all lie before now.
		long t = System.currentTimeMillis() - 100000;
		int comment = Ui.comment("desire", id, commenter, "带上我" + me, t);
		for (int i = 1; i <= 12; i++)
			Ui.reply("desire", comment, author, commenter, "回复" + i, t + i);
		Ui.loggedIn(me, "回复人");
		GongYiYuanWangDetailActivity detail = open(id);
		Ui.waitFor(detail, "带上我" + me);
		((ListView) detail.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.hui_fu).performClick();
		// Read from the application, because the row's button starts the reply screen through a
		// context other than the detail activity itself.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("type"));
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, intent).setup().get();
		Ui.waitFor(thread, "回复12");
		ListView replies = (ListView) thread.findViewById(R.id.list_reply);
		// The first page holds 10 of the 12 replies, newest first.
		assertEquals(10, replies.getAdapter().getCount());
		replies.performItemClick(replies.getChildAt(1), 1, 1); // to 愿主, until the next page names the comment's author again
		Ui.pull((PullToRefreshBase<?>) thread.findViewById(R.id.sl_reply), false);
		Ui.waitCount(replies, 12);
		// Index 11 is the last row after the older page loads, which is the oldest reply, 回复1.
		assertEquals("回复1", ((com.quadazo.zanwogirl.response.DesireReplyResponse) replies.getAdapter().getItem(11))
				.getDesirereply_content());

		Ui.send(thread, R.id.et_pinglun, "我也去");
		Ui.waitCount(replies, 13);
		JSONObject reply = null;
		// Keeps the last matching row, which is the reply just sent, since me wrote no other
		// replies.
		for (JSONObject r : Server.store.table("desire_reply"))
			if (r.getIntValue("desirereply_userinfoid") == me)
				reply = r;
		assertEquals("我也去", reply.getString("desirereply_content"));
		// The target is the commenter rather than 愿主, as the note on the item click above
		// explains.
		assertEquals(commenter, reply.getIntValue("desirereply_replyuserid"));
		assertEquals(comment, reply.getIntValue("desirereply_desirecommentid"));
	}

	/** XuGeYuan's own checks (login, title, duration, terms); a missing wish or comment says so. */
	@Test
	public void rules() throws Exception {
		XuGeYuanActivity out = Robolectric.buildActivity(XuGeYuanActivity.class).setup().get();
		out.findViewById(R.id.tv_fabu).performClick(); // logged out: the login prompt
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.queren));
		int me = Ui.newUser("规则人");
		Ui.loggedIn(me, "规则人");
		XuGeYuanActivity xu = Robolectric.buildActivity(XuGeYuanActivity.class).setup().get();
		xu.findViewById(R.id.tv_fabu).performClick();
		assertEquals("主题长度应为1到14", ShadowToast.getTextOfLatestToast());
		Ui.type(xu, R.id.et_ershou_zhuti, "标题");
		Ui.type(xu, R.id.et_ershou_wuping, "描述");
		xu.findViewById(R.id.tv_fabu).performClick();
		assertEquals("时间长度不能为空", ShadowToast.getTextOfLatestToast());
		xu.findViewById(R.id.timeDate).performClick();
		((ListView) Ui.popup(R.id.timeLv)).performItemClick(null, 0, 0); // 永远 needs no count
		assertTrue(!xu.findViewById(R.id.timeNum).isEnabled());
		xu.findViewById(R.id.tv_fabu).performClick();
		assertEquals("请同意发布条款", ShadowToast.getTextOfLatestToast());
		// None of the refused publishes left a row in the store.
		assertNull(Ui.find("desire", "desire_userinfoid", me));

		// No wish has id -1, so the detail request fails and the title view keeps its empty text.
		GongYiYuanWangDetailActivity none = open(-1);
		Ui.toast("查询愿望详情失败");
		assertEquals("", Ui.textOf(none, R.id.biaoti));
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, new Intent().putExtra("comment_id", -1)
				.putExtra("type", "2").putExtra("reply", "2").putExtra("nicknameid", "")).setup().get();
		Ui.toast("查询回复失败");
		// The failed reply query leaves the list without any adapter.
		assertNull(((ListView) thread.findViewById(R.id.list_reply)).getAdapter());
	}
}
