/*
 * A stand-in for the app's server: one path's handler. It returns a Reply (sent as DES text of the
 * envelope), a Store.File (sent as its bytes), a String (sent as is) or null (404).
 */
package stubserver;

public interface Endpoint {
	Object handle(Request req) throws Exception;
}
