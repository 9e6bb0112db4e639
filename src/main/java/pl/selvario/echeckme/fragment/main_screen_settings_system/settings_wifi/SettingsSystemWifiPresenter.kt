/*
 * Turns wifi scan results into list items for the view. attachView must run first, storing the
 * view and context and calling initView; getWifiNetworks then rebuilds the caller's list in place,
 * labelling each entry through networkSecurity and signalLevel.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi

import android.content.Context
import android.net.wifi.WifiManager

class SettingsSystemWifiPresenter : SettingsSystemWifiContract.Presenter {

    lateinit var view: SettingsSystemWifiContract.View
    lateinit var context: Context

    override fun attachView(baseView: SettingsSystemWifiContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    /**
     * Method is reading scan results and adds them to wifi list, marking the connected network.
     * Check network security type, and signal level
     */
    override fun getWifiNetworks(wifiManager: WifiManager, wifiList: ArrayList<SettingsSystemWifiFragment.WifiItem>) {
        if(!wifiManager.isWifiEnabled){
            wifiManager.isWifiEnabled = true
        }
        val scanResult = wifiManager.scanResults
        val connectedWifiNetwork = wifiManager.connectionInfo.bssid
        // A null scanResults leaves the list and view untouched; otherwise the list is cleared
        // first so results never pile up.
        scanResult?.let {
            wifiList.clear()
            it.forEach {
                wifiList.add(
                    SettingsSystemWifiFragment.WifiItem(
                        it.SSID, it.BSSID, it.capabilities, signalLevel(it.level),
                        networkSecurity(it.capabilities), it.BSSID == connectedWifiNetwork,
                        false
                    )
                )
             }
            view.updateRecyclerView()
        }
    }

    /**
     * Method returns for provided encryption type from wifi String
     */
    override fun networkSecurity(capabilities: String): String {
        return when{
            // WPA2 is tested before WPA, since any text containing WPA2 also contains WPA and
            // would otherwise be labelled WPA.
            capabilities.contains("WPA2") -> "WPA2"
            capabilities.contains("WPA") -> "WPA"
            capabilities.contains("WEP") -> "WEP"
            else -> "OPEN"
        }
    }

    /**
     * Method returns Wifi signal level
     */
    override fun signalLevel(signal: Int): Int {
        return when{
            // The first threshold met wins: a level of -60 fails -50 but meets -65, giving 3;
            // anything below -80 gives 1.
            signal >= -50  -> 4
            signal >= -65  -> 3
            signal >= -80 -> 2
            else -> 1
        }
    }
}
