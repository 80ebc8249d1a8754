/*
 * A stand-in for the app's server: what the first screen asks (banner ads, the recommended and the
 * friends' praise feeds, which rankings have data) and the 约起 tab's three grids (people, highs,
 * wishes), computed from the store.
 *
 * Tables (keys are the app's bean property names, dates epoch ms; praisenum, commentnum and
 * rewardnum are counters kept in each post row by the endpoints that like, comment and tip):
 *  ad        {ad_id, ad_imgurl, ad_url, ad_createtime}
 *  user      see UserApi
 *  praise    see PraiseApi, plus praise_recommtime (set = recommended for 精选)
 *  high      {high_id, high_userinfoid, high_type "1".."12", high_title, high_content, high_address,
 *             high_startdate, high_createdate, imglist:[url], praisenum, commentnum}
 *  desire    {desire_id, desire_userinfoid, desire_type, desire_title, desire_content, desire_enddate,
 *             desire_defaultImg "1".."6", desire_createdate, imglist:[url], praisenum, commentnum, rewardnum}
 *  friend    see ChatApi (read: whose posts are a user's friends'; is there any)
 *  praise_like (read: is there any)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeApi {
	static void register() {
		Server.route("/youth_fan/ad/advertisement.do", req -> Reply.ok(newestFirst(rows("ad"), "ad_createtime")));

		// Paging{index, lastTime}: recommended posts older than the cursor, newest recommendation first
		Server.route("/youth_fan/index/indexPraise.do", req -> {
			JSONObject in = req.json();
			Long last = in.getLong("lastTime");
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject p : rows("praise"))
				if (p.get("praise_recommtime") != null && (last == null || p.getLongValue("praise_recommtime") < last))
					posts.add(p);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject p : page(newestFirst(posts, "praise_recommtime"), 1, size(in)))
				out.add(praiseItem(p));
			return Reply.ok(out).length(out.size());
		});

		// Paging{index, userinfo_id, lastTime}: posts of the user's friends older than the cursor, newest first
		Server.route("/youth_fan/index/friendspraise.do", req -> {
			JSONObject in = req.json();
			Long last = in.getLong("lastTime");
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject f : where(rows("friend"), "friend_userinfoid", in.getIntValue("userinfo_id")))
				for (JSONObject p : where(rows("praise"), "userinfo_id", f.getIntValue("friend_frienduserinfoid")))
					if (last == null || p.getLongValue("praise_updatedate") < last)
						posts.add(p);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject p : page(newestFirst(posts, "praise_updatedate"), 1, size(in)))
				out.add(praiseItem(p));
			return Reply.ok(out).length(out.size());
		});

		// which boards have data: 1 人气 (friendships), 2 发帖 (posts), 3 点赞 (likes of posts)
		Server.route("/youth_fan/index/rankList.do", req -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			String[][] boards = { { "1", "friend" }, { "2", "praise" }, { "3", "praise_like" } };
			for (String[] b : boards)
				if (!rows(b[1]).isEmpty()) {
					JSONObject o = new JSONObject();
					o.put("rankType", b[0]);
					out.add(o);
				}
			return Reply.ok(out).length(out.size());
		});

		// YouthNearly{nearly_userinfoid (the asker, left out), page, index}: the newest users
		Server.route("/youth_fan/meet/findHimRecommend.do", req -> {
			JSONObject in = req.json();
			int me = in.getIntValue("nearly_userinfoid");
			List<JSONObject> users = new ArrayList<JSONObject>();
			for (JSONObject u : rows("user"))
				if (u.getIntValue("userinfo_id") != me)
					users.add(u);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : page(newestFirst(users, "userinfo_id"), in.getIntValue("page"), size(in)))
				out.add(PeopleApi.nearly(u));
			return Reply.ok(out).length(out.size());
		});

		// HighAndMoreRequest{page, index}: the newest highs as HighAndMoreResponse
		Server.route("/youth_fan/meet/highRecommend.do", req -> {
			JSONObject in = req.json();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject h : page(newestFirst(rows("high"), "high_createdate"), in.getIntValue("page"), size(in))) {
				JSONObject u = person(h.getIntValue("high_userinfoid"));
				JSONObject o = new JSONObject();
				o.put("highid", h.getIntValue("high_id"));
				o.put("type", h.getString("high_type"));
				o.put("title", h.getString("high_title"));
				o.put("content", h.getString("high_content"));
				o.put("imgurl", first(h));
				o.put("high_createdate", h.get("high_createdate"));
				o.put("headimg", u.getString("userinfo_headimg"));
				o.put("nickname", u.getString("userinfo_nickname"));
				o.put("praisenum", h.getIntValue("praisenum"));
				o.put("commentnum", h.getIntValue("commentnum"));
				out.add(o);
			}
			return Reply.ok(out).length(out.size());
		});

		// YouthDesireRequest{page, index}: the newest wishes as YouthDesireRecommendResponse
		Server.route("/youth_fan/meet/desireRecommend.do", req -> {
			JSONObject in = req.json();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject d : page(newestFirst(rows("desire"), "desire_createdate"), in.getIntValue("page"), size(in))) {
				JSONObject o = (JSONObject) d.clone();
				o.putAll(person(d.getIntValue("desire_userinfoid")));
				o.put("imgurl", first(d));
				out.add(o);
			}
			return Reply.ok(out).length(out.size());
		});
	}

	/** A praise row as the app's PraiseDetails: with the author's name and avatar and the first image. */
	static JSONObject praiseItem(JSONObject p) {
		JSONObject o = (JSONObject) p.clone();
		o.putAll(person(p.getIntValue("userinfo_id")));
		if (o.get("imglist") == null)
			o.put("imglist", new JSONArray());
		o.put("imgurl", first(p));
		return o;
	}

	/** A user's public name and avatar ({userinfo_nickname, userinfo_headimg}), empty texts when unknown. */
	static JSONObject person(int userinfoId) {
		JSONObject u = Server.store.byId("user", "userinfo_id", userinfoId);
		JSONObject o = new JSONObject();
		o.put("userinfo_nickname", u == null ? "" : u.getString("userinfo_nickname"));
		o.put("userinfo_headimg", u == null ? "" : u.getString("userinfo_headimg"));
		return o;
	}

	/** A copy of a table's rows, safe to walk while other requests write. */
	static List<JSONObject> rows(String table) {
		synchronized (Server.store) {
			return new ArrayList<JSONObject>(Server.store.table(table));
		}
	}

	static List<JSONObject> where(List<JSONObject> rows, String field, int value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows)
			if (r.getIntValue(field) == value)
				out.add(r);
		return out;
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows, final String field) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue(field), a.getLongValue(field));
			}
		});
		return rows;
	}

	/** Page (from 1; 0 counts as 1) of the given size. */
	static List<JSONObject> page(List<JSONObject> rows, int page, int size) {
		int from = Math.max(page - 1, 0) * size;
		return from >= rows.size() ? new ArrayList<JSONObject>() : rows.subList(from, Math.min(from + size, rows.size()));
	}

	/** The request's index (page size), 10 when unset. */
	static int size(JSONObject in) {
		int index = in.getIntValue("index");
		return index > 0 ? index : 10;
	}

	static String first(JSONObject row) {
		JSONArray imgs = row.getJSONArray("imglist");
		return imgs == null || imgs.isEmpty() ? null : imgs.getString(0);
	}
}
