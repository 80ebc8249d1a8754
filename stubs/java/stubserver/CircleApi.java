/*
 * A stand-in for the app's server: the circles (a circle's members are the members of its chat
 * group, stubserver.ChatApi), friends, and finding people (by nickname, by the phone's contacts),
 * and the batch name/avatar lookup of the chat screens.
 *
 * Table circle {circle_id, circle_image, circle_name, circle_huanxinid (its ChatApi group id),
 * circle_userinfoid (creator), circle_introduce, circle_createdate, circle_updatedate}.
 * A member's own settings of a circle live in its chat_group_member row: circle_username (the
 * member's card) and blocked (circle_status, 1 = do not disturb).
 * Reads friend (ChatApi) and user (UserApi).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CircleApi {
	static void register() {
		// Userinfo{userinfo_id} → the circles the user is in; the callers test info "查询成功"
		Server.route("/youth_fan/circle/circlelist.do", req -> {
			String me = req.json().getString("userinfo_id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : HomeApi.rows("circle"))
				if (ChatApi.member(c.getString("circle_huanxinid"), me) != null)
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

		// CreateCircle{circle_image, circle_name, circle_introduce, userinfo_id}: a new circle and its
		// chat group, with the creator in it
		Server.route("/youth_fan/circle/establishcircle.do", req -> {
			JSONObject in = req.json();
			int me = in.getIntValue("userinfo_id");
			String name = in.getString("circle_name");
			if (Server.store.byId("user", "userinfo_id", me) == null || name == null || name.trim().isEmpty())
				return Reply.of(0, "创建失败", null);
			JSONObject c = new JSONObject();
			c.put("circle_id", Server.store.nextId("circle"));
			c.put("circle_image", in.getString("circle_image"));
			c.put("circle_name", name);
			c.put("circle_huanxinid", ChatApi.createGroup(name, me + ""));
			c.put("circle_userinfoid", me);
			c.put("circle_introduce", in.getString("circle_introduce"));
			c.put("circle_createdate", HomeApi.stamp());
			c.put("circle_updatedate", c.get("circle_createdate"));
			synchronized (Server.store) {
				Server.store.table("circle").add(c);
			}
			return Reply.of(1, "创建成功", c);
		});

		// AddPeople{userinfo_id, circle_id} → the circle with the asker's card and do-not-disturb
		Server.route("/youth_fan/circle/circlrdetails.do", req -> {
			JSONObject in = req.json();
			JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circle_id"));
			if (c == null)
				return Reply.of(0, "圈子不存在", null);
			JSONObject out = (JSONObject) c.clone();
			JSONObject m = ChatApi.member(c.getString("circle_huanxinid"), in.getString("userinfo_id"));
			if (m != null) {
				out.put("circle_username", m.getString("circle_username"));
				out.put("circle_status", m.getIntValue("blocked"));
			}
			return Reply.of(1, "查询成功", out);
		});

		// UpdateCircle{circle_id, circle_name, circle_introduce, circle_image (after an upload),
		// circleuser_userinfoid (the editor), circle_username, circle_status}: the creator edits the
		// circle; each member edits their own card and do-not-disturb
		Server.route("/youth_fan/circle/updatecirclr.do", req -> {
			JSONObject in = req.json();
			synchronized (Server.store) {
				JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circle_id"));
				JSONObject m = c == null ? null : ChatApi.member(c.getString("circle_huanxinid"), in.getString("circleuser_userinfoid"));
				if (m == null)
					return Reply.of(0, "您不在该圈子中", null);
				if (c.getIntValue("circle_userinfoid") == in.getIntValue("circleuser_userinfoid")) {
					for (String key : new String[] { "circle_name", "circle_introduce", "circle_image" })
						if (in.getString(key) != null && !in.getString(key).trim().isEmpty())
							c.put(key, in.getString(key));
					c.put("circle_updatedate", System.currentTimeMillis());
					for (JSONObject g : Server.store.table("chat_group"))
						if (g.getString("groupid").equals(c.getString("circle_huanxinid")))
							g.put("groupname", c.getString("circle_name"));
				}
				m.put("circle_username", in.getString("circle_username"));
				m.put("blocked", in.getIntValue("circle_status"));
			}
			return Reply.of(1, "修改成功", null);
		});

		// AddPeople{circle_id, userid}: a member leaves, or is removed by the creator; the creator stays
		Server.route("/youth_fan/circle/signOutCircle.do", req -> {
			JSONObject in = req.json();
			JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circle_id"));
			if (c == null || ChatApi.member(c.getString("circle_huanxinid"), in.getString("userid")) == null)
				return Reply.of(0, "不在该圈子中", null);
			if (c.getIntValue("circle_userinfoid") == in.getIntValue("userid"))
				return Reply.of(0, "创建人不能退出圈子", null);
			ChatApi.leaveGroup(c.getString("circle_huanxinid"), in.getString("userid"));
			return Reply.of(1, "退出圈子成功", null);
		});

		// AddPeople{circle_id, circle_userinfoid}: the creator dissolves the circle and its chat group
		Server.route("/youth_fan/circle/deletecirclr.do", req -> {
			JSONObject in = req.json();
			JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circle_id"));
			if (c == null || c.getIntValue("circle_userinfoid") != in.getIntValue("circle_userinfoid"))
				return Reply.of(0, "只有创建人可以删除圈子", null);
			synchronized (Server.store) {
				Server.store.table("circle").remove(c);
			}
			ChatApi.destroyGroup(c.getString("circle_huanxinid"));
			return Reply.of(1, "删除成功", null);
		});

		// CircleFriendRequest{circleuser_circleid, page, index} → a page of the members, the creator
		// first; length is their number
		Server.route("/youth_fan/circle/findcirclepeople.do", req -> {
			JSONObject in = req.json();
			JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circleuser_circleid"));
			List<JSONObject> members = new ArrayList<JSONObject>();
			for (JSONObject m : HomeApi.rows("chat_group_member"))
				if (c != null && m.getString("groupid").equals(c.getString("circle_huanxinid")))
					members.add(user(m.getIntValue("username")));
			return Reply.of(1, "查询成功", HomeApi.page(members, in.getIntValue("page"), HomeApi.size(in))).length(members.size());
		});

		// AddPeople / CircleAddFriend{circle_id, userid}: the user joins (or is invited into) the
		// circle and its chat group
		Server.route("/youth_fan/circle/addpeople.do", req -> {
			JSONObject in = req.json();
			JSONObject c = Server.store.byId("circle", "circle_id", in.getIntValue("circle_id"));
			if (c == null)
				return Reply.of(0, "圈子不存在", null);
			if (Server.store.byId("user", "userinfo_id", in.getIntValue("userid")) == null)
				return Reply.of(0, "用户不存在", null);
			if (ChatApi.member(c.getString("circle_huanxinid"), in.getString("userid")) != null)
				return Reply.of(2, "已经在圈子中", null);
			ChatApi.joinGroup(c.getString("circle_huanxinid"), in.getString("userid"));
			return Reply.of(1, "添加成功", null);
		});

		// Userinfo{friend_userinfoid, page, index} → the user's friends; info "暂无数据" when none
		Server.route("/youth_fan/circle/friendlist.do", req -> {
			JSONObject in = req.json();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject f : HomeApi.where(HomeApi.rows("friend"), "friend_userinfoid", in.getIntValue("friend_userinfoid")))
				out.add(user(f.getIntValue("friend_frienduserinfoid")));
			return Reply.of(1, out.isEmpty() ? "暂无数据" : "查询成功", HomeApi.page(out, in.getIntValue("page"), HomeApi.size(in)))
					.length(out.size());
		});

		// Paging{lastTime, index} → the circles made before the cursor, newest first
		Server.route("/youth_fan/circle/hotcircle.do", req -> {
			JSONObject in = req.json();
			Long last = in.getLong("lastTime");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : HomeApi.rows("circle"))
				if (last == null || c.getLongValue("circle_createdate") < last)
					out.add(c);
			return Reply.of(1, "查询成功", HomeApi.page(HomeApi.newestFirst(out, "circle_createdate"), 1, HomeApi.size(in)))
					.length(out.size());
		});

		// CircleChaxun{circle_name} → the circles whose name holds the text, newest first
		Server.route("/youth_fan/circle/findCircleByName.do", req -> {
			String text = req.json().getString("circle_name");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : HomeApi.rows("circle"))
				if (text != null && String.valueOf(c.getString("circle_name")).contains(text))
					out.add(c);
			return Reply.of(1, "查询成功", HomeApi.newestFirst(out, "circle_createdate")).length(out.size());
		});

		// FriendChaXun{userinfo_nickname, userinfo_id} → the other users whose nickname holds the
		// text, as model.User; info "暂无数据" when none
		Server.route("/youth_fan/user/findUserByNiceName.do", req -> {
			JSONObject in = req.json();
			String text = in.getString("userinfo_nickname");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : HomeApi.rows("user"))
				if (text != null && u.getIntValue("userinfo_id") != in.getIntValue("userinfo_id")
						&& String.valueOf(u.getString("userinfo_nickname")).contains(text))
					out.add(user(u.getIntValue("userinfo_id")));
			return Reply.of(1, out.isEmpty() ? "暂无数据" : "查询成功", out).length(out.size());
		});

		// MailList{userinfoid, result:[LoadPhone{name, phone}]} → the other users whose phone is among
		// the contacts, as MaybeKownFriendResponse
		Server.route("/youth_fan/circle/transMailList.do", req -> {
			JSONObject in = req.json();
			int me = in.getIntValue("userinfoid");
			Set<String> phones = new HashSet<String>();
			JSONArray contacts = in.getJSONArray("result");
			for (int i = 0; contacts != null && i < contacts.size(); i++)
				phones.add(contacts.getJSONObject(i).getString("phone"));
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : HomeApi.rows("user"))
				if (u.getIntValue("userinfo_id") != me && phones.contains(u.getString("userinfo_phone"))) {
					JSONObject o = user(u.getIntValue("userinfo_id"));
					o.put("friend_userinfoid", me);
					out.add(o);
				}
			return Reply.of(1, "查询成功", out).length(out.size());
		});
	}

	/** A user as the lists of people show one: id (also as friend_frienduserinfoid), nickname, avatar. */
	static JSONObject user(int id) {
		JSONObject o = HomeApi.person(id);
		o.put("userinfo_id", id);
		o.put("friend_frienduserinfoid", id);
		return o;
	}
}
