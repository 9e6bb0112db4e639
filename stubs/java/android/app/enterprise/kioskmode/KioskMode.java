// Stand-in for the Samsung Knox SDK's KioskMode (only on Samsung devices): calls need the licence's permission.
package android.app.enterprise.kioskmode;

import android.content.Context;

import java.util.List;

/**
 * Stands in for the Samsung Knox SDK's KioskMode, which only a Samsung device provides. Every call needs the kiosk
 * permission that Knox grants only with an activated licence; the licence manager here refuses every key, so no
 * licence is ever activated and every call throws SecurityException: the kiosk stays off.
 */
public class KioskMode {

    private static final String PERMISSION_KIOSK_MODE = "android.permission.sec.MDM_KIOSK_MODE";

    private KioskMode() {
    }

    public static KioskMode getInstance(Context context) {
        return new KioskMode();
    }

    public void hideNavigationBar(boolean hide) {
        throw refused();
    }

    public void hideStatusBar(boolean hide) {
        throw refused();
    }

    public void hideSystemBar(boolean hide) {
        throw refused();
    }

    public void allowTaskManager(boolean allow) {
        throw refused();
    }

    public void allowMultiWindowMode(boolean allow) {
        throw refused();
    }

    public void allowHardwareKeys(List<Integer> keyCodes, boolean allow) {
        throw refused();
    }

    public void enableKioskMode(String packageName) {
        throw refused();
    }

    public void disableKioskMode() {
        throw refused();
    }

    public boolean isKioskModeEnabled() {
        throw refused();
    }

    private static SecurityException refused() {
        return new SecurityException("Admin has no activated Knox licence: " + PERMISSION_KIOSK_MODE + " not granted");
    }
}
