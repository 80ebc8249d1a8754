package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

/**
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk), which no registry serves: lets the app
 * change what is shared to a platform.
 */
public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, ShareParams paramsToShare);
}
