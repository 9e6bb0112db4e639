// Stand-in for Android-Query's BitmapAjaxCallback (not on Maven Central): the default callback puts
// the decoded bitmap into the ImageView; the app overrides it.
package com.androidquery.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapAjaxCallback {

    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        if (iv != null && bm != null) {
            iv.setImageBitmap(bm);
        }
    }

    /** The stand-in keeps no bitmap cache. */
    public static void clearCache() {
    }

    /** Lets AQuery (another package) run the protected callback. */
    public static void deliver(BitmapAjaxCallback callback, String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        callback.callback(url, iv, bm, status);
    }
}
