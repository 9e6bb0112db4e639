/*
 * Defines how the server-code login screen and its presenter cooperate: the presenter checks an
 * entered code, then sets the view's error state or moves it to the next screen.
 */
package pl.selvario.echeckme.fragment.login_server_guid

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface LoginServerGuidContract {

    interface View : BaseView {
        fun initView()
        fun isIncorrectGuidErrorVisible(isVisible: Boolean)
        fun changeFragment(guid: String)
    }

    interface Presenter : BasePresenter<View> {
        fun checkServerExist(guid : String)
    }

}
