/*
 * Declares the password settings screen's two roles: a presenter that stores a password, and a
 * view that sets itself up and can show one.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.screen_password

import pl.selvario.echeckme.fragment.BasePresenter

interface SettingsScreenPasswordContract {

    interface Presenter: BasePresenter<View> {
        fun setPassword(password: String)
    }

    interface View {
        fun initView()
        fun displayPassword(password: String)
    }

}
