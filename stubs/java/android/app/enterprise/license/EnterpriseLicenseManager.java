// Stand-in for the Samsung Knox SDK's EnterpriseLicenseManager (only on Samsung devices): refuses every key.
package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the Samsung Knox SDK's EnterpriseLicenseManager, which only a Samsung device provides. On a device the
 * key is checked by Samsung's licence server and the outcome reaches the app as the "edm.intent.action.license.status"
 * broadcast. No licence server can be reached here, so every activation is refused, whatever key is given: the
 * broadcast carries the failure status and a non-zero error code, and the kiosk permissions are never granted.
 */
public class EnterpriseLicenseManager {

    private static final String ACTION_LICENSE_STATUS = "edm.intent.action.license.status";
    private static final String EXTRA_LICENSE_STATUS = "edm.intent.extra.license.status";
    private static final String EXTRA_LICENSE_ERROR_CODE = "edm.intent.extra.license.errorcode";
    private static final String STATUS_FAIL = "fail";
    private static final int ERROR_INVALID_LICENSE = 201;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context.getApplicationContext());
    }

    /** Answers, as the device does, with a licence status broadcast to the calling app: always a refusal. */
    public void activateLicense(String licenseKey) {
        Intent status = new Intent(ACTION_LICENSE_STATUS);
        status.setPackage(context.getPackageName());
        status.putExtra(EXTRA_LICENSE_STATUS, STATUS_FAIL);
        status.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_INVALID_LICENSE);
        context.sendBroadcast(status);
    }
}
