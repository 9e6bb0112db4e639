/*
 * Bitmap helpers that load pictures from files and resources, reshape them and put them into
 * ImageViews. A failed decode comes back as null, and setBackground hands that null on to the
 * view. The log tag is the only shared state.
 */
package pl.selvario.echeckme.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

public final class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    private BitmapUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by the display density, e.g. 10 dp at density 1.5 gives 15.0 px; the result is
        // not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The decoded file, or null when it can't be decoded or memory runs out. */
    public static Bitmap convertBitmap(String path) {
        try {
            // decodeFile itself returns null for a missing or undecodable file. The catch covers
            // pictures too large for the heap.
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /** Only the size (outWidth, outHeight) of a drawable resource; nothing is decoded. */
    public static BitmapFactory.Options getBitmapDimensions(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the call returns null and only fills the options' size fields,
        // so a large picture is measured without allocating its pixels.
        BitmapFactory.decodeResource(resources, resId, options);
        return options;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float cornerRadius) {
        // Draws onto a new ARGB_8888 bitmap of the same size, whose alpha lets the cut corners be
        // transparent. The input bitmap is not changed.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle already drawn is opaque, so
        // the mask must be drawn before the bitmap for the clipping to happen.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Shows a background picture with the layout codes of the survey styles: 0 and 5 centred, 1
     * stretched, 2 tiled, 3 at the start, 4 at the end. A missing file leaves the view as it is.
     */
    public static void setBackground(Context context, ImageView imageView, File file, int layout) {
        if (!file.exists()) {
            return;
        }
        // May be null if decoding fails; setImageBitmap(null) then clears the view.
        Bitmap bitmap = convertBitmap(file.getPath());
        switch (layout) {
            case 1:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 2:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                imageView.setImageDrawable(drawable);
                // Returns early because the final setImageBitmap would replace the tiled drawable
                // with an untiled one.
                return;
            case 3:
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case 4:
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        imageView.setImageBitmap(bitmap);
    }
}
