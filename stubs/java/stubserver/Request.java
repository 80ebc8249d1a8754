/*
 * A stand-in for the app's server: one request as an endpoint sees it. The body is DES-decrypted
 * when it is DES text (the app's DataHandle scheme), a multipart body is split into its parts.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
	private final String path, body, baseUrl;
	private final Map<String, String> query = new HashMap<String, String>();
	private final Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();

	Request(String path, String rawQuery, String contentType, byte[] bytes, String baseUrl) throws Exception {
		this.path = path;
		this.baseUrl = baseUrl;
		if (rawQuery != null)
			for (String kv : rawQuery.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
		if (contentType != null && contentType.startsWith("multipart/")) {
			split(bytes, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			body = "";
			return;
		}
		String text = new String(bytes, "UTF-8").trim();
		String plain = text;
		// Base64 has no '{' or '[': JSON sent in the clear (chat endpoints) is taken as it is.
		if (!text.isEmpty() && !text.startsWith("{") && !text.startsWith("["))
			try {
				plain = Server.decrypt(text);
			} catch (Exception notDes) {
			}
		body = plain;
	}

	private void split(byte[] b, String boundary) throws Exception {
		byte[] all = new byte[b.length + 2];
		all[0] = '\r';
		all[1] = '\n';
		System.arraycopy(b, 0, all, 2, b.length);
		byte[] delim = ("\r\n--" + boundary).getBytes("ISO-8859-1");
		int at = indexOf(all, delim, 0);
		while (at >= 0) {
			int from = at + delim.length;
			int next = indexOf(all, delim, from);
			int head = indexOf(all, "\r\n\r\n".getBytes("ISO-8859-1"), from);
			if (next < 0 || head < 0 || head > next)
				break;
			Matcher m = NAME.matcher(new String(all, from, head - from, "UTF-8"));
			if (m.find())
				parts.put(m.group(1), Arrays.copyOfRange(all, head + 4, next));
			at = next;
		}
	}

	private static int indexOf(byte[] a, byte[] x, int from) {
		outer: for (int i = from; i <= a.length - x.length; i++) {
			for (int j = 0; j < x.length; j++)
				if (a[i + j] != x[j])
					continue outer;
			return i;
		}
		return -1;
	}

	public String path() {
		return path;
	}

	public String body() {
		return body;
	}

	/** The body as a JSON object, or an empty one. */
	public JSONObject json() {
		try {
			Object o = JSON.parse(body);
			if (o instanceof JSONObject)
				return (JSONObject) o;
		} catch (Exception notJson) {
		}
		return new JSONObject();
	}

	/** The body as a JSON array, or an empty one. */
	public JSONArray array() {
		try {
			Object o = JSON.parse(body);
			if (o instanceof JSONArray)
				return (JSONArray) o;
		} catch (Exception notJson) {
		}
		return new JSONArray();
	}

	/** Multipart parts by name, in the order sent. */
	public Map<String, byte[]> parts() {
		return parts;
	}

	public String baseUrl() {
		return baseUrl;
	}

	public String query(String name) {
		return query.get(name);
	}
}
