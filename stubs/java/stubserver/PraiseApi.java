/*
 * A stand-in for the app's server: the praise posts (赞吧): a section's list (three sorts), a new post,
 * the detail of TieZiEnjoyActivity (detail, like and unlike, tippers, comments with their nested
 * replies, add and delete a comment), a comment's reply thread and a new reply; and the collect and
 * report of a post of any kind (collect_type/report_type "0" high, "1" praise, "2" desire).
 *
 * Tables (Server.store):
 *  praise          rows with PraiseDetails' fields (praise_id, userinfo_id, praise_title, praise_content,
 *                  praise_type, imglist, praise_updatedate, praisenum, commentnum, rewardnum, ...)
 *  praise_like, praise_comment, praise_reply, reward (reward_type "1")   see Kind
 *  collect         {collect_id, collect_userinfoid, collect_number (post id), collect_type, collect_createdate: ms}
 *  report          {report_id, report_number, report_type, report_userinfoid, report_content, report_createdate: ms}
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PraiseApi {
	static void register() {
		final Kind k = Kind.PRAISE;
		// PraiseListRequest{praisetype (section), type (sort), page, index, lastTime}. Sort "0" time: posts
		// updated before the cursor, newest first. "3" likes, "2" comments: the most first, by page, among
		// the posts there were at lastTime (when the sort was chosen), so that pages don't shift.
		HomeApi.route("/youth_fan/praise/praiseEssay.do", req -> {
			JSONObject in = req.json();
			Long lastTime = in.getLong("lastTime");
			String type = in.getString("type");
			String sort = "3".equals(type) ? "praisenum" : "2".equals(type) ? "commentnum" : null;
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject p : HomeApi.newestFirst(HomeApi.rows("praise"), "praise_updatedate")) {
				long at = p.getLongValue("praise_updatedate");
				if (String.valueOf(in.getString("praisetype")).equals(p.getString("praise_type"))
						&& (lastTime == null || at < lastTime || sort != null && at == lastTime))
					posts.add(p);
			}
			if (sort != null)
				posts.sort((a, b) -> b.getIntValue(sort) - a.getIntValue(sort));
			return HomeApi.items(HomeApi.page(posts, sort == null ? 1 : in.getIntValue("page"), HomeApi.size(in)), k::item);
		});
		// YouthPraise{praise_userinfoid, praise_type, praise_title, praise_content, imglist}: a new post, updated now
		HomeApi.route("/youth_fan/praise/praiseRepublic.do", req -> {
			JSONObject in = req.json();
			long now = HomeApi.stamp();
			JSONObject p = HomeApi.row("praise_id", Server.store.nextId("praise"), "userinfo_id", in.getIntValue("praise_userinfoid"),
					"praise_type", in.getString("praise_type"), "praise_title", in.getString("praise_title"),
					"praise_content", in.getString("praise_content"),
					"imglist", in.get("imglist") != null ? in.getJSONArray("imglist") : new JSONArray(),
					"praise_createdate", now, "praise_updatedate", now, "praisenum", 0, "commentnum", 0, "rewardnum", 0);
			Server.store.table("praise").add(p);
			return Reply.of(1, "发布成功", p.getIntValue("praise_id"));
		});
		HomeApi.route("/youth_fan/praise/praiseDetails.do", req -> {
			JSONObject in = req.json();
			JSONObject p = k.post(in.getIntValue("praise_id"));
			if (p == null)
				return Reply.of(0, k.missing, "");
			JSONObject d = k.item(p);
			d.put("imgurlList", d.get("imglist"));
			if (d.get("praise_createdate") == null)
				d.put("praise_createdate", p.get("praise_updatedate"));
			d.put("forpraisenum", k.liked(p.getIntValue("praise_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
			return Reply.ok(d);
		});
		HomeApi.route("/youth_fan/praise/praiseForPraise.do", req -> k.like(req.json(), true));
		HomeApi.route("/youth_fan/praise/deletePraise.do", req -> k.like(req.json(), false));
		HomeApi.route("/youth_fan/praise/praiseCommentList.do", req -> k.comments(req.json(), "praisecomment_praiseid"));
		HomeApi.route("/youth_fan/praise/praiseAddComment.do", req -> k.addComment(req.json()));
		HomeApi.route("/youth_fan/praise/praiseDeleteComment.do", req -> k.deleteComment(req.json()));
		// PraiseMoreRequest{praisecomment_id, lastTime}
		HomeApi.route("/youth_fan/praise/praiseReplyList.do", req -> k.thread(req.json()));
		HomeApi.route("/youth_fan/praise/praiseReply.do", req -> k.addReply(req.json()));
		// PraiseRewardResponse{praisereward_praiseid, page, index}: the tippers of a post
		HomeApi.route("/youth_fan/praise/praiseRewardList.do", req -> {
			JSONObject in = req.json();
			return Kind.people(k.tips(in.getIntValue("praisereward_praiseid")), "reward_userinfoid", "reward_createdate", in);
		});
		HomeApi.route("/youth_fan/collect/collectArticle.do", req -> {
			JSONObject in = req.json();
			for (JSONObject c : Server.store.table("collect"))
				if (c.getIntValue("collect_userinfoid") == in.getIntValue("collect_userinfoid")
						&& c.getIntValue("collect_number") == in.getIntValue("collect_number")
						&& String.valueOf(c.getString("collect_type")).equals(in.getString("collect_type")))
					return Reply.of(2, "已经收藏过了", "");
			Server.store.table("collect").add(HomeApi.row("collect_id", Server.store.nextId("collect"),
					"collect_userinfoid", in.getIntValue("collect_userinfoid"), "collect_number", in.getIntValue("collect_number"),
					"collect_type", in.getString("collect_type"), "collect_createdate", HomeApi.stamp()));
			return Reply.of(1, "收藏成功", "");
		});
		HomeApi.route("/youth_fan/collect/reportArticle.do", req -> {
			JSONObject in = req.json();
			Server.store.table("report").add(HomeApi.row("report_id", Server.store.nextId("report"),
					"report_number", in.getIntValue("report_number"), "report_type", in.getString("report_type"),
					"report_userinfoid", in.getIntValue("report_userinfoid"), "report_content", in.getString("report_content"),
					"report_createdate", HomeApi.stamp()));
			return Reply.of(1, "举报成功", "");
		});
	}
}
