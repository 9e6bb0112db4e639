/*
 * Classifies each fling. A downward diagonal is remembered, and when one of the opposite
 * horizontal direction follows within the time limit it is reported as an X; otherwise a clearly
 * horizontal fling is a swipe.
 */
package pl.selvario.echeckme.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the survey and multiple-survey screens. A horizontal fling is a swipe
 * (left or right). Two diagonal strokes crossing each other (one down-right, one down-left, in
 * either order, within X_GESTURE_TIME_MS) draw an "X", which opens the exit prompt.
 */
public class XGestureListener extends GestureDetector.SimpleOnGestureListener {

	public interface XGestureListenerCallback {
		void onXGesture();

		void onSwipeLeft();

		void onSwipeRight();
	}

	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MIN_VELOCITY = 200;
	private static final long X_GESTURE_TIME_MS = 2000;

	private final XGestureListenerCallback callback;
	/** Horizontal direction (+1 right, -1 left) of the last downward diagonal stroke, 0 for none. */
	private int lastDiagonal;
	private long lastDiagonalTime;

	public XGestureListener(XGestureListenerCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		float adx = Math.abs(dx), ady = Math.abs(dy);

		// Both sides must exceed 120 px and neither may be more than twice the other, which keeps
		// only downward strokes near 45 degrees. E.g. dx 200, dy 180 stores +1; then dx -150, dy
		// 160 within 2000 ms completes the X.
		if (adx > SWIPE_MIN_DISTANCE && ady > SWIPE_MIN_DISTANCE && dy > 0 && adx < 2 * ady && ady < 2 * adx) {
			int direction = dx > 0 ? 1 : -1;
			long now = e2.getEventTime();
			// A stroke in the same direction, or one that comes too late, restarts the wait from
			// itself.
			if (lastDiagonal == -direction && now - lastDiagonalTime <= X_GESTURE_TIME_MS) {
				lastDiagonal = 0;
				callback.onXGesture();
			} else {
				lastDiagonal = direction;
				lastDiagonalTime = now;
			}
			// Even a lone first stroke is consumed, so a diagonal is never also taken as a swipe.
			return true;
		}

		// Needs more than twice as much sideways as vertical travel, so strokes between the two
		// bands are ignored.
		if (adx > SWIPE_MIN_DISTANCE && adx > 2 * ady && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
			if (dx > 0) {
				callback.onSwipeRight();
			} else {
				callback.onSwipeLeft();
			}
			return true;
		}
		return false;
	}
}
