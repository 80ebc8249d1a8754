/*
 * A stand-in for the app's server: the user accounts (SMS codes, register, log in, set a new
 * password) and the menu header's counts.
 *
 * Tables:
 *  user  {userinfo_id, userinfo_phone, password, userinfo_nickname, userinfo_headimg,
 *         userinfo_sex, userinfo_address, userinfo_introduce, ..., type: 1 = third-party account}
 *  sms   {phone, type "0" register / "1" new password, verification, sms_createdate: ms} the last code per phone
 *  read: the posts, collections, comments and replies that MenuApi counts
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

public class UserApi {
	private static final Random random = new Random();

	static void register() {
		// Sms{phone, type}: a new six-digit code for the phone, sent back in data.verification
		// (the app compares it itself; no SMS leaves this stand-in)
		Server.route("/youth_fan/msg/SMS.do", req -> {
			JSONObject in = req.json();
			String code = String.valueOf(100000 + random.nextInt(900000));
			synchronized (Server.store) {
				List<JSONObject> sms = Server.store.table("sms");
				sms.remove(HomeApi.find("sms", "phone", in.getString("phone")));
				sms.add(HomeApi.row("phone", in.getString("phone"), "type", in.getString("type"), "verification", code,
						"sms_createdate", System.currentTimeMillis()));
			}
			return Reply.of(1, "验证码已发送", HomeApi.row("verification", code));
		});

		// Regist{userinfo_phone, userinfo_pwd}: a new user; 2 with the reason for a phone already registered
		Server.route("/youth_fan/user/regist.do", req -> {
			JSONObject in = req.json();
			String phone = in.getString("userinfo_phone");
			synchronized (Server.store) {
				if (byPhone(phone) != null)
					return Reply.of(2, "该手机号已注册", null);
				Server.store.table("user").add(HomeApi.row("userinfo_id", Server.store.nextId("user"), "userinfo_phone", phone,
						"password", in.getString("userinfo_pwd"),
						"userinfo_nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "userinfo_headimg", ""));
			}
			return Reply.of(1, "注册成功", null);
		});

		// Regist{userinfo_phone, userinfo_pwd} → 1 with GetYouthInfo{userinfo_id, userinfo_headimg,
		// userinfo_nickname}; 2 with the reason for an unknown phone or a wrong password
		Server.route("/youth_fan/user/login.do", req -> {
			JSONObject in = req.json();
			JSONObject user = byPhone(in.getString("userinfo_phone"));
			if (user == null)
				return Reply.of(2, "该手机号尚未注册", null);
			if (!user.getString("password").equals(in.getString("userinfo_pwd")))
				return Reply.of(2, "密码错误", null);
			JSONObject info = HomeApi.person(user.getIntValue("userinfo_id"));
			info.put("userinfo_id", user.getIntValue("userinfo_id"));
			return Reply.ok(info);
		});

		// type "0" (forgotten, after an SMS code): Regist{userinfo_phone, newPwd};
		// type "1" (change): ChangePsw{userinfo_phone, userinfo_pwd (the old one), newPwd}, 3 when it is wrong
		Server.route("/youth_fan/user/updatepwd.do", req -> {
			JSONObject in = req.json();
			synchronized (Server.store) {
				JSONObject user = byPhone(in.getString("userinfo_phone"));
				if (user == null)
					return Reply.of(2, "该手机号尚未注册", null);
				if ("1".equals(in.getString("type")) && !user.getString("password").equals(in.getString("userinfo_pwd")))
					return Reply.of(3, "原密码错误", null);
				user.put("password", in.getString("newPwd"));
			}
			return Reply.of(1, "密码修改成功", null);
		});

		// Userinfo{userinfo_id}: the menu header (name, avatar) and the user's counts
		Server.route("/youth_fan/release/releaseCount.do", req -> {
			int id = req.json().getIntValue("userinfo_id");
			JSONObject user = Server.store.byId("user", "userinfo_id", id);
			if (user == null)
				return Reply.of(0, "用户不存在", null);
			JSONObject out = counts(id);
			out.putAll(HomeApi.person(id));
			out.put("userinfo_id", id);
			out.put("type", user.getIntValue("type"));
			return Reply.ok(out);
		});
	}

	/**
	 * A user's counts, per kind (praiseReCount, highCoCount, desireReplyCount, ...) and in all
	 * (releaseCount, collectCount, receiveReplyCount): own posts, collections, and the comments and
	 * replies others wrote on the user's posts, as the menu's own pages (MenuApi) list them.
	 */
	static JSONObject counts(int id) {
		JSONObject out = new JSONObject();
		int posts = 0, collects = 0, replies = 0;
		for (Kind k : Kind.ALL) {
			int p = MenuApi.own(k, id).size(), c = MenuApi.collected(k, id).size(), r = MenuApi.received(k, id).size();
			out.put(k.p + "ReCount", p);
			out.put(k.p + "CoCount", c);
			out.put(k.p + "ReplyCount", r);
			posts += p;
			collects += c;
			replies += r;
		}
		out.put("releaseCount", posts);
		out.put("collectCount", collects);
		out.put("receiveReplyCount", replies);
		return out;
	}

	static JSONObject byPhone(String phone) {
		return HomeApi.find("user", "userinfo_phone", phone);
	}
}
