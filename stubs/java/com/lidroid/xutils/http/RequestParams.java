/*
 * Stands in for xUtils 2's com.lidroid.xutils.http.RequestParams: the file parts of a multipart body.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	private final Map<String, String> types = new LinkedHashMap<String, String>();

	public void addBodyParameter(String key, File file, String mimeType) {
		files.put(key, file);
		types.put(key, mimeType);
	}

	/** Writes the parts, in the order added, as a multipart/form-data body. */
	public void writeMultipart(OutputStream out, String boundary) throws java.io.IOException {
		// The real xUtils RequestParams builds a multipart HTTP entity instead; this stub only
		// keeps file parts and writes them itself here, for HttpUtils.
		for (Map.Entry<String, File> e : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: " + types.get(e.getKey())
					+ "\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(e.getValue());
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}
}
