/*
 * A stand-in for the app's server: the circles (a circle's members are the members of its chat
 * group, stubserver.ChatApi) and the batch name/avatar lookup of the chat screens.
 *
 * Table circle {circle_id, circle_image, circle_name, circle_huanxinid (its ChatApi group id),
 * circle_userinfoid (creator), circle_introduce, circle_createdate, circle_updatedate}.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CircleApi {
	static void register() {
		// Userinfo{userinfo_id} → the circles the user is in; the callers test info "查询成功"
		Server.route("/youth_fan/circle/circlelist.do", req -> {
			String me = req.json().getString("userinfo_id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : HomeApi.rows("circle"))
				if (member(c.getString("circle_huanxinid"), me))
					out.add(c);
			return Reply.of(1, "查询成功", out).length(out.size());
		});

		// Userinfo{userIdList} → [{userinfo_nickname, userinfo_headimg}], one per id in its order
		Server.route("/youth_fan/user/findNameImgByList.do", req -> {
			JSONArray ids = req.json().getJSONArray("userIdList");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (int i = 0; ids != null && i < ids.size(); i++)
				out.add(HomeApi.person(ids.getIntValue(i)));
			return Reply.ok(out).length(out.size());
		});
	}

	static boolean member(String groupid, String userinfoId) {
		for (JSONObject m : HomeApi.rows("chat_group_member"))
			if (m.getString("groupid").equals(groupid) && m.getString("username").equals(userinfoId))
				return true;
		return false;
	}
}
