/*
 * Feeds every touch to a GestureDetector whose fling handler turns a mainly horizontal fling into
 * onSwipeLeft or onSwipeRight, both empty until overridden.
 */
package pl.selvario.echeckme.custom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal flings as swipes; callers override onSwipeLeft/Right.
 * The touch is not consumed, so the view (e.g. a scroll view) keeps scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event keeps the detector following the gesture up to the
				// fling.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// The distance in pixels and the velocity in pixels per second must both exceed
				// 100, and the fling must move more sideways than up or down. E.g. dx -150, dy 30,
				// velocityX -400 is a left swipe; dx 80 is ignored.
				if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
					if (dx > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return false;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}
}
