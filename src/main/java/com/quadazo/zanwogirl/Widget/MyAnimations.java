package com.quadazo.zanwogirl.Widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the composer menu: its buttons fly out of the bottom-right corner of their
 * wrapper (the show/hide button) and back into it.
 */
public class MyAnimations {

	/** Shows every child of the wrapper, sliding it out of the corner. */
	public static void startAnimationsIn(ViewGroup viewgroup, int durationMillis) {
		for (int i = 0; i < viewgroup.getChildCount(); i++) {
			View child = viewgroup.getChildAt(i);
			child.setVisibility(View.VISIBLE);
			Animation anim = new TranslateAnimation(viewgroup.getWidth() - child.getRight(), 0,
					viewgroup.getHeight() - child.getBottom(), 0);
			anim.setDuration(durationMillis);
			anim.setStartOffset(i * 100 / (1 + viewgroup.getChildCount()));
			child.startAnimation(anim);
		}
	}

	/** Slides every child of the wrapper back into the corner and hides it there. */
	public static void startAnimationsOut(ViewGroup viewgroup, int durationMillis) {
		for (int i = 0; i < viewgroup.getChildCount(); i++) {
			final View child = viewgroup.getChildAt(i);
			Animation anim = new TranslateAnimation(0, viewgroup.getWidth() - child.getRight(), 0,
					viewgroup.getHeight() - child.getBottom());
			anim.setDuration(durationMillis);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					child.setVisibility(View.GONE);
				}
			});
			child.startAnimation(anim);
		}
	}

	/** A turn of the show/hide icon about its centre, kept at its end. */
	public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(durationMillis);
		rotate.setFillAfter(true);
		return rotate;
	}
}
