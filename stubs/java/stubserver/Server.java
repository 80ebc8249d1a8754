/*
 * A stand-in for the app's server (the /youth_fan backend, which can't be had): a small HTTP server
 * on the JDK's com.sun.net.httpserver that speaks the app's wire protocol (DES text in and out, the
 * {"result","info","length","data"} envelope) over one in-memory Store. Endpoints register with route().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Server {
	/** The app's DataHandle.key, copied: the server is kept free of the app's (Android) classes. */
	static final String KEY = "CHANGEME";
	public static final Store store = new Store();
	private static final Map<String, Endpoint> routes = new ConcurrentHashMap<String, Endpoint>();
	private static HttpServer http;

	/** A path ending in "/" serves every path below it that has no route of its own. */
	public static void route(String path, Endpoint e) {
		routes.put(path, e);
	}

	/** Starts the server on 127.0.0.1 (port 0 = any free one), seeds the store and returns the bound port. */
	public static synchronized int start(int port) {
		try {
			store.seed(Server.class.getResourceAsStream("/stubserver/seed.json"));
			Routes.registerAll();
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/", Server::serve);
			http.start();
			return http.getAddress().getPort();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("stand-in server on http://127.0.0.1:" + port);
	}

	private static void serve(HttpExchange ex) {
		try {
			// from the raw target: java.net.URI would read "//youth_fan/..." as a host name
			String path = ex.getRequestURI().toString().replaceFirst("^\\w+://[^/]*", "")
					.replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
			Endpoint e = routes.get(path);
			if (e == null)
				e = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
			Object out = null;
			int status = 200;
			if (e != null) {
				byte[] body = readAll(ex.getRequestBody());
				String base = "http://127.0.0.1:" + http.getAddress().getPort();
				out = e.handle(new Request(path, ex.getRequestURI().getRawQuery(),
						ex.getRequestHeaders().getFirst("Content-Type"), body, base));
			}
			if (out == null) {
				status = 404;
				out = "no such path: " + path;
			}
			byte[] bytes;
			if (out instanceof Reply) {
				bytes = encrypt(((Reply) out).json()).getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			} else if (out instanceof Store.File) {
				bytes = ((Store.File) out).bytes;
				ex.getResponseHeaders().set("Content-Type", ((Store.File) out).type);
			} else {
				bytes = String.valueOf(out).getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			}
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream os = ex.getResponseBody();
			os.write(bytes);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** DES/ECB/PKCS5Padding with the app's key; cipher text as Base64 (DESIGN §2). */
	static String encrypt(String plain) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")));
	}

	static String decrypt(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), "UTF-8");
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
		return c;
	}
}
