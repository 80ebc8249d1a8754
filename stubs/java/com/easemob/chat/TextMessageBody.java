/*
 * Stands in for the Easemob (环信) chat SDK: the text of a message (emoji as their [..] codes).
 */
package com.easemob.chat;

public class TextMessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
