/*
 * A text view with the same checked-state and GIF handling as the image variant, but without
 * colour filters. Any drawable it is given becomes its background. A real change of checked state
 * starts or pauses a GIF background and then notifies the listener.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;

public class CheckableTextView extends AppCompatTextView implements ICheckableView {

    private static int ANSWER_INACTIVE_FILTER;
    private static int ANSWER_NOT_SELECTED_FILTER = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);

    private boolean checked;
    private boolean changeAlpha;
    private GifDrawable gifDrawable;
    private CheckableViewOnCheckedChangeListener onCheckedChangeListener;

    private void initFilter(StyleQuestion style) {
        ANSWER_INACTIVE_FILTER = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);
    }

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
        setAlpha();
    }

    public void setOnCheckedChangeListener(CheckableViewOnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * The only constructor; initFilter runs only for a non-null style.
     */
    public CheckableTextView(Context context, StyleQuestion style) {
        super(context);
        if (style != null) {
            initFilter(style);
        }
        init(context);
    }

    private void init(Context context) {
        context.getResources().getDimensionPixelSize(R.dimen.checkable_image_view_padding);
    }

    @Override
    public void setChecked(boolean checked) {
        // A repeat of the current value is ignored, and the listener is not called.
        if (this.checked != checked) {
            this.checked = checked;
            setAlpha();
            changeGifPlayback();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    private void changeGifPlayback() {
        if (gifDrawable != null) {
            if (checked) {
                gifDrawable.start();
            } else {
                gifDrawable.pause();
            }
        }
    }

    /**
     * With changeAlpha on, the GIF follows the checked state. With it off, the GIF is restarted
     * from frame 1 whatever the checked state.
     */
    private void setAlpha() {
        if (changeAlpha) {
            changeGifPlayback();
        } else {
            if (gifDrawable != null) {
                gifDrawable.seekToFrame(1);
                gifDrawable.start();
            }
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
     * Not an override: the drawable is set as the background. A null drawable clears the
     * background and keeps the stored GIF reference. A GifDrawable is kept so that later checked
     * changes can start or pause it.
     */
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            setAlpha();
            if (drawable instanceof GifDrawable) {
                this.gifDrawable = (GifDrawable) drawable;
                gifDrawable.seekToFrame(1);
                changeGifPlayback();
            }
        }
        setBackgroundDrawable(drawable);
    }

}
