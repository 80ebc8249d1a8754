/*
 * A stand-in for the Easemob (环信) chat server behind the com.easemob stand-in SDK: accounts,
 * friend invitations, groups and messages, as plain JSON (not DES) under /chat/... Each request is a
 * JSON object with "username" (the caller, an app user id as text); a reply is JSON, {"error": text}
 * when refused. Users are the app's user ids ("<userinfo_id>", password "<userinfo_id>1").
 *
 * Tables (Server.store), shared with the app's friend and circle endpoints:
 *  chat_user         {username, password, nick}  (made at a user's first chat login)
 *  friend            {friend_userinfoid: int, friend_frienduserinfoid: int}  one row each way per friendship
 *  chat_invite       {invite_id: int, from, to, reason, status: 0 waiting / 1 accepted / 2 refused,
 *                     told: 0/1 (delivered at a login of "to"), time: ms}
 *  chat_group        {group_id: int, groupid: String (the circle's circle_huanxinid), groupname, owner}
 *  chat_group_member {groupid, username, blocked: 0/1}
 *  chat_msg          {msg_id: int, owner, conversation (the other user, or the group id), from, to,
 *                     chat_type: "chat"/"groupchat", body, time: ms, unread: 0/1}  one copy per owner
 * The circle endpoints use createGroup/joinGroup/leaveGroup/destroyGroup below.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi {
	static void register() {
		route("/chat/login", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				JSONObject user = HomeApi.find("chat_user", "username", in.getString("username"));
				if (user == null) {
					user = HomeApi.row("username", in.getString("username"), "password", in.getString("password"), "nick", "");
					table("chat_user").add(user);
				} else if (!user.getString("password").equals(in.getString("password")))
					return error("用户名或密码错误");
				return ok();
			}
		});
		route("/chat/nick", new Endpoint() {
			public Object handle(Request req) {
				JSONObject user = HomeApi.find("chat_user", "username", req.json().getString("username"));
				if (user == null)
					return error("no such user");
				user.put("nick", req.json().getString("nick"));
				return ok();
			}
		});
		route("/chat/sync", new Endpoint() {
			public Object handle(Request req) {
				String me = req.json().getString("username");
				Map<String, JSONObject> convs = new LinkedHashMap<String, JSONObject>();
				for (JSONObject m : table("chat_msg"))
					if (me.equals(m.getString("owner"))) {
						JSONObject c = convs.get(m.getString("conversation"));
						if (c == null)
							convs.put(m.getString("conversation"), c = HomeApi.row("id", m.getString("conversation"),
									"group", "groupchat".equals(m.getString("chat_type")), "messages", new JSONArray()));
						c.getJSONArray("messages").add(m);
					}
				JSONArray groups = new JSONArray();
				for (JSONObject member : table("chat_group_member"))
					if (me.equals(member.getString("username")) && HomeApi.find("chat_group", "groupid", member.getString("groupid")) != null)
						groups.add(HomeApi.find("chat_group", "groupid", member.getString("groupid")));
				JSONArray gone = new JSONArray();
				JSONArray known = req.json().getJSONArray("groups");
				for (int i = 0; known != null && i < known.size(); i++)
					if (member(known.getString(i), me) == null)
						gone.add(HomeApi.row("groupid", known.getString(i), "destroyed", HomeApi.find("chat_group", "groupid", known.getString(i)) == null));
				return HomeApi.row("conversations", new ArrayList<JSONObject>(convs.values()), "groups", groups, "gone", gone).toJSONString();
			}
		});
		route("/chat/send", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				String me = in.getString("username"), to = in.getString("to");
				boolean group = "groupchat".equals(in.getString("chat_type"));
				List<String> owners = new ArrayList<String>();
				if (group) {
					if (member(to, me) == null)
						return error("不在该群组中");
					for (JSONObject m : table("chat_group_member"))
						if (to.equals(m.getString("groupid")) && (me.equals(m.getString("username")) || m.getIntValue("blocked") == 0))
							owners.add(m.getString("username"));
				} else {
					if (to == null || to.equals(me) || HomeApi.find("chat_group", "groupid", to) != null)
						return error("无效的接收者");
					owners.add(me);
					owners.add(to);
				}
				int id = Server.store.nextId("chat_msg");
				long time = System.currentTimeMillis();
				for (String owner : owners)
					table("chat_msg").add(HomeApi.row("msg_id", id, "owner", owner, "conversation", group || owner.equals(me) ? to : me,
							"from", me, "to", to, "chat_type", group ? "groupchat" : "chat", "body", in.getString("body"),
							"time", time, "unread", owner.equals(me) ? 0 : 1));
				return HomeApi.row("msg_id", String.valueOf(id), "time", time).toJSONString();
			}
		});
		route("/chat/read", new Endpoint() {
			public Object handle(Request req) {
				for (JSONObject m : mine(req))
					m.put("unread", 0);
				return ok();
			}
		});
		route("/chat/clear", new Endpoint() {
			public Object handle(Request req) {
				table("chat_msg").removeAll(mine(req));
				return ok();
			}
		});
		route("/chat/block", new Endpoint() {
			public Object handle(Request req) {
				JSONObject m = member(req.json().getString("groupid"), req.json().getString("username"));
				if (m == null)
					return error("不在该群组中");
				m.put("blocked", req.json().getIntValue("blocked"));
				return ok();
			}
		});
		route("/chat/contact/add", new Endpoint() {
			public Object handle(Request req) {
				JSONObject in = req.json();
				String me = in.getString("username"), to = in.getString("to");
				if (to == null || to.equals(me))
					return error("不能添加自己为好友");
				if (friends(me, to))
					return error("已经是好友");
				JSONObject invite = invite(me, to);
				if (invite == null)
					table("chat_invite").add(invite = HomeApi.row("invite_id", Server.store.nextId("chat_invite"), "from", me, "to", to));
				invite.put("reason", in.getString("reason"));
				invite.put("status", 0);
				invite.put("told", 0);
				invite.put("time", System.currentTimeMillis());
				return ok();
			}
		});
		route("/chat/contact/invites", new Endpoint() {
			public Object handle(Request req) {
				JSONArray list = new JSONArray();
				for (JSONObject i : table("chat_invite"))
					if (i.getString("to").equals(req.json().getString("username")) && i.getIntValue("status") == 0
							&& i.getIntValue("told") == 0) {
						i.put("told", 1);
						list.add(i);
					}
				return list.toJSONString();
			}
		});
		route("/chat/contact/accept", new Endpoint() {
			public Object handle(Request req) {
				String me = req.json().getString("username"), from = req.json().getString("from");
				JSONObject invite = invite(from, me);
				if (invite == null || invite.getIntValue("status") != 0)
					return error("没有该好友申请");
				invite.put("status", 1);
				JSONObject back = invite(me, from);
				if (back != null && back.getIntValue("status") == 0)
					back.put("status", 1);
				if (!friends(me, from)) {
					table("friend").add(HomeApi.row("friend_userinfoid", Integer.parseInt(me), "friend_frienduserinfoid", Integer.parseInt(from)));
					table("friend").add(HomeApi.row("friend_userinfoid", Integer.parseInt(from), "friend_frienduserinfoid", Integer.parseInt(me)));
				}
				return ok();
			}
		});
		route("/chat/contact/refuse", new Endpoint() {
			public Object handle(Request req) {
				JSONObject invite = invite(req.json().getString("from"), req.json().getString("username"));
				if (invite == null || invite.getIntValue("status") != 0)
					return error("没有该好友申请");
				invite.put("status", 2);
				return ok();
			}
		});
	}

	/** Makes a circle's chat group with its creator in it; returns the group id (circle_huanxinid). */
	public static String createGroup(String name, String owner) {
		synchronized (Server.store) {
			int n = Server.store.nextId("chat_group");
			String id = String.valueOf(1400000000000L + n);
			table("chat_group").add(HomeApi.row("group_id", n, "groupid", id, "groupname", name, "owner", owner));
			joinGroup(id, owner);
			return id;
		}
	}

	public static void joinGroup(String groupid, String username) {
		synchronized (Server.store) {
			if (member(groupid, username) == null)
				table("chat_group_member").add(HomeApi.row("groupid", groupid, "username", username, "blocked", 0));
		}
	}

	public static void leaveGroup(String groupid, String username) {
		synchronized (Server.store) {
			table("chat_group_member").remove(member(groupid, username));
		}
	}

	/** Ends a group and its memberships; the members' histories stay. */
	public static void destroyGroup(String groupid) {
		synchronized (Server.store) {
			table("chat_group").remove(HomeApi.find("chat_group", "groupid", groupid));
			for (Iterator<JSONObject> it = table("chat_group_member").iterator(); it.hasNext();)
				if (groupid.equals(it.next().getString("groupid")))
					it.remove();
		}
	}

	/** Each request names its caller and runs alone on the store. */
	private static void route(String path, Endpoint e) {
		HomeApi.route(path, req -> req.json().getString("username") == null ? error("no username") : e.handle(req));
	}

	private static List<JSONObject> table(String name) {
		return Server.store.table(name);
	}

	/** The member row of a user in a chat group, or null. */
	static JSONObject member(String groupid, String username) {
		for (JSONObject m : HomeApi.rows("chat_group_member"))
			if (m.getString("groupid").equals(groupid) && m.getString("username").equals(username))
				return m;
		return null;
	}

	private static JSONObject invite(String from, String to) {
		for (JSONObject i : table("chat_invite"))
			if (i.getString("from").equals(from) && i.getString("to").equals(to))
				return i;
		return null;
	}

	private static boolean friends(String a, String b) {
		for (JSONObject f : table("friend"))
			if (a.equals(f.getString("friend_userinfoid")) && b.equals(f.getString("friend_frienduserinfoid")))
				return true;
		return false;
	}

	/** The caller's copies of the messages of one conversation. */
	private static List<JSONObject> mine(Request req) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : table("chat_msg"))
			if (m.getString("owner").equals(req.json().getString("username"))
					&& m.getString("conversation").equals(req.json().getString("conversation")))
				list.add(m);
		return list;
	}

	private static String ok() {
		return "{}";
	}

	private static String error(String text) {
		return HomeApi.row("error", text).toJSONString();
	}
}
