// Stand-in for Android-Query (com.androidquery:AQuery), which Maven Central does not serve: only the
// calls the app makes (pick a view, show/hide it, click listener, progress view, load a local image
// file into an ImageView, scaled to a target width, with an optional callback).
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;

public class AQuery {

    private final View root;
    private final Activity activity;
    private View view;
    private View progress;

    public AQuery(View view) {
        this.root = view;
        this.activity = null;
        this.view = view;
    }

    public AQuery(Activity activity) {
        this.root = null;
        this.activity = activity;
    }

    public AQuery(Context context) {
        this.root = null;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public AQuery id(View view) {
        this.view = view;
        return this;
    }

    public AQuery id(int id) {
        this.view = findView(id);
        return this;
    }

    public AQuery progress(View progress) {
        this.progress = progress;
        return this;
    }

    public AQuery progress(int id) {
        return progress(findView(id));
    }

    public AQuery gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public AQuery clicked(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public AQuery image(File file, int targetWidth) {
        return image(file, true, targetWidth, null);
    }

    /**
     * Decodes the file (down-sampled to about targetWidth when it is above 0) into the current
     * ImageView; the callback, when given, receives the bitmap (null when decoding failed) instead.
     */
    public AQuery image(File file, boolean memCache, int targetWidth, BitmapAjaxCallback callback) {
        // memCache is ignored and nothing is cached, unlike Android-Query, which keeps the decoded
        // bitmap in its memory cache when memCache is true.
        Bitmap bitmap = null;
        if (file != null && file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (targetWidth > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int sample = 1;
                while (options.outWidth / (sample * 2) >= targetWidth) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        // The progress view is only hidden here, whereas Android-Query also shows it while the
        // image loads.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
        String url = file != null ? file.getAbsolutePath() : null;
        if (callback != null) {
            BitmapAjaxCallback.deliver(callback, url, imageView, bitmap, new AjaxStatus());
        } else if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return this;
    }

    private View findView(int id) {
        if (root != null) {
            return root.findViewById(id);
        }
        return activity != null ? activity.findViewById(id) : null;
    }
}
