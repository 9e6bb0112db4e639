/*
 * An edit text that spreads its characters with letter spacing and can return its text with the
 * whitespace removed.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * PIN field of the login dialog: the characters are shown spread out (letter spacing), and
 * getUnspacedText() gives the typed characters without the spacing.
 */
public class SpacedEditText extends AppCompatEditText {

    /**
     * Letter spacing is given in ems; it widens the gaps without inserting characters.
     */
    private static final float SPACING_EM = 0.6f;

    public SpacedEditText(Context context) {
        super(context);
        setLetterSpacing(SPACING_EM);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(SPACING_EM);
    }

    /**
     * The entered text with any whitespace taken out.
     */
    public CharSequence getUnspacedText() {
        Editable text = getText();
        // A null Editable gives an empty string; otherwise every whitespace character, typed or
        // pasted, is removed.
        return text == null ? "" : text.toString().replaceAll("\\s", "");
    }
}
