/*
 * A stand-in for the app's server: the highs (约High) of the 约起 tab. The list by type (HighListActivity),
 * the detail (YuehaiXqActivity: like and unlike, likers, comments with their nested replies, add and
 * delete a comment), the likers list (ZanListActivity type "2") and a comment's reply thread
 * (HighHuiFuActivity). Collect and report of a high (type "0") are PraiseApi's. Highs come from the
 * seed: no screen publishes one.
 *
 * Tables (Server.store; dates epoch ms):
 *  high          see HomeApi; praisenum and commentnum are kept up to date here
 *  high_like     {high_forpraise_id, high_forpraise_highid, high_forpraise_userinfoid, high_forpraise_createdate}
 *  high_comment  {highcomment_id, highcomment_highid, highcomment_userinfoid, highcomment_content,
 *                 highcomment_createdate}
 *  high_reply    {highreply_id, highreply_highreplyid (the comment), highreply_userinfoid,
 *                 highreply_replyuserid, highreply_content, highreply_createdate}
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HighApi {
	private static long lastStamp;

	static void register() {
		// HighAndMoreRequest{type (null = all), index, lastTime}: highs older than the cursor, newest first
		route("/youth_fan/meet/moreExciting.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				Long last = in.getLong("lastTime");
				String type = in.getString("type");
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject h : HomeApi.newestFirst(HomeApi.rows("high"), "high_createdate"))
					if (out.size() < HomeApi.size(in) && (type == null || type.equals(h.getString("high_type")))
							&& (last == null || h.getLongValue("high_createdate") < last))
						out.add(item(h));
				return Reply.ok(out).length(out.size());
			}
		});

		// FindHighDetailRequest{high_id, userinfo_id (viewer)}
		route("/youth_fan/meet/highDetails.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject h = high(in.getIntValue("high_id"));
				if (h == null)
					return Reply.of(0, "约High不存在", "");
				JSONObject o = (JSONObject) h.clone();
				o.putAll(HomeApi.person(h.getIntValue("high_userinfoid")));
				if (o.get("imglist") == null)
					o.put("imglist", new JSONArray());
				if (o.get("high_startdate") == null)
					o.put("high_startdate", h.get("high_createdate"));
				o.put("forpraisenum", like(h.getIntValue("high_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
				return Reply.ok(o);
			}
		});

		// YouthHighForpraise{high_forpraise_highid, high_forpraise_userinfoid}
		route("/youth_fan/meet/highForPraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject h = high(in.getIntValue("high_forpraise_highid"));
				if (h == null)
					return Reply.of(0, "约High不存在", "");
				int user = in.getIntValue("high_forpraise_userinfoid");
				if (like(h.getIntValue("high_id"), user) == null) {
					table("high_like").add(row("high_forpraise_id", Server.store.nextId("high_like"),
							"high_forpraise_highid", h.getIntValue("high_id"), "high_forpraise_userinfoid", user,
							"high_forpraise_createdate", stamp()));
					h.put("praisenum", h.getIntValue("praisenum") + 1);
				}
				return Reply.of(1, "点赞成功", "");
			}
		});
		route("/youth_fan/meet/delHighForPraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject h = high(in.getIntValue("high_forpraise_highid"));
				if (h == null)
					return Reply.of(0, "约High不存在", "");
				if (table("high_like").remove(like(h.getIntValue("high_id"), in.getIntValue("high_forpraise_userinfoid"))))
					h.put("praisenum", Math.max(0, h.getIntValue("praisenum") - 1));
				return Reply.of(1, "取消成功", "");
			}
		});

		// HighForPraiseRequest{highid, page, index}: likers, the latest first, with the fields of both readers
		route("/youth_fan/meet/highForPraiseList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				List<JSONObject> all = HomeApi.newestFirst(HomeApi.where(table("high_like"), "high_forpraise_highid",
						in.getIntValue("highid")), "high_forpraise_createdate");
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject l : HomeApi.page(all, in.getIntValue("page"), HomeApi.size(in))) {
					int user = l.getIntValue("high_forpraise_userinfoid");
					JSONObject o = HomeApi.person(user);
					o.put("headimg", o.getString("userinfo_headimg"));
					o.put("userinfoid", user);
					o.put("praisereward_userinfoid", user);
					out.add(o);
				}
				return Reply.ok(out).length(all.size());
			}
		});

		// YouthHighCommentRequest{high_id, lastTime}: comments older than the cursor, newest first, with
		// their replies; length is the high's comment count
		route("/youth_fan/meet/highCommentList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				Long last = in.getLong("lastTime");
				List<JSONObject> all = HomeApi.newestFirst(HomeApi.where(table("high_comment"), "highcomment_highid",
						in.getIntValue("high_id")), "highcomment_createdate");
				JSONArray out = new JSONArray();
				for (JSONObject c : all)
					if (out.size() < HomeApi.size(in) && (last == null || c.getLongValue("highcomment_createdate") < last))
						out.add(comment(c));
				return Reply.ok(out).length(all.size());
			}
		});

		// YouthHighcomment{highcomment_highid, highcomment_userinfoid, highcomment_content}
		route("/youth_fan/meet/addHighComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject h = high(in.getIntValue("highcomment_highid"));
				if (h == null)
					return Reply.of(0, "约High不存在", "");
				JSONObject c = row("highcomment_id", Server.store.nextId("high_comment"),
						"highcomment_highid", h.getIntValue("high_id"),
						"highcomment_userinfoid", in.getIntValue("highcomment_userinfoid"),
						"highcomment_content", in.getString("highcomment_content"), "highcomment_createdate", stamp());
				table("high_comment").add(c);
				h.put("commentnum", h.getIntValue("commentnum") + 1);
				return Reply.of(1, "评论成功", comment(c));
			}
		});

		// YouthHighcomment{highcomment_id, highcomment_userinfoid (its author)}
		route("/youth_fan/meet/delHighComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("high_comment", "highcomment_id", in.getIntValue("highcomment_id"));
				if (c == null || c.getIntValue("highcomment_userinfoid") != in.getIntValue("highcomment_userinfoid"))
					return Reply.of(0, "删除失败", "");
				table("high_comment").remove(c);
				table("high_reply").removeAll(HomeApi.where(table("high_reply"), "highreply_highreplyid", c.getIntValue("highcomment_id")));
				JSONObject h = high(c.getIntValue("highcomment_highid"));
				if (h != null)
					h.put("commentnum", Math.max(0, h.getIntValue("commentnum") - 1));
				return Reply.of(1, "删除成功", "");
			}
		});

		// HighMoreRequest{highcomment_id, lastTime}: the comment (CommentInfo) and its replies older than the cursor
		route("/youth_fan/meet/highReply.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("high_comment", "highcomment_id", in.getIntValue("highcomment_id"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				Long last = in.getLong("lastTime");
				JSONObject author = HomeApi.person(c.getIntValue("highcomment_userinfoid"));
				JSONObject info = row("userinfo_id", c.getIntValue("highcomment_userinfoid"),
						"nickname", author.getString("userinfo_nickname"), "headimg", author.getString("userinfo_headimg"),
						"comment_content", c.getString("highcomment_content"),
						"commentDate", c.getLongValue("highcomment_createdate"));
				JSONArray replies = new JSONArray();
				for (JSONObject r : replies(c))
					if (replies.size() < HomeApi.size(in) && (last == null || r.getLongValue("highreply_createdate") < last))
						replies.add(r);
				return Reply.ok(row("commentObject", info, "replyList", replies)).length(replies.size());
			}
		});

		// request.YouthHighReply{highreply_content, highreply_highreplyid (the comment), highreply_userinfoid, highreply_replyuserid}
		route("/youth_fan/meet/addHighReply.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("high_comment", "highcomment_id", in.getIntValue("highreply_highreplyid"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				JSONObject r = row("highreply_id", Server.store.nextId("high_reply"),
						"highreply_highreplyid", c.getIntValue("highcomment_id"),
						"highreply_userinfoid", in.getIntValue("highreply_userinfoid"),
						"highreply_replyuserid", in.getIntValue("highreply_replyuserid"),
						"highreply_content", in.getString("highreply_content"), "highreply_createdate", stamp());
				table("high_reply").add(r);
				return Reply.of(1, "回复成功", reply(r));
			}
		});
	}

	/** A high as HighAndMoreResponse. */
	static JSONObject item(JSONObject h) {
		JSONObject u = HomeApi.person(h.getIntValue("high_userinfoid"));
		return row("highid", h.getIntValue("high_id"), "type", h.getString("high_type"), "title", h.getString("high_title"),
				"content", h.getString("high_content"), "imgurl", HomeApi.first(h), "high_createdate", h.get("high_createdate"),
				"headimg", u.getString("userinfo_headimg"), "nickname", u.getString("userinfo_nickname"),
				"praisenum", h.getIntValue("praisenum"), "commentnum", h.getIntValue("commentnum"));
	}

	/** A comment as HighcommentListResponse, its replies (newest first) under "list". */
	private static JSONObject comment(JSONObject c) {
		JSONObject o = HomeApi.person(c.getIntValue("highcomment_userinfoid"));
		o.putAll(c);
		o.put("list", replies(c));
		return o;
	}

	private static List<JSONObject> replies(JSONObject c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : HomeApi.newestFirst(HomeApi.where(table("high_reply"), "highreply_highreplyid",
				c.getIntValue("highcomment_id")), "highreply_createdate"))
			out.add(reply(r));
		return out;
	}

	/** A reply as HighReplyResponse, with the names of its writer and of the one replied to. */
	private static JSONObject reply(JSONObject r) {
		JSONObject o = (JSONObject) r.clone();
		o.put("fromusername", HomeApi.person(r.getIntValue("highreply_userinfoid")).getString("userinfo_nickname"));
		o.put("tousername", HomeApi.person(r.getIntValue("highreply_replyuserid")).getString("userinfo_nickname"));
		return o;
	}

	private static JSONObject high(int id) {
		return Server.store.byId("high", "high_id", id);
	}

	private static JSONObject like(int highId, int userId) {
		for (JSONObject l : table("high_like"))
			if (l.getIntValue("high_forpraise_highid") == highId && l.getIntValue("high_forpraise_userinfoid") == userId)
				return l;
		return null;
	}

	/** Now in ms, each call later than the one before, so that a lastTime cursor never skips a row. */
	private static synchronized long stamp() {
		return lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
	}

	/** Each request runs alone on the store. */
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
