package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk), which no registry serves: a share target by
 * name, and the parameters of one share.
 */
public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {

		private String text;

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
