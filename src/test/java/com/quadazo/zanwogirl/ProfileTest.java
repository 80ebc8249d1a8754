/*
 * Drives the profile-editing screen end to end under Robolectric, against a stub server whose
 * store (Server.store) the tests seed and read directly. Each test creates a user in the store,
 * logs in through Ui, and opens the screen with open() or from the main menu. It then waits for
 * the load by polling until the photo grid has an adapter, and drives views, popups and dialogs.
 * Finally it checks both the texts on screen and the rows the server stored. The controller field
 * holds the screen last opened by open(), so tests that return from the camera or album can pause
 * and resume that same screen.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quadazo.zanwogirl.activity.AlbumActivity;
import com.quadazo.zanwogirl.activity.CeHuaInformationActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthUserphoto;
import com.quadazo.zanwogirl.util.CustomArc;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Editing one's own profile (CeHuaInformationActivity): load, edit and save, avatar, photo wall. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	static {
		// Runs once when the class loads, before any test builds an activity, so whatever
		// TestServer.url() sets up is in place first.
		TestServer.url();
	}

	/**
	 * Set only by open(). The camera and album tests call pause().resume() on it, so it must be
	 * the screen they opened with open().
	 */
	private ActivityController<CeHuaInformationActivity> controller;

	@Test
	public void loadShowsTheStoredProfile() throws Exception {
		// The store's next user id, used as a suffix, keeps nicknames distinct between tests that
		// share the store.
		int id = Ui.newUser("资料" + Server.store.nextId("user"));
		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		u.put("userinfo_sex", "女");
		// GregorianCalendar months start at zero, so month 2 is March; that is why the screen must
		// show "1995-03-07".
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
		// Item 0 of the left menu is expected to start the profile screen, which Ui.next returns.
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
				// The arc's progress is private, so arc() reads it by reflection; 100 means every
				// profile item counted as filled.
				return arc(a) == 100;
			}
		});
	}

	@Test
	public void editAndSaveTheFields() throws Exception {
		int id = Ui.newUser("旧名" + Server.store.nextId("user"));
		CeHuaInformationActivity a = open(id);
		Ui.edit(a, R.id.user_name, "新名字");
		Ui.edit(a, R.id.user_qianming, "周末去看海");
		a.findViewById(R.id.user_diqu).performClick();
		View wheel = ((ViewGroup) Ui.popup(R.id.citypicker)).getChildAt(0);
		// Drags up by two rows of 40 dp, scaled by screen density. At density 2.0 that is -160 px,
		// which should land the first wheel two entries further on.
		Ui.drag(wheel, -2 * 40 * a.getResources().getDisplayMetrics().density); // two rows up: 上海市
		Ui.popup(R.id.queding).performClick();
		choose(a, R.id.user_xinbie, 1);
		choose(a, R.id.user_zhiye, 2);
		choose(a, R.id.user_qinggan, 1);
		Dialog tags = Ui.openDialog(a, R.id.user_biaoqian);
		// Toggling tags 1 and 4 and then pressing quxiao should store exactly the two-tag string
		// checked below.
		toggle(tags, 1);
		toggle(tags, 4);
		tags.findViewById(R.id.quxiao).performClick();
		a.findViewById(R.id.user_birthday).performClick();
		Ui.idle();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months also start at zero: 6 is July, giving "1990-07-25". The sign
		// text is checked right after, to confirm the screen derives it from that date.
		date.updateDate(1990, 6, 25);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertEquals("狮子座", Ui.textOf(a, R.id.xingzuo));
		save(a);

		JSONObject u = Server.store.byId("user", "userinfo_id", id);
		assertEquals("新名字", u.getString("userinfo_nickname"));
		assertEquals("上海市黄浦区", u.getString("userinfo_address"));
		assertEquals("女汉子,选择恐惧症", u.getString("userinfo_tag"));
		// Saving the profile must leave the stored password as it was.
		assertEquals("123456", u.getString("password"));
		// Reopening reads everything back from the server, which proves the fields were saved and
		// not only shown.
		a = open(id);
		for (String shown : new String[] { "新名字", "周末去看海", "上海市黄浦区", "女", "职场大神", "静待缘分", "女汉子,选择恐惧症",
				"1990-07-25", "狮子座" })
			Ui.waitFor(a, shown);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.cehua();
		Ui.waitFor(main, "新名字");

		// Logging in as a different user makes PersonInformationActivity show the edited profile
		// as a visitor sees it.
		Ui.loggedIn(Ui.newUser("访客" + id), "访客" + id);
		PersonInformationActivity other = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent().putExtra("userinfo_id", id)).setup().get();
		for (String shown : new String[] { "新名字", "周末去看海", "上海市黄浦区", "职场大神", "静待缘分", "狮子座" })
			Ui.waitFor(other, shown);
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
		int id = Ui.newUser("头像" + Server.store.nextId("user"));
		// Raises top above every existing praise_recommtime and never below the current time, so
		// the new post is the newest by that field.
		long top = System.currentTimeMillis();
		for (JSONObject p : Server.store.table("praise"))
			top = Math.max(top, p.getLongValue("praise_recommtime") + 1);
		String title = "头像的帖子" + id;
		Ui.post("praise", id, title, "praise_recommtime", top);
		CeHuaInformationActivity a = open(id);
		a.findViewById(R.id.tv_tou).performClick();
		Ui.popup(R.id.tv_chat).performClick();
		Uri picked = Ui.pick(a);
		// The crop request must carry the URI returned by the gallery pick.
		assertEquals(picked, Ui.crop(a).getData());
		waitUploaded();
		save(a);

		String url = Server.store.byId("user", "userinfo_id", id).getString("userinfo_headimg");
		// The saved avatar must be a file under the stub server's upload path.
		assertTrue(url, url.startsWith(TestServer.url() + "/youth_fan/upload/"));
		a = open(id);
		a.findViewById(R.id.geren_touxiang).performClick();
		// Tapping the avatar starts a viewer whose imgPath extra is a one-element list holding the
		// new URL.
		assertEquals(Arrays.asList(url), shadowOf(a).getNextStartedActivity().getSerializableExtra("imgPath"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.waitFor(main, title);
		ListView feed = (ListView) main.findViewById(R.id.shoulist);
		boolean seen = false;
		// The title contains the user id, so at most one post matches; seen takes that post's
		// result.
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
		Ui.gallery("m1.jpg", "m2.jpg");
		CeHuaInformationActivity a = open(id);
		addTile(a, R.id.tv_call);
		Ui.camera(a);
		waitWall(a, 2);

		addTile(a, R.id.tv_chat);
		// The counter counts the camera photo too: 1 already on the wall plus 2 picked gives 3 of
		// 6.
		Ui.click(Ui.album(a, 2), "完成(3/6)");
		// Pausing and resuming lets the screen act on the album's result.
		controller.pause().resume();
		// Four tiles means three photos plus the add tile.
		waitWall(a, 4);
		assertEquals(3, photos(id));

		GridView wall = grid(a);
		assertEquals("the wall is as wide as the code sets it", wall.getLayoutParams().width, wall.getWidth());
		int gone = ((YouthUserphoto) wall.getAdapter().getItem(0)).getUserphoto_id();
		// Long-pressing the first tile and choosing dialog item 0 deletes it, both from the wall
		// and from the store.
		wall.getOnItemLongClickListener().onItemLongClick(wall, wall.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitWall(a, 3);
		assertNull(Server.store.byId("userphoto", "userphoto_id", gone));

		// Tapping the second of the two remaining photos opens a viewer that shows "2/2".
		wall.performItemClick(wall.getChildAt(1), 1, 1);
		Ui.waitFor(Ui.next(a), "2/2");
	}

	@Test
	public void editRulesAndARejectedSave() throws Exception {
		int id = Ui.newUser("规则" + Server.store.nextId("user"));
		CeHuaInformationActivity a = open(id);
		choose(a, R.id.user_qinggan, 5);
		// Choice index 5 in the feeling dialog shows this text.
		assertEquals("热恋", Ui.textOf(a, R.id.user_qingganz));
		// confirmed without a tap while empty: the first choice, the one shown chosen (not the feeling's index 5)
		choose(a, R.id.user_zhiye, -1);
		assertEquals("学生", Ui.textOf(a, R.id.Tvzhiye));

		Dialog tags = Ui.openDialog(a, R.id.user_biaoqian);
		toggle(tags, 0);
		toggle(tags, 1);
		toggle(tags, 2);
		// A third tag is refused with this toast, so only the first two stay chosen.
		assertEquals("最多只能添加两个标签", ShadowToast.getTextOfLatestToast());
		tags.findViewById(R.id.quxiao).performClick();
		assertEquals("萌萌哒,女汉子", Ui.textOf(a, R.id.Tvbiaoqian));
		tags = Ui.openDialog(a, R.id.user_biaoqian);
		// Toggling tag 0 again unchecks it, leaving only tag 1.
		toggle(tags, 0);
		tags.findViewById(R.id.quxiao).performClick();
		assertEquals("女汉子", Ui.textOf(a, R.id.Tvbiaoqian));

		String name = Ui.textOf(a, R.id.user_name);
		// The three rejected nicknames: one blank, one eleven characters long (the limit is 10),
		// and one containing a surrogate pair.
		String[][] refused = { { " ", "昵称不能为空" }, { "一二三四五六七八九十一", "昵称长度不能大于10" },
				{ "笑\uD83D\uDE00", "非法字符，请勿输入表情" } };
		for (String[] r : refused) {
			Ui.edit(a, R.id.user_name, r[0]);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
			// The test closes the latest dialog after each refusal, before the next edit.
			ShadowDialog.getLatestDialog().dismiss();
		}
		// None of the refused names may replace the name shown on screen.
		assertEquals(name, Ui.textOf(a, R.id.user_name));
		// Sixteen characters, one over the limit of 15.
		Ui.edit(a, R.id.user_qianming, "一二三四五六七八九十一二三四五六");
		assertEquals("签名长度不能大于15", ShadowToast.getTextOfLatestToast());

		// the account is gone when saving: the server's reason shows and the screen stays
		synchronized (Server.store) {
			Server.store.table("user").remove(Server.store.byId("user", "userinfo_id", id));
		}
		a.findViewById(R.id.tv_fabu).performClick();
		Ui.toast("用户不存在");
		assertFalse(a.isFinishing());
	}

	@Test
	public void photoWallRules() throws Exception {
		int id = Ui.newUser("六张" + Server.store.nextId("user"));
		// Four seeded photos plus one from the camera make five photos, and with the add tile that
		// is six tiles.
		for (int i = 0; i < 4; i++)
			photo(id, "wall" + i);
		Ui.gallery("m1.jpg", "m2.jpg");
		CeHuaInformationActivity a = open(id);
		addTile(a, R.id.tv_call);
		Ui.camera(a);
		waitWall(a, 6);

		// leaving the album with 取消 uploads nothing (not the camera photo again)
		addTile(a, R.id.tv_chat);
		Ui.click(Ui.next(a), "返回");
		controller.pause().resume();
		// Returning with no pick shows no progress dialog, and the store still holds five photos.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5, photos(id));

		// the album holds the wall to six: a second pick is refused; the sixth photo takes the add tile's place
		addTile(a, R.id.tv_chat);
		AlbumActivity album = Ui.album(a, 2);
		// With five photos on the wall only one more fits, so picking two shows this refusal. Done
		// then reads 6 of 6.
		assertEquals("你最多只能选择6张照片", Ui.textOf(ShadowDialog.getLatestDialog(), R.id.delete));
		Ui.click(album, "完成(6/6)");
		controller.pause().resume();
		final GridView wall = grid(a);
		Ui.waitUntil("six photos, no add tile", new Callable<Boolean>() {
			public Boolean call() {
				// The add tile is the item with an empty image URL. A sixth item with a URL means
				// the wall is full and the add tile is gone.
				return wall.getAdapter().getCount() == 6 && !((YouthUserphoto) wall.getAdapter().getItem(5)).getUserphoto_img().isEmpty();
			}
		});
		assertEquals(6, photos(id));

		// deleting one of six brings the add tile back
		wall.getOnItemLongClickListener().onItemLongClick(wall, wall.getChildAt(2), 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Ui.waitUntil("deleted, the add tile back", new Callable<Boolean>() {
			public Boolean call() {
				// After a deletion leaves five photos, item 5 is the empty-URL add tile again.
				return wall.getAdapter().getCount() == 6 && ((YouthUserphoto) wall.getAdapter().getItem(5)).getUserphoto_img().isEmpty();
			}
		});
		assertEquals(5, photos(id));
	}

	// ---- helpers ----

	/** Picks the item (none when -1) in the choice dialog the view opens, then 确定. */
	static void choose(Activity a, int view, int item) throws Exception {
		Dialog d = Ui.openDialog(a, view);
		GridView g = (GridView) d.findViewById(R.id.mygv_zhuangtai);
		// With -1 no item is tapped, so the dialog is confirmed with its default choice.
		if (item >= 0)
			g.performItemClick(g.getChildAt(item), item, item);
		// Pressing quxiao confirms the choice, and the same button confirms the tag dialog.
		d.findViewById(R.id.quxiao).performClick();
	}

	/**
	 * Clicks the toggle button inside the tag grid's child at that index.
	 */
	static void toggle(Dialog tags, int item) {
		((GridView) tags.findViewById(R.id.mygv_zhuangtai)).getChildAt(item).findViewById(R.id.toggle_button).performClick();
	}

	/** 保存, then waits until the screen closes on the server's answer. */
	static void save(final Activity a) throws Exception {
		a.findViewById(R.id.tv_fabu).performClick();
		Ui.waitUntil("saved", new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		// The save counts as successful only if the screen closes and then shows this toast.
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

	/** Taps the wall's add tile, then the popup's item. */
	static void addTile(Activity a, int item) throws Exception {
		GridView wall = grid(a);
		// The add tile is always the grid's last item.
		int last = wall.getAdapter().getCount() - 1;
		wall.performItemClick(wall.getChildAt(last), last, last);
		Ui.popup(item).performClick();
	}

	static void waitWall(final Activity a, final int tiles) throws Exception {
		Ui.waitUntil("wall of " + tiles, new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the adapter count and the laid-out child views agree, so later
				// getChildAt calls find the new tiles.
				return grid(a).getAdapter().getCount() == tiles && grid(a).getChildCount() == tiles;
			}
		});
	}

	/** The profile screen of the logged-in user, once its profile is in. */
	CeHuaInformationActivity open(int id) throws Exception {
		// Logs in with an empty nickname; the screen loads the real one from the server.
		Ui.loggedIn(id, "");
		controller = Robolectric.buildActivity(CeHuaInformationActivity.class).setup();
		waitLoaded(controller.get());
		return controller.get();
	}

	static void waitLoaded(final CeHuaInformationActivity a) throws Exception {
		Ui.waitUntil("profile loaded", new Callable<Boolean>() {
			public Boolean call() {
				// The screen sets the grid's adapter once the profile has loaded, so a non-null
				// adapter marks the load as complete.
				return grid(a).getAdapter() != null;
			}
		});
	}

	static GridView grid(Activity a) {
		return (GridView) a.findViewById(R.id.gv_ershou);
	}

	static int arc(Activity a) throws Exception {
		// progress is private in CustomArc, so it is read through reflection.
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
		// Adds a store row with the next photo id and a URL under the upload path, so the profile
		// load lists it as the user's photo.
		Server.store.table("userphoto").add(Ui.row("userphoto_id", Server.store.nextId("userphoto"), "userphoto_img",
				TestServer.url() + "/youth_fan/upload/" + name + ".jpeg", "userphoto_userinfoid", user));
	}
}
