/*
 * A stand-in for the app's server: the wishes (愿望) of the 约起 tab. The wall (DreamActivity), publishing
 * (XuGeYuanActivity, with its terms page), the detail (GongYiYuanWangDetailActivity: like and unlike,
 * tippers, comments with their nested replies, add and delete a comment), the tippers list
 * (ZanListActivity type "3") and a comment's reply thread (HuiFuActivity type "2"). Collect and report
 * of a wish (type "2") are PraiseApi's.
 *
 * Tables (Server.store; dates epoch ms):
 *  desire          see HomeApi; praisenum and commentnum are kept up to date here
 *  desire_like     {desire_forpraise_id, desire_forpraise_desireid, desire_forpraise_userinfoid}
 *  desire_comment  {desirecomment_id, desirecomment_desireid, desirecomment_userinfoid,
 *                   desirecomment_content, desirecomment_createdate}
 *  desire_reply    {desirereply_id, desirereply_desirecommentid, desirereply_userinfoid,
 *                   desirereply_replyuserid, desirereply_content, desirereply_createdate}
 *  desire_reward   {desirereward_id, desirereward_desireid, desirereward_userinfoid, desirereward_money,
 *                   desirereward_createdate} (read only: no screen tips a wish)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DesireApi {
	static final String TERMS = "<html><head><meta charset=\"utf-8\"><title>愿望发布条款</title></head><body>"
			+ "<h3>愿望发布条款</h3>"
			+ "<p>1. 愿望内容须真实，不得含有违法、色情、暴力、广告等内容。</p>"
			+ "<p>2. 上传的图片须为本人拍摄或已获授权，不得侵犯他人权利。</p>"
			+ "<p>3. 不得利用愿望墙骗取他人打赏，一经发现将删除愿望并封停账号。</p>"
			+ "<p>4. 发布即表示同意平台展示该愿望，并对违规内容进行删除。</p>"
			+ "</body></html>";
	private static long lastStamp;

	static void register() {
		Server.route("/youth_fan/desireterms.jsp", new Endpoint() {
			public Object handle(Request req) throws Exception {
				return new Store.File(TERMS.getBytes("UTF-8"), "text/html; charset=UTF-8");
			}
		});

		// PraisecommentListRequest{index, lastTime}: wishes older than the cursor, newest first
		route("/youth_fan/meet/moreDesire.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				Long last = in.getLong("lastTime");
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject d : HomeApi.newestFirst(HomeApi.rows("desire"), "desire_createdate"))
					if (out.size() < HomeApi.size(in) && (last == null || d.getLongValue("desire_createdate") < last)) {
						JSONObject o = (JSONObject) d.clone();
						o.putAll(HomeApi.person(d.getIntValue("desire_userinfoid")));
						o.put("imgurl", HomeApi.first(d));
						out.add(o);
					}
				return Reply.ok(out).length(out.size());
			}
		});

		// YouthPublishDesire{desire_userinfoid, desire_title, desire_enddate, desire_content, imglist, desire_type, desire_defaultImg}
		route("/youth_fan/meet/addDesire.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				if (Server.store.byId("user", "userinfo_id", in.getIntValue("desire_userinfoid")) == null)
					return Reply.of(0, "用户不存在", "");
				JSONObject d = row("desire_id", Server.store.nextId("desire"),
						"desire_userinfoid", in.getIntValue("desire_userinfoid"), "desire_type", in.getString("desire_type"),
						"desire_title", in.getString("desire_title"), "desire_content", in.getString("desire_content"),
						"desire_enddate", in.getString("desire_enddate"), "desire_defaultImg", in.getString("desire_defaultImg"),
						"desire_money", in.getString("desire_money"), "desire_createdate", stamp(),
						"imglist", in.getJSONArray("imglist") != null ? in.getJSONArray("imglist") : new JSONArray(),
						"praisenum", 0, "commentnum", 0, "rewardnum", 0);
				table("desire").add(d);
				return Reply.of(1, "发布成功", "");
			}
		});

		// FindDesireDetailRequest{desire_id, userinfo_id (viewer)}
		route("/youth_fan/meet/desireDetails.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject d = desire(in.getIntValue("desire_id"));
				if (d == null)
					return Reply.of(0, "愿望不存在", "");
				JSONObject o = (JSONObject) d.clone();
				o.putAll(HomeApi.person(d.getIntValue("desire_userinfoid")));
				if (o.get("imglist") == null)
					o.put("imglist", new JSONArray());
				if (o.get("desire_type") == null)
					o.put("desire_type", "1");
				double money = 0;
				for (JSONObject r : HomeApi.where(table("desire_reward"), "desirereward_desireid", d.getIntValue("desire_id")))
					money += r.getDoubleValue("desirereward_money");
				o.put("rewardnum", money);
				o.put("forpraisenum", like(d.getIntValue("desire_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
				return Reply.ok(o);
			}
		});

		// YouthDesireforpraise{desire_forpraise_userinfoid, desire_forpraise_desireid}
		route("/youth_fan/meet/desireForPraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject d = desire(in.getIntValue("desire_forpraise_desireid"));
				if (d == null)
					return Reply.of(0, "愿望不存在", "");
				int user = in.getIntValue("desire_forpraise_userinfoid");
				if (like(d.getIntValue("desire_id"), user) == null) {
					table("desire_like").add(row("desire_forpraise_id", Server.store.nextId("desire_like"),
							"desire_forpraise_desireid", d.getIntValue("desire_id"), "desire_forpraise_userinfoid", user));
					d.put("praisenum", d.getIntValue("praisenum") + 1);
				}
				return Reply.of(1, "点赞成功", "");
			}
		});
		route("/youth_fan/meet/delDesireForPraise.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject d = desire(in.getIntValue("desire_forpraise_desireid"));
				if (d == null)
					return Reply.of(0, "愿望不存在", "");
				if (table("desire_like").remove(like(d.getIntValue("desire_id"), in.getIntValue("desire_forpraise_userinfoid"))))
					d.put("praisenum", Math.max(0, d.getIntValue("praisenum") - 1));
				return Reply.of(1, "取消成功", "");
			}
		});

		// YouthDesireRequest{desire_id, page, index}: tippers, newest first, with the fields of both readers
		route("/youth_fan/meet/desireForRewardList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				List<JSONObject> all = HomeApi.newestFirst(HomeApi.where(table("desire_reward"), "desirereward_desireid",
						in.getIntValue("desire_id")), "desirereward_createdate");
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject r : HomeApi.page(all, in.getIntValue("page"), HomeApi.size(in))) {
					int user = r.getIntValue("desirereward_userinfoid");
					JSONObject o = HomeApi.person(user);
					o.put("desirereward_userinfoid", user);
					o.put("praisereward_userinfoid", user);
					o.put("userinfoid", user);
					o.put("desirereward_money", r.getDoubleValue("desirereward_money"));
					out.add(o);
				}
				return Reply.ok(out).length(all.size());
			}
		});

		// PraisecommentListRequest{desirecomment_desireid, lastTime}: comments older than the cursor,
		// newest first, with their replies; length is the wish's comment count
		route("/youth_fan/meet/desireCommentList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				Long last = in.getLong("lastTime");
				List<JSONObject> all = HomeApi.newestFirst(HomeApi.where(table("desire_comment"), "desirecomment_desireid",
						in.getIntValue("desirecomment_desireid")), "desirecomment_createdate");
				JSONArray out = new JSONArray();
				for (JSONObject c : all)
					if (out.size() < HomeApi.size(in) && (last == null || c.getLongValue("desirecomment_createdate") < last))
						out.add(comment(c));
				return Reply.ok(out).length(all.size());
			}
		});

		// YouthDesirecomment{desirecomment_content, desirecomment_desireid, desirecomment_userinfoid}
		route("/youth_fan/meet/addDesireComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject d = desire(in.getIntValue("desirecomment_desireid"));
				if (d == null)
					return Reply.of(0, "愿望不存在", "");
				JSONObject c = row("desirecomment_id", Server.store.nextId("desire_comment"),
						"desirecomment_desireid", d.getIntValue("desire_id"),
						"desirecomment_userinfoid", in.getIntValue("desirecomment_userinfoid"),
						"desirecomment_content", in.getString("desirecomment_content"), "desirecomment_createdate", stamp());
				table("desire_comment").add(c);
				d.put("commentnum", d.getIntValue("commentnum") + 1);
				return Reply.of(1, "评论成功", comment(c));
			}
		});

		// YouthDesirecomment{desirecomment_id, desirecomment_userinfoid (its author)}
		route("/youth_fan/meet/delDesireComment.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("desire_comment", "desirecomment_id", in.getIntValue("desirecomment_id"));
				if (c == null || c.getIntValue("desirecomment_userinfoid") != in.getIntValue("desirecomment_userinfoid"))
					return Reply.of(0, "删除失败", "");
				table("desire_comment").remove(c);
				table("desire_reply").removeAll(HomeApi.where(table("desire_reply"), "desirereply_desirecommentid",
						c.getIntValue("desirecomment_id")));
				JSONObject d = desire(c.getIntValue("desirecomment_desireid"));
				if (d != null)
					d.put("commentnum", Math.max(0, d.getIntValue("commentnum") - 1));
				return Reply.of(1, "删除成功", "");
			}
		});

		// YouthDesireRequest{desirecomment_id, lastTime}: the comment and its replies older than the cursor
		route("/youth_fan/meet/desireReplyList.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("desire_comment", "desirecomment_id", in.getIntValue("desirecomment_id"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				Long last = in.getLong("lastTime");
				JSONObject author = HomeApi.person(c.getIntValue("desirecomment_userinfoid"));
				JSONObject info = row("userinfo_id", c.getIntValue("desirecomment_userinfoid"),
						"nickname", author.getString("userinfo_nickname"), "headimg", author.getString("userinfo_headimg"),
						"comment_content", c.getString("desirecomment_content"),
						"commentDate", c.getLongValue("desirecomment_createdate"));
				JSONArray replies = new JSONArray();
				for (JSONObject r : replies(c))
					if (replies.size() < HomeApi.size(in) && (last == null || r.getLongValue("desirereply_createdate") < last))
						replies.add(r);
				return Reply.ok(row("commentObject", info, "replyList", replies)).length(replies.size());
			}
		});

		// YouthDesirereply{desirereply_content, desirereply_desirecommentid, desirereply_userinfoid, desirereply_replyuserid}
		route("/youth_fan/meet/addDesireReply.do", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject c = Server.store.byId("desire_comment", "desirecomment_id", in.getIntValue("desirereply_desirecommentid"));
				if (c == null)
					return Reply.of(0, "评论不存在", "");
				JSONObject r = row("desirereply_id", Server.store.nextId("desire_reply"),
						"desirereply_desirecommentid", c.getIntValue("desirecomment_id"),
						"desirereply_userinfoid", in.getIntValue("desirereply_userinfoid"),
						"desirereply_replyuserid", in.getIntValue("desirereply_replyuserid"),
						"desirereply_content", in.getString("desirereply_content"), "desirereply_createdate", stamp());
				table("desire_reply").add(r);
				return Reply.of(1, "回复成功", reply(r));
			}
		});
	}

	/** A comment as DesirecommentListResponse, its replies (newest first) under "list". */
	private static JSONObject comment(JSONObject c) {
		JSONObject o = HomeApi.person(c.getIntValue("desirecomment_userinfoid"));
		o.put("userinfo_id", c.getIntValue("desirecomment_userinfoid"));
		o.put("desirecomment_id", c.getIntValue("desirecomment_id"));
		o.put("desirecomment_content", c.getString("desirecomment_content"));
		o.put("desirecomment_createdate", c.getLongValue("desirecomment_createdate"));
		o.put("list", replies(c));
		return o;
	}

	private static List<JSONObject> replies(JSONObject c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : HomeApi.newestFirst(HomeApi.where(table("desire_reply"), "desirereply_desirecommentid",
				c.getIntValue("desirecomment_id")), "desirereply_createdate"))
			out.add(reply(r));
		return out;
	}

	/** A reply as DesireReplyResponse, with the names of its writer and of the one replied to. */
	private static JSONObject reply(JSONObject r) {
		JSONObject o = (JSONObject) r.clone();
		o.put("fromusername", HomeApi.person(r.getIntValue("desirereply_userinfoid")).getString("userinfo_nickname"));
		o.put("tousername", HomeApi.person(r.getIntValue("desirereply_replyuserid")).getString("userinfo_nickname"));
		return o;
	}

	private static JSONObject desire(int id) {
		return Server.store.byId("desire", "desire_id", id);
	}

	private static JSONObject like(int desireId, int userId) {
		for (JSONObject l : table("desire_like"))
			if (l.getIntValue("desire_forpraise_desireid") == desireId && l.getIntValue("desire_forpraise_userinfoid") == userId)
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
