/*
 * Robolectric tests that drive the account screens against Server.store. Each case seeds users and
 * rows, runs the activities, then checks the stored user rows, the "Login" SharedPreferences, the
 * chat library's current user and the push alias. The static block runs TestServer.url() as the
 * class loads, before any activity is built. The helpers at the end hold the shared steps: fill
 * copies the SMS code the store recorded, one submit waits for the screen to finish and the other
 * waits for a toast, and user and prefs read results back.
 */
package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.quadazo.zanwogirl.activity.CeHuaLoginActivity;
import com.quadazo.zanwogirl.activity.CeHuaSettingsActivity;
import com.quadazo.zanwogirl.activity.FaTieActivity;
import com.quadazo.zanwogirl.fragment.TuanzhihuiFragment;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.RegisterActivity;
import com.quadazo.zanwogirl.user.ItemCategoryModel;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubserver.Server;

/** Accounts: register, log in, forgotten and changed passwords, log out, the guest prompts. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	static {
		TestServer.url();
	}

	@Test
	public void register() throws Exception {
		// The test starts as a guest, so 个人信息 leads to the login prompt, and confirm yields the
		// LoginActivity it opens.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.menu(main, "个人信息");
		LoginActivity login = confirm(main);
		Ui.click(login, "注册");
		RegisterActivity reg = Ui.next(login);
		String phone = newPhone();
		fill(reg, phone, R.id.username, R.id.register_bt_yanzhengma, R.id.register_et_yanzhengma);
		Ui.type(reg, R.id.password, "abc123");
		Ui.type(reg, R.id.confirm_password, "abc123");
		submit(reg, R.id.register_bt_commit);

		// Registration must store the typed password on the new row and log the user in: the
		// userinfo_id kept in the prefs must equal the row's.
		JSONObject user = user(phone);
		assertEquals("abc123", user.getString("password"));
		assertEquals(user.getIntValue("userinfo_id"), prefs().getInt("userinfo_id", 0));
		// The screen after registration is MainActivity, whose side menu, opened by cehua, must
		// come to show the nickname stored for the user.
		MainActivity next = Ui.next(reg);
		next.cehua();
		Ui.waitFor(next, user.getString("userinfo_nickname"));
	}

	/** A guest logs in from 赞吧's composer prompt; the MainActivity below (singleTask) comes back with new tabs and the header filled. */
	@Test
	public void logIn() throws Exception {
		// Seeds what the side menu counts: two posts (praise and high), one collect row, and on
		// the praise post a comment by other with two replies. The asserts below expect 2 posts, 1
		// collect and 2 replies received.
		int id = Ui.newUser("登录者");
		int other = Ui.newUser("评论者");
		long now = System.currentTimeMillis();
		int praise = Ui.post("praise", id, "t");
		Ui.post("high", id, "t");
		Ui.add("collect", "collect_id", Server.store.nextId("collect"), "collect_userinfoid", id, "collect_number", 1, "collect_type", "1");
		int comment = Ui.comment("praise", praise, other, "好", now);
		Ui.reply("praise", comment, id, other, "谢谢", now);
		Ui.reply("praise", comment, other, id, "不客气", now);

		// The controller is kept so the same MainActivity can be paused under LoginActivity. It is
		// then handed the intent login sends back, which newIntent delivers through onNewIntent
		// before resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.main_tab_find).performClick();
		Ui.idle();
		// As a guest, the composer button of the find tab brings up the login prompt.
		TuanzhihuiFragment.fragment.getView().findViewById(R.id.zanba_fabu_linear).performClick();
		LoginActivity login = confirm(main);
		controller.pause();
		Ui.login(login, id);
		Intent back = Ui.opened(login, MainActivity.class);
		controller.newIntent(back).resume();
		Ui.idle();
		// After login the same button must open FaTieActivity, showing that the tab now treats the
		// user as logged in.
		TuanzhihuiFragment.fragment.getView().findViewById(R.id.zanba_fabu_linear).performClick();
		Ui.opened(main, FaTieActivity.class);

		main.cehua();
		Ui.waitFor(main, "登录者");
		assertEquals("2", count(main, "我的发布"));
		assertEquals("1", count(main, "我的收藏"));
		assertEquals("2", count(main, "收到回复"));
		// cehua_denglu is no longer shown, and both the prefs and the chat library's current user
		// now hold id.
		assertFalse(main.findViewById(R.id.cehua_denglu).isShown());
		assertEquals(id, prefs().getInt("userinfo_id", 0));
		assertEquals(String.valueOf(id), EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void forgotPassword() throws Exception {
		int id = Ui.newUser("健忘者");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("cuhua", "1")).setup().get();
		Ui.click(login, "忘记密码");
		RegisterActivity reg = Ui.next(login);
		fill(reg, Ui.phone(id), R.id.username, R.id.register_bt_yanzhengma, R.id.register_et_yanzhengma);
		Ui.type(reg, R.id.password, "654321");
		Ui.type(reg, R.id.confirm_password, "654321");
		submit(reg, R.id.register_bt_commit);

		// The reset password replaces the stored one, the user ends up logged in, and MainActivity
		// opens.
		assertEquals("654321", user(Ui.phone(id)).getString("password"));
		assertEquals(id, prefs().getInt("userinfo_id", 0));
		Ui.opened(reg, MainActivity.class);
	}

	@Test
	public void changePassword() throws Exception {
		int id = Ui.newUser("改密者");
		Ui.loggedIn(id, "改密者");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.menu(main, "修改密码");
		CeHuaLoginActivity change = Ui.next(main);
		fill(change, Ui.phone(id), R.id.xiugai_username, R.id.xiugai_bt_yanzhengma, R.id.xiugai_et_yanzhengma);
		// 123456 is the password a new user starts with, as passwordRules asserts after its
		// refused change.
		Ui.type(change, R.id.xiugai_oldpsw, "123456");
		Ui.type(change, R.id.xiugai_newpsw, "112233");
		Ui.type(change, R.id.xiugai_newpsw2, "112233");
		submit(change, R.id.xiugai_bt_commit);

		assertEquals("112233", user(Ui.phone(id)).getString("password"));
		// The default of -1 tells a stored 0 apart from a missing key. Changing the password must
		// log the user out and send them to LoginActivity.
		assertEquals(0, prefs().getInt("userinfo_id", -1));
		Ui.opened(change, LoginActivity.class);
	}

	@Test
	public void logOut() throws Exception {
		int id = Ui.newUser("退出者");
		Ui.loggedIn(id, "退出者");
		JPushInterface.alias = String.valueOf(id);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.cehua();
		Ui.waitFor(main, "退出者");
		Ui.menu(main, "通用设置");
		// MainActivity is paused as it would be beneath settings, so the resume at the end can
		// show whether it redraws the menu for a guest.
		controller.pause();
		CeHuaSettingsActivity settings = Ui.next(main);
		Ui.click(settings, "退出当前账号");
		Ui.dialogClick(R.id.queren);

		// Logout must finish settings, open LoginActivity, store 0 as both the int userinfo_id and
		// the string user_id, empty the alias and leave no chat user.
		assertTrue(settings.isFinishing());
		Ui.opened(settings, LoginActivity.class);
		assertEquals(0, prefs().getInt("userinfo_id", -1));
		assertEquals("0", prefs().getString("user_id", null));
		assertEquals("", JPushInterface.alias);
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// Once resumed, the header shows 登录/注册 and the old nickname can no longer be found.
		controller.resume();
		Ui.waitFor(main, "登录/注册");
		assertNull(Ui.text(main, "退出者"));
	}

	/** A guest meets the login prompt at every menu entry but settings, at 好友, posting and messages. */
	@Test
	public void guestPrompts() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String entry : new String[] { "个人信息", "钱包", "我的发布", "收到回复", "我的收藏", "修改密码" }) {
			Ui.menu(main, entry);
			Ui.prompted(main);
		}
		Ui.menu(main, "通用设置");
		// The last prompt's dialog is still the latest one; it must not be showing, since 通用设置
		// opens settings with no prompt.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Ui.opened(main, CeHuaSettingsActivity.class);
		main.cehua();
		for (int button : new int[] { R.id.goodthings, R.id.yzdd, R.id.news }) {
			main.findViewById(button).performClick();
			Ui.idle();
			Ui.prompted(main);
		}
		main.findViewById(R.id.news).performClick();
		confirm(main);
	}

	@Test
	public void registerRules() throws Exception {
		int id = Ui.newUser("已注册");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", "zhuce")).setup().get();
		// The rules are checked in this order, each later step fixing the previous fault. First,
		// 12345 is refused as a phone, both by the code button and by submit; then an empty phone
		// is refused.
		Ui.type(reg, R.id.username, "12345");
		reg.findViewById(R.id.register_bt_yanzhengma).performClick();
		assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
		submit(reg, R.id.register_bt_commit, "手机号输入错误！");
		Ui.type(reg, R.id.username, "");
		submit(reg, R.id.register_bt_commit, "手机号不能为空！");

		fill(reg, Ui.phone(id), R.id.username, R.id.register_bt_yanzhengma, R.id.register_et_yanzhengma);
		String code = Ui.textOf(reg, R.id.register_et_yanzhengma);
		// Picks a code that differs from the one sent: if the server sent 111111 the test types
		// 222222, otherwise 111111.
		Ui.type(reg, R.id.register_et_yanzhengma, code.equals("111111") ? "222222" : "111111");
		submit(reg, R.id.register_bt_commit, "验证码输入不正确！");
		Ui.type(reg, R.id.register_et_yanzhengma, code);
		submit(reg, R.id.register_bt_commit, "密码输入不能为空");
		Ui.type(reg, R.id.password, "123");
		submit(reg, R.id.register_bt_commit, "密码只能为6-12位");
		Ui.type(reg, R.id.password, "123456");
		Ui.type(reg, R.id.confirm_password, "123457");
		submit(reg, R.id.register_bt_commit, "两次输入的密码不一致！");
		Ui.type(reg, R.id.confirm_password, "123456");
		// With every field valid, the only fault left is that id already owns this phone, and the
		// screen must stay open.
		submit(reg, R.id.register_bt_commit, "该手机号已注册");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void passwordRules() throws Exception {
		int id = Ui.newUser("守规矩");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// First both fields are left empty, then a wrong password is tried for a registered phone,
		// then a phone no user has.
		submit(login, R.id.login_commit, "手机号和密码不能为空");
		Ui.type(login, R.id.login_phone, Ui.phone(id));
		Ui.type(login, R.id.login_password, "000000");
		submit(login, R.id.login_commit, "密码错误");
		Ui.type(login, R.id.login_phone, newPhone());
		submit(login, R.id.login_commit, "该手机号尚未注册");
		assertFalse(login.isFinishing());

		CeHuaLoginActivity change = Robolectric.buildActivity(CeHuaLoginActivity.class).setup().get();
		fill(change, Ui.phone(id), R.id.xiugai_username, R.id.xiugai_bt_yanzhengma, R.id.xiugai_et_yanzhengma);
		Ui.type(change, R.id.xiugai_oldpsw, "000000");
		Ui.type(change, R.id.xiugai_newpsw, "112233");
		Ui.type(change, R.id.xiugai_newpsw2, "112233");
		submit(change, R.id.xiugai_bt_commit, "原密码错误");
		assertEquals("123456", user(Ui.phone(id)).getString("password"));

		// a third-party account (type 1) has no 修改密码 entry in the menu
		user(Ui.phone(id)).put("type", 1);
		Ui.loggedIn(id, "守规矩");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.cehua();
		Ui.waitFor(main, "守规矩");
		assertEquals(-1, Ui.menuItem(main, "修改密码"));
	}

	// ---- helpers

	/** The count the menu shows beside an entry. */
	static String count(MainActivity main, String entry) {
		ListView list = (ListView) main.findViewById(R.id.left_lv);
		// The entry's place in the menu serves as the adapter position, and the model's num text
		// is returned.
		return ((ItemCategoryModel) list.getAdapter().getItem(Ui.menuItem(main, entry))).getNum();
	}

	/** Confirms the login prompt: LoginActivity opens. */
	static LoginActivity confirm(Activity from) throws Exception {
		Ui.dialogClick(R.id.queren);
		return Ui.next(from);
	}

	/** Types the phone, asks for the SMS code and types the code the server sent. */
	static void fill(Activity screen, String phone, int phoneField, int button, int codeField) throws Exception {
		Ui.type(screen, phoneField, phone);
		final TextView send = (TextView) screen.findViewById(button);
		send.performClick();
		// Waits for the code button to show its countdown suffix before reading the sms table.
		Ui.waitUntil("code sent", new Callable<Boolean>() {
			public Boolean call() {
				return send.getText().toString().endsWith("秒后重新获取");
			}
		});
		// Every sms row for this phone is typed in turn, so if there are several, the last one in
		// table order wins.
		for (JSONObject sms : Server.store.table("sms"))
			if (phone.equals(sms.getString("phone")))
				Ui.type(screen, codeField, sms.getString("verification"));
	}

	/** Taps the button and waits until the screen finishes (the job went through). */
	static void submit(final Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		Ui.waitUntil("done", new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	/** Taps the button and waits for the toast. */
	static void submit(Activity screen, int button, final String toast) throws Exception {
		// Clearing the toasts first keeps an earlier toast with the same text from satisfying the
		// check.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		Ui.toast(toast);
	}

	static String newPhone() {
		// The number is 137 followed by 10000000 plus the next user id: id 42 gives 13710000042.
		return "137" + (10000000 + Server.store.nextId("user"));
	}

	static JSONObject user(String phone) {
		JSONObject u = Ui.find("user", "userinfo_phone", phone);
		assertNotNull("no user " + phone, u);
		return u;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
	}
}
