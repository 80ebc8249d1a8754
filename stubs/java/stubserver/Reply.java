/*
 * A stand-in for the app's server: the reply envelope {"result":int,"info":String,"length":int,"data":...}
 * that the app's response beans read (DESIGN §2); Server sends it as DES text.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Reply {
	private final int result;
	private final String info;
	private final Object data;
	private int length;

	private Reply(int result, String info, Object data) {
		this.result = result;
		this.info = info == null ? "" : info;
		this.data = data;
	}

	public static Reply ok(Object data) {
		return new Reply(1, "成功", data);
	}

	public static Reply of(int result, String info, Object data) {
		return new Reply(result, info, data);
	}

	public Reply length(int n) {
		length = n;
		return this;
	}

	String json() {
		JSONObject o = new JSONObject(true);
		o.put("result", result);
		o.put("info", info);
		o.put("length", length);
		o.put("data", data);
		return JSON.toJSONString(o);
	}
}
