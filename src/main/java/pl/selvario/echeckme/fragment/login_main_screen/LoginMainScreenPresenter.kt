/*
 * Stores the view and context it is given, then at once asks the view to build itself; it keeps no
 * other state.
 */
package pl.selvario.echeckme.fragment.login_main_screen

import android.content.Context

class LoginMainScreenPresenter : LoginMainScreenContractor.Presenter {

    lateinit var view: LoginMainScreenContractor.View
    lateinit var context: Context

    override fun attachView(baseView: LoginMainScreenContractor.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext
        view.initView()
    }
}
