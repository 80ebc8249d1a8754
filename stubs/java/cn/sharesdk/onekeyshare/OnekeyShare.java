package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk), which no registry serves. Nothing is sent
 * to any platform: show() builds the share's parameters, lets the customize callback change
 * them, and keeps this share in {@link #last} with what was set.
 */
public class OnekeyShare {

	/** The share last shown (null before any). */
	public static OnekeyShare last;

	public String title;
	public String titleUrl;
	public String text;
	public String imagePath;
	public String url;
	public String site;
	public String siteUrl;
	public String platform;
	/** What show() shared, after the customize callback. */
	public Platform.ShareParams shared;
	private ShareContentCustomizeCallback customizeCallback;

	/** There is no sign-in to any platform here. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		shared = new Platform.ShareParams();
		shared.setText(text);
		if (customizeCallback != null) {
			customizeCallback.onShare(new Platform(platform), shared);
		}
		last = this;
	}
}
