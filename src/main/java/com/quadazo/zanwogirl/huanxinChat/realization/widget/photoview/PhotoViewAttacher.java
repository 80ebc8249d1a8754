/*
 * Adds pinch zoom, double-tap zoom, drag panning and a single-tap callback to an ImageView by
 * drawing it through a matrix. baseMatrix fits the drawable into the padded view, suppMatrix
 * stores the user's zoom and pan, and drawMatrix is their product applied to the view. Gesture
 * callbacks edit suppMatrix and then call apply. apply shifts suppMatrix so the image stays
 * against the view edges or centred, then sets the result on the view. update rebuilds baseMatrix
 * and then discards the user's changes through reset.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放：双指缩放、双击放大/还原、放大后拖动、单击回调。
 * 图片先按FIT_CENTER放进视图（1倍），最大放大到DEFAULT_MAX_SCALE倍。
 */
public class PhotoViewAttacher implements View.OnTouchListener {
	/** 最大缩放倍数，看图界面按图片比例设置 */
	public static float DEFAULT_MAX_SCALE = 3.0f;

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	/**
	 * Holds only the user's zoom and pan relative to the fitted image. Its X scale is the value
	 * getScale reports.
	 */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// The MATRIX scale type is required for setImageMatrix to have any effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Clamps the resulting scale to the range 1 to DEFAULT_MAX_SCALE; e.g. at
						// scale 2.5 with a factor of 1.5, the product 3.75 clamps to 3, so the
						// step factor is 3 / 2.5 = 1.2.
						float target = Math.max(1f, Math.min(DEFAULT_MAX_SCALE, getScale() * detector.getScaleFactor()));
						float factor = target / getScale();
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						apply();
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the gesture, so later scroll and tap events reach this
				// listener.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Scroll distances are reported as old position minus new, hence the negation.
				// apply then pulls the image back if the move would leave a gap at an edge.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				apply();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The double-tap target is 2x, or the maximum if that is lower. A tap at or above
				// the target resets to 1x.
				float mid = Math.min(2f, DEFAULT_MAX_SCALE);
				if (getScale() < mid) {
					float factor = mid / getScale();
					suppMatrix.postScale(factor, factor, e.getX(), e.getY());
					apply();
				} else {
					reset();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consumes the event, so the view itself handles no touches.
		return true;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** 当前缩放倍数（1为适应视图） */
	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Reading only the X scale is enough, because every scale applied to this matrix uses the
		// same factor on both axes.
		return values[Matrix.MSCALE_X];
	}

	/** 图片或视图大小变了：重新适应视图 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		// With no drawable, a drawable without intrinsic size, or a view not yet laid out,
		// baseMatrix stays the identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && w > 0 && h > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		}
		// Any earlier zoom is discarded, because it was relative to the old fit.
		reset();
	}

	/** 还原到1倍 */
	public void reset() {
		suppMatrix.reset();
		apply();
	}

	/** 拖动不让图片边缘离开视图（图片比视图小的方向居中） */
	private void apply() {
		Drawable d = imageView.getDrawable();
		if (d != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			// The correction is written into suppMatrix, so the clamped position persists for
			// later gestures.
			suppMatrix.postTranslate(shift(rect.left, rect.right, imageView.getWidth()),
					shift(rect.top, rect.bottom, imageView.getHeight()));
		}
		// drawMatrix is rebuilt after the shift so the view receives the corrected product.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private static float shift(float start, float end, int size) {
		// When the image is no larger than the view, the method returns the move that centres it;
		// e.g. start 10, end 110 and size 200 give (200 - 100) / 2 - 10 = 40.
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		// When the image is larger than the view, a gap on the leading side pulls it back to 0 and
		// a gap on the trailing side pushes it to the edge. Otherwise there is no move.
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}
}
