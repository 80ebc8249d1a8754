package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves. No push
 * service is reached and no push arrives: init gives this install a registration id, and the
 * alias and tags are kept in memory, the callback answering 0 (done) on the main thread.
 */
public class JPushInterface {

	private static String registrationId = "";
	/** The alias last set (null before any). */
	public static String alias;
	/** The tags last set (null leaves them as they were). */
	public static Set<String> tags;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		if (registrationId.length() == 0) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
	}

	/** Empty until init ran. */
	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		alias = newAlias;
		if (newTags != null) {
			tags = newTags;
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, newAlias, newTags);
				}
			});
		}
	}
}
