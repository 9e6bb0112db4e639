/*
 * Closed-answer tile that layers an answer's translated text over its image file, both centred in
 * a RelativeLayout. init adds the image first and the text second, so the text is drawn on top.
 * The checked state is stored once in this view and pushed to both children by setChecked and
 * toggle. This lets state-based drawables on the image and the text change together.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class GraphicAndText extends RelativeLayout implements Checkable {

    private static final String TAG = GraphicAndText.class.getSimpleName();
    private boolean checked;
    private CheckableImageView checkableImageView;
    private CheckableTextView checkableTextView;

    public CheckableImageView getCheckableImageView() {
        return checkableImageView;
    }

    public CheckableTextView getCheckableTextView() {
        return checkableTextView;
    }

    public GraphicAndText(Context context, File file, ClosedAnswer answer, Language language, StyleQuestion styleQuestion) {
        super(context);
        init(context, file, answer, language, styleQuestion);
    }

    private void init(Context context, File file, ClosedAnswer answer, Language language, StyleQuestion styleQuestion) {
        checkableImageView = buildImageView(context, file, styleQuestion);
        // These params replace the WRAP_CONTENT ones set in buildImageView, so the image fills the
        // tile's height and wraps its width.
        LayoutParams lpImage = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(checkableImageView, lpImage);

        checkableTextView = buildTextView(context, answer, language, styleQuestion);
        LayoutParams lpText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpText.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(checkableTextView, lpText);
    }


    private CheckableImageView buildImageView(Context context, File file, StyleQuestion styleQuestion) {

        CheckableImageView imageView = new CheckableImageView(context, styleQuestion);
        imageView.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        imageView.setLayoutParams(params);
        // GIFs play through GifDrawable; if reading fails nothing is shown, and if the animation
        // does not fit in memory the file is decoded as a still bitmap instead. Other formats go
        // straight to BitmapFactory, which yields no image when the file cannot be decoded.
        if (StringUtils.isGif(file.getName())) {
            try {
                GifDrawable gifDrawable = new GifDrawable(file);
                imageView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, e.getMessage(), e);
                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getPath());
                imageView.setImageBitmap(imageBitmap);
            }
        } else {
            Bitmap imageBitmap = BitmapFactory.decodeFile(file.getPath());
            imageView.setImageBitmap(imageBitmap);
        }

        return imageView;
    }

    private CheckableTextView buildTextView(Context context, ClosedAnswer answer, Language language, StyleQuestion styleQuestion) {
        CheckableTextView textView = new CheckableTextView(context);
        // Requires a non-null language and an answer translation for its id, since both are
        // dereferenced directly.
        String questionTranslation = answer.getTranslationByLanguageId(language.getId()).getName();
        ViewUtils.setText(context, textView, language, styleQuestion != null ? styleQuestion.getAnswerFont() : null, questionTranslation, Gravity.CENTER);
        ViewUtils.setFontColor(textView, styleQuestion);
        return textView;
    }

    @Override
    public void setChecked(boolean checked) {
        // Children are updated only when the state really changes, so repeated setChecked(true)
        // calls do no work.
        if (checked != this.checked) {
            this.checked = checked;
            checkableImageView.setChecked(checked);
            checkableTextView.setChecked(this.checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * TextView that exposes a checked flag as the checked drawable state, so colour or background
     * selectors keyed on that state react to it.
     */
    public static class CheckableTextView extends TextView implements Checkable {

        private boolean checked;

        public CheckableTextView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (checked != this.checked) {
                this.checked = checked;
                // Makes onCreateDrawableState run again so the new flag reaches the drawables.
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            if (checked) {
                // One extra slot is requested because mergeDrawableStates writes the checked state
                // into the array's spare room.
                final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
                return mergeDrawableStates(drawableState, ViewUtils.STATE_CHECKED);
            } else {
                return super.onCreateDrawableState(extraSpace);
            }
        }
    }
}
