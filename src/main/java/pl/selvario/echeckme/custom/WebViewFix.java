/*
 * Runs the WebView focus handling inside a try and turns any RuntimeException from it into a
 * callback instead of a crash.
 */
package pl.selvario.echeckme.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that survives the exception some WebView versions throw from onWindowFocusChanged;
 * the host hears of it through the callback (WebActivity then closes).
 */
public class WebViewFix extends WebView {

	public interface WebViewFixCallback {
		void onErrorInWindowFocusChanged();
	}

	private WebViewFixCallback callback;

	public WebViewFix(Context context) {
		super(context);
	}

	public WebViewFix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebViewFix(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The callback is optional and can be set any time before a focus change.
	 */
	public void setCallback(WebViewFixCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		try {
			super.onWindowFocusChanged(hasWindowFocus);
		} catch (RuntimeException e) {
			// Without a callback the exception is dropped with no other trace.
			if (callback != null) {
				callback.onErrorInWindowFocusChanged();
			}
		}
	}
}
