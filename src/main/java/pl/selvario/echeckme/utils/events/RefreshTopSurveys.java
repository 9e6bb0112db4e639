/*
 * Class with no instance fields whose constructor logs its class name at error level on every
 * instantiation.
 */
package pl.selvario.echeckme.utils.events;

import pl.selvario.echeckme.utils.Log;

public class RefreshTopSurveys {
    private static final String TAG = RefreshTopSurveys.class.getSimpleName();

    public RefreshTopSurveys() {
        Log.e(TAG, "RefreshTopSurveys");
    }
}
