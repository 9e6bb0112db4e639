/*
 * Pairs the signed-in screen's view, which sets up widgets, swaps fragments and shows login text,
 * with a presenter that signs out or opens another screen.
 */
package pl.selvario.echeckme.fragment.logged_main_screen

import android.content.Context

import androidx.fragment.app.Fragment

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface LoggedMainScreenContract {
    interface View : BaseView {

        fun initView()

        fun changeFragment(fragment: Fragment)

        fun setLogin(login: String)
    }

    interface Presenter : BasePresenter<View> {

        fun signOut(fragment: Fragment, context: Context)

        fun changeScreen(context: Context, screenName: String)
    }
}
