/*
 * A stand-in for the app's server: the highs (约High) of the 约起 tab. The list by type (HighListActivity),
 * the detail (YuehaiXqActivity: like and unlike, likers, comments with their nested replies, add and
 * delete a comment), the likers list (ZanListActivity type "2") and a comment's reply thread
 * (HighHuiFuActivity). Collect and report of a high (type "0") are PraiseApi's. Highs come from the
 * seed: no screen publishes one.
 *
 * Tables (Server.store; dates epoch ms):
 *  high                               see HomeApi
 *  high_like, high_comment, high_reply  see Kind
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HighApi {
	static void register() {
		final Kind k = Kind.HIGH;
		// HighAndMoreRequest{type (null = all), index, lastTime}: highs older than the cursor, newest first
		HomeApi.route("/youth_fan/meet/moreExciting.do", req -> {
			JSONObject in = req.json();
			String type = in.getString("type");
			List<JSONObject> highs = new ArrayList<JSONObject>();
			for (JSONObject h : HomeApi.rows("high"))
				if (type == null || type.equals(h.getString("high_type")))
					highs.add(h);
			return HomeApi.items(HomeApi.before(highs, "high_createdate", in), HighApi::item);
		});

		// FindHighDetailRequest{high_id, userinfo_id (viewer)}
		HomeApi.route("/youth_fan/meet/highDetails.do", req -> {
			JSONObject in = req.json();
			JSONObject h = k.post(in.getIntValue("high_id"));
			if (h == null)
				return Reply.of(0, k.missing, "");
			JSONObject o = k.item(h);
			if (o.get("high_startdate") == null)
				o.put("high_startdate", h.get("high_createdate"));
			o.put("forpraisenum", k.liked(h.getIntValue("high_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
			return Reply.ok(o);
		});

		// YouthHighForpraise{high_forpraise_highid, high_forpraise_userinfoid}
		HomeApi.route("/youth_fan/meet/highForPraise.do", req -> k.like(req.json(), true));
		HomeApi.route("/youth_fan/meet/delHighForPraise.do", req -> k.like(req.json(), false));
		// HighForPraiseRequest{highid, page, index}: likers, the latest first
		HomeApi.route("/youth_fan/meet/highForPraiseList.do", req -> Kind.people(HomeApi.where(HomeApi.rows("high_like"),
				"high_forpraise_highid", req.json().getIntValue("highid")), "high_forpraise_userinfoid", "high_forpraise_createdate", req.json()));
		// YouthHighCommentRequest{high_id, lastTime}
		HomeApi.route("/youth_fan/meet/highCommentList.do", req -> k.comments(req.json(), "high_id"));
		HomeApi.route("/youth_fan/meet/addHighComment.do", req -> k.addComment(req.json()));
		HomeApi.route("/youth_fan/meet/delHighComment.do", req -> k.deleteComment(req.json()));
		// HighMoreRequest{highcomment_id, lastTime}
		HomeApi.route("/youth_fan/meet/highReply.do", req -> k.thread(req.json()));
		HomeApi.route("/youth_fan/meet/addHighReply.do", req -> k.addReply(req.json()));
	}

	/** A high as HighAndMoreResponse. */
	static JSONObject item(JSONObject h) {
		JSONObject u = HomeApi.person(h.getIntValue("high_userinfoid"));
		return HomeApi.row("highid", h.getIntValue("high_id"), "type", h.getString("high_type"), "title", h.getString("high_title"),
				"content", h.getString("high_content"), "imgurl", HomeApi.first(h), "high_createdate", h.get("high_createdate"),
				"headimg", u.getString("userinfo_headimg"), "nickname", u.getString("userinfo_nickname"),
				"praisenum", h.getIntValue("praisenum"), "commentnum", h.getIntValue("commentnum"));
	}
}
