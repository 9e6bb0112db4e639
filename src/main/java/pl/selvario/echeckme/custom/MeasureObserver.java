/*
 * Registers itself on the view's tree observer when built and answers through the callback once.
 * It reports failure at once when there is no view or the observer is dead, and otherwise the size
 * at the first global layout.
 */
package pl.selvario.echeckme.custom;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for a view's first layout and reports its measured size once, then removes itself.
 */
public class MeasureObserver implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface MeasureObserverCallback {
		void onViewMeasured(int width, int height);

		void onViewMeasureFailure();
	}

	private final View view;
	private final MeasureObserverCallback callback;

	public MeasureObserver(View view, MeasureObserverCallback callback) {
		this.view = view;
		this.callback = callback;
		if (view == null) {
			// The failure callback can run inside the constructor, so the callback must be ready
			// before construction.
			callback.onViewMeasureFailure();
			return;
		}
		ViewTreeObserver observer = view.getViewTreeObserver();
		if (observer.isAlive()) {
			observer.addOnGlobalLayoutListener(this);
		} else {
			callback.onViewMeasureFailure();
		}
	}

	@Override
	public void onGlobalLayout() {
		// The observer is fetched again because a view's observer can change; removing first keeps
		// later layouts from reporting.
		ViewTreeObserver observer = view.getViewTreeObserver();
		if (observer.isAlive()) {
			observer.removeOnGlobalLayoutListener(this);
		}
		callback.onViewMeasured(view.getWidth(), view.getHeight());
	}
}
