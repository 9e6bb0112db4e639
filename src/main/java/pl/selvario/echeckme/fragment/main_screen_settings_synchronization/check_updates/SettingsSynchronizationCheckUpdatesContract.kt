/*
 * Defines the contract between the check-updates screen and its presenter: the presenter fetches
 * available versions and downloads an APK, and the view shows progress, locks back navigation and
 * offers an install dialog.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates

import java.io.File
import java.text.ParseException

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.response.AppLatestVersions

interface SettingsSynchronizationCheckUpdatesContract {
    interface View : BaseView {
        fun initView()
        /**
         * Implementations may throw ParseException here; the annotation declares it for Java
         * callers.
         */
        @Throws(ParseException::class)
        fun initViews(appVersions: List<AppLatestVersions>)
        fun disableOnBackPressed(disable: Boolean)
        fun installApkDialog(appVersion: AppLatestVersions, file: File)
    }

    interface Presenter : BasePresenter<View> {
        fun getAppVersions()
        fun updateApp(file: File)
        fun downgradeApp()
        fun downloadUpdate(appVersion: AppLatestVersions)
    }
}
