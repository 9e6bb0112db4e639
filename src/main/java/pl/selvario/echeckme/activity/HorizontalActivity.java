/*
 * Base activity that, after AbstractActivity's setup, locks the screen to the orientation value
 * supplied by Orientation.HORIZONTAL.
 */
package pl.selvario.echeckme.activity;

import android.os.Bundle;

import pl.selvario.echeckme.enums.Orientation;

public class HorizontalActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(Orientation.HORIZONTAL.getActivityInfoValue());
    }
}
