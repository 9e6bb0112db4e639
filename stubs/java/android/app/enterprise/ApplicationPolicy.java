// Stand-in for the Samsung Knox SDK's ApplicationPolicy (only on Samsung devices): calls need the licence's permission.
package android.app.enterprise;

import android.content.Context;

/**
 * Stands in for the Samsung Knox SDK's ApplicationPolicy, which only a Samsung device provides. Each call needs the
 * application-management permission that Knox grants only with an activated licence; the licence manager here
 * refuses every key, so every call throws SecurityException.
 */
public class ApplicationPolicy {

    private static final String PERMISSION_APP_MGMT = "android.permission.sec.MDM_APP_MGMT";

    /**
     * The context is ignored and no call changes anything, unlike the Knox class, which applies
     * the change once its permission is granted.
     */
    ApplicationPolicy(Context context) {
    }

    public boolean setApplicationInstallationEnabled(String packageName) {
        throw refused();
    }

    public boolean setApplicationInstallationDisabled(String packageName) {
        throw refused();
    }

    public boolean addHomeShortcut(String packageName, String homePackageName) {
        throw refused();
    }

    public boolean deleteHomeShortcut(String packageName, String homePackageName) {
        throw refused();
    }

    private static SecurityException refused() {
        return new SecurityException("Admin has no activated Knox licence: " + PERMISSION_APP_MGMT + " not granted");
    }
}
