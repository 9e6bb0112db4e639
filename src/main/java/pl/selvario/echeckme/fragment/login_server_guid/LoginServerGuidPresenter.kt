/*
 * Validates a server code by looking it up in Config.SERVERS. A known code saves its mapped host,
 * hides the error and moves the view on with the same code. An unknown code only shows the error.
 */
package pl.selvario.echeckme.fragment.login_server_guid

import android.content.Context

import pl.selvario.echeckme.utils.Config
import pl.selvario.echeckme.utils.SharedPrefsUtils

class LoginServerGuidPresenter : LoginServerGuidContract.Presenter {

    lateinit var view: LoginServerGuidContract.View
    lateinit var context: Context

    /**
     * initView is called at the end, after view and context are assigned, because the view's setup
     * may call back into this presenter.
     */
    override fun attachView(baseView: LoginServerGuidContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        baseView.initView()
    }

    override fun checkServerExist(guid : String) {
        if (Config.SERVERS.containsKey(guid)) {
            SharedPrefsUtils.saveHost(context, Config.SERVERS[guid])
            view.isIncorrectGuidErrorVisible(false)
            view.changeFragment(guid)
        } else {
            view.isIncorrectGuidErrorVisible(true)
        }
    }
}
