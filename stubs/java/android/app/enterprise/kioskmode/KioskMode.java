// Stand-in for the Samsung Knox SDK's KioskMode (only on Samsung devices): calls need the licence's permission.
package android.app.enterprise.kioskmode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Stands in for the Samsung Knox SDK's KioskMode, which only a Samsung device provides. As on a device, every call
 * needs the kiosk permission that Knox grants with an activated licence, else it throws SecurityException; the
 * licence manager here refuses every key, so the kiosk stays locked. With the permission, enabling or disabling
 * switches the device's kiosk package and answers with the result broadcast the app's receiver handles.
 */
public class KioskMode {

    private static final String PERMISSION_KIOSK_MODE = "android.permission.sec.MDM_KIOSK_MODE";
    private static final String ACTION_ENABLE_KIOSK_MODE_RESULT = "edm.intent.action.enable.kiosk.mode.result";
    private static final String ACTION_DISABLE_KIOSK_MODE_RESULT = "edm.intent.action.disable.kiosk.mode.result";

    /** The device-wide kiosk app, null when kiosk mode is off. */
    private static String kioskPackage;

    private final Context context;

    private KioskMode(Context context) {
        this.context = context;
    }

    public static KioskMode getInstance(Context context) {
        return new KioskMode(context.getApplicationContext());
    }

    public void hideNavigationBar(boolean hide) {
        enforceKioskPermission();
    }

    public void hideStatusBar(boolean hide) {
        enforceKioskPermission();
    }

    public void hideSystemBar(boolean hide) {
        enforceKioskPermission();
    }

    public void allowTaskManager(boolean allow) {
        enforceKioskPermission();
    }

    public void allowMultiWindowMode(boolean allow) {
        enforceKioskPermission();
    }

    public void allowHardwareKeys(List<Integer> keyCodes, boolean allow) {
        enforceKioskPermission();
    }

    public void enableKioskMode(String packageName) {
        enforceKioskPermission();
        kioskPackage = packageName;
        sendResult(ACTION_ENABLE_KIOSK_MODE_RESULT);
    }

    public void disableKioskMode() {
        enforceKioskPermission();
        kioskPackage = null;
        sendResult(ACTION_DISABLE_KIOSK_MODE_RESULT);
    }

    public boolean isKioskModeEnabled() {
        enforceKioskPermission();
        return kioskPackage != null;
    }

    private void sendResult(String action) {
        Intent result = new Intent(action);
        result.setPackage(context.getPackageName());
        context.sendBroadcast(result);
    }

    private void enforceKioskPermission() {
        if (context.checkCallingOrSelfPermission(PERMISSION_KIOSK_MODE) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Admin has no activated Knox licence: " + PERMISSION_KIOSK_MODE + " not granted");
        }
    }
}
