/*
 * Answer row pairing a TextView with a CheckableImageView that acts as the radio indicator; the
 * row's checked state is the image view's state. Horizontally, textFirst decides which child comes
 * first and the two share width in weights. Vertically, the text sits centred above the image. A
 * click anywhere on the row checks it.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;

public class RadioAndGraphic extends LinearLayout implements Checkable, View.OnClickListener {

    public static final int IMAGE_VIEW_WEIGHT = 12;
    private static final int TEXT_VIEW_WEIGHT = 88;
    private CheckableImageView checkableImageView;
    private TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public CheckableImageView getCheckableImageView() {
        return checkableImageView;
    }

    public RadioAndGraphic(Context context, boolean horizontal, boolean textFirst, StyleQuestion styleQuestion) {
        super(context);
        init(context, horizontal, textFirst, styleQuestion);
    }

    private void init(Context context, boolean horizontal, boolean textFirst, StyleQuestion styleQuestion) {
        if (horizontal) {
            setOrientation(HORIZONTAL);
            // Children get zero width and weights 12 and 88 out of 100; e.g. a 500 px row gives
            // the image 60 px and the text 440 px.
            setWeightSum(100f);
            if (textFirst) {
                addTextView(context);
                addCheckableImageView(context, styleQuestion);
            } else {
                addCheckableImageView(context, styleQuestion);
                addTextView(context);
            }

        } else {
            setOrientation(VERTICAL);
            // Both children share one params object, each wrapping its size and centred in the
            // column.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            addView(textView, lp);
            checkableImageView = new CheckableImageView(context, styleQuestion);
            addView(checkableImageView, lp);
        }

        setOnClickListener(this);
    }

    private void addCheckableImageView(Context context, StyleQuestion styleQuestion) {
        checkableImageView = new CheckableImageView(context, styleQuestion);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = IMAGE_VIEW_WEIGHT;

        addView(checkableImageView, lp);
    }

    private void addTextView(Context context) {
        textView = new TextView(context);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.weight = TEXT_VIEW_WEIGHT;
        addView(textView, lp);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkableImageView != null) {
            checkableImageView.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checkableImageView != null && checkableImageView.isChecked();
    }

    @Override
    public void toggle() {
        if (checkableImageView != null) {
            checkableImageView.toggle();
        }
    }

    @Override
    public void onClick(View v) {
        // A click always checks and never unchecks, so tapping a checked row leaves it checked.
        // Unchecking has to come from a setChecked(false) call.
        setChecked(true);
    }
}
