/*
 * An ImageView that hands its touch handling to a PhotoViewAttacher and asks it to refit the image
 * whenever the drawable or the view size changes.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView（见PhotoViewAttacher）
 */
public class PhotoView extends ImageView {
	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	/**
	 * 恢复：缩放还原到1倍
	 */
	public void Huifu() {
		// Drops any zoom or pan and returns to the fitted 1x view.
		attacher.reset();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor can call setImageDrawable before attacher is assigned, so this
		// null check avoids a crash during construction.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view's width and height, which are zero until layout, so the
		// first real fit happens here.
		attacher.update();
	}
}
