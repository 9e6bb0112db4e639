/*
 * A button that keeps its own checked flag and adds the checked state to its drawable state, so
 * drawables and colours that depend on that state follow it.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * A checkable answer/section/language button drawn with the survey's button colours: the normal
 * and selected backgrounds and text colours of the StyleQuestion, with rounded corners when asked.
 */
public class QuestionButton extends AppCompatButton implements Checkable {

	private static final int[] CHECKED_STATE_SET = ViewUtils.STATE_CHECKED;

	private boolean checked;

	public QuestionButton(Context context, StyleQuestion styleQuestion, boolean roundEdges) {
		super(context);
		// Without a StyleQuestion the button keeps the default look.
		if (styleQuestion != null) {
			ViewUtils.setStyleButton(this, styleQuestion, roundEdges,
					context.getResources().getDimensionPixelSize(R.dimen.default_corner_radius));
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Redraws only when the flag really changes.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// The extra slot leaves room for mergeDrawableStates to add the checked state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
}
