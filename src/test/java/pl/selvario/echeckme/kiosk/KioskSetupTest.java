/*
 * Drives the legacy main screen through registration and an iseeadmin sign-in, then taps the kiosk
 * button. The test plays the system's part of the device-admin flow by hand: it marks the admin
 * active in the shadow DevicePolicyManager and broadcasts the enabled action to the app's
 * receiver. The licence refusal shows only as an "error code:201" log line. After it, the saved
 * admin flag must be true while the licence and kiosk flags stay false, and a second tap must
 * retry the licence rather than turn the kiosk on. Services started by the shared helper are
 * collected so tearDown can destroy them.
 */
package pl.selvario.echeckme.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.Service;
import android.os.Looper;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivity;
import pl.selvario.echeckme.legacy.LegacyMainScreenTest;
import pl.selvario.echeckme.knox.receivers.DeviceAdministrator;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * Kiosk set-up from the legacy main screen's preferences page: device administrator, then the Knox licence, which the
 * device refuses for the app's key, so the kiosk is never switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskSetupTest {

    private final List<Service> services = new ArrayList<>();
    private TestServer server;

    @After
    public void tearDown() {
        // Destroys the services LegacyMainScreenTest.start started, so their work doesn't run on
        // into the next test.
        services.forEach(Service::onDestroy);
        // The server may be null if the test failed before starting it.
        if (server != null) server.stop();
    }

    @Test
    public void theLicenceRefusalReachesTheReceiverAndTheKioskStaysOff() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        server = TestServer.start(TestServer.copy("stubs/server/data"));
        MainScreenActivity host = LegacyMainScreenTest.start(services);
        // Signed in as iseeadmin before opening the preferences tab, where the kiosk button must
        // then be enabled.
        LegacyMainScreenTest.signIn(host, "iseeadmin");
        host.findViewById(R.id.tabQuestionsIcon).performClick();
        Button btnKioskMode = host.findViewById(R.id.btnKioskMode);
        assertTrue(btnKioskMode.isEnabled());

        // First tap: the app asks the system to make it a device administrator.
        btnKioskMode.performClick();
        // getNextStartedActivityForResult consumes the recorded request, so it is read only once.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName admin = new ComponentName(context, DeviceAdministrator.class);
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // The user accepts: the system enables the administrator and tells its receiver, which asks for the licence.
        shadowOf(context.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        // The admin must already be active in the shadow before this explicit broadcast reaches
        // the DeviceAdministrator receiver.
        context.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        // Lets the receiver's licence request and any work it posts to the main looper finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPrefsUtils.readDeviceAdmin(context));
        // The refusal is visible only through this log line, so the exact message is matched.
        assertTrue(ShadowLog.getLogsForTag("Knox").stream().anyMatch(l -> l.msg.equals("error code:201")));
        assertFalse(SharedPrefsUtils.readElmActivated(context));
        assertFalse(SharedPrefsUtils.readKioskActivated(context));
        // The button still offers to enable the kiosk, confirming the UI did not switch state.
        assertEquals(host.getString(R.string.main_settings_tab_enable_kiosk_mode), btnKioskMode.getText().toString());

        // The next tap asks for the licence again instead of switching the kiosk on, and is refused again.
        ShadowLog.clear();
        btnKioskMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Knox").stream().anyMatch(l -> l.msg.equals("error code:201")));
        assertFalse(SharedPrefsUtils.readElmActivated(context));
        assertFalse(SharedPrefsUtils.readKioskActivated(context));
    }
}
