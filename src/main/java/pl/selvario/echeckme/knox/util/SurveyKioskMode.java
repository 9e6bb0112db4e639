/*
 * Locks the device to this app through the enterprise KioskMode service, and registers or removes
 * the app's device-admin component. The constructor gets the KioskMode instance and builds the
 * list of blocked keys once. enable and disable then apply mirror-image settings to that same
 * list. The admin methods create the DevicePolicyManager and admin ComponentName on first use and
 * reuse them afterwards. activateAdmin needs the context to be an Activity, because it opens the
 * system prompt with startActivityForResult.
 */
package pl.selvario.echeckme.knox.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.kioskmode.KioskMode;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;

import pl.selvario.echeckme.knox.receivers.DeviceAdministrator;

public class SurveyKioskMode {

    private final Context context;
    private KioskMode kioskModeService;
    private static final String TAG = SurveyKioskMode.class.getSimpleName();
    /**
     * Holds the home and recent-apps key codes, filled once in setSettings. Both enable and
     * disable pass this same list, so the keys that are blocked are exactly the keys that are
     * later unblocked.
     */
    private ArrayList<Integer> keyCodes;

    public SurveyKioskMode(Context context) {
        this.context = context;
        kioskModeService = KioskMode.getInstance(context);
        setSettings();
    }

    private void setSettings() {
        keyCodes = new ArrayList<>();
        //home button
        keyCodes.add(KeyEvent.KEYCODE_HOME);
        //recent apps button
        keyCodes.add(KeyEvent.KEYCODE_APP_SWITCH);
    }

    public void enable() {
        Log.v(TAG, "Enable kiosk mode");

        kioskModeService.hideNavigationBar(true);
        kioskModeService.hideStatusBar(true);
        kioskModeService.hideSystemBar(true);
        kioskModeService.allowTaskManager(false);
        kioskModeService.allowMultiWindowMode(false);
        kioskModeService.allowHardwareKeys(keyCodes, false);
        // Uses the application context's package name, so the kiosk locks onto this app whichever
        // component built the helper.
        kioskModeService.enableKioskMode(context.getApplicationContext().getPackageName());
    }

    public void disable() {
        Log.v(TAG, "Disable kiosk mode");
        kioskModeService.hideNavigationBar(false);
        kioskModeService.hideStatusBar(false);
        kioskModeService.hideSystemBar(false);
        kioskModeService.allowTaskManager(true);
        kioskModeService.allowMultiWindowMode(true);
        kioskModeService.allowHardwareKeys(keyCodes, true);
        kioskModeService.disableKioskMode();
    }

    public boolean isEnabled() {
        return kioskModeService.isKioskModeEnabled();
    }

    /**
     * Filled on first use by activateAdmin or deactivateAdmin and shared by both afterwards.
     */
    ComponentName mCN;
    DevicePolicyManager mDPM;
    /**
     * Request code for the admin prompt, to be matched against the code returned to the Activity's
     * result callback.
     */
    int RESULT_ENABLE_ADMIN = 1;

    /**
     * Returns true only when the admin prompt was launched, which means the admin was not yet
     * active. True does not mean the user accepted the prompt. It returns false if the admin is
     * already active, or if any step throws. For example, a non-Activity context fails the cast
     * with ClassCastException, which is caught and logged.
     */
    public boolean activateAdmin() {
        boolean result = false;
        try {
            if (mDPM == null) {
                mDPM = (DevicePolicyManager) context.getSystemService(
                        Context.DEVICE_POLICY_SERVICE);
            }
            if (mCN == null) {
                mCN = new ComponentName(context, DeviceAdministrator.class);
            }
            if (mDPM != null && !mDPM.isAdminActive(mCN)) {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mCN);
                ((Activity) context).startActivityForResult(intent, RESULT_ENABLE_ADMIN);
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public boolean deactivateAdmin() {
        if (mDPM == null) {
            mDPM = (DevicePolicyManager) context.getSystemService(
                    Context.DEVICE_POLICY_SERVICE);
        }
        if (mCN == null) {
            mCN = new ComponentName(context, DeviceAdministrator.class);
        }
        boolean result = false;
        try {
            // Returns true only if an active admin was actually removed. If the admin is already
            // inactive, it returns false and does nothing.
            if (mDPM != null && mDPM.isAdminActive(mCN)) {
                mDPM.removeActiveAdmin(mCN);
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public void setLauncher() {
    }

    /**
     * Errors from getting the manager or from activation are logged and not rethrown, so the
     * caller cannot tell whether activation was requested.
     */
    public void activateELM() {
        EnterpriseLicenseManager elm;
        try {
            elm = EnterpriseLicenseManager.getInstance(context);
            elm.activateLicense("YOUR_ELM_LICENSE_KEY");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
