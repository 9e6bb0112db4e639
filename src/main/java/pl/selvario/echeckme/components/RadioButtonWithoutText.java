/*
 * RadioButton whose suggested minimum width covers only its button graphic, not text. From Jelly
 * Bean MR1 on it is the compound padding on both sides, which includes the button drawable's
 * space. On earlier versions it is the intrinsic width of the last drawable given to
 * setButtonDrawable, or 0 with none.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonWithoutText extends RadioButton {

    private Drawable buttonDrawable;

    public RadioButtonWithoutText(Context context) {
        super(context);
    }

    public RadioButtonWithoutText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getCompoundPaddingLeft() + getCompoundPaddingRight();
        } else {
            return buttonDrawable == null ? 0 : buttonDrawable.getIntrinsicWidth();
        }
    }

    @Override
    public void setButtonDrawable(final Drawable drawable) {
        // Kept for the pre-Jelly Bean MR1 width path. The field has no initializer, so a value
        // stored while the superclass constructor runs is not reset afterwards.
        buttonDrawable = drawable;
        super.setButtonDrawable(drawable);
    }
}
