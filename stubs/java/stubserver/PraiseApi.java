/*
 * A stand-in for the app's server: the praise posts (赞吧): a section's list (three sorts), a new post,
 * the detail of TieZiEnjoyActivity (detail, like and unlike, tippers, comments with their nested
 * replies, add and delete a comment), a comment's reply thread and a new reply; and the collect and
 * report of a post of any kind (collect_type/report_type "0" high, "1" praise, "2" desire).
 *
 * Tables (Server.store):
 *  praise          rows with PraiseDetails' fields (praise_id, userinfo_id, praise_title, praise_content,
 *                  praise_type, imglist, praise_updatedate, praisenum, commentnum, rewardnum, ...);
 *                  praisenum and commentnum are kept up to date here
 *  praise_like     {praise_forpraise_id, praise_forpraise_praiseid, praise_forpraise_userinfoid}
 *  praise_comment  {praisecomment_id, praisecomment_praiseid, praisecomment_userinfoid,
 *                   praisecomment_content, praisecomment_createdate: ms}
 *  praise_reply    {praisereply_id, praisereply_praisecommentid, praisereply_userinfoid,
 *                   praisereply_replyuserid, praisereply_content, praisereply_createdate: ms}
 *  collect         {collect_id, collect_userinfoid, collect_number (post id), collect_type, collect_createdate: ms}
 *  report          {report_id, report_number, report_type, report_userinfoid, report_content, report_createdate: ms}
 *  reward          (read) {reward_id, reward_number (post id), reward_type (as collect_type), reward_userinfoid,
 *                   reward_money: yuan, reward_createdate: ms}; no row is written here (a tip needs a payment)
 *  user            (read) userinfo_id, userinfo_nickname, userinfo_headimg
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PraiseApi {
	private static long lastStamp;

	static void register() {
		// PraiseListRequest{praisetype (section), type (sort), page, index, lastTime}. Sort "0" time: posts
		// updated before the cursor, newest first. "3" likes, "2" comments: the most first, by page, among
		// the posts there were at lastTime (when the sort was chosen), so that pages don't shift.
		route("/youth_fan/praise/praiseEssay.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				Long lastTime = in.getLong("lastTime");
				String type = in.getString("type");
				final String sort = "3".equals(type) ? "praisenum" : "2".equals(type) ? "commentnum" : null;
				List<JSONObject> posts = new ArrayList<JSONObject>();
				for (JSONObject p : newestFirst(new ArrayList<JSONObject>(table("praise")), "praise_updatedate")) {
					long at = p.getLongValue("praise_updatedate");
					if (String.valueOf(in.getString("praisetype")).equals(p.getString("praise_type"))
							&& (lastTime == null || at < lastTime || sort != null && at == lastTime))
						posts.add(p);
				}
				if (sort != null)
					Collections.sort(posts, new Comparator<JSONObject>() {
						public int compare(JSONObject a, JSONObject b) {
							return b.getIntValue(sort) - a.getIntValue(sort);
						}
					});
				JSONArray out = new JSONArray();
				for (JSONObject p : HomeApi.page(posts, sort == null ? 1 : in.getIntValue("page"), HomeApi.size(in)))
					out.add(HomeApi.praiseItem(p));
				return Reply.ok(out).length(out.size());
			}
		});
		// YouthPraise{praise_userinfoid, praise_type, praise_title, praise_content, imglist}: a new post, updated now
		route("/youth_fan/praise/praiseRepublic.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				long now = stamp();
				JSONObject p = row("praise_id", Server.store.nextId("praise"), "userinfo_id", in.getIntValue("praise_userinfoid"),
						"praise_type", in.getString("praise_type"), "praise_title", in.getString("praise_title"),
						"praise_content", in.getString("praise_content"),
						"imglist", in.get("imglist") != null ? in.getJSONArray("imglist") : new JSONArray(),
						"praise_createdate", now, "praise_updatedate", now, "praisenum", 0, "commentnum", 0, "rewardnum", 0);
				table("praise").add(p);
				return Reply.of(1, "发布成功", p.getIntValue("praise_id"));
			}
		});
		route("/youth_fan/praise/praiseDetails.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject p = praise(in.getIntValue("praise_id"));
				if (p == null)
					return Reply.of(0, "帖子不存在", "");
				JSONObject d = new JSONObject(true);
				d.putAll(p);
				author(d, p.getIntValue("userinfo_id"));
				d.put("imgurlList", p.get("imglist") != null ? p.get("imglist") : new JSONArray());
				if (d.get("praise_createdate") == null)
					d.put("praise_createdate", p.get("praise_updatedate"));
				d.put("forpraisenum", like(p.getIntValue("praise_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
				return Reply.ok(d);
			}
		});
		route("/youth_fan/praise/praiseForPraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject p = praise(in.getIntValue("praise_forpraise_praiseid"));
				if (p == null)
					return Reply.of(0, "帖子不存在", "");
				int user = in.getIntValue("praise_forpraise_userinfoid");
				if (like(p.getIntValue("praise_id"), user) == null) {
					table("praise_like").add(row("praise_forpraise_id", Server.store.nextId("praise_like"),
							"praise_forpraise_praiseid", p.getIntValue("praise_id"), "praise_forpraise_userinfoid", user));
					p.put("praisenum", p.getIntValue("praisenum") + 1);
				}
				return Reply.of(1, "点赞成功", "");
			}
		});
		route("/youth_fan/praise/deletePraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject p = praise(in.getIntValue("praise_forpraise_praiseid"));
				if (p == null)
					return Reply.of(0, "帖子不存在", "");
				if (table("praise_like").remove(like(p.getIntValue("praise_id"), in.getIntValue("praise_forpraise_userinfoid"))))
					p.put("praisenum", Math.max(0, p.getIntValue("praisenum") - 1));
				return Reply.of(1, "取消成功", "");
			}
		});
		route("/youth_fan/praise/praiseCommentList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				int praiseId = in.getIntValue("praisecomment_praiseid");
				Long lastTime = in.getLong("lastTime");
				int index = in.getIntValue("index") > 0 ? in.getIntValue("index") : 10;
				List<JSONObject> all = newestFirst(rows("praise_comment", "praisecomment_praiseid", praiseId), "praisecomment_createdate");
				JSONArray page = new JSONArray();
				for (JSONObject c : all)
					if (page.size() < index && (lastTime == null || c.getLongValue("praisecomment_createdate") < lastTime))
						page.add(comment(c));
				return Reply.ok(page).length(all.size());
			}
		});
		route("/youth_fan/praise/praiseAddComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject p = praise(in.getIntValue("praisecomment_praiseid"));
				if (p == null)
					return Reply.of(0, "帖子不存在", "");
				JSONObject c = row("praisecomment_id", Server.store.nextId("praise_comment"),
						"praisecomment_praiseid", p.getIntValue("praise_id"),
						"praisecomment_userinfoid", in.getIntValue("praisecomment_userinfoid"),
						"praisecomment_content", in.getString("praisecomment_content"),
						"praisecomment_createdate", stamp());
				table("praise_comment").add(c);
				p.put("commentnum", p.getIntValue("commentnum") + 1);
				return Reply.of(1, "评论成功", comment(c));
			}
		});
		route("/youth_fan/praise/praiseDeleteComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("praise_comment", "praisecomment_id", in.getIntValue("praisecomment_id"));
				if (c == null || c.getIntValue("praisecomment_userinfoid") != in.getIntValue("praisecomment_userinfoid"))
					return Reply.of(0, "删除失败", "");
				table("praise_comment").remove(c);
				table("praise_reply").removeAll(rows("praise_reply", "praisereply_praisecommentid", c.getIntValue("praisecomment_id")));
				JSONObject p = praise(c.getIntValue("praisecomment_praiseid"));
				if (p != null)
					p.put("commentnum", Math.max(0, p.getIntValue("commentnum") - 1));
				return Reply.of(1, "删除成功", "");
			}
		});
		// PraiseMoreRequest{praisecomment_id, lastTime}: the comment (CommentInfo) and its replies older than the cursor
		route("/youth_fan/praise/praiseReplyList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("praise_comment", "praisecomment_id", in.getIntValue("praisecomment_id"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				JSONObject u = author(new JSONObject(), c.getIntValue("praisecomment_userinfoid"));
				JSONObject comment = row("userinfo_id", u.getIntValue("userinfo_id"), "nickname", u.getString("userinfo_nickname"),
						"headimg", u.getString("userinfo_headimg"), "comment_content", c.getString("praisecomment_content"),
						"commentDate", c.getLongValue("praisecomment_createdate"));
				Long lastTime = in.getLong("lastTime");
				JSONArray replies = new JSONArray();
				for (JSONObject r : newestFirst(rows("praise_reply", "praisereply_praisecommentid", c.getIntValue("praisecomment_id")), "praisereply_createdate"))
					if (replies.size() < HomeApi.size(in) && (lastTime == null || r.getLongValue("praisereply_createdate") < lastTime))
						replies.add(reply(r));
				return Reply.ok(row("commentObject", comment, "replyList", replies));
			}
		});
		route("/youth_fan/praise/praiseReply.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("praise_comment", "praisecomment_id", in.getIntValue("praisereply_praisecommentid"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				JSONObject r = row("praisereply_id", Server.store.nextId("praise_reply"),
						"praisereply_praisecommentid", c.getIntValue("praisecomment_id"),
						"praisereply_userinfoid", in.getIntValue("praisereply_userinfoid"),
						"praisereply_replyuserid", in.getIntValue("praisereply_replyuserid"),
						"praisereply_content", in.getString("praisereply_content"), "praisereply_createdate", stamp());
				table("praise_reply").add(r);
				return Reply.of(1, "回复成功", reply(r));
			}
		});
		// PraiseRewardResponse{praisereward_praiseid, page, index}: the tippers of a post, from its reward rows
		route("/youth_fan/praise/praiseRewardList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				List<JSONObject> tips = new ArrayList<JSONObject>();
				for (JSONObject t : rows("reward", "reward_number", in.getIntValue("praisereward_praiseid")))
					if ("1".equals(t.getString("reward_type")))
						tips.add(t);
				JSONArray out = new JSONArray();
				for (JSONObject t : HomeApi.page(newestFirst(tips, "reward_createdate"), in.getIntValue("page"), HomeApi.size(in))) {
					JSONObject o = author(new JSONObject(), t.getIntValue("reward_userinfoid"));
					o.put("headimg", o.getString("userinfo_headimg"));
					o.put("userinfoid", t.getIntValue("reward_userinfoid"));
					o.put("praisereward_userinfoid", t.getIntValue("reward_userinfoid"));
					o.put("praisereward_money", t.getDoubleValue("reward_money"));
					out.add(o);
				}
				return Reply.ok(out).length(out.size());
			}
		});
		route("/youth_fan/collect/collectArticle.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				for (JSONObject c : table("collect"))
					if (c.getIntValue("collect_userinfoid") == in.getIntValue("collect_userinfoid")
							&& c.getIntValue("collect_number") == in.getIntValue("collect_number")
							&& String.valueOf(c.getString("collect_type")).equals(in.getString("collect_type")))
						return Reply.of(2, "已经收藏过了", "");
				table("collect").add(row("collect_id", Server.store.nextId("collect"),
						"collect_userinfoid", in.getIntValue("collect_userinfoid"), "collect_number", in.getIntValue("collect_number"),
						"collect_type", in.getString("collect_type"), "collect_createdate", stamp()));
				return Reply.of(1, "收藏成功", "");
			}
		});
		route("/youth_fan/collect/reportArticle.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				table("report").add(row("report_id", Server.store.nextId("report"),
						"report_number", in.getIntValue("report_number"), "report_type", in.getString("report_type"),
						"report_userinfoid", in.getIntValue("report_userinfoid"), "report_content", in.getString("report_content"),
						"report_createdate", stamp()));
				return Reply.of(1, "举报成功", "");
			}
		});
	}

	/** A comment as PraisecommentListResponse, with its replies (PraiseReplyResponse) newest first. */
	private static JSONObject comment(JSONObject c) {
		JSONObject o = row("praisecomment_id", c.getIntValue("praisecomment_id"),
				"praisecomment_content", c.getString("praisecomment_content"),
				"praisecomment_createdate", c.getLongValue("praisecomment_createdate"));
		author(o, c.getIntValue("praisecomment_userinfoid"));
		JSONArray replies = new JSONArray();
		for (JSONObject r : newestFirst(rows("praise_reply", "praisereply_praisecommentid", c.getIntValue("praisecomment_id")), "praisereply_createdate"))
			replies.add(reply(r));
		o.put("replyList", replies);
		return o;
	}

	/** A reply as PraiseReplyResponse, with the names of its writer (fromusername) and of whom it answers (tousername). */
	private static JSONObject reply(JSONObject r) {
		JSONObject x = new JSONObject(true);
		x.putAll(r);
		x.put("fromusername", author(new JSONObject(), r.getIntValue("praisereply_userinfoid")).getString("userinfo_nickname"));
		x.put("tousername", author(new JSONObject(), r.getIntValue("praisereply_replyuserid")).getString("userinfo_nickname"));
		return x;
	}

	/** Puts a user's userinfo_id, userinfo_nickname (never null) and userinfo_headimg into o. */
	private static JSONObject author(JSONObject o, int userId) {
		JSONObject u = Server.store.byId("user", "userinfo_id", userId);
		o.put("userinfo_id", userId);
		if (u != null) {
			o.put("userinfo_nickname", u.getString("userinfo_nickname"));
			o.put("userinfo_headimg", u.getString("userinfo_headimg"));
		}
		if (o.getString("userinfo_nickname") == null)
			o.put("userinfo_nickname", "");
		return o;
	}

	private static JSONObject praise(int id) {
		return Server.store.byId("praise", "praise_id", id);
	}

	private static JSONObject like(int praiseId, int userId) {
		for (JSONObject l : table("praise_like"))
			if (l.getIntValue("praise_forpraise_praiseid") == praiseId && l.getIntValue("praise_forpraise_userinfoid") == userId)
				return l;
		return null;
	}

	private static List<JSONObject> rows(String table, String key, int value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : table(table))
			if (o.getIntValue(key) == value)
				list.add(o);
		return list;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> list, final String dateKey) {
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue(dateKey), a.getLongValue(dateKey));
			}
		});
		return list;
	}

	/** Now in ms, each call later than the one before, so that a lastTime cursor never skips a row. */
	private static synchronized long stamp() {
		return lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
	}

	private static void route(String path, final Endpoint e) {
		Server.route(path, new Endpoint() {
			public Object handle(Request req) throws Exception {
				synchronized (Server.store) {
					return e.handle(req);
				}
			}
		});
	}

	private static List<JSONObject> table(String name) {
		return Server.store.table(name);
	}

	private static JSONObject row(Object... keyValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}
}
