/*
 * A stand-in for the app's server: what the first screen asks (banner ads, the recommended and the
 * friends' praise feeds, which rankings have data) and the 约起 tab's three grids (people, highs,
 * wishes), computed from the store; and the helpers the other domain files share (a table's rows, a
 * user's name and avatar, paging, rows from pairs, time stamps, endpoints that run alone on the store).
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
import java.util.function.Function;

public class HomeApi {
	private static long lastStamp;

	static void register() {
		Server.route("/youth_fan/ad/advertisement.do", req -> Reply.ok(newestFirst(rows("ad"), "ad_createtime")));

		// Paging{index, lastTime}: recommended posts older than the cursor, newest recommendation first
		Server.route("/youth_fan/index/indexPraise.do", req -> {
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject p : rows("praise"))
				if (p.get("praise_recommtime") != null)
					posts.add(p);
			return items(before(posts, "praise_recommtime", req.json()), Kind.PRAISE::item);
		});

		// Paging{index, userinfo_id, lastTime}: posts of the user's friends older than the cursor, newest first
		Server.route("/youth_fan/index/friendspraise.do", req -> {
			JSONObject in = req.json();
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject f : where(rows("friend"), "friend_userinfoid", in.getIntValue("userinfo_id")))
				posts.addAll(where(rows("praise"), "userinfo_id", f.getIntValue("friend_frienduserinfoid")));
			return items(before(posts, "praise_updatedate", in), Kind.PRAISE::item);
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
			return items(page(newestFirst(users, "userinfo_id"), in.getIntValue("page"), size(in)), PeopleApi::nearly);
		});

		// HighAndMoreRequest{page, index}: the newest highs as HighAndMoreResponse
		Server.route("/youth_fan/meet/highRecommend.do", req -> {
			JSONObject in = req.json();
			return items(page(newestFirst(rows("high"), "high_createdate"), in.getIntValue("page"), size(in)), HighApi::item);
		});

		// YouthDesireRequest{page, index}: the newest wishes as YouthDesireRecommendResponse
		Server.route("/youth_fan/meet/desireRecommend.do", req -> {
			JSONObject in = req.json();
			return items(page(newestFirst(rows("desire"), "desire_createdate"), in.getIntValue("page"), size(in)), Kind.DESIRE::item);
		});
	}

	/** A list reply of the rows, each as the list reads it. */
	static Reply items(List<JSONObject> rows, Function<JSONObject, JSONObject> as) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows)
			out.add(as.apply(r));
		return Reply.ok(out).length(out.size());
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

	/** The first row of a table whose field is the text, or null. */
	static JSONObject find(String table, String field, String value) {
		for (JSONObject r : rows(table))
			if (value != null && value.equals(r.getString(field)))
				return r;
		return null;
	}

	/** The rows newest first by the date field, those older than the request's lastTime (when set), one page of its index. */
	static List<JSONObject> before(List<JSONObject> rows, String date, JSONObject in) {
		Long last = in.getLong("lastTime");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : newestFirst(rows, date))
			if (out.size() < size(in) && (last == null || r.getLongValue(date) < last))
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

	/** A row from key, value pairs, in their order. */
	static JSONObject row(Object... keyValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}

	/** Now in ms, each call later than the one before, so that a lastTime cursor never skips a row. */
	static synchronized long stamp() {
		return lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
	}

	/** Registers an endpoint that runs alone on the store. */
	static void route(String path, Endpoint e) {
		Server.route(path, req -> {
			synchronized (Server.store) {
				return e.handle(req);
			}
		});
	}
}
