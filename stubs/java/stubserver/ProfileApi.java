/*
 * A stand-in for the app's server: one's own profile (CeHuaInformationActivity): load it with the photo
 * wall, save the filled fields, add wall photos (already uploaded through UploadApi) and delete one.
 *
 * Tables: user (see UserApi; the fields below are what a profile edit writes; userinfo_birthday in ms)
 *         userphoto {userphoto_id, userphoto_img, userphoto_userinfoid, userphoto_uploadtime: ms}
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProfileApi {
	/** The user fields of YouthUpdateUserInfo that a profile holds and a save may change. */
	static final String[] FIELDS = { "userinfo_nickname", "userinfo_headimg", "userinfo_sex", "userinfo_birthday",
			"userinfo_address", "userinfo_introduce", "userinfo_conste", "userinfo_job", "userinfo_feeling",
			"userinfo_tag" };

	static void register() {
		// Userinfo{userinfo_id} → YouthUpdateUserInfo: the profile and its photo wall, oldest photo first
		Server.route("/youth_fan/user/findUserInfo.do", req -> {
			int id = req.json().getIntValue("userinfo_id");
			JSONObject u = Server.store.byId("user", "userinfo_id", id);
			if (u == null)
				return Reply.of(2, "用户不存在", null);
			JSONObject o = profile(u);
			o.put("youthUserphoto", photos(id));
			return Reply.ok(o);
		});

		// YouthUpdateUserInfo{userinfo_id, the fields filled in}: the fields sent replace the stored ones
		Server.route("/youth_fan/user/updateUserInfo.do", req -> {
			JSONObject in = req.json();
			synchronized (Server.store) {
				JSONObject u = Server.store.byId("user", "userinfo_id", in.getIntValue("userinfo_id"));
				if (u == null)
					return Reply.of(2, "用户不存在", null);
				for (String f : FIELDS)
					if (in.get(f) != null)
						u.put(f, in.get(f));
			}
			return Reply.ok(null);
		});

		// [YouthUserphoto{userphoto_img, userphoto_userinfoid}] → the same photos stored, with their ids
		Server.route("/youth_fan/upload/saveImageUrl.do", req -> {
			JSONArray in = req.array();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (int i = 0; i < in.size(); i++) {
				JSONObject p = new JSONObject();
				p.put("userphoto_id", Server.store.nextId("userphoto"));
				p.put("userphoto_img", in.getJSONObject(i).getString("userphoto_img"));
				p.put("userphoto_userinfoid", in.getJSONObject(i).getIntValue("userphoto_userinfoid"));
				p.put("userphoto_uploadtime", System.currentTimeMillis());
				out.add(p);
			}
			synchronized (Server.store) {
				Server.store.table("userphoto").addAll(out);
			}
			return Reply.ok(out).length(out.size());
		});

		// YouthUserphoto{userphoto_id, userphoto_img}: removes that wall photo
		Server.route("/youth_fan/upload/delUserImage.do", req -> {
			synchronized (Server.store) {
				JSONObject p = Server.store.byId("userphoto", "userphoto_id", req.json().getIntValue("userphoto_id"));
				if (p == null)
					return Reply.of(2, "图片不存在", null);
				Server.store.table("userphoto").remove(p);
			}
			return Reply.ok(null);
		});
	}

	/** A user's id and the profile's fields. */
	static JSONObject profile(JSONObject u) {
		JSONObject o = new JSONObject();
		o.put("userinfo_id", u.getIntValue("userinfo_id"));
		for (String f : FIELDS)
			o.put(f, u.get(f));
		return o;
	}

	/** A user's wall photos, oldest first. */
	static List<JSONObject> photos(int user) {
		return HomeApi.where(HomeApi.rows("userphoto"), "userphoto_userinfoid", user);
	}
}
