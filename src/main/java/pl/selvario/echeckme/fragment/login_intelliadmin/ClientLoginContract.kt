/*
 * Declares the contract for the GUID login screen: the presenter checks a GUID with
 * checkServerExist and answers only through the view's error toggle or fragment change.
 */
package pl.selvario.echeckme.fragment.login_intelliadmin

import androidx.fragment.app.Fragment

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface ClientLoginContract {
    interface View: BaseView {
        fun changeFragment(fragment: Fragment)
        fun isIncorrectGuidErrorVisible(isVisible: Boolean, errorMessage: String? = null)
        fun initView()
    }
    interface Presenter : BasePresenter<View> {
        fun checkServerExist(guid: String)
    }
}
