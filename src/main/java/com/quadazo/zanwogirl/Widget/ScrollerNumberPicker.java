package com.quadazo.zanwogirl.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text items: the user drags it up or down, and on release it settles on the item
 * nearest the centre line, which is the selected one.
 */
public class ScrollerNumberPicker extends View {

	/** Rows shown at once; the middle one is the selection. */
	private static final int SHOW_COUNT = 5;

	public interface OnSelectListener {
		/** The wheel settled on item id. */
		void endSelect(int id, String text);

		/** The item id is under the centre line while the wheel is dragged. */
		void selecting(int id, String text);
	}

	private ArrayList<String> data = new ArrayList<String>();
	private int selected;
	/** Drag offset in pixels; positive when the wheel is pulled down. */
	private float offset;
	private float lastY;
	private final int itemHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context) {
		this(context, null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * density);
	}

	public void setData(ArrayList<String> data) {
		this.data = data == null ? new ArrayList<String>() : data;
		selected = 0;
		offset = 0;
		invalidate();
	}

	/** Selects item index (kept within the list). */
	public void setDefault(int index) {
		selected = Math.max(0, Math.min(index, data.size() - 1));
		offset = 0;
		invalidate();
	}

	/** The selected item, or "" when the list is empty. */
	public String getSelectedText() {
		return data.isEmpty() ? "" : data.get(selected);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = itemHeight * SHOW_COUNT;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (data.isEmpty()) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Each full row dragged moves the selection by one, within the list.
			while (offset >= itemHeight / 2f && selected > 0) {
				selected--;
				offset -= itemHeight;
			}
			while (offset <= -itemHeight / 2f && selected < data.size() - 1) {
				selected++;
				offset += itemHeight;
			}
			offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
			if (onSelectListener != null) {
				onSelectListener.selecting(selected, data.get(selected));
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selected, data.get(selected));
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		paint.setColor(Color.parseColor("#DDDDDD"));
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < data.size(); i++) {
			float y = centerY + (i - selected) * itemHeight + offset;
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			paint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
			canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
