/*
 * List adapter whose rows pair an optional image with optional text taken from an
 * ImagesListAdapterItem. Rows come from prompt_images_list_item: its first child is used as a
 * GifImageView and its second as the label. Images are files in the app's files directory, shown
 * as animated drawables for GIFs and loaded asynchronously through AQuery otherwise. When images
 * are enabled, every row gets a fixed height measured once in the constructor.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class ImagesListAdapter extends ArrayAdapter<ImagesListAdapter.ImagesListAdapterItem> {

    private static final String TAG = ImagesListAdapter.class.getSimpleName();
    private final boolean addText;
    private final float textSize;
    private final boolean addImages;
    private final Language language;
    private final StyleQuestion styleQuestion;
    private int targetHeight;

    public ImagesListAdapter(final Context context,
                             final List<ImagesListAdapterItem> objects,
                             final boolean addImages,
                             final boolean addText,
                             final StyleQuestion styleQuestion,
                             final Language language,
                             final float textSize) {

        super(context, R.layout.prompt_images_list_item, android.R.id.text1, objects);
        this.addText = addText;
        this.language = language;
        this.textSize = textSize;
        this.addImages = addImages;
        this.styleQuestion = styleQuestion;

        // Row height is four thirds of the measured height of a one-line spinner item holding
        // sample text; e.g. a measured 48 px gives 64 px. measure(0, 0) passes unspecified specs,
        // so the text is measured at its natural size.
        if (addImages) {
            TextView tv = (TextView) View.inflate(context, R.layout.prompt_spinner_item, null);
            tv.setText("Test");
            tv.measure(0, 0);
            this.targetHeight = (int) (tv.getMeasuredHeight() * 4f / 3f);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // super.getView inflates or recycles the row; the cast assumes the layout root is a
        // LinearLayout.
        View convert = super.getView(position, convertView, parent);

        LinearLayout root = (LinearLayout) convert;

        ImagesListAdapterItem item = getItem(position);


        if (addImages) {
            GifImageView gifImageView = (GifImageView) root.getChildAt(0);

            // A recycled row still holds the previous item's image and AQuery tag, so both are
            // cleared before anything new is loaded. A row whose file does not exist stays blank.
            gifImageView.setImageBitmap(null);
            gifImageView.setImageDrawable(null);
            gifImageView.setTag(null);

            if (item.hasImageFileName()) {
                File file = new File(getContext().getFilesDir() + "/" + item.getImageFileName());
                if (file.exists()) {
                    // A GIF that fails with IOException stays empty. One that runs out of memory
                    // falls back to the same tagged AQuery bitmap load used for other formats.
                    if (StringUtils.isGif(item.getImageFileName())) {
                        try {
                            gifImageView.setTag(null);
                            GifDrawable gifDrawable = new GifDrawable(file);
                            gifImageView.setImageDrawable(gifDrawable);
                        } catch (IOException e) {
                            Log.e(TAG, e.getMessage(), e);
                        } catch (OutOfMemoryError e) {
                            final AQuery aq = new AQuery(gifImageView);
                            gifImageView.setTag(aq);

                            // The tag marks the load that currently owns this view. If the row is
                            // recycled and retagged before the bitmap arrives, the check fails and
                            // the bitmap is not set.
                            aq.image(file, false, 0, new BitmapAjaxCallback() {
                                @Override
                                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                    if (aq == iv.getTag()) {
                                        super.callback(url, iv, bm, status);
                                    }
                                }
                            });
                        }
                    } else {
                        final AQuery aq = new AQuery(gifImageView);
                        gifImageView.setTag(aq);

                        aq.image(file, false, 0, new BitmapAjaxCallback() {
                            @Override
                            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                if (aq == iv.getTag()) {
                                    super.callback(url, iv, bm, status);
                                }
                            }
                        });
                    }
                }
            }
        }

        TextView tw = (TextView) root.getChildAt(1);
        // With addText off the label is blanked, not hidden, so it keeps its place in the row.
        if (addText) {
            String text = item.getText();
            if (language != null) {
                if (styleQuestion != null) {
                    ViewUtils.setText(getContext(), tw, language, styleQuestion.getAnswerFont(),
                            text, Gravity.LEFT, 16);
                } else {
                    ViewUtils.setText(getContext(), tw, language, null,
                            text, Gravity.LEFT, 16);
                }
            } else {
                tw.setText(text);
            }
        } else {
            tw.setText("");
        }


        // -1 means no size override; other values are pixels and apply even when the label was
        // blanked.
        if (textSize != -1) {
            tw.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // The fixed height applies only when the measurement was non-zero and the row already has
        // layout params.
        if (addImages) {
            if (targetHeight != 0) {
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = targetHeight;
                    root.setLayoutParams(layoutParams);
                }
            }
        }

        return root;
    }

    /**
     * Text and image file name for one row; the file name is resolved against the app's files
     * directory.
     */
    public static class ImagesListAdapterItem {

        private String text;
        private String imageFileName;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public void setImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        public ImagesListAdapterItem(String text, String imageFileName) {
            this.text = text;
            this.imageFileName = imageFileName;
        }

        /**
         * A null and an empty name both count as no image.
         */
        public boolean hasImageFileName() {
            return org.apache.commons.lang3.StringUtils.isNotEmpty(imageFileName);
        }
    }
}
