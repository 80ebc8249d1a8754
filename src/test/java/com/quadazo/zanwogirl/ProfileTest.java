package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadazo.zanwogirl.activity.AlbumActivity;
import com.quadazo.zanwogirl.activity.CeHuaInformationActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthUserphoto;
import com.quadazo.zanwogirl.util.CustomArc;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Editing one's own profile (CeHuaInformationActivity): load, edit and save, avatar, photo wall. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	static {
		TestServer.url();
	}

	private ActivityController<CeHuaInformationActivity> controller;

	@Test
	public void loadShowsTheStoredProfile() throws Exception {
		int id = Ui.newUser("资料" + Server.store.nextId("user"));
		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		u.put("userinfo_sex", "女");
		u.put("userinfo_birthday", new GregorianCalendar(1995, 2, 7).getTimeInMillis());
		u.put("userinfo_address", "上海市浦东新区");
		u.put("userinfo_introduce", "爱爬山");
		u.put("userinfo_conste", "双鱼座");
		u.put("userinfo_job", "学生");
		u.put("userinfo_feeling", "热恋");
		u.put("userinfo_tag", "文艺,靠谱");
		photo(id, "a");
		photo(id, "b");
		Ui.loggedIn(id, u.getString("userinfo_nickname"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.cehua();
		ListView menu = (ListView) main.findViewById(R.id.left_lv);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		final CeHuaInformationActivity a = Ui.next(main);
		waitLoaded(a);

		for (String shown : new String[] { u.getString("userinfo_nickname"), "女", "1995-03-07", "上海市浦东新区", "爱爬山",
				"双鱼座", "学生", "热恋", "文艺,靠谱" })
			Ui.waitFor(a, shown);
		assertEquals("two photos and the add tile", 3, grid(a).getAdapter().getCount());
		// all eight items filled: the arc fills to 100
		Ui.waitUntil("arc full", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return arc(a) == 100;
			}
		});
	}

	@Test
	public void editAndSaveTheFields() throws Exception {
		int id = Ui.newUser("旧名" + Server.store.nextId("user"));
		CeHuaInformationActivity a = open(id);
		type(a, R.id.user_name, "新名字");
		type(a, R.id.user_qianming, "周末去看海");
		a.findViewById(R.id.user_diqu).performClick();
		PopupWindow pop = popup();
		View wheel = ((ViewGroup) pop.getContentView().findViewById(R.id.citypicker)).getChildAt(0);
		drag(wheel, -2 * 40 * a.getResources().getDisplayMetrics().density); // two rows up: 上海市
		pop.getContentView().findViewById(R.id.queding).performClick();
		choose(a, R.id.user_xinbie, 1);
		choose(a, R.id.user_zhiye, 2);
		choose(a, R.id.user_qinggan, 1);
		Dialog tags = dialog(a, R.id.user_biaoqian);
		toggle(tags, 1);
		toggle(tags, 4);
		tags.findViewById(R.id.quxiao).performClick();
		a.findViewById(R.id.user_birthday).performClick();
		Ui.idle();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1990, 6, 25);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertEquals("狮子座", text(a, R.id.xingzuo));
		save(a);

		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		assertEquals("新名字", u.getString("userinfo_nickname"));
		assertEquals("上海市黄浦区", u.getString("userinfo_address"));
		assertEquals("女汉子,选择恐惧症", u.getString("userinfo_tag"));
		assertEquals("123456", u.getString("password"));
		a = open(id);
		for (String shown : new String[] { "新名字", "周末去看海", "上海市黄浦区", "女", "职场大神", "静待缘分", "女汉子,选择恐惧症",
				"1990-07-25", "狮子座" })
			Ui.waitFor(a, shown);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.cehua();
		Ui.waitFor(main, "新名字");

		Ui.loggedIn(Ui.newUser("访客" + id), "访客" + id);
		PersonInformationActivity other = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", id)).setup().get();
		for (String shown : new String[] { "新名字", "周末去看海", "上海市黄浦区", "职场大神", "静待缘分", "狮子座" })
			Ui.waitFor(other, shown);
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
		int id = Ui.newUser("头像" + Server.store.nextId("user"));
		long now = System.currentTimeMillis();
		String title = "头像的帖子" + id;
		Server.store.table("praise").add(Ui.row("praise_id", Server.store.nextId("praise"), "userinfo_id", id, "praise_type",
				"1", "praise_title", title, "praise_content", "内容", "imglist", new JSONArray(), "praise_updatedate", now,
				"praise_recommtime", now));
		CeHuaInformationActivity a = open(id);
		a.findViewById(R.id.tv_tou).performClick();
		popup().getContentView().findViewById(R.id.tv_chat).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.fromFile(image(new File(a.getCacheDir(), "picked.jpg")));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(picked, crop.getData());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		waitUploaded();
		save(a);

		String url = Server.store.byId("user", "userinfo_id", id).getString("userinfo_headimg");
		assertTrue(url, url.startsWith(TestServer.url() + "/youth_fan/upload/"));
		a = open(id);
		a.findViewById(R.id.geren_touxiang).performClick();
		assertEquals(Arrays.asList(url), shadowOf(a).getNextStartedActivity().getSerializableExtra("imgPath"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.waitFor(main, title);
		ListView feed = (ListView) main.findViewById(R.id.shoulist);
		boolean seen = false;
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			PraiseDetails post = (PraiseDetails) feed.getAdapter().getItem(i);
			if (title.equals(post.getPraise_title()))
				seen = url.equals(post.getUserinfo_headimg());
		}
		assertTrue("the post carries the new avatar", seen);
	}

	@Test
	public void photoWallAddsFromCameraAndAlbumDeletesAndShows() throws Exception {
		int id = Ui.newUser("相册" + Server.store.nextId("user"));
		Robolectric.setupContentProvider(Media.class, "media");
		Media.paths.clear();
		Media.paths.add(image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "m1.jpg")).getPath());
		Media.paths.add(image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "m2.jpg")).getPath());
		CeHuaInformationActivity a = open(id);
		addTile(a, R.id.tv_call);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		waitWall(a, 2);

		addTile(a, R.id.tv_chat);
		AlbumActivity album = Ui.next(a);
		GridView pictures = (GridView) album.findViewById(R.id.myGrid);
		pictures.getChildAt(0).findViewById(R.id.album_toggle).performClick();
		pictures.getChildAt(1).findViewById(R.id.album_toggle).performClick();
		Ui.click(album, "完成(3/6)");
		controller.pause().resume();
		waitWall(a, 4);
		assertEquals(3, photos(id));

		GridView wall = grid(a);
		int gone = ((YouthUserphoto) wall.getAdapter().getItem(0)).getUserphoto_id();
		wall.getOnItemLongClickListener().onItemLongClick(wall, wall.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitWall(a, 3);
		assertNull(Server.store.byId("userphoto", "userphoto_id", gone));

		wall.performItemClick(wall.getChildAt(1), 1, 1);
		Ui.waitFor(Ui.next(a), "2/2");
	}

	@Test
	public void editRulesAndARejectedSave() throws Exception {
		int id = Ui.newUser("规则" + Server.store.nextId("user"));
		CeHuaInformationActivity a = open(id);
		choose(a, R.id.user_qinggan, 5);
		assertEquals("热恋", text(a, R.id.user_qingganz));
		// confirmed without a tap while empty: the first choice, the one shown chosen (not the feeling's index 5)
		choose(a, R.id.user_zhiye, -1);
		assertEquals("学生", text(a, R.id.Tvzhiye));

		Dialog tags = dialog(a, R.id.user_biaoqian);
		toggle(tags, 0);
		toggle(tags, 1);
		toggle(tags, 2);
		assertEquals("最多只能添加两个标签", ShadowToast.getTextOfLatestToast());
		tags.findViewById(R.id.quxiao).performClick();
		assertEquals("萌萌哒,女汉子", text(a, R.id.Tvbiaoqian));
		tags = dialog(a, R.id.user_biaoqian);
		toggle(tags, 0);
		tags.findViewById(R.id.quxiao).performClick();
		assertEquals("女汉子", text(a, R.id.Tvbiaoqian));

		String name = text(a, R.id.user_name);
		String[][] refused = { { " ", "昵称不能为空" }, { "一二三四五六七八九十一", "昵称长度不能大于10" },
				{ "笑\uD83D\uDE00", "非法字符，请勿输入表情" } };
		for (String[] r : refused) {
			type(a, R.id.user_name, r[0]);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
			ShadowDialog.getLatestDialog().dismiss();
		}
		assertEquals(name, text(a, R.id.user_name));
		type(a, R.id.user_qianming, "一二三四五六七八九十一二三四五六");
		assertEquals("签名长度不能大于15", ShadowToast.getTextOfLatestToast());

		// the account is gone when saving: the server's reason shows and the screen stays
		synchronized (Server.store) {
			Server.store.table("user").remove(Server.store.byId("user", "userinfo_id", id));
		}
		a.findViewById(R.id.tv_fabu).performClick();
		Ui.waitUntil("refused", new Callable<Boolean>() {
			public Boolean call() {
				return "用户不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(a.isFinishing());
	}

	@Test
	public void photoWallRules() throws Exception {
		int id = Ui.newUser("六张" + Server.store.nextId("user"));
		for (int i = 0; i < 4; i++)
			photo(id, "wall" + i);
		Robolectric.setupContentProvider(Media.class, "media");
		Media.paths.clear();
		Media.paths.add(image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "m1.jpg")).getPath());
		Media.paths.add(image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "m2.jpg")).getPath());
		CeHuaInformationActivity a = open(id);
		addTile(a, R.id.tv_call);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		waitWall(a, 6);

		// leaving the album with 取消 uploads nothing (not the camera photo again)
		addTile(a, R.id.tv_chat);
		Ui.click(Ui.next(a), "返回");
		controller.pause().resume();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5, photos(id));

		// the album holds the wall to six: a second pick is refused; the sixth photo takes the add tile's place
		addTile(a, R.id.tv_chat);
		AlbumActivity album = Ui.next(a);
		GridView pictures = (GridView) album.findViewById(R.id.myGrid);
		pictures.getChildAt(0).findViewById(R.id.album_toggle).performClick();
		pictures.getChildAt(1).findViewById(R.id.album_toggle).performClick();
		assertEquals("你最多只能选择6张照片", text(ShadowDialog.getLatestDialog(), R.id.delete));
		Ui.click(album, "完成(6/6)");
		controller.pause().resume();
		final GridView wall = grid(a);
		Ui.waitUntil("six photos, no add tile", new Callable<Boolean>() {
			public Boolean call() {
				return wall.getAdapter().getCount() == 6 && !((YouthUserphoto) wall.getAdapter().getItem(5)).getUserphoto_img().isEmpty();
			}
		});
		assertEquals(6, photos(id));

		// deleting one of six brings the add tile back
		wall.getOnItemLongClickListener().onItemLongClick(wall, wall.getChildAt(2), 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Ui.waitUntil("deleted, the add tile back", new Callable<Boolean>() {
			public Boolean call() {
				return wall.getAdapter().getCount() == 6 && ((YouthUserphoto) wall.getAdapter().getItem(5)).getUserphoto_img().isEmpty();
			}
		});
		assertEquals(5, photos(id));
	}

	// ---- helpers ----

	/** Types into the text dialog the view opens, then 确定. */
	static void type(Activity a, int view, String text) throws Exception {
		Dialog d = dialog(a, view);
		((TextView) d.findViewById(R.id.dialog_deit)).setText(text);
		d.findViewById(R.id.queren).performClick();
	}

	/** Picks the item (none when -1) in the choice dialog the view opens, then 确定. */
	static void choose(Activity a, int view, int item) throws Exception {
		Dialog d = dialog(a, view);
		GridView g = (GridView) d.findViewById(R.id.mygv_zhuangtai);
		if (item >= 0)
			g.performItemClick(g.getChildAt(item), item, item);
		d.findViewById(R.id.quxiao).performClick();
	}

	static Dialog dialog(Activity a, int view) throws Exception {
		a.findViewById(view).performClick();
		Ui.idle();
		return ShadowDialog.getLatestDialog();
	}

	static void toggle(Dialog tags, int item) {
		((GridView) tags.findViewById(R.id.mygv_zhuangtai)).getChildAt(item).findViewById(R.id.toggle_button).performClick();
	}

	static void drag(View view, float dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	/** 保存, then waits until the screen closes on the server's answer. */
	static void save(final Activity a) throws Exception {
		a.findViewById(R.id.tv_fabu).performClick();
		Ui.waitUntil("saved", new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		assertEquals("修改个人信息成功", ShadowToast.getTextOfLatestToast());
	}

	/** Until the upload's progress dialog is gone. */
	static void waitUploaded() throws Exception {
		Ui.waitUntil("uploaded", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the wall's add tile, then the popup's item. */
	static void addTile(Activity a, int item) throws Exception {
		GridView wall = grid(a);
		int last = wall.getAdapter().getCount() - 1;
		wall.performItemClick(wall.getChildAt(last), last, last);
		popup().getContentView().findViewById(item).performClick();
	}

	static void waitWall(final Activity a, final int tiles) throws Exception {
		Ui.waitUntil("wall of " + tiles, new Callable<Boolean>() {
			public Boolean call() {
				return grid(a).getAdapter().getCount() == tiles && grid(a).getChildCount() == tiles;
			}
		});
	}

	/** A small picture file. */
	static File image(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** The phone's media store as the album reads it: the pictures' paths. */
	public static class Media extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (String p : paths)
				c.addRow(new Object[] { p });
			return c;
		}

		public String getType(Uri uri) {
			return null;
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

	/** The profile screen of the logged-in user, once its profile is in. */
	CeHuaInformationActivity open(int id) throws Exception {
		Ui.loggedIn(id, "");
		controller = Robolectric.buildActivity(CeHuaInformationActivity.class).setup();
		waitLoaded(controller.get());
		return controller.get();
	}

	static void waitLoaded(final CeHuaInformationActivity a) throws Exception {
		Ui.waitUntil("profile loaded", new Callable<Boolean>() {
			public Boolean call() {
				return grid(a).getAdapter() != null;
			}
		});
	}

	static GridView grid(Activity a) {
		return (GridView) a.findViewById(R.id.gv_ershou);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static int arc(Activity a) throws Exception {
		Field f = CustomArc.class.getDeclaredField("progress");
		f.setAccessible(true);
		return f.getInt(a.findViewById(R.id.geren_progress));
	}

	static int photos(int user) {
		int n = 0;
		synchronized (Server.store) {
			for (JSONObject p : Server.store.table("userphoto"))
				n += p.getIntValue("userphoto_userinfoid") == user ? 1 : 0;
		}
		return n;
	}

	static void photo(int user, String name) {
		Server.store.table("userphoto").add(Ui.row("userphoto_id", Server.store.nextId("userphoto"), "userphoto_img",
				TestServer.url() + "/youth_fan/upload/" + name + ".jpeg", "userphoto_userinfoid", user));
	}
}
