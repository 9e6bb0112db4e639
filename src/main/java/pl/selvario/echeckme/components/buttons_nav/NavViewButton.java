/*
 * A navigation button that stacks an image view stretched over the whole button and a one-line
 * label centred on top of it. The background is either a bundled Twitter or Facebook logo,
 * optionally given rounded corners, or an image file from disk loaded into the inner image view.
 * Choosing a logo marks the button as a social button and clears its label. The text setters pass
 * straight through to the inner TextView.
 */
package pl.selvario.echeckme.components.buttons_nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ViewUtils;

public class NavViewButton extends RelativeLayout {

    private static final String TAG = NavViewButton.class.getSimpleName();
    private ImageView imageView;
    private TextView textView;
    /**
     * Set to true only by setBackground; while true the label has been blanked.
     */
    private boolean twitterOrFacebook;

    public TextView getTextView() {
        return textView;
    }

    public void setTwitterOrFacebook(boolean twitterOrFacebook) {
        this.twitterOrFacebook = twitterOrFacebook;
        // Only true clears the label; passing false keeps whatever text is already shown.
        if (twitterOrFacebook){
            textView.setText("");
        }
    }

    public boolean isTwitterOrFacebook() {
        return twitterOrFacebook;
    }

    /**
     * The constructor must run init, or getTextView and the text setters would act on null views.
     */
    NavViewButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Rules for all four parent edges make the image view's bounds cover the whole button, and
        // FIT_CENTER then scales the picture to fit inside without cropping.
        RelativeLayout.LayoutParams imageViewRl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewRl.addRule(ALIGN_PARENT_TOP);
        imageViewRl.addRule(ALIGN_PARENT_LEFT);
        imageViewRl.addRule(ALIGN_PARENT_RIGHT);
        imageViewRl.addRule(ALIGN_PARENT_BOTTOM);

        addView(imageView, imageViewRl);

        textView = new TextView(context);
        // The label is forced to one line, with no padding and no font padding, so its bounds hug
        // the glyphs and CENTER_IN_PARENT centres the visible text.
        textView.setLines(1);
        textView.setSingleLine();
        textView.setPadding(0, 0, 0, 0);
        textView.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams textViewRl =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewRl.addRule(CENTER_IN_PARENT);
        // The label is added after the image view, so it is drawn above it.
        addView(textView, textViewRl);
    }

    @SuppressWarnings("deprecation")
    public void setBackground(boolean twitter, boolean rounded, float cornerRadius) {
        if (twitter) {
            if (rounded) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_twitter_small);
                Bitmap roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, cornerRadius);
                ViewUtils.setBackground(NavViewButton.this, new BitmapDrawable(getResources(), roundedCornerBitmap));
            } else {
                this.setBackgroundResource(R.drawable.logo_twitter_small);
            }
        } else {
            if (rounded) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_fb_small);
                Bitmap roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, cornerRadius);
                ViewUtils.setBackground(NavViewButton.this, new BitmapDrawable(getResources(), roundedCornerBitmap));
            } else {
                this.setBackgroundResource(R.drawable.logo_fb_small);
            }
        }
        this.setTwitterOrFacebook(true);
    }

    /**
     * Fills the inner image view, not the button background. When no file exists at path, only an
     * error is logged and the current image stays.
     */
    public void setImageBackground(String path, boolean rounded, float cornerRadius) {
        File file = new File(path);
        if (file.exists()) {
            if (rounded) {
                Bitmap bitmap = BitmapUtils.convertBitmap(path);
                Bitmap roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, cornerRadius);
                imageView.setImageBitmap(roundedCornerBitmap);
            } else {
                // The target width passed to AQuery is the button's current width, so the result
                // depends on whether the button has been laid out yet.
                new AQuery(imageView).image(file, false, this.getWidth(), null);

            }
        } else {
            Log.e(TAG, "plik: " + path + " nie istnieje!");
        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // The size is taken as raw pixels, not scaled sp units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The id is a string resource id, not literal text.
     */
    public void setText(int id) {
        textView.setText(id);
    }

    public CharSequence getText() {
        return textView.getText();
    }


}
