/*
 * Pairs the presenter and view for the initial screen: the presenter attaches the view and handles
 * the storage permission step, and the view builds its content in initView.
 */
package pl.selvario.echeckme.activity.initial_screen

import pl.selvario.echeckme.activity.BaseActivityPresenter
import pl.selvario.echeckme.activity.BaseActivityView
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment

interface InitialScreenActivityContract {

    interface Presenter : BaseActivityPresenter<View> {

        fun saveGetTrayDataPermission(loginLocationFragment: LoginLocationFragment)

    }

    interface View : BaseActivityView {

        fun initView()

    }

}
