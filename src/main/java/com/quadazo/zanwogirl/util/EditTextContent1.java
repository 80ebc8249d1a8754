package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the feedback form and of the nickname and circle-card dialogs.
 */
public class EditTextContent1 extends EditText {

	public EditTextContent1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
