/*
 * Pairs the login screen's view, which builds its widgets when asked, with its presenter.
 */
package pl.selvario.echeckme.fragment.login_main_screen

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface LoginMainScreenContractor {
    interface View : BaseView {
        fun initView()
    }

    interface Presenter : BasePresenter<View>
}
