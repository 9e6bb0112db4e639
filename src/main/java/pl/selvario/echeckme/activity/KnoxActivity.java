/*
 * Activity with no behaviour of its own beyond the platform Activity.
 */
package pl.selvario.echeckme.activity;

import android.app.Activity;

public class KnoxActivity extends Activity {
}
