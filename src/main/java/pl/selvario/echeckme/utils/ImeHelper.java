/*
 * Turns an EditText's Done action or a hardware Enter into one callback. Setting it replaces any
 * editor action listener the view had before.
 */
package pl.selvario.echeckme.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public final class ImeHelper {

    public interface DonePressedListener {
        void onDonePressed();
    }

    private ImeHelper() {
    }

    /** Calls the listener when the keyboard's Done action or the Enter key is pressed. */
    public static void setImeOnDoneListener(EditText editText, final DonePressedListener listener) {
        editText.setOnEditorActionListener((view, actionId, event) -> {
            // Enter is matched on ACTION_DOWN only, so one press calls the listener once, not
            // again on key-up. Returning true consumes the event; false lets default handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                listener.onDonePressed();
                return true;
            }
            return false;
        });
    }
}
