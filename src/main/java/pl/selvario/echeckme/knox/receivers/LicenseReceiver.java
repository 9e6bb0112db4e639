/*
 * Listens for the device's license-status broadcast. Only a success code records ELM activation in
 * shared preferences and notifies the preferences fragment.
 */
package pl.selvario.echeckme.knox.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class LicenseReceiver extends BroadcastReceiver {

    /**
     * The field is static, so a fragment passed to the first constructor is also reachable from
     * instances created through the no-argument constructor.
     */
    private static MainScreenPreferencesFragment mainScreenPreferencesFragment;

    public LicenseReceiver(MainScreenPreferencesFragment mainScreenPreferencesFragment) {
        this.mainScreenPreferencesFragment = mainScreenPreferencesFragment;
    }

    public LicenseReceiver () {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent==null)
            return;

        String action = intent.getAction();

        if(action==null)
            return;
        Integer errorCode;

        if(action.equals("edm.intent.action.license.status")){
            // -1 is the default when the extra is missing, so a broadcast without a code is never
            // taken as success. The value comes from an int, so unboxing it below cannot throw.
            errorCode = intent.getIntExtra("edm.intent.extra.license.errorcode", -1);
            Log.v("Knox", "error code:" + errorCode);

            // Only code 0 counts. Any other code is just logged, and no existing saved flag is
            // cleared.
            if (errorCode == 0) {
                SharedPrefsUtils.saveElmActivated(context, true);

                if (mainScreenPreferencesFragment != null) {
                    mainScreenPreferencesFragment.onLicenseActivated();
                }

            }
        }
    }

}
