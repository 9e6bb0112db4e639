// Stand-in for the Samsung Knox SDK's EnterpriseDeviceManager (only on Samsung devices): hands out the policies.
package android.app.enterprise;

import android.content.Context;

/**
 * Stands in for the Samsung Knox SDK's EnterpriseDeviceManager, the "enterprise_policy" system service that only a
 * Samsung device provides (elsewhere getSystemService("enterprise_policy") gives null). It hands out the policies.
 */
public class EnterpriseDeviceManager {

    private final Context context;

    public EnterpriseDeviceManager(Context context) {
        this.context = context;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return new ApplicationPolicy(context);
    }
}
