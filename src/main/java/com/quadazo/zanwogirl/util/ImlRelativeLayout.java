package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a screen that resizes for the soft keyboard: a shrinking height means the
 * keyboard came up, a growing one that it went away.
 */
public class ImlRelativeLayout extends RelativeLayout {

	public interface InputWindowListener {
		void show();

		void hidden();
	}

	private InputWindowListener listener;

	public ImlRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(InputWindowListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || h == oldh) {
			return;
		}
		if (h < oldh) {
			listener.show();
		} else {
			listener.hidden();
		}
	}
}
