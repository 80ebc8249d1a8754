/*
 * A stand-in for the app's server: the wishes (愿望) of the 约起 tab. The wall (DreamActivity), publishing
 * (XuGeYuanActivity, with its terms page), the detail (GongYiYuanWangDetailActivity: like and unlike,
 * tippers, comments with their nested replies, add and delete a comment), the tippers list
 * (ZanListActivity type "3") and a comment's reply thread (HuiFuActivity type "2"). Collect and report
 * of a wish (type "2") are PraiseApi's.
 *
 * Tables (Server.store; dates epoch ms):
 *  desire                                   see HomeApi
 *  desire_like, desire_comment, desire_reply, reward (reward_type "2")   see Kind
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DesireApi {
	static final String TERMS = "<h3>愿望发布条款</h3>"
			+ "<p>1. 愿望内容须真实，不得含有违法、色情、暴力、广告等内容。</p>"
			+ "<p>2. 上传的图片须为本人拍摄或已获授权，不得侵犯他人权利。</p>"
			+ "<p>3. 不得利用愿望墙骗取他人打赏，一经发现将删除愿望并封停账号。</p>"
			+ "<p>4. 发布即表示同意平台展示该愿望，并对违规内容进行删除。</p>";

	static void register() {
		final Kind k = Kind.DESIRE;
		Server.route("/youth_fan/desireterms.jsp", req -> MenuApi.page("愿望发布条款", TERMS));

		// PraisecommentListRequest{index, lastTime}: wishes older than the cursor, newest first
		HomeApi.route("/youth_fan/meet/moreDesire.do", req -> HomeApi.items(HomeApi.before(HomeApi.rows("desire"), "desire_createdate", req.json()), k::item));

		// YouthPublishDesire{desire_userinfoid, desire_title, desire_enddate, desire_content, imglist, desire_type, desire_defaultImg}
		HomeApi.route("/youth_fan/meet/addDesire.do", req -> {
			JSONObject in = req.json();
			if (Server.store.byId("user", "userinfo_id", in.getIntValue("desire_userinfoid")) == null)
				return Reply.of(0, "用户不存在", "");
			JSONObject d = HomeApi.row("desire_id", Server.store.nextId("desire"),
					"desire_userinfoid", in.getIntValue("desire_userinfoid"), "desire_type", in.getString("desire_type"),
					"desire_title", in.getString("desire_title"), "desire_content", in.getString("desire_content"),
					"desire_enddate", in.getString("desire_enddate"), "desire_defaultImg", in.getString("desire_defaultImg"),
					"desire_money", in.getString("desire_money"), "desire_createdate", HomeApi.stamp(),
					"imglist", in.getJSONArray("imglist") != null ? in.getJSONArray("imglist") : new JSONArray(),
					"praisenum", 0, "commentnum", 0, "rewardnum", 0);
			Server.store.table("desire").add(d);
			return Reply.of(1, "发布成功", "");
		});

		// FindDesireDetailRequest{desire_id, userinfo_id (viewer)}: rewardnum is the money tipped
		HomeApi.route("/youth_fan/meet/desireDetails.do", req -> {
			JSONObject in = req.json();
			JSONObject d = k.post(in.getIntValue("desire_id"));
			if (d == null)
				return Reply.of(0, k.missing, "");
			JSONObject o = k.item(d);
			if (o.get("desire_type") == null)
				o.put("desire_type", "1");
			double money = 0;
			for (JSONObject t : k.tips(d.getIntValue("desire_id")))
				money += t.getDoubleValue("reward_money");
			o.put("rewardnum", money);
			o.put("forpraisenum", k.liked(d.getIntValue("desire_id"), in.getIntValue("userinfo_id")) != null ? 1 : 0);
			return Reply.ok(o);
		});

		// YouthDesireforpraise{desire_forpraise_userinfoid, desire_forpraise_desireid}
		HomeApi.route("/youth_fan/meet/desireForPraise.do", req -> k.like(req.json(), true));
		HomeApi.route("/youth_fan/meet/delDesireForPraise.do", req -> k.like(req.json(), false));
		// YouthDesireRequest{desire_id, page, index}: tippers, newest first
		HomeApi.route("/youth_fan/meet/desireForRewardList.do", req -> Kind.people(k.tips(req.json().getIntValue("desire_id")),
				"reward_userinfoid", "reward_createdate", req.json()));
		// PraisecommentListRequest{desirecomment_desireid, lastTime}
		HomeApi.route("/youth_fan/meet/desireCommentList.do", req -> k.comments(req.json(), "desirecomment_desireid"));
		HomeApi.route("/youth_fan/meet/addDesireComment.do", req -> k.addComment(req.json()));
		HomeApi.route("/youth_fan/meet/delDesireComment.do", req -> k.deleteComment(req.json()));
		// YouthDesireRequest{desirecomment_id, lastTime}
		HomeApi.route("/youth_fan/meet/desireReplyList.do", req -> k.thread(req.json()));
		HomeApi.route("/youth_fan/meet/addDesireReply.do", req -> k.addReply(req.json()));
	}
}
