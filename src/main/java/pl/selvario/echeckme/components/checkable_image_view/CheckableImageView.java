/*
 * An image view that can show animated GIFs and serves as a checkable answer option. The checked
 * state and the changeAlpha mode together pick a colour filter. With changeAlpha on, a checked
 * view has no filter and an unchecked one gets a translucent white overlay. With it off, the
 * inactive filter is applied and any GIF plays from frame 1. A real change of checked state also
 * starts or pauses the GIF and then notifies the listener.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;

public class CheckableImageView extends GifImageView implements ICheckableView {

    /**
     * Static, so it is shared by every instance. It stays 0 until some instance is built with a
     * non-null style, and after that it applies to all of them.
     */
    private static int ANSWER_INACTIVE_FILTER;
    /**
     * White with alpha 0xCC, i.e. about 80% opaque, laid over the image with SRC_ATOP.
     */
    private static int ANSWER_NOT_SELECTED_FILTER = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);

    private boolean checked;
    private boolean changeAlpha;
    private GifDrawable gifDrawable;
    private CheckableViewOnCheckedChangeListener onCheckedChangeListener;


    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableImageView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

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
     * Only this constructor calls init, so views made through the other constructors get no
     * padding and no adjustViewBounds.
     */
    public CheckableImageView(Context context, StyleQuestion style) {
        super(context);
        if (style != null) {
            initFilter(style);
        }
        init(context);
    }

    private void init(Context context) {
        setAdjustViewBounds(true);
        // Horizontal padding comes from a dimension resource; vertical padding stays 0.
        int paddingIv = context.getResources().getDimensionPixelSize(R.dimen.checkable_image_view_padding);
        this.setPadding(paddingIv, 0, paddingIv, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing and does not call the listener.
        if (this.checked != checked) {
            this.checked = checked;
            setAlpha();
            changeGifPlayback();
            // The listener runs after the filter and the GIF have been updated, so it sees the new
            // look.
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    /**
     * Does nothing until a GifDrawable has been passed to setImageDrawable.
     */
    private void changeGifPlayback() {
        if (gifDrawable != null) {
            if (checked) {
                gifDrawable.start();
            } else {
                gifDrawable.pause();
            }
        }
    }

    private void setAlpha() {
        if (changeAlpha) {
            changeGifPlayback();
            if (checked) {
                this.setColorFilter(null);
            } else {
                this.setColorFilter(ANSWER_NOT_SELECTED_FILTER, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // With changeAlpha off, the checked state is ignored: the inactive filter always
            // applies and the GIF is restarted from frame 1.
            this.setColorFilter(ANSWER_INACTIVE_FILTER, PorterDuff.Mode.SRC_ATOP);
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

    @Override
    public void setImageDrawable(Drawable drawable) {
        // setAlpha runs before gifDrawable is replaced, so it acts on any previously stored GIF.
        // The new GIF is then rewound to frame 1 and played or paused to match checked.
        if (drawable != null) {
            setAlpha();
            if (drawable instanceof GifDrawable) {
                this.gifDrawable = (GifDrawable) drawable;
                gifDrawable.seekToFrame(1);
                changeGifPlayback();
            }
        }
        // The drawable is handed to the superclass last, so it is displayed in every case,
        // including null.
        super.setImageDrawable(drawable);
    }

}
