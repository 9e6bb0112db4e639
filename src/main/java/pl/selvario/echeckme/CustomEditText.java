/*
 * An AppCompatEditText subclass that adds no behaviour of its own; its three constructors pass the
 * context, attributes and default style straight to the superclass so layouts can inflate it.
 */
package pl.selvario.echeckme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The answer field of open questions and accessory rows (layouts edit_text_answer, new_accessory_item).
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
