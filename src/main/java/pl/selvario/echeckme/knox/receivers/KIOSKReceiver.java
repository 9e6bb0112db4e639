/*
 * Receives the device's kiosk-mode result broadcasts and mirrors them into shared preferences. On
 * each result it notifies a preferences fragment, if one is registered, and turns installation of
 * the "pl.selvario.echeckme" package on or off through the enterprise ApplicationPolicy. Enabling
 * kiosk mode allows installation, and disabling it blocks installation. Two helper methods add or
 * remove home-screen shortcuts through the same policy object and log whether each call succeeded.
 */
package pl.selvario.echeckme.knox.receivers;

import android.app.enterprise.ApplicationPolicy;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class KIOSKReceiver extends BroadcastReceiver {
    public static final String TAG = KIOSKReceiver.class.getSimpleName();

    private Context mContext;
    /**
     * The field is static, so receivers created by the system through the no-argument constructor
     * still reach a fragment set by the other constructor.
     */
    private static MainScreenPreferencesFragment mainScreenPreferencesFragment;

    public KIOSKReceiver() {

    }

    public KIOSKReceiver(MainScreenPreferencesFragment mainScreenPreferencesFragment) {
        this.mainScreenPreferencesFragment = mainScreenPreferencesFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // mContext only holds this call's context; it is used for the service lookups below.
        mContext = context;
        // A null intent or action ends the call without changing any state.
        if(intent==null)
            return;
        String action = intent.getAction();
        if(action==null)
            return;
        if(action.equals("edm.intent.action.enable.kiosk.mode.result")){

            // save state
            SharedPrefsUtils.saveKioskActivated(context, true);

            if (mainScreenPreferencesFragment != null) {
                mainScreenPreferencesFragment.onKioskEnabled();
            }

            // This cast assumes the "enterprise_policy" service exists and returns an
            // EnterpriseDeviceManager. On a device without it, the call fails here, after the
            // preference has already been saved.
            EnterpriseDeviceManager emdm = (EnterpriseDeviceManager) mContext.getSystemService("enterprise_policy");
            ApplicationPolicy appPolicy = emdm.getApplicationPolicy();
            appPolicy.setApplicationInstallationEnabled("pl.selvario.echeckme");


        } else if(action.equals("edm.intent.action.disable.kiosk.mode.result")){

            // save state
            SharedPrefsUtils.saveKioskActivated(context, false);

            if (mainScreenPreferencesFragment != null) {
                mainScreenPreferencesFragment.onKioskDisabled();
            }

            EnterpriseDeviceManager emdm = (EnterpriseDeviceManager) mContext.getSystemService("enterprise_policy");
            ApplicationPolicy appPolicy = emdm.getApplicationPolicy();
            // This mirrors the enable branch: the state is saved first, then the fragment is told,
            // and finally installation of the same package is blocked.
            appPolicy.setApplicationInstallationDisabled("pl.selvario.echeckme");

        } else if(action.equals("edm.intent.action.unexpected.kiosk.behavior")){
            // unexpected kiosk behavior is not handled
        }

    }

    /**
     * Adds a home-screen shortcut for this app's own package. A null second argument is passed to
     * the policy call, and its boolean result is only logged.
     */
    void addApplicationShortcut(Context context){
        EnterpriseDeviceManager edm = (EnterpriseDeviceManager)context.getSystemService("enterprise_policy");
        ApplicationPolicy appPolicy = edm.getApplicationPolicy();
        boolean result = appPolicy.addHomeShortcut(context.getPackageName(), null);
        Log.i(TAG, "Kiosk Sample App shortcut was added: " + result);

    }

    /**
     * Removes the home shortcuts for this app and for the system settings app. Each result is
     * logged separately, and a false result does not stop the second removal.
     */
    void removeApplicationShortcut(Context context){

        EnterpriseDeviceManager edm = (EnterpriseDeviceManager)context.getSystemService("enterprise_policy");
        ApplicationPolicy appPolicy = edm.getApplicationPolicy();

        boolean result = appPolicy.deleteHomeShortcut(context.getPackageName(), null);
        Log.i(TAG, "Kiosk Sample App shortcut was removed: " + result);
        result = appPolicy.deleteHomeShortcut("com.android.settings", null);
        Log.i(TAG, "Settings shortcut was removed: " + result);

    }

}
