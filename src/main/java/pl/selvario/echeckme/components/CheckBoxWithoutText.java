/*
 * A CheckBox whose suggested minimum width comes only from its button and compound padding,
 * leaving out room for text.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxWithoutText extends CheckBox {

    public CheckBoxWithoutText(Context context) {
        super(context);
    }

    public CheckBoxWithoutText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // On these versions the minimum width is just the left plus right compound padding, with
        // no text width added.
        if (Build.VERSION.SDK_INT >= 17) {
            return getCompoundPaddingLeft() + getCompoundPaddingRight();
        }

        // On older versions the button drawable's own width is used, or 0 if none was set. That
        // drawable is tracked through the setButtonDrawable override below.
        return buttonDrawable == null ? 0 : buttonDrawable.getIntrinsicWidth();
    }

    private Drawable buttonDrawable;

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        this.buttonDrawable = buttonDrawable;

        super.setButtonDrawable(buttonDrawable);
    }
}
