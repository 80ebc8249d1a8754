package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress (0 to 100 percent) grows, with the
 * percentage in its middle. setProgress may be called from any thread.
 */
public class CustomArc extends View {
	private volatile int progress;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CustomArc(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * density);
		textPaint.setColor(Color.parseColor("#F0587A"));
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	/** Empties the ring before it is filled again. */
	public void resetCount() {
		setProgress(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = ringPaint.getStrokeWidth() / 2;
		oval.set(half, half, getWidth() - half, getHeight() - half);
		ringPaint.setColor(Color.parseColor("#E5E5E5"));
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(Color.parseColor("#F0587A"));
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, ringPaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		canvas.drawText(progress + "%", getWidth() / 2f,
				getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
	}
}
