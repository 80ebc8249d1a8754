/*
 * A stand-in for the app's server: the user accounts.
 *
 * Table user {userinfo_id, userinfo_phone, password, userinfo_nickname, userinfo_headimg,
 * userinfo_sex, userinfo_address, userinfo_introduce, ...}.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class UserApi {
	static void register() {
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
	}

	static JSONObject byPhone(String phone) {
		for (JSONObject u : HomeApi.rows("user"))
			if (u.getString("userinfo_phone").equals(phone))
				return u;
		return null;
	}
}
