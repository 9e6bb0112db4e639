/*
 * Robolectric tests of the Wi-Fi list screen and the dialog it opens for a tapped row. setUp
 * leaves Wi-Fi off, supplies two scanned networks and one saved network that is not in the scan,
 * and reports Wi-Fi as disconnected. Each test builds the activity, taps rows, and runs the main
 * looper after dialog buttons so that posted work runs before the checks. The checks read the
 * shadowed WifiManager's saved networks through configured and the list labels through rows.
 */
package pl.selvario.echeckme.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.WifiScanResultBuilder;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.WifiConnect;
import pl.selvario.echeckme.activity.WifiConnectDialog;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/** The legacy Wi-Fi screen and its connect dialog, over Robolectric's WifiManager. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

    /**
     * The shadowed system service, shared by setUp, the tests and configured.
     */
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // The launcher stores the screen size that every screen reads.
        SharedPrefsUtils.saveWidth(context, 1280);
        SharedPrefsUtils.saveHeight(context, 800);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Starting with Wi-Fi off lets the first test check that opening the screen turns it on.
        wifiManager.setWifiEnabled(false);
        // Guest (-70) is scanned before the stronger Office (-45). Because the expected order is
        // Office, Guest, the list must be sorted by signal and not kept in scan order. The
        // capability strings give the "WPA2" and "OPEN" labels.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setSsid("\"Guest\"").setBssid("00:11:22:33:44:02").setCapabilities("[ESS]").setRssi(-70).build(),
                new WifiScanResultBuilder().setSsid("\"Office\"").setBssid("00:11:22:33:44:01").setCapabilities("[WPA2-PSK-CCMP][ESS]").setRssi(-45).build()));
        // A saved network with no scan result, listed last as "not in range".
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        wifiManager.addNetwork(home);
        // Makes the status line read "Disconnected".
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void showsTheStatusTheScannedNetworksStrongestFirstAndTheSavedOnesAfterTurningWifiOn() {
        WifiConnect activity = Robolectric.buildActivity(WifiConnect.class).setup().get();

        assertTrue(wifiManager.isWifiEnabled());
        assertEquals("Status: Disconnected", ((TextView) activity.findViewById(R.id.tvWifiStatus)).getText().toString());
        assertEquals(Arrays.asList("Office (WPA2)", "Guest (OPEN)", "Home (not in range)"), rows(activity.findViewById(R.id.lvWifi)));
    }

    @Test
    public void aTappedNetworkOpensTheDialogThatConnectsToItAndASavedOneCanBeForgotten() {
        WifiConnect activity = Robolectric.buildActivity(WifiConnect.class).setup().get();
        ListView lvWifi = activity.findViewById(R.id.lvWifi);

        // Row 0 is Office, which is secured, so Connect stays disabled until a password is typed.
        lvWifi.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WifiConnectDialog);
        assertFalse(dialog.findViewById(R.id.btConnect).isEnabled());
        ((EditText) dialog.findViewById(R.id.etPassword)).setText("office-pass");
        assertTrue(dialog.findViewById(R.id.btConnect).isEnabled());
        dialog.findViewById(R.id.btConnect).performClick();
        // Lets the connect work posted to the main thread finish before the saved network is read.
        shadowOf(Looper.getMainLooper()).idle();

        WifiConfiguration office = configured("\"Office\"");
        // The password is stored wrapped in quotes, the BSSID comes from the scan result, and the
        // enabled network is the one just added.
        assertEquals("\"office-pass\"", office.preSharedKey);
        assertEquals("00:11:22:33:44:01", office.BSSID);
        assertEquals(Integer.valueOf(office.networkId), shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertEquals("Status: Connecting Office...", ((TextView) activity.findViewById(R.id.tvWifiStatus)).getText().toString());
        // Office's row now also says "saved".
        assertEquals(Arrays.asList("Office (saved, WPA2)", "Guest (OPEN)", "Home (not in range)"), rows(lvWifi));

        // Row 2 is Home. Forgetting it removes both its configuration and its row.
        lvWifi.performItemClick(null, 2, 2);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btForget).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, configured("\"Home\""));
        assertEquals(Arrays.asList("Office (saved, WPA2)", "Guest (OPEN)"), rows(lvWifi));
    }

    @Test
    public void savingANetworkWhoseConfigurationIsNotFoundSaysSo() {
        // Row 2 is Home, which was saved in setUp.
        WifiConnect activity = Robolectric.buildActivity(WifiConnect.class).setup().get();
        ((ListView) activity.findViewById(R.id.lvWifi)).performItemClick(null, 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // When the save fails, the dialog stays open and a toast reports it.
        assertTrue(dialog.isShowing());
        assertEquals("Unable to save wireless network", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Matches the quoted SSID exactly; returns null when no saved network has it.
     */
    private WifiConfiguration configured(String ssid) {
        for (WifiConfiguration c : wifiManager.getConfiguredNetworks()) {
            if (ssid.equals(c.SSID)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Each label is the adapter item's toString, which is what the list shows.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }
}
