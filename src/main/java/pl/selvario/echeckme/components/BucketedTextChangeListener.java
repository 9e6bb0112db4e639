/*
 * Rewrites the field after every change so it shows the entered characters padded with
 * placeholders up to length, then puts the cursor just after the entered part.
 */
package pl.selvario.echeckme.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a fixed-length field (a PIN of {@code length} buckets): typed characters fill the buckets
 * from the left, the rest shows the placeholder, and the callback hears whether all buckets are
 * filled.
 */
public class BucketedTextChangeListener implements TextWatcher {

    public interface ContentChangeCallback {
        void whileComplete();

        void whileIncomplete();
    }

    private final EditText editText;
    private final int length;
    private final String placeholder;
    private final ContentChangeCallback callback;
    /**
     * True while this listener rewrites the text itself, so the afterTextChanged that its own
     * replace triggers returns at once.
     */
    private boolean editing;

    public BucketedTextChangeListener(EditText editText, int length, String placeholder, ContentChangeCallback callback) {
        this.editText = editText;
        this.length = length;
        this.placeholder = placeholder;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        // Every occurrence of placeholder is removed, so a typed character equal to it never
        // counts. E.g. with length 4 and placeholder "-", typing 2 after the 1 in "1---" gives
        // "12---", entered "12", shown "12--".
        String entered = s.toString().replace(placeholder, "");
        // Input beyond length is cut from the end.
        if (entered.length() > length) {
            entered = entered.substring(0, length);
        }
        StringBuilder shown = new StringBuilder(entered);
        while (shown.length() < length) {
            shown.append(placeholder);
        }
        editing = true;
        if (!shown.toString().equals(s.toString())) {
            s.replace(0, s.length(), shown);
        }
        editText.setSelection(entered.length());
        editing = false;

        // Fires once per user edit, judged on the entered part after trimming.
        if (callback != null) {
            if (entered.length() == length) {
                callback.whileComplete();
            } else {
                callback.whileIncomplete();
            }
        }
    }
}
