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
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.IMainScreenPreferencesFragment;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragmentCallback;
import pl.selvario.echeckme.knox.receivers.DeviceAdministrator;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * Kiosk set-up from the preferences page: device administrator, then the Knox licence, which the device refuses for
 * the app's key, so the kiosk is never switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskSetupTest {

    /** Hosts the preferences page as the legacy main screen does. */
    public static class Host extends FragmentActivity implements MainScreenPreferencesFragmentCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MainScreenPreferencesFragment.newInstance()).commitNow();
        }

        public void addPreferencesFragmentCallback(IMainScreenPreferencesFragment object) { }
        public void removePreferencesFragmentCallback(MainScreenPreferencesFragment object) { }
        public void synchronize() { }
        public void changeLocation() { }
        public void changeGuid() { }
        public void onSurveyModeChanged(int timeoutSeconds) { }
        public void onTrainingModeChanged(boolean enabled) { }
        public void setDefaultKeyboard() { }
        public void startUpdate() { }
    }

    @Test
    public void theLicenceRefusalReachesTheReceiverAndTheKioskStaysOff() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPrefsUtils.saveUserLoginAndPassword(context, "iseeadmin", "secret");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Button btnKioskMode = host.findViewById(R.id.btnKioskMode);
        assertTrue(btnKioskMode.isEnabled());

        // First tap: the app asks the system to make it a device administrator.
        btnKioskMode.performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName admin = new ComponentName(context, DeviceAdministrator.class);
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // The user accepts: the system enables the administrator and tells its receiver, which asks for the licence.
        shadowOf(context.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        context.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPrefsUtils.readDeviceAdmin(context));
        assertTrue(ShadowLog.getLogsForTag("Knox").stream().anyMatch(l -> l.msg.equals("error code:201")));
        assertFalse(SharedPrefsUtils.readElmActivated(context));
        assertFalse(SharedPrefsUtils.readKioskActivated(context));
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
