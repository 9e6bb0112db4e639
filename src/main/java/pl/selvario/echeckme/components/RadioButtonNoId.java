/*
 * RadioButton whose setId override discards every id passed in, so neither code nor a parent view
 * can assign it one through that method.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonNoId extends RadioButton {

    public RadioButtonNoId(Context context) {
        super(context);
    }

    public RadioButtonNoId(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonNoId(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setId(int id) {
        // ids are ignored, this button never gets one
    }
}
