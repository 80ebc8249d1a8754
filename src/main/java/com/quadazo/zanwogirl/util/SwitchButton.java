/*
 * onDraw paints the switch from the view's current size and checked state. onMeasure asks for 50
 * by 30 dp, and setChecked redraws so the thumb follows each change.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb, on the right and coloured when checked.
 * A tap toggles it (CompoundButton) and reports to its OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Being clickable lets a tap reach CompoundButton's toggle.
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps the default unless the parent's spec is exact or smaller; at density 2
		// the default is 100 by 60 px.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		rect.set(0, 0, w, h);
		paint.setColor(isChecked() ? Color.parseColor("#F0587A") : Color.parseColor("#CCCCCC"));
		// Corner radii of half the height make both ends of the track semicircles.
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The thumb is inset 2 dp inside the track: at a height of 60 px and density 2 its radius
		// is 30 - 4 = 26.
		float radius = h / 2 - 2 * getResources().getDisplayMetrics().density;
		// The thumb's centre sits half a height in from the right edge when checked, and from the
		// left edge otherwise.
		canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, radius, paint);
	}
}
