/*
 * Pairs a view and a presenter for the wifi settings screen; the presenter fills a list that the
 * view owns.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi

import android.net.wifi.WifiManager
import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

/**
 * Interface create for simple management between Fragment and Presenter
 */
interface SettingsSystemWifiContract {
    interface View: BaseView {
        fun initView()
        fun updateRecyclerView()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Fills the given list in place, then calls updateRecyclerView on the view.
         */
        fun getWifiNetworks(wifiManager: WifiManager, wifiList: ArrayList<SettingsSystemWifiFragment.WifiItem>)
        fun networkSecurity(capabilities: String): String
        fun signalLevel(level: Int): Int
    }
}
