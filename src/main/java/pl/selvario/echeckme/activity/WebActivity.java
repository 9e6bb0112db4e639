/*
 * Shows the URL passed in the intent in a WebView with JavaScript and zoom enabled, framed by a
 * close button. A progress bar stays up until the first page finishes loading, then the web view
 * and close button are made visible and the root turns black. The window is flagged to turn the
 * screen on and show over the lock screen. WebActivityIntent builds the launch intent and is also
 * used here to read the URL back.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.custom.WebViewFix;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ViewUtils;

public class WebActivity extends AbstractActivity implements WebViewFix.WebViewFixCallback {

    private WebViewFix webView;
    private ProgressBar progressBar;
    private ImageView btnClose;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view_test);

        // Root may be null, so onPageFinished checks it before setting the background color.
        root = findViewById(2131296907);

        webView = (WebViewFix) findViewById(R.id.webView);
        webView.setCallback(this);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            // Together with the initial scale of 50 percent, pages open zoomed out and the user
            // can zoom in.
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.setInitialScale(50);
        }

        btnClose = (ImageView) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any page load in progress before closing the screen.
                webView.stopLoading();
                finish();
            }
        });

        progressBar = (ProgressBar) findViewById(2131296839);

        Drawable drawable = btnClose.getDrawable();
        if (drawable != null) {
            // The margin is a quarter of the close icon's width plus one, e.g. a 48 px icon gives
            // 13 px on every side of the web view.
            int margin = drawable.getIntrinsicWidth() / 4 + 1;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            lp.rightMargin = margin;
            lp.leftMargin = margin;
            webView.setLayoutParams(lp);
        }

        // getStringExtra gives null when no URL was put in the intent.
        String url = WebActivityIntent.getUrl(getIntent());

        webView.loadUrl(url);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Visibility changes go through ViewUtils and run on every finished page, including
            // later navigations.
            ViewUtils.setVisibility(webView, View.VISIBLE);
            ViewUtils.setVisibility(btnClose, View.VISIBLE);
            ViewUtils.setVisibility(progressBar, View.GONE);
            if (root != null) {
                root.setBackgroundColor(Color.BLACK);
            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        // Flags are added when the window attaches, so the page can show over the lock screen and
        // wake the display.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    @Override
    public void onErrorInWindowFocusChanged() {
        Log.e(WebActivity.class.getSimpleName(), "onErrorInWindowFocusChanged");
        finish();
    }

    public static class WebActivityIntent extends Intent {

        private static final String KEY_URL = "KEY_URL";

        public WebActivityIntent(Context packageContext, String url) {
            super(packageContext, WebActivity.class);
            putExtra(KEY_URL, url);
        }

        public static String getUrl(Intent intent) {
            return intent.getStringExtra(KEY_URL);
        }
    }
}
