// Stand-in for the OtpView library (com.mukesh:android-otpview), not served by Maven Central: a code
// entry field whose underline colour can be set (the app reads its text and sets that colour).
package com.mukesh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineColor(ColorStateList colors) {
        // One background tint here, not OtpView's per-digit lines.
        setBackgroundTintList(colors);
    }
}
