// Stand-in for the Samsung Knox SDK's ApplicationPolicy (only on Samsung devices): calls need the licence's permission.
package android.app.enterprise;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stands in for the Samsung Knox SDK's ApplicationPolicy, which only a Samsung device provides. As on a device, each
 * call needs the application-management permission that Knox grants with an activated licence, else it throws
 * SecurityException; the licence manager here refuses every key. With the permission the calls succeed.
 */
public class ApplicationPolicy {

    private static final String PERMISSION_APP_MGMT = "android.permission.sec.MDM_APP_MGMT";

    private final Context context;

    ApplicationPolicy(Context context) {
        this.context = context;
    }

    public boolean setApplicationInstallationEnabled(String packageName) {
        return enforceAppPermission();
    }

    public boolean setApplicationInstallationDisabled(String packageName) {
        return enforceAppPermission();
    }

    public boolean addHomeShortcut(String packageName, String homePackageName) {
        return enforceAppPermission();
    }

    public boolean deleteHomeShortcut(String packageName, String homePackageName) {
        return enforceAppPermission();
    }

    private boolean enforceAppPermission() {
        if (context.checkCallingOrSelfPermission(PERMISSION_APP_MGMT) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Admin has no activated Knox licence: " + PERMISSION_APP_MGMT + " not granted");
        }
        return true;
    }
}
