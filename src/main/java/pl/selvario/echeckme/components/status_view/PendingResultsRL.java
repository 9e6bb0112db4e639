/*
 * A compound layout that inflates rl_pending_results and drives its icon and counter text from two
 * counts given by setPending.
 */
package pl.selvario.echeckme.components.status_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.selvario.echeckme.R;

public class PendingResultsRL extends RelativeLayout {
	private PendingResultsIV ivPendingResults;
	private TextView tvPendingResults;

	public PendingResultsRL(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PendingResultsRL(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		View.inflate(context, R.layout.rl_pending_results, this);
		tvPendingResults = findViewById(R.id.tvPendingResults);
		ivPendingResults = findViewById(R.id.ivPendingResults);
	}

	public void setPending(final int value, int saved) {
		// A non-zero value wins: the icon turns to pending and value is shown. Otherwise saved is
		// shown, or blank when both are zero. Example: (0, 4) shows "4" with no pending state.
		if(value != 0) {
			ivPendingResults.setPending(true);
			tvPendingResults.setText(String.valueOf(value));
		} else {
			ivPendingResults.setPending(false);
			if (saved != 0) {
				tvPendingResults.setText(String.valueOf(saved));
			} else {
				tvPendingResults.setText("");
			}
		}
	}
}
