/*
 * Exercises the High (约High) screens under Robolectric against the stub store. Highs, likes,
 * comments and replies are seeded through Ui and Server.store, the activities are built or reached
 * by clicks, and the checks read both the views and the store tables high, high_like, high_comment
 * and high_reply. high() seeds one high of a given type and returns its id, and detail(id) builds
 * YuehaiXqActivity from a "highid" extra. list also points the static Url.moreAndmore at a failing
 * path and restores it in a finally block, because later tests read the same field.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadazo.zanwogirl.activity.HighHuiFuActivity;
import com.quadazo.zanwogirl.activity.HighListActivity;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.activity.ZanListActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.response.HighAndMoreResponse;
import com.quadazo.zanwogirl.response.HighForPraiseResponse;
import com.quadazo.zanwogirl.response.HighReplyResponse;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.Server;

/** Highs (约High): the list by type, the detail with its likes, comments, collect, report and share, a comment's replies. */
@RunWith(RobolectricTestRunner.class)
public class HighTest {
	static {
		TestServer.url();
	}

	/** A high by the user in the store, newer than every high there; returns its id. */
	static int high(int user, String type, String title, JSONArray imgs) {
		return Ui.post("high", user, title, "high_type", type, "high_address", "合肥", "high_joinnum", "5",
				"high_tel", "13800000009", "imglist", imgs);
	}

	static YuehaiXqActivity detail(int id) {
		return Robolectric.buildActivity(YuehaiXqActivity.class, new Intent().putExtra("highid", id)).setup().get();
	}

	@Test
	public void list() throws Exception {
		int user = Ui.newUser("组织者");
		// Eleven type "5" highs come first, then one type "6" high that is newest. The first page
		// of ten is therefore 唱歌 plus 羽毛球 11 down to 3, which leaves 2 and 1 for the second page.
		for (int i = 1; i <= 11; i++)
			high(user, "5", "羽毛球" + user + "-" + i, new JSONArray());
		int sing = high(user, "6", "唱歌" + user, new JSONArray());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.idle();
		main.findViewById(R.id.meet_high_more).performClick();
		HighListActivity highs = Ui.next(main);
		final ListView list = (ListView) highs.findViewById(R.id.high_lv);
		Ui.waitFor(highs, "唱歌" + user);
		assertEquals(10, list.getCount());
		PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) highs.findViewById(R.id.sc);
		Ui.pull(scroll, false);
		Ui.waitFor(highs, "羽毛球" + user + "-2");
		// Pulling down (true) reloads only the first page, so 羽毛球 2 disappears again and ten rows
		// remain.
		Ui.pull(scroll, true);
		Ui.waitCount(list, 10);
		assertNull(Ui.text(highs, "羽毛球" + user + "-2"));

