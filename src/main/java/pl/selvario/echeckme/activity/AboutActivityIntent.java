/*
 * Intent that opens AboutActivity from the given context.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

public class AboutActivityIntent extends Intent {
    public AboutActivityIntent(Context packageContext) {
        super(packageContext, AboutActivity.class);
    }
}
