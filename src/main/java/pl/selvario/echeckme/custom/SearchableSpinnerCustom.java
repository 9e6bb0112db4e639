/*
 * An AppCompatSpinner that adds nothing of its own; both constructors pass straight through, the
 * second one for inflation from XML.
 */
package pl.selvario.echeckme.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The survey picker spinner of the multiple-survey board and the survey page (spinnerSearch);
 * used through the Spinner API (adapter, selection, item-selected listener).
 */
public class SearchableSpinnerCustom extends AppCompatSpinner {

	public SearchableSpinnerCustom(Context context) {
		super(context);
	}

	public SearchableSpinnerCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
