/*
 * A stand-in for the app's server: its database, one in-memory store of tables of fastjson rows
 * (keys are the app's bean property names, dates epoch milliseconds) and of uploaded files.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private final Map<String, Integer> ids = new HashMap<String, Integer>();
	/** Uploaded files by name. */
	public final Map<String, File> files = new ConcurrentHashMap<String, File>();

	/** Bytes served as they are, with their content type. */
	public static class File {
		public final byte[] bytes;
		public final String type;

		public File(byte[] bytes, String type) {
			this.bytes = bytes;
			this.type = type;
		}
	}

	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> t = tables.get(name);
		if (t == null)
			tables.put(name, t = new ArrayList<JSONObject>());
		return t;
	}

	/** The next free id of a table: above every id-named value its rows hold. */
	public synchronized int nextId(String table) {
		Integer n = ids.get(table);
		if (n == null) {
			n = 0;
			for (JSONObject row : table(table))
				for (Map.Entry<String, Object> e : row.entrySet())
					if (e.getKey().endsWith("id") && e.getValue() instanceof Integer)
						n = Math.max(n, (Integer) e.getValue());
		}
		ids.put(table, ++n);
		return n;
	}

	public synchronized JSONObject byId(String table, String idField, int id) {
		for (JSONObject row : table(table))
			if (row.getIntValue(idField) == id)
				return row;
		return null;
	}

	/** Adds the rows of a {"table":[{row},...],...} document. */
	synchronized void seed(InputStream in) throws Exception {
		if (in == null)
			return;
		JSONObject doc = JSON.parseObject(new String(Server.readAll(in), "UTF-8"));
		in.close();
		for (String name : doc.keySet()) {
			JSONArray rows = doc.getJSONArray(name);
			for (int i = 0; i < rows.size(); i++)
				table(name).add(rows.getJSONObject(i));
		}
	}
}
