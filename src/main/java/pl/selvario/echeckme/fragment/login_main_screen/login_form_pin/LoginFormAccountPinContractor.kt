/*
 * Pairs a PIN login presenter, which receives the login call, with a view it drives to set up
 * widgets, show the login, flag errors and navigate.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_pin

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface LoginFormAccountPinContractor {

    interface View : BaseView {

        fun initView()
        fun setLogin(login: String)
        fun isIncorrectErrorVisible(isVisible: Boolean)
        fun changeFragment()
    }

    interface Presenter : BasePresenter<View> {
        fun loginUser(guid: String, password: String)
    }
}
