package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadazo.zanwogirl.activity.AlbumActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatAllHistoryActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.user.ItemCategoryModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;
import stubserver.Store;

/** What the tests share: data in the stand-in server, the logged-in state, waiting for and driving screens. */
public class Ui {
	static {
		TestServer.url();
	}

	// ---- the server's store

	/** A row for a table of the stand-in server's store, from key, value pairs. */
	public static JSONObject row(Object... keyValues) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}

	public static void add(String table, Object... keyValues) {
		synchronized (Server.store) {
			Server.store.table(table).add(row(keyValues));
		}
	}

	/** The first row of the table whose field equals the value, or null. */
	public static JSONObject find(String table, String field, Object value) {
		synchronized (Server.store) {
			for (JSONObject row : Server.store.table(table))
				if (String.valueOf(value).equals(row.getString(field)))
					return row;
		}
		return null;
	}

	/** A new registered user (password 123456, phone 139 + 8 digits) in the server's store; returns its id. */
	public static int newUser(String nickname) {
		int id = Server.store.nextId("user");
		Server.store.table("user").add(row("userinfo_id", id, "userinfo_phone", phone(id), "password", "123456",
				"userinfo_nickname", nickname, "userinfo_headimg", ""));
		return id;
	}

	public static String phone(int id) {
		return "139" + (10000000 + id);
	}

	/**
	 * A post of a kind ("praise", "high" or "desire") by the user, newer than every one there (type "1", content
	 * "内容" + title, no images), with the given fields over those; returns its id.
	 */
	public static int post(String kind, int user, String title, Object... fields) {
		String date = kind.equals("praise") ? "praise_updatedate" : kind + "_createdate";
		synchronized (Server.store) {
			long newest = System.currentTimeMillis();
			for (JSONObject p : Server.store.table(kind))
				newest = Math.max(newest, p.getLongValue(date) + 1);
			int id = Server.store.nextId(kind);
			JSONObject post = row(kind + "_id", id, kind.equals("praise") ? "userinfo_id" : kind + "_userinfoid", user,
					kind + "_type", "1", kind + "_title", title, kind + "_content", "内容" + title, "imglist", new JSONArray(),
					date, newest, "praisenum", 0, "commentnum", 0, "rewardnum", 0);
			post.putAll(row(fields));
			Server.store.table(kind).add(post);
			return id;
		}
	}

	/** A comment by the user on a post of a kind; returns its id. */
	public static int comment(String kind, int post, int user, String text, long date) {
		int id = Server.store.nextId(kind + "_comment");
		add(kind + "_comment", kind + "comment_id", id, kind + "comment_" + kind + "id", post, kind + "comment_userinfoid", user,
				kind + "comment_content", text, kind + "comment_createdate", date);
		return id;
	}

	/** A reply by the user to another one (to) under a comment of a kind. */
	public static void reply(String kind, int comment, int user, int to, String text, long date) {
		add(kind + "_reply", kind + "reply_id", Server.store.nextId(kind + "_reply"),
				kind.equals("high") ? "highreply_highreplyid" : kind + "reply_" + kind + "commentid", comment,
				kind + "reply_userinfoid", user, kind + "reply_replyuserid", to, kind + "reply_content", text, kind + "reply_createdate", date);
	}

	/** A tip paid on a post (type "1" praise, "2" wish). */
	public static void tip(String type, int post, int user, double money, long date) {
		add("reward", "reward_id", Server.store.nextId("reward"), "reward_number", post, "reward_type", type,
				"reward_userinfoid", user, "reward_money", money, "reward_createdate", date);
	}

	public static void befriend(int a, int b) {
		add("friend", "friend_userinfoid", a, "friend_frienduserinfoid", b);
		add("friend", "friend_userinfoid", b, "friend_frienduserinfoid", a);
	}

	public static boolean friends(int a, int b) {
		for (JSONObject f : Server.store.table("friend"))
			if (f.getIntValue("friend_userinfoid") == a && f.getIntValue("friend_frienduserinfoid") == b)
				return true;
		return false;
	}

	/** A JPEG the server serves under the name; returns its URL. */
	public static String served(String name) throws Exception {
		Server.store.files.put(name, new Store.File(Files.readAllBytes(photo(name).toPath()), "image/jpeg"));
		return TestServer.url() + "/youth_fan/upload/" + name;
	}

	public static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	// ---- logging in

	/** The state LoginActivity leaves after a login (prefs "Login"), without the chat SDK. */
	public static void loggedIn(int id, String nickname) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
		editor.putString("user_id", phone(id)).putString("user_psw", "123456").putInt("userinfo_id", id)
				.putString("nikename", nickname).commit();
	}

	/** Logs in on the screen as a user would and waits until it closes. */
	public static void login(final LoginActivity login, int id) throws Exception {
		type(login, R.id.login_phone, phone(id));
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_commit).performClick();
		waitUntil("logged in", () -> login.isFinishing());
	}

	/** Logs in on LoginActivity; returns the MainActivity it opens. */
	public static ActivityController<MainActivity> login(int id) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, id);
		return start(login);
	}

	/** Logs in and opens 消息 (the conversations). */
	public static ActivityController<ChatAllHistoryActivity> messages(int id) throws Exception {
		ActivityController<MainActivity> main = login(id);
		main.get().findViewById(R.id.news).performClick();
		return start(main.get());
	}

	/** The login prompt is up ("not logged in"), starting nothing yet; 取消 closes it. */
	public static void prompted(Activity from) throws Exception {
		idle();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("您还未登录，是否现在登录？", textOf(prompt, R.id.tv_tv));
		assertNull(shadowOf(from).getNextStartedActivity());
		prompt.findViewById(R.id.quxiao).performClick();
		assertFalse(prompt.isShowing());
	}

	// ---- waiting

	/** Lets the main looper run (replies, frames) while background requests finish. */
	public static void idle() throws InterruptedException {
		Start.idle();
	}

	/** Waits (20 s at most) until the condition holds. */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			idle();
		}
	}

	public static void toast(final String text) throws Exception {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void waitCount(final AdapterView<?> list, final int count) throws Exception {
		waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	// ---- screens

	/** The shown text view of the activity whose whole text is the given one, or null. */
	public static TextView text(Activity activity, String text) {
		for (TextView view : Start.textViews(activity.getWindow().getDecorView(), new ArrayList<TextView>()))
			if (view.getText().toString().trim().equals(text))
				return view;
		return null;
	}

	public static TextView waitFor(final Activity activity, final String text) throws Exception {
		waitUntil("shown: " + text, () -> text(activity, text) != null);
		return text(activity, text);
	}

	/** The text of the activity's (or dialog's) view. */
	public static String textOf(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String textOf(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the shown view with the text, or the nearest clickable view holding it. */
	public static void click(Activity activity, String text) throws Exception {
		View view = waitFor(activity, text);
		while (!view.isClickable() && view.getParent() instanceof View)
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	/** The row of a list that shows the text. */
	public static View rowWith(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			for (TextView t : Start.textViews(list.getChildAt(i), new ArrayList<TextView>()))
				if (t.getText().toString().equals(text))
					return list.getChildAt(i);
		throw new AssertionError("no row shows " + text);
	}

	/** Starts the activity the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the activity started last, checking that it opens the screen. */
	public static Intent opened(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** As next, keeping the activity's controller, once the looper has run. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		idle();
		return controller;
	}

	/** Opens the side menu if needed and taps its entry. */
	public static void menu(MainActivity main, String entry) throws Exception {
		if (!main.getSlidingMenu().isMenuShowing())
			main.cehua();
		((ListView) main.findViewById(R.id.left_lv)).performItemClick(null, menuItem(main, entry), 0);
		idle();
	}

	/** The position of a menu entry, -1 when there is none. */
	public static int menuItem(MainActivity main, String entry) {
		ListView list = (ListView) main.findViewById(R.id.left_lv);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (entry.equals(((ItemCategoryModel) list.getAdapter().getItem(i)).getName()))
				return i;
		return -1;
	}

	/** The view of the popup shown last. */
	public static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Taps a view of the dialog shown last. */
	public static void dialogClick(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** Taps the view; returns the dialog it opens. */
	public static Dialog openDialog(Activity activity, int view) throws Exception {
		activity.findViewById(view).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Types into the text dialog the view opens, then 确定; returns the dialog. */
	public static Dialog edit(Activity activity, int view, String text) throws Exception {
		Dialog d = openDialog(activity, view);
		((EditText) d.findViewById(R.id.dialog_deit)).setText(text);
		d.findViewById(R.id.queren).performClick();
		return d;
	}

	// ---- a post's detail screen (praise, high, wish)

	/** Types into the box and taps 发送 (R.id.pinlun). */
	public static void send(Activity screen, int box, String text) {
		type(screen, box, text);
		screen.findViewById(R.id.pinlun).performClick();
	}

	/** Taps 更多 on the comment list's first row, then 删除. */
	public static void deleteFirst(ListView comments) {
		comments.getChildAt(0).findViewById(R.id.listgenduo).performClick();
		popup(R.id.fen).performClick();
	}

	/** Taps an item (collect, jubao, fen) of the post's 分享 menu. */
	public static void shareMenu(Activity detail, int item) {
		detail.findViewById(R.id.fenxiang).performClick();
		popup(item).performClick();
	}

	/** 收藏, 举报 with the first reason, then 分享 to the platform (qq, weixin, ...). */
	public static void collectReportShare(Activity detail, int platform) throws Exception {
		shareMenu(detail, R.id.collect);
		toast("收藏成功");
		shareMenu(detail, R.id.jubao);
		ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		toast("举报成功");
		shareMenu(detail, R.id.fen);
		ShadowDialog.getLatestDialog().findViewById(platform).performClick();
	}

	/** The avatar opens the author's page and the first picture the full-screen viewer, whose intent is returned. */
	public static Intent authorAndPicture(Activity detail, int author, String img) {
		detail.findViewById(R.id.img).performClick();
		assertEquals(author, opened(detail, PersonInformationActivity.class).getIntExtra("userinfo_id", 0));
		((ViewGroup) detail.findViewById(R.id.img_list)).getChildAt(0).findViewById(R.id.img).performClick();
		Intent full = opened(detail, PicFullScreenShowActivity.class);
		assertEquals(Arrays.asList(img), full.getSerializableExtra("imgPath"));
		return full;
	}

	/** Scrolls to the start and pulls down to reload, or to the end and pulls up to load more, as a finger would. */
	public static void pull(PullToRefreshBase<?> view, final boolean down) throws Exception {
		final View inner = view.getRefreshableView();
		waitUntil("at the edge", () -> {
			if (!inner.canScrollVertically(down ? -1 : 1))
				return true;
			if (inner instanceof AbsListView)
				((AbsListView) inner).scrollListBy((down ? -1 : 1) * inner.getHeight());
			else
				inner.scrollTo(0, down ? 0 : ((ScrollView) inner).getChildAt(0).getHeight());
			return false;
		});
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + (down ? 40 : -40) * i, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + (down ? 400 : -400), 0));
	}

	/** Drags the view (a wheel) by dy in one move. */
	public static void drag(View view, float dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	// ---- the phone's other apps: camera, album, crop, media store

	/** A small JPEG file. */
	public static File jpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** A JPEG in the phone's cache folder. */
	public static File photo(String name) throws Exception {
		return jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
	}

	/** The phone's pictures as the media store gives them to the album: new JPEGs of these names, newest first. */
	public static void gallery(String... names) throws Exception {
		Media.paths.clear();
		for (String name : names)
			Media.paths.add(photo(name).getPath());
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** Answers the camera the activity started last: a photo at its EXTRA_OUTPUT. */
	public static void camera(Activity activity) throws Exception {
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Answers the picture picker the activity started last with a new photo; returns its URI. */
	public static Uri pick(Activity activity) throws Exception {
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.fromFile(photo("picked.jpg"));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		return picked;
	}

	/** The album the activity opened, the first n pictures ticked. */
	public static AlbumActivity album(Activity from, int n) throws Exception {
		AlbumActivity album = next(from);
		idle();
		GridView pictures = (GridView) album.findViewById(R.id.myGrid);
		for (int i = 0; i < n; i++)
			pictures.getChildAt(i).findViewById(R.id.album_toggle).performClick();
		return album;
	}

	/** Answers the crop the activity started last with a bitmap; returns the crop's intent. */
	public static Intent crop(Activity activity) {
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		return crop;
	}

	/** The media store as the album reads it: the pictures' paths. */
	public static class Media extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
