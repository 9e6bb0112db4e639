/*
 * An ImageView that adds a custom pending drawable state, so a state-list drawable can switch its
 * image while results wait to be sent.
 */
package pl.selvario.echeckme.components.status_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import pl.selvario.echeckme.R;

public class PendingResultsIV extends ImageView {

	private static final int[] PENDING = new int[]{R.attr.pending};
	private boolean pending = false;

	public PendingResultsIV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PendingResultsIV(Context context) {
		super(context);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		if (pending) {
			// Reserves one extra slot in the state array for the merged pending attribute.
			int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
			mergeDrawableStates(drawableState, PENDING);
			return drawableState;
		} else {
			return super.onCreateDrawableState(extraSpace);
		}
	}

	public void setPending(boolean pending) {
		// Rebuilds the drawable state only when the flag actually changes.
		if(this.pending != pending) {
			this.pending = pending;
			refreshDrawableState();
		}
	}
}
