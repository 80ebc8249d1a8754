/*
 * A stand-in for the app's server: people (约起 → 找Ta): the filtered people search, another user's
 * profile and ending a friendship.
 *
 * Tables: user (see UserApi and ProfileApi: userinfo_sex "男"/"女", userinfo_birthday ms, userinfo_address,
 *         userinfo_job, userinfo_feeling, userinfo_conste), userphoto (see ProfileApi), friend (see ChatApi),
 *         read: praise, high, desire (own posts; praise and desire rows keep the tips they got in rewardnum)
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class PeopleApi {
	/** SearchTa's text filters: each one sent must equal the user's field. */
	private static final String[] FILTERS = { "userinfo_sex", "userinfo_address", "userinfo_job", "userinfo_feeling",
			"userinfo_conste" };

	static void register() {
		// SearchTa{page, index, the filters set (absent = any); ageType "1" under 18, "2" 18-22, "3" 23-24,
		// "4" 25-27, "5" 28 and over}: the matching users, newest first, as NearlyResponse
		Server.route("/youth_fan/meet/searchHimRecommend.do", req -> {
			JSONObject in = req.json();
			List<JSONObject> users = new ArrayList<JSONObject>();
			for (JSONObject u : HomeApi.rows("user"))
				if (matches(u, in))
					users.add(u);
			return HomeApi.items(HomeApi.page(HomeApi.newestFirst(users, "userinfo_id"), in.getIntValue("page"), HomeApi.size(in)),
					PeopleApi::nearly);
		});

		// YouthTainfoRequest{userinfo_id: the viewer (0 = guest), frienduserinfo_id: the one viewed}:
		// YouthTainfoResponse with the photo wall (oldest first), counts of posts per kind, tips got,
		// and friend_id (the viewed user's id when the two are friends, else 0)
		Server.route("/youth_fan/userinfo/loadOthersInfomation.do", req -> {
			JSONObject in = req.json();
			int id = in.getIntValue("frienduserinfo_id");
			JSONObject u = Server.store.byId("user", "userinfo_id", id);
			if (u == null)
				return Reply.of(2, "用户不存在", null);
			JSONObject o = ProfileApi.profile(u);
			if (o.get("userinfo_address") == null)
				o.put("userinfo_address", "");
			List<String> photos = new ArrayList<String>();
			for (JSONObject p : ProfileApi.photos(id))
				photos.add(p.getString("userphoto_img"));
			o.put("imgurlList", photos);
			JSONObject counts = UserApi.counts(id);
			o.put("praisenum", counts.getIntValue("praiseReCount"));
			o.put("highnum", counts.getIntValue("highReCount"));
			o.put("desirenum", counts.getIntValue("desireReCount"));
			o.put("rewardnum", tips(id));
			o.put("friend_id", friend(in.getIntValue("userinfo_id"), id) == null ? 0 : id);
			return Reply.ok(o);
		});

		// AddFriendRequest{friend_userinfoid: me, friend_frienduserinfoid: the other}: both rows go
		Server.route("/youth_fan/circle/deletefriend.do", req -> {
			JSONObject in = req.json();
			int me = in.getIntValue("friend_userinfoid"), other = in.getIntValue("friend_frienduserinfoid");
			synchronized (Server.store) {
				if (friend(me, other) == null)
					return Reply.of(2, "你们还不是好友", null);
				for (Iterator<JSONObject> it = Server.store.table("friend").iterator(); it.hasNext();) {
					JSONObject f = it.next();
					int a = f.getIntValue("friend_userinfoid"), b = f.getIntValue("friend_frienduserinfoid");
					if (a == me && b == other || a == other && b == me)
						it.remove();
				}
			}
			return Reply.of(1, "删除好友成功", null);
		});
	}

	/** A user as NearlyResponse: id, name, avatar, sex, own praise posts and tips got. */
	static JSONObject nearly(JSONObject u) {
		int id = u.getIntValue("userinfo_id");
		JSONObject o = HomeApi.person(id);
		o.put("nearly_userinfoid", id);
		o.put("userinfo_id", id);
		o.put("userinfo_sex", u.getString("userinfo_sex"));
		o.put("praisenum", MenuApi.own(Kind.PRAISE, id).size());
		o.put("rewardnum", tips(id));
		return o;
	}

	/** The tips a user got on their praise posts and wishes. */
	static int tips(int id) {
		int n = 0;
		for (Kind k : new Kind[] { Kind.PRAISE, Kind.DESIRE })
			for (JSONObject p : MenuApi.own(k, id))
				n += p.getIntValue("rewardnum");
		return n;
	}

	private static boolean matches(JSONObject u, JSONObject search) {
		for (String f : FILTERS)
			if (search.getString(f) != null && !search.getString(f).equals(u.getString(f)))
				return false;
		String age = search.getString("ageType");
		return age == null || age.equals(ageType(u.getLong("userinfo_birthday")));
	}

	/** The age band of a birthday (ms) today, as SearchTa's ageType; null without a birthday. */
	static String ageType(Long birthday) {
		if (birthday == null)
			return null;
		Calendar now = Calendar.getInstance(), born = Calendar.getInstance();
		born.setTimeInMillis(birthday);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		born.add(Calendar.YEAR, age);
		if (born.after(now))
			age--;
		return age < 18 ? "1" : age < 23 ? "2" : age < 25 ? "3" : age < 28 ? "4" : "5";
	}

	/** The friend row of a that points at b, or null. */
	private static JSONObject friend(int a, int b) {
		for (JSONObject f : HomeApi.where(HomeApi.rows("friend"), "friend_userinfoid", a))
			if (f.getIntValue("friend_frienduserinfoid") == b)
				return f;
		return null;
	}
}
