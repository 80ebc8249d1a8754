package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves: told the
 * result of setAliasAndTags (0 = done).
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
