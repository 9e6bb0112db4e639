/*
 * Builds a horizontal bar that right-aligns one BatteryView and sizes its text from the bar's
 * measured height. Each setLayoutParams call creates a MeasureObserver with this bar, which is
 * also the MeasureObserverCallback. The callbacks either log a failure or set the text size from
 * the reported height.
 */
package pl.selvario.echeckme.components.battery_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;
import pl.selvario.echeckme.custom.MeasureObserver;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Log;

public class BatteryBar extends LinearLayout implements MeasureObserver.MeasureObserverCallback, IBatteryBar {

	private static final String TAG = BatteryBar.class.getSimpleName();
	private BatteryView batteryView;

	public BatteryBar(Context context) {

		super(context);

		init(context);
	}

	public BatteryBar(Context context, AttributeSet attrs) {

		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		setPadding(0, 0, 0, 0);

		setOrientation(LinearLayout.HORIZONTAL);

		setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

		setBackgroundColor(context.getResources().getColor(
				R.color.battery_bar_background));

		batteryView = new BatteryView(context);
		// A zero width with weight 1 lets the battery view fill the horizontal space left after
		// its 10dp right margin.
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lllp.weight = 1f;
		lllp.rightMargin = (int) BitmapUtils.convertDpToPixel(
				10f, context);
		addView(batteryView, lllp);

	}

	@Override
	public void onViewMeasureFailure() {
		Log.e(TAG, "onViewMeasureFailure");

	}

	@Override
	public void onViewMeasured(int width, int height) {
		// A zero height is skipped because it would give a zero text size; otherwise text is 80%
		// of height, so 50px gives 40px.
		if ((height == 0) || (batteryView == null)) {
			return;
		}

		// scale the battery text to the measured bar height
		batteryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.8f);

	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);

		// The new observer is given this bar, which is the measured view and the callback.
		new MeasureObserver(this, this);
	}

	@Override
	public BatteryView getBatteryView() {
		return batteryView;
	}

}
