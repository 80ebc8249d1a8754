package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
 * registry serves. A vertical wrapper around the refreshable view, with a label row above and
 * below it. A vertical drag that starts while the refreshable view is at its top (or bottom) edge
 * and is released at least {@link #PULL_THRESHOLD_DP} away calls the listener's
 * onPullDownToRefresh (or onPullUpToRefresh), as far as the mode allows; the refreshing label
 * stays until onRefreshComplete. Children given in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** How far (dp) a pull must go before its release starts a refresh. */
	public static final int PULL_THRESHOLD_DP = 60;

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private final float threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private CharSequence pullLabel = "下拉刷新";
	private CharSequence refreshingLabel = "正在载入···";
	private CharSequence releaseLabel = "放开刷新";
	private float downX, downY;
	/** The row being pulled while a drag is on: header (from the start) or footer; else null. */
	private TextView pulling;
	private boolean refreshing;
	private boolean built;

	private final ILoadingLayout proxy = new ILoadingLayout() {
		@Override
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}
	};

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
		header = label(context);
		footer = label(context);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		built = true;
	}

	private static TextView label(Context context) {
		TextView v = new TextView(context);
		v.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		v.setPadding(0, pad, 0, pad);
		v.setVisibility(GONE);
		return v;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Views inflated as children of this widget belong to the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!built) {
			super.addView(child, index, params);
		} else if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("The refreshable view takes no children");
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return proxy;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private boolean pullsFromStart() {
		return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
	}

	private boolean pullsFromEnd() {
		return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
	}

	/** Starts a pull if the move is vertical, past the slop, and the view is at that edge. */
	private boolean startPull(MotionEvent ev) {
		float dy = ev.getY() - downY;
		if (refreshing || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
			return false;
		}
		if (dy > 0 && pullsFromStart() && !refreshableView.canScrollVertically(-1)) {
			pulling = header;
		} else if (dy < 0 && pullsFromEnd() && !refreshableView.canScrollVertically(1)) {
			pulling = footer;
		} else {
			return false;
		}
		pulling.setText(pullLabel);
		pulling.setVisibility(VISIBLE);
		return true;
	}

	private boolean pastThreshold(TextView row, MotionEvent ev) {
		float dy = ev.getY() - downY;
		return row == header ? dy >= threshold : -dy >= threshold;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = null;
			return false;
		case MotionEvent.ACTION_MOVE:
			return pulling != null || startPull(ev);
		default:
			return pulling != null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = null;
			return mode != Mode.DISABLED && !refreshing;
		case MotionEvent.ACTION_MOVE:
			if (pulling != null || startPull(ev)) {
				pulling.setText(pastThreshold(pulling, ev) ? releaseLabel : pullLabel);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			TextView row = pulling;
			pulling = null;
			if (row == null) {
				return false;
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || !pastThreshold(row, ev)) {
				row.setVisibility(GONE);
				return true;
			}
			refreshing = true;
			row.setText(refreshingLabel);
			if (listener != null) {
				if (row == header) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			}
			return true;
		default:
			return pulling != null;
		}
	}
}
