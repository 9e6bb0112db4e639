/*
 * Contract for the password login form: the presenter checks the credentials, and the view shows
 * or clears the error state, records the login and switches to the logged-in screen.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_password

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface LoginFormAccountPasswordContractor {
    interface View : BaseView {
        fun initView()

        fun changeFragment()

        fun setLogin(login: String)

        fun isIncorrectErrorVisible(isVisible: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun loginUser(guid: String, login: String, password: String)
    }
}
