/*
 * Device-admin receiver that records in shared preferences whether device admin is active. On
 * enable it also tells a preferences fragment, if one has been handed in. On disable it clears
 * both the admin flag and the ELM-activated flag.
 */
package pl.selvario.echeckme.knox.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class DeviceAdministrator extends DeviceAdminReceiver {

    /**
     * The field is static, so a fragment passed to the second constructor is also seen by
     * instances the system creates through the no-argument constructor. It stays set until
     * something replaces it.
     */
    static MainScreenPreferencesFragment mainScreenPreferencesFragment;

    public DeviceAdministrator () {
    }

    public DeviceAdministrator(MainScreenPreferencesFragment mainScreenPreferencesFragment) {
        // This assigns the shared static field, not a per-instance one.
        this.mainScreenPreferencesFragment = mainScreenPreferencesFragment;
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);

        // The flag is saved before the fragment is notified, so the fragment reads the new state
        // when it reacts.
        SharedPrefsUtils.saveDeviceAdmin(context, true);

        if (mainScreenPreferencesFragment != null) {
            mainScreenPreferencesFragment.onAdministatorEnabled();
        }
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);

        // Losing admin rights also resets the ELM flag. The fragment is not called here.
        SharedPrefsUtils.saveDeviceAdmin(context, false);
        SharedPrefsUtils.saveElmActivated(context, false);

    }
}
