/*
 * Reads settings stored through SharedPrefsUtils and pushes them to the fragment as array indexes
 * or display text. attachView must run first: it sets view and context and then calls initView,
 * which calls back the getters here.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main

import android.content.Context
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SharedPrefsUtils

class MainScreenSettingsMainPresenter : MainScreenSettingsMainContract.Presenter {
    override fun getPrintServiceValue() {
        val printService = SharedPrefsUtils.readPrintService(context)
        val values = context.resources.getStringArray(R.array.print_service_values)
        // With an empty array nothing is displayed.
        if (values.isNotEmpty()) {
            // Falls back to the first entry when the saved value is unknown
            val index = values.indexOf(printService)
            view.displayPrintServiceValue(if (index >= 0) index else 0)
        }
    }

    override fun getSurveyCaptureValue() {
        view.displaySurveyCaptureValue(SharedPrefsUtils.readSurveyMode(context))
    }

    override fun checkIsSetPassword() {
        view.displayEnabledPassword(
                if (!SharedPrefsUtils.readPassword(context).isNullOrEmpty())
                    context.getString(R.string.settings_main_screen_password_enabled)
                else
                    "")
    }

    lateinit var view: MainScreenSettingsMainContract.View
    lateinit var context: Context

    override fun getAutoSaveValue() {
        val value = SharedPrefsUtils.readAutoSaveTime(context)
        // Only a stored time equal to an entry of auto_save_modes_values updates the label. For
        // example, a match at the second entry displays index 1, and no match leaves the label
        // unchanged.
        for ((index, timeValue) in context.resources.getIntArray(R.array.auto_save_modes_values).withIndex()) {
            if (timeValue == value) {
                view.displayAutoSaveValue(index)
            }
        }
    }

    override fun attachView(baseView: MainScreenSettingsMainContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        // The fields are set first because initView immediately calls the getters that read them.
        view.initView()
    }
}
