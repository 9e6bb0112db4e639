/*
 * An ImageView that acts as a checkable radio button: its checked flag adds state_checked to the
 * drawable state, so the background selector can switch image. A click can only check the button.
 * Unchecking must come from setChecked(false) or toggle(). The listener is told only when the
 * state really changes.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import pl.selvario.echeckme.R;

public class SimpleRadioButton extends ImageView implements Checkable, View.OnClickListener {

	private boolean checked = false;
	private static int[] CHECKED = { android.R.attr.state_checked };
	private OnCheckedChangeListener listener;
	
	public SimpleRadioButton(Context context) {
		super(context);
		init();
	}

	public SimpleRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	private void init() {		
		setBackgroundResource(R.drawable.radiobutton);
		setOnClickListener(this);
	}
	
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		if(checked) {
			// One extra slot is asked for so that the state_checked entry fits when it is merged
			// into the array.
			return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED);
		} else {
			return super.onCreateDrawableState(extraSpace);
		}
	}
	
	@Override
	public void setChecked(boolean checked) {
		// Calls that pass the current value return early, with no redraw and no listener call.
		if(this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
			if(listener != null) {
				listener.onCheckedChanged(this, this.checked);
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());		
	}

	@Override
	public void onClick(View v) {
		// Clicking a checked button does nothing, as a radio button should.
		if(!checked) {
			setChecked(true);
		}
	}
	
	public interface OnCheckedChangeListener {
		void onCheckedChanged(View v, boolean checked);
	}
}