		AdapterView<?> labels = (AdapterView<?>) highs.findViewById(R.id.mygv_ershou);
		// The label at position 5 is K歌, which filters to type "6".
		assertEquals("K歌", labels.getItemAtPosition(5));
		labels.performItemClick(labels.getChildAt(5), 5, 5);
		Ui.waitUntil("only K歌", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter rows = list.getAdapter();
				for (int i = 0; i < rows.getCount(); i++)
					if (!"6".equals(((HighAndMoreResponse) rows.getItem(i)).getType()))
						return false;
				// This returns true only when every row is of type "6" and there is at least one
				// row, so an empty list during the reload does not pass.
				return rows.getCount() > 0;
			}
		});
		assertEquals("唱歌" + user, ((HighAndMoreResponse) list.getItemAtPosition(0)).getTitle());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = Ui.opened(highs, YuehaiXqActivity.class);
		assertEquals(sing, detail.getIntExtra("highid", 0));

		String url = Url.moreAndmore;
		try {
			// An unknown path makes the list request fail, which shows the network toast.
			Url.moreAndmore = TestServer.url() + "/youth_fan/noSuchPath.do";
			HighListActivity offline = Robolectric.buildActivity(HighListActivity.class).setup().get();
			Ui.toast("请求失败，请检查网络");
			labels = (AdapterView<?>) offline.findViewById(R.id.mygv_ershou);
			labels.performItemClick(labels.getChildAt(5), 5, 5);
			// The URL is restored before the pull so the reload reaches the working path; the
			// finally block covers a failure before this line.
			Url.moreAndmore = url;
			Ui.pull((PullToRefreshBase<?>) offline.findViewById(R.id.sc), true);
			Ui.waitFor(offline, "唱歌" + user);
		} finally {
			Url.moreAndmore = url;
		}
	}

	@Test
	public void detail() throws Exception {
		int author = Ui.newUser("嗨主"), me = Ui.newUser("看嗨人");
		String img = Ui.served("high" + me + ".jpg");
		// The high has one image, so the full-screen viewer later shows 1/1.
		final int id = high(author, "9", "读书会" + me, new JSONArray(Arrays.<Object>asList(img)));
		// There are 21 likes with createdate 1 to 21, and the high's praisenum is set to 21 by
		// hand to match them.
		for (int i = 1; i <= 21; i++)
			Ui.add("high_like", "high_forpraise_id", Server.store.nextId("high_like"), "high_forpraise_highid", id,
					"high_forpraise_userinfoid", Ui.newUser("点赞人" + me + "-" + i), "high_forpraise_createdate", (long) i);
		Ui.find("high", "high_id", id).put("praisenum", 21);
		Ui.loggedIn(me, "看嗨人");
		YuehaiXqActivity detail = detail(id);
		Ui.waitFor(detail, "读书会" + me);
		// Type "9" shows the label 读书.
		assertEquals("读书", Ui.textOf(detail, R.id.tv_biaoqian));
		assertEquals("嗨主", Ui.textOf(detail, R.id.name));
		assertEquals("21", Ui.textOf(detail, R.id.yuezanshu));
		// The likers grid shows 8 of the 21.
		Ui.waitCount((AdapterView<?>) detail.findViewById(R.id.yuehigh_dianzangv), 8);

		// like: the count, and after a reload the count and the likers grid (the latest first); unlike
		detail.findViewById(R.id.zan).performClick();
		// The count changes on screen at once, while the store follows later, hence the wait.
		assertEquals("22", Ui.textOf(detail, R.id.yuezanshu));
		Ui.waitUntil("liked", new Callable<Boolean>() {
			public Boolean call() {
				return Ui.find("high", "high_id", id).getIntValue("praisenum") == 22;
			}
		});
		// A fresh detail screen lists the new like first, since it is the latest.
		detail = detail(id);
		AdapterView<?> likers = (AdapterView<?>) detail.findViewById(R.id.yuehigh_dianzangv);
		Ui.waitCount(likers, 8);
		assertEquals(me, ((HighForPraiseResponse) likers.getItemAtPosition(0)).getUserinfoid());
		assertEquals("22", Ui.textOf(detail, R.id.yuezanshu));
		detail.findViewById(R.id.zan).performClick();
		assertEquals("21", Ui.textOf(detail, R.id.yuezanshu));
		Ui.waitUntil("unliked", new Callable<Boolean>() {
			public Boolean call() {
				return Ui.find("high", "high_id", id).getIntValue("praisenum") == 21;
			}
		});

		// the likers' "more": the list of type "2", 20 a page
		detail.findViewById(R.id.ll_gengduozan).performClick();
		// The like list has a header row, so positions are one past the likers.
		ZanListActivity zan = Ui.next(detail);
		PullToRefreshBase<?> zanList = (PullToRefreshBase<?>) zan.findViewById(R.id.zan_lv);
		Ui.waitFor(zan, "点赞人" + me + "-21");
		assertEquals(1 + 20, ((ListView) zanList.getRefreshableView()).getCount()); // the header row and a page
		Ui.pull(zanList, false);
		// After the unlike, 21 likers remain, newest first, so position 21 after the header is
		// 点赞人…-1, created at time 1.
		Ui.waitCount((ListView) zanList.getRefreshableView(), 1 + 21);
		assertEquals("点赞人" + me + "-1", ((HighForPraiseResponse) ((ListView) zanList.getRefreshableView())
				.getItemAtPosition(21)).getUserinfo_nickname());

		// comment, then delete it
		Ui.send(detail, R.id.et, "我也想去");
		// The comment appears once the store has it, and the store row ties it to this high and to
		// me.
		Ui.waitCount((ListView) detail.findViewById(R.id.list_pinglun), 1);
		assertEquals(me, Ui.find("high_comment", "highcomment_highid", id).getIntValue("highcomment_userinfoid"));
		ListView comments = (ListView) detail.findViewById(R.id.list_pinglun);
		// The user's own comment can be deleted from its row, and its store row goes with it.
		Ui.deleteFirst(comments);
		Ui.waitCount(comments, 0);
		assertNull(Ui.find("high_comment", "highcomment_highid", id));

		// collect, report, share
		Ui.collectReportShare(detail, R.id.qq);
		// For a high, collect_type and report_type are both "0".
		assertEquals("0", Ui.find("collect", "collect_number", id).getString("collect_type"));
		assertEquals("0", Ui.find("report", "report_number", id).getString("report_type"));
		assertEquals("QQ", OnekeyShare.last.platform);
		assertEquals(Url.high + id, OnekeyShare.last.url);
		assertEquals("读书会" + me, OnekeyShare.last.shared.getText());

		// chat with the author, the author's page, an image full screen
		detail.findViewById(R.id.dashang).performClick();
		// dashang opens the chat with the author, whose id travels as a string extra.
		Intent chat = Ui.opened(detail, ChatActivity.class);
		assertEquals(String.valueOf(author), chat.getStringExtra("userId"));
		Intent full = Ui.authorAndPicture(detail, author, img);
		Ui.waitFor(Robolectric.buildActivity(PicFullScreenShowActivity.class, full).setup().get(), "1/1");
	}

	@Test
	public void replies() throws Exception {
		int author = Ui.newUser("嗨主"), commenter = Ui.newUser("评论人"), me = Ui.newUser("回复人");
		int id = high(author, "1", "爬山" + me, new JSONArray());
		long t = System.currentTimeMillis() - 100000;
		// The comment is 100 seconds old and the 12 replies follow it one millisecond apart, so
		// 回复12 is the newest.
		int comment = Ui.comment("high", id, commenter, "带上我" + me, t);
		for (int i = 1; i <= 12; i++)
			Ui.reply("high", comment, author, commenter, "回复" + i, t + i);
		Ui.loggedIn(me, "回复人");
		YuehaiXqActivity detail = detail(id);
		Ui.waitFor(detail, "带上我" + me);
		// The only comment is on floor 1.
		assertEquals("【1F】", Ui.textOf(detail, R.id.floor));
		((ListView) detail.findViewById(R.id.list_pinglun)).getChildAt(0).findViewById(R.id.hui_fu).performClick();
		// The reply screen is started through the application, so its intent is read from the
		// application's shadow.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		HighHuiFuActivity thread = Robolectric.buildActivity(HighHuiFuActivity.class, intent).setup().get();
		Ui.waitFor(thread, "回复12");
		ListView replies = (ListView) thread.findViewById(R.id.list_reply);
		// The first page holds ten replies, newest first; the pull adds 回复2 and 回复1, which puts
		// 回复1 last at index 11.
		assertEquals(10, replies.getAdapter().getCount());
		replies.performItemClick(replies.getChildAt(1), 1, 1); // to 嗨主, until the next page names the comment's author again
		Ui.pull((PullToRefreshBase<?>) thread.findViewById(R.id.sl_reply), false);
		Ui.waitCount(replies, 12);
		assertEquals("回复1", ((HighReplyResponse) replies.getAdapter().getItem(11)).getHighreply_content());

		// to the comment's author, then to a reply's author
		EditText et = (EditText) thread.findViewById(R.id.et_pinglun);
		// The hint names whom the next reply goes to.
		assertEquals("回复:评论人", et.getHint().toString());
		Ui.send(thread, R.id.et_pinglun, "我也去");
		Ui.waitCount(replies, 13);
		// Row 1 is again a reply by 嗨主, so the target becomes that reply's author.
		replies.performItemClick(replies.getChildAt(1), 1, 1);
		assertEquals("回复:嗨主", et.getHint().toString());
		Ui.send(thread, R.id.et_pinglun, "几点出发");
		Ui.waitCount(replies, 14);
		JSONObject first = null, second = null;
		// My replies are taken in table order, so the first is 我也去 and the second 几点出发.
		for (JSONObject r : Server.store.table("high_reply"))
			if (r.getIntValue("highreply_userinfoid") == me) {
				if (first == null)
					first = r;
				else
					second = r;
			}
		assertEquals("我也去", first.getString("highreply_content"));
		assertEquals(commenter, first.getIntValue("highreply_replyuserid"));
		// A reply to the comment's author records the comment id in highreply_highreplyid.
		assertEquals(comment, first.getIntValue("highreply_highreplyid"));
		assertEquals(author, second.getIntValue("highreply_replyuserid"));

		// A fresh detail screen shows the latest reply under the comment.
		YuehaiXqActivity again = detail(id);
		Ui.waitFor(again, "几点出发");
	}

	/** A guest is asked to log in; a comment needs text; collecting twice; a missing comment's thread. */
	@Test
	public void rules() throws Exception {
		int author = Ui.newUser("嗨主");
		final int id = high(author, "12", "散步" + author, new JSONArray());
		YuehaiXqActivity guest = detail(id);
		Ui.waitFor(guest, "散步" + author);
		guest.findViewById(R.id.zan).performClick();
		// A guest's like opens a login dialog instead of liking. Confirming it opens
		// LoginActivity, the count stays 0, and no like is stored.
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		login.findViewById(R.id.queren).performClick();
		Ui.opened(guest, LoginActivity.class);
		assertEquals("0", Ui.textOf(guest, R.id.yuezanshu));
		assertNull(Ui.find("high_like", "high_forpraise_highid", id));

		int me = Ui.newUser("规则人");
		// The comment is by the high's author, so its row is labelled 楼主.
		Ui.comment("high", id, author, "楼主的评论", 1L);
		Ui.loggedIn(me, "规则人");
		YuehaiXqActivity detail = detail(id);
		Ui.waitFor(detail, "楼主的评论");
		View row = ((ListView) detail.findViewById(R.id.list_pinglun)).getChildAt(0);
		assertEquals("楼主", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.listgenduo).getVisibility()); // not mine to delete
		// Sending with an empty box is refused with the length toast and stores nothing.
		detail.findViewById(R.id.pinlun).performClick();
		assertEquals("评论应为1到140字之间", ShadowToast.getTextOfLatestToast());
		assertNull(Ui.find("high_comment", "highcomment_userinfoid", me));
		Ui.shareMenu(detail, R.id.collect);
		Ui.toast("收藏成功");
		// A second collect is refused.
		Ui.shareMenu(detail, R.id.collect);
		Ui.toast("已经收藏过了");

		// Comment id -1 matches no comment, so the query fails. The hint still comes from the
		// nicknameid extra, and the list gets no adapter.
		HighHuiFuActivity thread = Robolectric.buildActivity(HighHuiFuActivity.class, new Intent().putExtra("comment_id", -1)
				.putExtra("reply", "2").putExtra("nicknameid", "某人")).setup().get();
		Ui.toast("查询失败");
		assertEquals("回复:某人", ((EditText) thread.findViewById(R.id.et_pinglun)).getHint().toString());
		assertNull(((ListView) thread.findViewById(R.id.list_reply)).getAdapter());
	}
}
