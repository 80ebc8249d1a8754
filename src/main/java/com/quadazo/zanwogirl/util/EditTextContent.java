package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of posts, comments and profile texts.
 */
public class EditTextContent extends EditText {

	public EditTextContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
