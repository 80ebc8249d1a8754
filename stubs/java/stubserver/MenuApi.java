/*
 * A stand-in for the app's server: the side menu's own pages, computed from the store. My posts of
 * each kind (counts, pages, delete), the comments and replies others wrote on my posts, my
 * collections (counts, pages, un-collect), the settings texts (about us, help, the terms page,
 * feedback), the rankings with their rules page, and the wallet (balance, tip totals, tip log).
 *
 * Tables (Server.store):
 *  praise, high, desire      see HomeApi; a delete removes the post and its collections
 *  praise_comment, praise_reply (PraiseApi), high_comment, high_reply (HighApi),
 *  desire_comment, desire_reply (DesireApi)   read: the comments and replies on a user's posts
 *  collect                   see PraiseApi (collect_type "0" high, "1" praise, "2" desire)
 *  friend, praise_like       read: the 人气 and 点赞 rankings
 *  setting                   one row (seed): setting_phone, setting_web, setting_qq, setting_address,
 *                            setting_help ("##" = new line), setting_terms (html),
 *                            setting_rules {"1" 被赞榜, "2" 人气榜, "3" 发帖榜: html}
 *  suggest                   {suggest_id, suggest_userinfoid, suggest_content, suggest_contact, suggest_createdate}
 *  reward (Kind)             read: the tips paid, as the wallet's log
 *                            {log_fromuserid, log_touserid (the post's author), log_money, log_createtime}
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MenuApi {
	static void register() {
		// Userinfo{userinfo_id} → the counts of the user's posts, replies received and collections, per kind
		String[][] counts = { { "myReleaseCount", "ReCount" }, { "receiveReplyCount", "ReplyCount" }, { "myCollectCount", "CoCount" } };
		for (final String[] c : counts)
			Server.route("/youth_fan/release/" + c[0] + ".do", req -> {
				JSONObject all = UserApi.counts(req.json().getIntValue("userinfo_id")), o = new JSONObject();
				for (Kind k : Kind.ALL)
					o.put(k.p + c[1], all.get(k.p + c[1]));
				return Reply.ok(o);
			});

		// Userinfo{userinfo_id, page, index} → a page of that user's posts (or collections), newest first
		for (final Kind k : Kind.ALL) {
			Server.route("/youth_fan/release/" + k.p + "Release.do", req -> {
				JSONObject in = req.json();
				return HomeApi.items(HomeApi.page(own(k, in.getIntValue("userinfo_id")), in.getIntValue("page"), HomeApi.size(in)), p -> item(k, p));
			});
			Server.route("/youth_fan/myCollect/findMy" + Character.toUpperCase(k.p.charAt(0)) + k.p.substring(1) + "Collect.do", req -> {
				JSONObject in = req.json();
				return HomeApi.items(HomeApi.page(collected(k, in.getIntValue("userinfo_id")), in.getIntValue("page"), HomeApi.size(in)), p -> item(k, p));
			});
			// MyDelete{praise_id | high_id | desire_id}: the post goes, with the collections of it
			Server.route("/youth_fan/release/" + k.p + "Del.do", req -> {
				int id = req.json().getIntValue(k.p + "_id");
				synchronized (Server.store) {
					JSONObject post = k.post(id);
					if (post == null)
						return Reply.of(0, "帖子不存在", "");
					Server.store.table(k.p).remove(post);
					Server.store.table("collect").removeAll(collects(k, id, null));
				}
				return Reply.of(1, "删除成功", "");
			});
			// MyPraisePublishRequest{userinfo_id, page, index} → MyReplyResponse rows, newest first
			Server.route("/youth_fan/receivedReply/my" + Character.toUpperCase(k.p.charAt(0)) + k.p.substring(1) + "receivedReply.do", req -> {
				JSONObject in = req.json();
				List<JSONObject> out = HomeApi.page(received(k, in.getIntValue("userinfo_id")), in.getIntValue("page"), HomeApi.size(in));
				return Reply.ok(out).length(out.size());
			});
		}

		// YouthCollect{collect_userinfoid, collect_number, collect_type} → the collection is removed
		Server.route("/youth_fan/meet/delHighCollection.do", req -> {
			JSONObject in = req.json();
			for (Kind k : Kind.ALL)
				if (k.collectType.equals(in.getString("collect_type")))
					synchronized (Server.store) {
						List<JSONObject> mine = collects(k, in.getIntValue("collect_number"), in.getIntValue("collect_userinfoid"));
						if (!mine.isEmpty()) {
							Server.store.table("collect").removeAll(mine);
							return Reply.of(1, "取消收藏成功", "");
						}
					}
			return Reply.of(0, "没有这条收藏", "");
		});

		// the body is the plain text "122", not read
		Server.route("/youth_fan/setting/aboutus.do", req -> {
			JSONObject s = setting(), o = new JSONObject();
			for (String f : new String[] { "setting_phone", "setting_web", "setting_qq", "setting_address" })
				o.put(f, s.getString(f) == null ? "" : s.getString(f));
			return Reply.ok(o);
		});
		Server.route("/youth_fan/setting/help.do", req -> Reply.ok(setting().getString("setting_help")));
		Server.route("/youth_fan/setting/termsView.do", req -> page("使用条款", setting().getString("setting_terms")));
		// YouthSuggest{suggest_content, suggest_userinfoid, suggest_contact} is kept
		Server.route("/youth_fan/setting/suggest.do", req -> {
			JSONObject in = req.json();
			synchronized (Server.store) {
				JSONObject s = new JSONObject();
				s.put("suggest_id", Server.store.nextId("suggest"));
				s.put("suggest_userinfoid", in.getIntValue("suggest_userinfoid"));
				s.put("suggest_content", in.getString("suggest_content"));
				s.put("suggest_contact", in.getString("suggest_contact"));
				s.put("suggest_createdate", System.currentTimeMillis());
				Server.store.table("suggest").add(s);
			}
			return Reply.of(1, "提交成功", "");
		});

		// Paging{userinfo_id} → RichListResponse rows, most first; the last row is the asker's own
		Server.route("/youth_fan/index/loadPopularityList.do", req -> board(req, "addFriendNum", true));
		Server.route("/youth_fan/index/findCircleList.do", req -> board(req, "circleNum", true));
		Server.route("/youth_fan/index/findRePraiseList.do", req -> board(req, "dianzan", true));
		// About{name} → the wealth board alone (no asker, no own row)
		Server.route("/youth_fan/index/loadRichList.do", req -> board(req, "wallet_balance", false));
		// Sms{type} → {url} of the rules page of that board
		Server.route("/youth_fan/activity/praiseView.do", req -> {
			JSONObject o = new JSONObject();
			o.put("url", req.baseUrl() + "/youth_fan/activity/rules.do?type=" + req.json().getString("type"));
			return Reply.ok(o);
		});
		Server.route("/youth_fan/activity/rules.do", req -> {
			JSONObject rules = setting().getJSONObject("setting_rules");
			String type = req.query("type");
			return rules == null || type == null || rules.getString(type) == null ? null : page("榜单规则", rules.getString(type));
		});

		// Userinfo{userinfo_id} → YouthFindWalletResponse: tips received are the balance
		Server.route("/youth_fan/wallet/walletQuery.do", req -> {
			int me = req.json().getIntValue("userinfo_id");
			JSONObject o = new JSONObject();
			o.put("wallet_balance", tips("log_touserid", me));
			o.put("rewardNum", tips("log_fromuserid", me));
			o.put("rewardedNum", tips("log_touserid", me));
			return Reply.ok(o);
		});
		// Userinfo{userinfo_id, page, index} → the tips the user gave or got, newest first
		Server.route("/youth_fan/wallet/rewardDetail.do", req -> {
			JSONObject in = req.json();
			int me = in.getIntValue("userinfo_id");
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject t : tipLog())
				if (t.getIntValue("log_fromuserid") == me || t.getIntValue("log_touserid") == me)
					mine.add(t);
			List<JSONObject> out = HomeApi.page(HomeApi.newestFirst(mine, "log_createtime"), in.getIntValue("page"), HomeApi.size(in));
			for (JSONObject t : out) {
				t.put("fromnackname", HomeApi.person(t.getIntValue("log_fromuserid")).getString("userinfo_nickname"));
				t.put("tonackname", HomeApi.person(t.getIntValue("log_touserid")).getString("userinfo_nickname"));
			}
			return Reply.ok(out).length(out.size());
		});
	}

	/** A user's posts of a kind, newest first. */
	static List<JSONObject> own(Kind k, int user) {
		return HomeApi.newestFirst(HomeApi.where(HomeApi.rows(k.p), k.owner, user), k.date);
	}

	/** The posts of a kind a user collected (that still exist), the latest collected first. */
	static List<JSONObject> collected(Kind k, int user) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : HomeApi.newestFirst(collects(k, 0, user), "collect_createdate")) {
			JSONObject post = k.post(c.getIntValue("collect_number"));
			if (post != null)
				out.add(post);
		}
		return out;
	}

	/** The collect rows of a kind, of one post (id 0 = any) and one user (null = any). */
	static List<JSONObject> collects(Kind k, int post, Integer user) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : HomeApi.rows("collect"))
			if (k.collectType.equals(c.getString("collect_type")) && (post == 0 || c.getIntValue("collect_number") == post)
					&& (user == null || c.getIntValue("collect_userinfoid") == user))
				out.add(c);
		return out;
	}

	/** A post as the list item of its kind: PraiseDetails, MyHighPublish or MyDesirePublish. */
	static JSONObject item(Kind k, JSONObject post) {
		JSONObject o = k.item(post);
		if (k == Kind.DESIRE) {
			o.put("desire_startdate", post.get("desire_createdate"));
			o.put("desireimg_imgurl", HomeApi.first(post));
		}
		return o;
	}

	/** The comments and replies others wrote on a user's posts of a kind, as MyReplyResponse, newest first. */
	static List<JSONObject> received(Kind k, int user) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject post : own(k, user))
			for (JSONObject c : HomeApi.where(HomeApi.rows(k.p + "_comment"), k.c(k.p + "id"), post.getIntValue(k.p + "_id"))) {
				int comment = c.getIntValue(k.c("id"));
				if (c.getIntValue(k.c("userinfoid")) != user)
					out.add(reply(k, post, comment, c, k.p + "comment"));
				for (JSONObject r : k.replyRows(c))
					if (r.getIntValue(k.r("userinfoid")) != user)
						out.add(reply(k, post, comment, r, k.p + "reply"));
			}
		return HomeApi.newestFirst(out, "orderfield");
	}

	/** One comment or reply (fields named prefix_...) on a post as MyReplyResponse; commentUserId is the post's author (楼主). */
	static JSONObject reply(Kind k, JSONObject post, int comment, JSONObject r, String prefix) {
		int author = r.getIntValue(prefix + "_userinfoid");
		JSONObject u = HomeApi.person(author), o = new JSONObject();
		o.put("type", post.getIntValue("type"));
		o.put("comment_id", comment);
		o.put("commentUserId", post.getIntValue(k.owner));
		o.put("userinfo_id", author);
		o.put("nickname", u.getString("userinfo_nickname"));
		o.put("headimg", u.getString("userinfo_headimg"));
		o.put("reply_content", r.getString(prefix + "_content"));
		o.put("title_id", post.getIntValue(k.p + "_id"));
		o.put("title", post.getString(k.p + "_title"));
		o.put("orderfield", r.getLongValue(prefix + "_createdate"));
		return o;
	}

	/** A ranking: every user sorted by the field, most first (top 50), then, if own, a copy of the asker's row. */
	static Reply board(Request req, final String field, boolean own) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject u : HomeApi.rows("user"))
			all.add(rank(u.getIntValue("userinfo_id")));
		all.sort((a, b) -> Double.compare(b.getDoubleValue(field), a.getDoubleValue(field)));
		List<JSONObject> out = new ArrayList<JSONObject>(all.subList(0, Math.min(50, all.size())));
		if (own)
			out.add(rank(req.json().getIntValue("userinfo_id")));
		return Reply.ok(out).length(out.size());
	}

	/** A user's RichListResponse: friends, praise posts, likes those posts got, tips received. */
	static JSONObject rank(int user) {
		JSONObject o = HomeApi.person(user);
		o.put("userinfo_id", user);
		o.put("addFriendNum", HomeApi.where(HomeApi.rows("friend"), "friend_userinfoid", user).size());
		List<JSONObject> posts = own(Kind.PRAISE, user);
		o.put("circleNum", posts.size());
		int likes = 0;
		List<JSONObject> all = HomeApi.rows("praise_like");
		for (JSONObject p : posts)
			likes += HomeApi.where(all, Kind.PRAISE.l("praiseid"), p.getIntValue("praise_id")).size();
		o.put("dianzan", likes);
		o.put("wallet_balance", tips("log_touserid", user));
		return o;
	}

	/** The sum of the tips whose field (log_fromuserid or log_touserid) is the user. */
	static double tips(String field, int user) {
		double sum = 0;
		for (JSONObject t : HomeApi.where(tipLog(), field, user))
			sum += t.getDoubleValue("log_money");
		return sum;
	}

	/** Every tip paid, as wallet log rows. */
	static List<JSONObject> tipLog() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : HomeApi.rows("reward"))
			for (Kind k : Kind.ALL)
				if (k.collectType.equals(r.getString("reward_type"))) {
					JSONObject p = k.post(r.getIntValue("reward_number"));
					out.add(HomeApi.row("log_fromuserid", r.getIntValue("reward_userinfoid"), "log_touserid",
							p == null ? 0 : p.getIntValue(k.owner), "log_money", r.getDoubleValue("reward_money"),
							"log_createtime", r.getLongValue("reward_createdate")));
				}
		return out;
	}

	static JSONObject setting() {
		List<JSONObject> rows = HomeApi.rows("setting");
		return rows.isEmpty() ? new JSONObject() : rows.get(0);
	}

	/** A static html page. */
	static Store.File page(String title, String body) throws Exception {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
		return new Store.File(html.getBytes("UTF-8"), "text/html; charset=UTF-8");
	}
}
