/*
 * Checks a login and password and reports the outcome to the fragment through the contractor's
 * View. attachView must run first, since loginUser and its callbacks use the view and context it
 * stores. Two built-in logins are checked on the device; any other login goes to the REST client
 * with an MD5 hash of the password, run on an io thread with results on the main thread. Success
 * stores the credentials, sets the login and switches fragments; failure shows the error styling.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_password

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.StringUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.LoginUserRequest

class LoginFormAccountPasswordPresenter : LoginFormAccountPasswordContractor.Presenter {

    lateinit var view: LoginFormAccountPasswordContractor.View
    lateinit var context: Context
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: LoginFormAccountPasswordContractor.View, baseContext: Context) {
        this.view = baseView
        this.view.initView()
        this.context = baseContext
    }

    override fun loginUser(guid: String, login: String, password: String) {
        // An empty login fails at once without the progress bar being shown; an empty password is
        // still checked.
        if (login.isNotEmpty()) {
            view.isProgressBarVisible(true)
            // Built-in accounts are verified locally against the password of the day
            if (login == "iseeadmin" || login == "service") {
                if (SystemUtils.getPasswordForToday().equals(password, ignoreCase = true)) {
                    // These accounts get no server reply, so -1 is saved as their user id.
                    onSuccess(login, password, -1)
                } else {
                    onError()
                }
            } else
                compositeDisposable.add(ISeeSurveyApplication.iseeClient.restClient.loginUser(
                    LoginUserRequest(login, StringUtils.hashMD5(password), guid)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { view.isProgressBarVisible(false) }
                    .subscribe(
                        {
                            // When the reply has no d, neither outcome runs and only doFinally
                            // hides the progress bar, leaving the form as it was.
                            if (it.d != null) {
                                // Only status 1 counts as success; any other or missing status
                                // shows the error.
                                if (it.d?.status != null && it.d?.status == 1) {
                                    onSuccess(login, password, it.d!!.userId)
                                } else {
                                    onError()
                                }
                            }
                        },
                        { e ->
                            onError()
                            showELog(this, e)
                        }
                    )
                )
        } else
            onError()

    }

    private fun onSuccess(login: String, password: String, userId: Long?) {
        view.isProgressBarVisible(false)
        view.isIncorrectErrorVisible(false)
        SharedPrefsUtils.saveUserLoginAndPassword(context, login, password, userId)
        view.setLogin(login)
        view.changeFragment()
    }

    private fun onError() {
        view.isProgressBarVisible(false)
        view.isIncorrectErrorVisible(true)
    }

}
