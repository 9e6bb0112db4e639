/*
 * Holds the view and context handed over by attachView, which then immediately calls initView, and
 * writes a password to shared preferences through SharedPrefsUtils; setPassword therefore needs
 * attachView first.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.screen_password

import android.content.Context

import pl.selvario.echeckme.utils.SharedPrefsUtils

class SettingsScreenPasswordPresenter : SettingsScreenPasswordContract.Presenter {

    lateinit var view: SettingsScreenPasswordContract.View
    lateinit var context: Context

    override fun attachView(baseView: SettingsScreenPasswordContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    override fun setPassword(password: String) {
        SharedPrefsUtils.savePassword(context, password)
    }

}
