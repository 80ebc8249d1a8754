/*
 * A stand-in for the app's server: registers every domain's endpoints (one line per domain file).
 */
package stubserver;

public class Routes {
	static void registerAll() {
		UploadApi.register();
		HomeApi.register();
		UserApi.register();
		ChatApi.register();
		CircleApi.register();
		PraiseApi.register();
		PeopleApi.register();
		DesireApi.register();
		HighApi.register();
		ProfileApi.register();
		MenuApi.register();
		PayApi.register();
	}
}
