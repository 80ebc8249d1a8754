package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves. Holds the behind view (the menu) under the above view (the content). Showing the menu
 * slides the above view aside, leaving behindOffset of it in sight with the shadow at its edge;
 * showing the content slides it back and hides the menu. A sideways drag (from the edge margin,
 * or anywhere in TOUCHMODE_FULLSCREEN) opens it; a drag back or a tap on the content closes it.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final View shadow;
	private final FrameLayout above;
	private final int touchSlop;
	private final int margin;
	private int mode = LEFT;
	private int touchMode = TOUCHMODE_MARGIN;
	private int behindOffset;
	private boolean fadeEnabled;
	private float fadeDegree;
	/** 0 = content shown, 1 = menu shown; in between while dragged. */
	private float open;
	private float downX, downY, downOpen;
	private boolean dragging;
	private boolean tapOnContent;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * context.getResources().getDisplayMetrics().density);
		behind = new FrameLayout(context);
		shadow = new View(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		apply(0);
	}

	/** Puts the content (above view) in place. */
	public void setContent(View view, LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	/** Puts the menu (behind view) in place. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		layoutBehind();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/** How much of the content stays in sight while the menu shows (px). */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		layoutBehind();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	public void setShadowWidth(int width) {
		shadow.getLayoutParams().width = width;
		layoutBehind();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth(getResources().getDimensionPixelSize(resId));
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
		apply(open);
	}

	/** How dark the menu starts when it begins to show (0..1), if fading is on. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		apply(open);
	}

	public boolean isMenuShowing() {
		return open == 1;
	}

	public void showMenu() {
		apply(1);
	}

	public void showContent() {
		apply(0);
	}

	public void toggle() {
		apply(isMenuShowing() ? 0 : 1);
	}

	/** The menu fills the width the slid content leaves free; the shadow sits at the content's edge. */
	private void layoutBehind() {
		LayoutParams lp = (LayoutParams) behind.getLayoutParams();
		lp.leftMargin = mode == RIGHT ? behindOffset : 0;
		lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
		behind.setLayoutParams(lp);
		requestLayout();
		apply(open);
	}

	private void apply(float value) {
		open = Math.max(0, Math.min(1, value));
		float x = open * Math.max(0, getWidth() - behindOffset) * (mode == RIGHT ? -1 : 1);
		above.setTranslationX(x);
		int shadowWidth = shadow.getLayoutParams().width;
		shadow.setTranslationX(mode == RIGHT ? getWidth() + x : x - shadowWidth);
		int shown = open > 0 ? VISIBLE : GONE;
		behind.setVisibility(shown);
		shadow.setVisibility(shown);
		behind.setAlpha(fadeEnabled ? 1 - fadeDegree * (1 - open) : 1);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply(open);
	}

	/** Whether x lies on the part of the content that is in sight while the menu shows. */
	private boolean onContent(float x) {
		float edge = above.getTranslationX();
		return mode == RIGHT ? x < getWidth() + edge : x > edge;
	}

	private boolean mayStartDrag(float x) {
		if (open > 0) {
			return onContent(x);
		}
		if (touchMode == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return touchMode == TOUCHMODE_MARGIN && (mode == RIGHT ? x > getWidth() - margin : x < margin);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downOpen = open;
			dragging = false;
			tapOnContent = open > 0 && onContent(downX);
			return tapOnContent;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& mayStartDrag(downX)) {
				dragging = true;
			}
			return dragging;
		default:
			return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return onInterceptTouchEvent(ev) || mayStartDrag(ev.getX());
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(dx) > touchSlop && mayStartDrag(downX)) {
				dragging = true;
			}
			if (dragging) {
				float width = Math.max(1, getWidth() - behindOffset);
				apply(downOpen + dx / width * (mode == RIGHT ? -1 : 1));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				apply(open >= 0.5f ? 1 : 0);
			} else if (tapOnContent) {
				showContent();
			}
			dragging = false;
			tapOnContent = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				apply(downOpen);
			}
			dragging = false;
			tapOnContent = false;
			return true;
		default:
			return true;
		}
	}
}
