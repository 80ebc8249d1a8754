package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadazo.zanwogirl.activity.DreamActivity;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.activity.XuGeYuanActivity;
import com.quadazo.zanwogirl.activity.ZanListActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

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
		TestServer.url();
	}

	/** A wish by the user in the store, newer than every wish there; returns its id. */
	static int wish(int user, String title, JSONArray imgs) {
		long newest = System.currentTimeMillis();
		for (JSONObject d : Server.store.table("desire"))
			newest = Math.max(newest, d.getLongValue("desire_createdate"));
		int id = Server.store.nextId("desire");
		Server.store.table("desire").add(Ui.row("desire_id", id, "desire_userinfoid", user, "desire_type", "1",
				"desire_title", title, "desire_content", "内容" + title, "desire_enddate", "3天", "desire_defaultImg", "1",
				"desire_createdate", newest + 1, "imglist", imgs, "praisenum", 0, "commentnum", 0, "rewardnum", 0));
		return id;
	}

	static JSONObject where(String table, String key, int value) {
		for (JSONObject o : Server.store.table(table))
			if (o.getIntValue(key) == value)
				return o;
		return null;
	}

	/** Scrolls to the start and pulls down to reload, or to the end and pulls up to load more. */
	static void pull(PullToRefreshBase<?> view, final boolean down) throws Exception {
		final View inner = view.getRefreshableView();
		Ui.waitUntil("at the edge", new Callable<Boolean>() {
			public Boolean call() {
				if (!inner.canScrollVertically(down ? -1 : 1))
					return true;
				if (inner instanceof ListView)
					((ListView) inner).scrollListBy((down ? -1 : 1) * inner.getHeight());
				else
					((ScrollView) inner).fullScroll(down ? View.FOCUS_UP : View.FOCUS_DOWN);
				return false;
			}
		});
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + (down ? 40 : -40) * i, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + (down ? 400 : -400), 0));
	}

	static void waitToast(final String text) throws Exception {
		Ui.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void waitCount(final AdapterView<?> list, final int count) throws Exception {
		Ui.waitUntil(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	static View popup(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static void jpeg(OutputStream out) throws Exception {
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
		out.close();
	}

	@Test
	public void wall() throws Exception {
		int user = Ui.newUser("许愿人");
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
		pull(ptr, false);
		Ui.waitUntil("older page", new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 11;
			}
		});
		assertEquals("墙" + user + "-1", ((YouthDesireRecommendResponse) list.getItemAtPosition(11)).getDesire_title());

		wish(user, "新愿望" + user, new JSONArray());
		pull(ptr, true);
		Ui.waitFor(wall, "新愿望" + user);
		assertEquals(11, list.getCount());

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = shadowOf(wall).getNextStartedActivity();
		assertEquals(GongYiYuanWangDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((YouthDesireRecommendResponse) list.getItemAtPosition(1)).getDesire_id(), detail.getIntExtra("desire_id", 0));
	}

	@Test
	public void publish() throws Exception {
		int me = Ui.newUser("发愿人");
		Ui.loggedIn(me, "发愿人");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_me).performClick();
		Ui.click(main, "许个愿");
		ActivityController<XuGeYuanActivity> screen = start(shadowOf(main).getNextStartedActivity());
		XuGeYuanActivity xu = screen.get();
		((EditText) xu.findViewById(R.id.et_ershou_zhuti)).setText("学游泳" + me);
		((EditText) xu.findViewById(R.id.et_ershou_wuping)).setText("夏天之前学会蛙泳");
		xu.findViewById(R.id.timeDate).performClick();
		ListView units = (ListView) popup(R.id.timeLv);
		units.performItemClick(null, 1, 1);
		((EditText) xu.findViewById(R.id.timeNum)).setText("3");
		assertEquals("天", ((TextView) xu.findViewById(R.id.edittextt)).getText().toString());

		// the terms: the popup's WebView loads the server's page, 同意 shows once it has loaded
		Ui.click(xu, "我已阅读并同意《发布条款》");
		WebView web = (WebView) popup(R.id.webview);
		String terms = shadowOf(web).getLastLoadedUrl();
		assertEquals(Url.url + "/youth_fan/desireterms.jsp", terms);
		InputStream in = new URL(terms).openStream();
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("愿望发布条款"));
		in.close();
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		popup(R.id.btn_agree).performClick();

		// one image from the album (a photo in the media store), one from the camera
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "album" + me + ".jpg");
		photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Cursor saved = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		saved.moveToFirst();
		File file = new File(saved.getString(0));
		saved.close();
		file.getParentFile().mkdirs();
		jpeg(new FileOutputStream(file));
		AdapterView<?> grid = (AdapterView<?>) xu.findViewById(R.id.gv_xuyuan);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		popup(R.id.tv_chat).performClick();
		screen.pause().stop();
		Activity album = Ui.next(xu);
		((ViewGroup) album.findViewById(R.id.myGrid)).getChildAt(0).findViewById(R.id.album_toggle).performClick();
		album.findViewById(R.id.ok_button).performClick();
		assertTrue(album.isFinishing());
		screen.restart().resume();
		Ui.idle();
		assertEquals(2, grid.getCount());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		popup(R.id.tv_call).performClick();
		Intent camera = shadowOf(xu).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		jpeg(new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(xu).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(3, grid.getCount());

		xu.findViewById(R.id.tv_fabu).performClick();
		waitToast("发布成功");
		assertTrue(xu.isFinishing());
		JSONObject stored = where("desire", "desire_userinfoid", me);
		assertEquals("学游泳" + me, stored.getString("desire_title"));
		assertEquals("3天", stored.getString("desire_enddate"));
		assertEquals(2, stored.getJSONArray("imglist").size());
		assertNotNull(Server.store.files.get(stored.getJSONArray("imglist").getString(1).replaceAll(".*/", "")));

		DreamActivity wall = Robolectric.buildActivity(DreamActivity.class).setup().get();
		Ui.waitFor(wall, "学游泳" + me);
	}

	@Test
	public void detail() throws Exception {
		int author = Ui.newUser("愿主"), me = Ui.newUser("看愿人"), tipper = Ui.newUser("打赏人" + me);
		String img = Url.url + "/youth_fan/upload/wish" + me + ".png";
		final int id = wish(author, "看海" + me, new JSONArray(Arrays.<Object>asList(img)));
		Server.store.table("desire_reward").add(Ui.row("desirereward_id", Server.store.nextId("desire_reward"),
				"desirereward_desireid", id, "desirereward_userinfoid", tipper, "desirereward_money", 8.8,
				"desirereward_createdate", System.currentTimeMillis()));
		Ui.loggedIn(me, "看愿人");
		final GongYiYuanWangDetailActivity detail = Robolectric.buildActivity(GongYiYuanWangDetailActivity.class,
				new Intent().putExtra("desire_id", id)).setup().get();
		Ui.waitFor(detail, "看海" + me);
		assertEquals("愿主", ((TextView) detail.findViewById(R.id.name)).getText().toString());

		// like, unlike
		detail.findViewById(R.id.zan).performClick();
		waitToast("点赞成功");
		assertEquals(1, where("desire", "desire_id", id).getIntValue("praisenum"));
		assertEquals("1", ((TextView) detail.findViewById(R.id.dian_zan_shu)).getText().toString());
		detail.findViewById(R.id.zan).performClick();
		waitToast("取消赞成功");
		assertNull(where("desire_like", "desire_forpraise_desireid", id));

		// tippers: the grid, and its rows and "more" open the list of type "3"
		AdapterView<?> tippers = (AdapterView<?>) detail.findViewById(R.id.yuanwang_dianzangv);
		waitCount(tippers, 1);
		detail.findViewById(R.id.yuanwang_gengduo_zan).performClick();
		Intent more = shadowOf(detail).getNextStartedActivity();
		assertEquals("3", more.getStringExtra("type"));
		assertEquals(id, more.getIntExtra("desire_id", 0));
		ZanListActivity zan = Robolectric.buildActivity(ZanListActivity.class, more).setup().get();
		Ui.waitFor(zan, "打赏人" + me);
		Ui.waitFor(zan, "8.8");

		// comment, then delete it
		((EditText) detail.findViewById(R.id.et)).setText("一定能实现");
		detail.findViewById(R.id.pinlun).performClick();
		Ui.waitFor(detail, "一定能实现");
		final JSONObject comment = where("desire_comment", "desirecomment_desireid", id);
		assertEquals(me, comment.getIntValue("desirecomment_userinfoid"));
		ListView comments = (ListView) detail.findViewById(R.id.list);
		comments.getChildAt(0).findViewById(R.id.listgenduo).performClick();
		popup(R.id.fen).performClick();
		waitToast("删除成功");
		assertNull(where("desire_comment", "desirecomment_desireid", id));
		assertEquals(0, comments.getAdapter().getCount());

		// collect, report, share
		detail.findViewById(R.id.fenxiang).performClick();
		popup(R.id.collect).performClick();
		waitToast("收藏成功");
		assertEquals("2", where("collect", "collect_number", id).getString("collect_type"));
		detail.findViewById(R.id.fenxiang).performClick();
		popup(R.id.jubao).performClick();
		Dialog reasons = ShadowDialog.getLatestDialog();
		ListView list = (ListView) reasons.findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitToast("举报成功");
		assertEquals("2", where("report", "report_number", id).getString("report_type"));
		detail.findViewById(R.id.fenxiang).performClick();
		popup(R.id.fen).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
		assertEquals("Wechat", cn.sharesdk.onekeyshare.OnekeyShare.last.platform);
		assertEquals("看海" + me, cn.sharesdk.onekeyshare.OnekeyShare.last.shared.getText());

		// the author's page, an image full screen
		detail.findViewById(R.id.img).performClick();
		Intent person = shadowOf(detail).getNextStartedActivity();
		assertEquals(PersonInformationActivity.class.getName(), person.getComponent().getClassName());
		assertEquals(author, person.getIntExtra("userinfo_id", 0));
		((ViewGroup) detail.findViewById(R.id.img_list)).getChildAt(0).findViewById(R.id.img).performClick();
		Intent full = shadowOf(detail).getNextStartedActivity();
		assertEquals(PicFullScreenShowActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(Arrays.asList(img), full.getSerializableExtra("imgPath"));
	}

	@Test
	public void replies() throws Exception {
		int author = Ui.newUser("愿主"), commenter = Ui.newUser("评论人"), me = Ui.newUser("回复人");
		int id = wish(author, "旅行" + me, new JSONArray());
		long t = System.currentTimeMillis() - 100000;
		int comment = Server.store.nextId("desire_comment");
		Server.store.table("desire_comment").add(Ui.row("desirecomment_id", comment, "desirecomment_desireid", id,
				"desirecomment_userinfoid", commenter, "desirecomment_content", "带上我" + me, "desirecomment_createdate", t));
		for (int i = 1; i <= 12; i++)
			Server.store.table("desire_reply").add(Ui.row("desirereply_id", Server.store.nextId("desire_reply"),
					"desirereply_desirecommentid", comment, "desirereply_userinfoid", author, "desirereply_replyuserid",
					commenter, "desirereply_content", "回复" + i, "desirereply_createdate", t + i));
		Ui.loggedIn(me, "回复人");
		GongYiYuanWangDetailActivity detail = Robolectric.buildActivity(GongYiYuanWangDetailActivity.class,
				new Intent().putExtra("desire_id", id)).setup().get();
		Ui.waitFor(detail, "带上我" + me);
		((ListView) detail.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.hui_fu).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("type"));
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, intent).setup().get();
		Ui.waitFor(thread, "回复12");
		ListView replies = (ListView) thread.findViewById(R.id.list_reply);
		assertEquals(10, replies.getAdapter().getCount());
		pull((PullToRefreshBase<?>) thread.findViewById(R.id.sl_reply), false);
		waitCount(replies, 12);
		assertEquals("回复1", ((com.quadazo.zanwogirl.response.DesireReplyResponse) replies.getAdapter().getItem(11))
				.getDesirereply_content());

		((EditText) thread.findViewById(R.id.et_pinglun)).setText("我也去");
		thread.findViewById(R.id.pinlun).performClick();
		waitCount(replies, 13);
		JSONObject reply = null;
		for (JSONObject r : Server.store.table("desire_reply"))
			if (r.getIntValue("desirereply_userinfoid") == me)
				reply = r;
		assertEquals("我也去", reply.getString("desirereply_content"));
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
		((EditText) xu.findViewById(R.id.et_ershou_zhuti)).setText("标题");
		((EditText) xu.findViewById(R.id.et_ershou_wuping)).setText("描述");
		xu.findViewById(R.id.tv_fabu).performClick();
		assertEquals("时间长度不能为空", ShadowToast.getTextOfLatestToast());
		xu.findViewById(R.id.timeDate).performClick();
		((ListView) popup(R.id.timeLv)).performItemClick(null, 0, 0); // 永远 needs no count
		assertTrue(!xu.findViewById(R.id.timeNum).isEnabled());
		xu.findViewById(R.id.tv_fabu).performClick();
		assertEquals("请同意发布条款", ShadowToast.getTextOfLatestToast());
		assertNull(where("desire", "desire_userinfoid", me));

		GongYiYuanWangDetailActivity none = Robolectric.buildActivity(GongYiYuanWangDetailActivity.class,
				new Intent().putExtra("desire_id", -1)).setup().get();
		waitToast("查询愿望详情失败");
		assertEquals("", ((TextView) none.findViewById(R.id.biaoti)).getText().toString());
		HuiFuActivity thread = Robolectric.buildActivity(HuiFuActivity.class, new Intent().putExtra("comment_id", -1)
				.putExtra("type", "2").putExtra("reply", "2").putExtra("nicknameid", "")).setup().get();
		waitToast("查询回复失败");
		assertNull(((ListView) thread.findViewById(R.id.list_reply)).getAdapter());
	}
}
