/*
 * A stand-in for the app's server: image upload (/youth_fan/uploadImg.do, multipart parts "0","1",...)
 * into the store's files, and the GET of the URLs it hands out.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadApi {
	static final String FILES = "/youth_fan/upload/";

	static void register() {
		Server.route("/youth_fan/uploadImg.do", new Endpoint() {
			public Object handle(Request req) {
				List<String> urls = new ArrayList<String>();
				for (Map.Entry<String, byte[]> part : req.parts().entrySet()) {
					byte[] b = part.getValue();
					String type = b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "gif"
							: b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png" : "jpeg";
					String name = Server.store.nextId("upload") + "_" + part.getKey() + "." + type;
					Server.store.files.put(name, new Store.File(b, "image/" + type));
					urls.add(req.baseUrl() + FILES + name);
				}
				return Reply.ok(urls).length(urls.size());
			}
		});
		Server.route(FILES, new Endpoint() {
			public Object handle(Request req) {
				return Server.store.files.get(req.path().substring(FILES.length()));
			}
		});
	}
}
