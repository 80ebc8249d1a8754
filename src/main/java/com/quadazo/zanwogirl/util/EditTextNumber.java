/*
 * Sets the input type after the super constructor, so it overrides any inputType given in layout
 * XML.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field: digits only.
 */
public class EditTextNumber extends EditText {

	public EditTextNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
