/*
 * Clears the number format in its constructor so the dialog prints no count next to the bar.
 */
package pl.selvario.echeckme.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog that shows the percentage only, without the "progress/max" numbers.
 */
public class ProgressDialogNoFraction extends ProgressDialog {

    public ProgressDialogNoFraction(Context context) {
        super(context);
        setProgressNumberFormat(null);
    }
}
