package pl.selvario.echeckme.start;

import android.content.Context;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The crash-report service (HockeyApp, retired) has no server here and its app id is not in this copy of the app
 * ("YOUR_HOCKEYAPP_APP_ID", which the SDK refuses): under the test host, registering for crash reports does nothing.
 */
@Implements(value = CrashManager.class, isInAndroidSdk = false)
public class ShadowCrashManager {
    @Implementation
    protected static void register(Context context, String appIdentifier, CrashManagerListener listener) {
    }
}
