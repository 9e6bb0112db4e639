/*
 * Landscape-locked activity that only shows the activity_fake_home layout.
 */
package pl.selvario.echeckme.activity;

import android.os.Bundle;

import pl.selvario.echeckme.R;

public class FakeHome extends HorizontalActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_home);
    }
}
