/*
 * Shows a text tooltip in a PopupWindow placed over an anchor view. The content layout is inflated
 * once in the constructor, and setText changes its label at any time. Each showToolTip call sets
 * up the popup, measures the content and places it by the anchor's position on screen. The popup
 * closes through dismissTooltip or through a MSG_DISMISS_TOOLTIP message sent to the handler.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import pl.selvario.echeckme.R;

public class TooltipWindow {

	private Context ctx;
	private PopupWindow tipWindow;
	private View contentView;
	private final TextView tvTooltip;
	private LayoutInflater inflater;
	private static final int MSG_DISMISS_TOOLTIP = 100;

	/**
	 * Runs on the thread that creates this object. Messages whose what is MSG_DISMISS_TOOLTIP
	 * close the popup if it is showing, and other messages are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DISMISS_TOOLTIP) {
				if (tipWindow != null && tipWindow.isShowing())
					tipWindow.dismiss();
			}

		}
	};

	public TooltipWindow(Context context) {
		super();
		this.ctx = context;
		this.tipWindow = new PopupWindow(this.ctx);
		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.tooltip_layout, null);
		tvTooltip = (TextView) contentView
				.findViewById(R.id.tooltip_text);
	}

	public void showToolTip(View viewToAttach) {

		tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		tipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		tipWindow.setOutsideTouchable(true);
		tipWindow.setTouchable(true);
		tipWindow.setFocusable(true);
		// PopupWindow relies on a background drawable to handle outside touches and the back key,
		// so an empty one is set along with outside-touchable.
		tipWindow.setBackgroundDrawable(new BitmapDrawable());
		tipWindow.setContentView(contentView);

		int[] location = new int[2];

		// Get the x, y location and store it in the location[] array
		// location[0] = x, location[1] = y.
		viewToAttach.getLocationOnScreen(location);

		// Initialize the Rect with these values since this is where we will
		// display the tooltip.
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ viewToAttach.getWidth(), location[1]
				+ viewToAttach.getHeight());

		// Measuring before the popup is shown gives the content size, which the horizontal
		// centring needs.
		contentView
				.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight = contentView.getMeasuredHeight();
		int rootWidth = contentView.getMeasuredWidth();

		// Center the tooltip horizontally on the anchor view, at its vertical middle.
		Point p = new Point();
		// Example: an anchor at x 100 that is 200 wide has centerX 200, so content 80 wide starts
		// at x 160. An anchor with top 300 and height 40 gives y = 340 - 20 = 320.
		p.x = anchorRect.centerX() - (rootWidth / 2);
		p.y = anchorRect.bottom - (anchorRect.height() / 2);

		// With NO_GRAVITY, x and y are offsets from the top-left corner of the window that holds
		// the anchor.
		tipWindow.showAtLocation(viewToAttach, Gravity.NO_GRAVITY, p.x, p.y);

	}

	public boolean isTooltipShown() {
		return null == tipWindow ? false : tipWindow.isShowing();
	}

	void dismissTooltip() {
		if (tipWindow != null && tipWindow.isShowing())
			tipWindow.dismiss();
	}

	public void setText(String msg) {
		tvTooltip.setText(msg);
	}

}
