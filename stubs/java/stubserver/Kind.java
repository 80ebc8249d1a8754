/*
 * A stand-in for the app's server: a kind of post (praise, high, desire) by its table and field names, and
 * what the three kinds share: likes, comments with their nested replies, a comment's reply thread, tips.
 *
 * Tables, for p = praise | high | desire (dates epoch ms; the post's praisenum and commentnum follow):
 *  p_like     {p_forpraise_id, p_forpraise_<p>id, p_forpraise_userinfoid, p_forpraise_createdate}
 *  p_comment  {pcomment_id, pcomment_<p>id, pcomment_userinfoid, pcomment_content, pcomment_createdate}
 *  p_reply    {preply_id, replyParent (the comment), preply_userinfoid, preply_replyuserid, preply_content,
 *              preply_createdate}
 *  reward     {reward_id, reward_number (post id), reward_type (as collect_type: "1" praise, "2" desire),
 *              reward_userinfoid, reward_money: yuan, reward_createdate}; no screen writes one (a tip needs a payment)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Kind {
	/** The table (also the prefix of its fields), owner and date fields, the reply's comment field, collect_type. */
	final String p, owner, date, replyParent, collectType, missing;

	Kind(String p, String owner, String date, String replyParent, String collectType, String missing) {
		this.p = p;
		this.owner = owner;
		this.date = date;
		this.replyParent = replyParent;
		this.collectType = collectType;
		this.missing = missing;
	}

	static final Kind PRAISE = new Kind("praise", "userinfo_id", "praise_updatedate", "praisereply_praisecommentid", "1", "帖子不存在");
	static final Kind HIGH = new Kind("high", "high_userinfoid", "high_createdate", "highreply_highreplyid", "0", "约High不存在");
	static final Kind DESIRE = new Kind("desire", "desire_userinfoid", "desire_createdate", "desirereply_desirecommentid", "2", "愿望不存在");
	static final Kind[] ALL = { PRAISE, HIGH, DESIRE };

	/** Field names of the like, comment and reply rows. */
	String l(String f) {
		return p + "_forpraise_" + f;
	}

	String c(String f) {
		return p + "comment_" + f;
	}

	String r(String f) {
		return p + "reply_" + f;
	}

	JSONObject post(int id) {
		return Server.store.byId(p, p + "_id", id);
	}

	/** A post with its author's name and avatar, imglist never null and its first image as imgurl. */
	JSONObject item(JSONObject post) {
		JSONObject o = (JSONObject) post.clone();
		o.putAll(HomeApi.person(post.getIntValue(owner)));
		if (o.get("imglist") == null)
			o.put("imglist", new JSONArray());
		o.put("imgurl", HomeApi.first(post));
		return o;
	}

	/** The like of a user on a post, or null. */
	JSONObject liked(int post, int user) {
		for (JSONObject l : HomeApi.where(HomeApi.rows(p + "_like"), l(p + "id"), post))
			if (l.getIntValue(l("userinfoid")) == user)
				return l;
		return null;
	}

	/** {p_forpraise_<p>id, p_forpraise_userinfoid}: likes (once) or unlikes the post. */
	Reply like(JSONObject in, boolean on) {
		JSONObject post = post(in.getIntValue(l(p + "id")));
		if (post == null)
			return Reply.of(0, missing, "");
		int id = post.getIntValue(p + "_id"), user = in.getIntValue(l("userinfoid"));
		JSONObject like = liked(id, user);
		if (on && like == null) {
			Server.store.table(p + "_like").add(HomeApi.row(l("id"), Server.store.nextId(p + "_like"), l(p + "id"), id,
					l("userinfoid"), user, l("createdate"), HomeApi.stamp()));
			count(post, "praisenum", 1);
		} else if (!on && like != null) {
			Server.store.table(p + "_like").remove(like);
			count(post, "praisenum", -1);
		}
		return Reply.of(1, on ? "点赞成功" : "取消成功", "");
	}

	/** {postField, lastTime, index}: the post's comments older than the cursor, newest first, with their replies;
	 *  length is the post's comment count. */
	Reply comments(JSONObject in, String postField) {
		List<JSONObject> all = HomeApi.where(HomeApi.rows(p + "_comment"), c(p + "id"), in.getIntValue(postField));
		JSONArray out = new JSONArray();
		for (JSONObject c : HomeApi.before(all, c("createdate"), in))
			out.add(comment(c));
		return Reply.ok(out).length(all.size());
	}

	/** {pcomment_<p>id, pcomment_userinfoid, pcomment_content}: a new comment, answered as the list shows it. */
	Reply addComment(JSONObject in) {
		JSONObject post = post(in.getIntValue(c(p + "id")));
		if (post == null)
			return Reply.of(0, missing, "");
		JSONObject c = HomeApi.row(c("id"), Server.store.nextId(p + "_comment"), c(p + "id"), post.getIntValue(p + "_id"),
				c("userinfoid"), in.getIntValue(c("userinfoid")), c("content"), in.getString(c("content")),
				c("createdate"), HomeApi.stamp());
		Server.store.table(p + "_comment").add(c);
		count(post, "commentnum", 1);
		return Reply.of(1, "评论成功", comment(c));
	}

	/** {pcomment_id, pcomment_userinfoid (its author)}: the comment goes, with its replies. */
	Reply deleteComment(JSONObject in) {
		JSONObject c = Server.store.byId(p + "_comment", c("id"), in.getIntValue(c("id")));
		if (c == null || c.getIntValue(c("userinfoid")) != in.getIntValue(c("userinfoid")))
			return Reply.of(0, "删除失败", "");
		Server.store.table(p + "_comment").remove(c);
		Server.store.table(p + "_reply").removeAll(replyRows(c));
		JSONObject post = post(c.getIntValue(c(p + "id")));
		if (post != null)
			count(post, "commentnum", -1);
		return Reply.of(1, "删除成功", "");
	}

	/** {pcomment_id, lastTime}: the comment (CommentInfo) and its replies older than the cursor. */
	Reply thread(JSONObject in) {
		JSONObject c = Server.store.byId(p + "_comment", c("id"), in.getIntValue(c("id")));
		if (c == null)
			return Reply.of(0, "评论不存在", "");
		int author = c.getIntValue(c("userinfoid"));
		JSONObject u = HomeApi.person(author);
		JSONObject info = HomeApi.row("userinfo_id", author, "nickname", u.getString("userinfo_nickname"),
				"headimg", u.getString("userinfo_headimg"), "comment_content", c.getString(c("content")),
				"commentDate", c.getLongValue(c("createdate")));
		JSONArray replies = new JSONArray();
		for (JSONObject r : HomeApi.before(replyRows(c), r("createdate"), in))
			replies.add(reply(r));
		return Reply.ok(HomeApi.row("commentObject", info, "replyList", replies)).length(replies.size());
	}

	/** {replyParent, preply_userinfoid, preply_replyuserid, preply_content}: a new reply to the comment. */
	Reply addReply(JSONObject in) {
		JSONObject c = Server.store.byId(p + "_comment", c("id"), in.getIntValue(replyParent));
		if (c == null)
			return Reply.of(0, "评论不存在", "");
		JSONObject r = HomeApi.row(r("id"), Server.store.nextId(p + "_reply"), replyParent, c.getIntValue(c("id")),
				r("userinfoid"), in.getIntValue(r("userinfoid")), r("replyuserid"), in.getIntValue(r("replyuserid")),
				r("content"), in.getString(r("content")), r("createdate"), HomeApi.stamp());
		Server.store.table(p + "_reply").add(r);
		return Reply.of(1, "回复成功", reply(r));
	}

	/** A comment as the kind's comment list reads it (userinfo_id, name, avatar, its fields), with its replies
	 *  newest first (praise: replyList, else list). */
	JSONObject comment(JSONObject c) {
		JSONObject o = HomeApi.person(c.getIntValue(c("userinfoid")));
		o.put("userinfo_id", c.getIntValue(c("userinfoid")));
		o.putAll(c);
		List<JSONObject> replies = new ArrayList<JSONObject>();
		for (JSONObject r : HomeApi.newestFirst(replyRows(c), r("createdate")))
			replies.add(reply(r));
		o.put(this == PRAISE ? "replyList" : "list", replies);
		return o;
	}

	List<JSONObject> replyRows(JSONObject c) {
		return HomeApi.where(HomeApi.rows(p + "_reply"), replyParent, c.getIntValue(c("id")));
	}

	/** A reply with the names of its writer (fromusername) and of whom it answers (tousername). */
	JSONObject reply(JSONObject r) {
		JSONObject o = (JSONObject) r.clone();
		o.put("fromusername", HomeApi.person(r.getIntValue(r("userinfoid"))).getString("userinfo_nickname"));
		o.put("tousername", HomeApi.person(r.getIntValue(r("replyuserid"))).getString("userinfo_nickname"));
		return o;
	}

	/** The tips paid on a post of this kind. */
	List<JSONObject> tips(int post) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : HomeApi.where(HomeApi.rows("reward"), "reward_number", post))
			if (collectType.equals(t.getString("reward_type")))
				out.add(t);
		return out;
	}

	/** {page, index}: a page of the users (userField) of like or tip rows, newest first, as the likers and tippers
	 *  lists read them (with the tip's money); length is all of them. */
	static Reply people(List<JSONObject> rows, String userField, String date, JSONObject in) {
		List<JSONObject> all = HomeApi.newestFirst(rows, date), out = new ArrayList<JSONObject>();
		for (JSONObject r : HomeApi.page(all, in.getIntValue("page"), HomeApi.size(in))) {
			int user = r.getIntValue(userField);
			JSONObject o = HomeApi.person(user);
			o.put("headimg", o.getString("userinfo_headimg"));
			for (String f : new String[] { "userinfoid", "praisereward_userinfoid", "desirereward_userinfoid" })
				o.put(f, user);
			if (r.get("reward_money") != null)
				for (String f : new String[] { "praisereward_money", "desirereward_money" })
					o.put(f, r.getDoubleValue("reward_money"));
			out.add(o);
		}
		return Reply.ok(out).length(all.size());
	}

	private static void count(JSONObject post, String field, int by) {
		post.put(field, Math.max(0, post.getIntValue(field) + by));
	}
}
