/*
 * Logs the action of each broadcast it receives and, for the license status action, also logs the
 * status string and error code from its extras.
 */
package pl.selvario.echeckme.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receives the Knox license activation status and errors
public class LicenseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("Knox", "Received " + intent.getAction());
        // Check for License Status:
        if (intent.getAction().equals(
                "edm.intent.action.license.status")) {
            String
                    status =
                    intent.getStringExtra("edm.intent.extra.license.status");
            // Falls back to -1 when the intent has no error code extra.
            int
                    errorCode =
                    intent.getIntExtra("edm.intent.extra.license.errorcode", -1);
            Log.v("Knox", "License Status = " + status + ", " + " Error Code= " + errorCode);
        }
    }
}
