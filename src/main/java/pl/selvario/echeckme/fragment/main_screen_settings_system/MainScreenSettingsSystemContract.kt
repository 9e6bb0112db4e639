/*
 * Defines the two sides of the system-settings screen: a view that shows Wi-Fi and launcher text,
 * and a presenter that fetches that text and exports logs or backups.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_system

import android.content.Context

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface MainScreenSettingsSystemContract {
    interface View : BaseView {
        fun displayWifi(text: String)
        fun displayDefaultLauncher(text: String)
        fun initView()
    }

    interface Presenter : BasePresenter<View> {
        fun getSystemInfo()
        fun saveLog(context: Context)
        fun shareBackup(context: Context)
    }
}
