/*
 * Declares the presenter and view pair for the main settings screen. The presenter fetches each
 * setting value and the view displays it. Three settings arrive as Ints, and the password state
 * arrives as a String.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main

import pl.selvario.echeckme.fragment.BasePresenter

interface MainScreenSettingsMainContract {

    interface Presenter : BasePresenter<View> {
        fun getSurveyCaptureValue()
        fun getAutoSaveValue()
        fun getPrintServiceValue()
        fun checkIsSetPassword()
    }

    interface View {
        fun initView()
        fun displaySurveyCaptureValue(value: Int)
        fun displayAutoSaveValue(value: Int)
        fun displayPrintServiceValue(value: Int)
        fun displayEnabledPassword(enabled: String)
    }
}
