/*
 * Sends the PIN login request and turns its reply into view updates. attachView must be called
 * first, since it stores the view and context that loginUser reads, and it calls initView at once.
 * loginUser sends the request on an IO thread and handles the reply on the main thread. A status
 * other than 1, or any failure, shows the incorrect-PIN error. On success it clears stored
 * permissions and writes the new ones when there are any, then saves the user's name and password,
 * sets the login and switches the screen.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_pin

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.request.LoginUserByPinRequest

class LoginFormAccountPinPresenter : LoginFormAccountPinContractor.Presenter {

    lateinit var view: LoginFormAccountPinContractor.View

    lateinit var context: Context

    override fun attachView(baseView: LoginFormAccountPinContractor.View, baseContext: Context) {
        this.view = baseView
        baseView.initView()
        this.context = baseContext
    }

    override fun loginUser(guid: String, password: String) {
        // Hidden again by doFinally, which runs after either the success or the error handler.
        view.isProgressBarVisible(true)

        CompositeDisposable().add(
            ISeeSurveyApplication.iseeClient.webClient
                .loginUserByPin(
                    LoginUserByPinRequest(
                        SharedPrefsUtils.readCurrentAccountName(context),
                        "YOUR_APP_GUID",
                        password
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.isProgressBarVisible(false) }
                .subscribe({ sr ->
                    sr.data?.let { user ->
                        view.isProgressBarVisible(false)

                        // The handler runs only when sr.data is non-null, and a status of, say, 0
                        // marks the PIN as wrong and stops here.
                        if (sr.status != 1) {
                            view.isIncorrectErrorVisible(true)
                        } else {
                            Repo().deleteUserPermissions()
                            // A non-empty list delays saving and navigation until the insert
                            // completes, while a null or empty list takes the else branch at once.
                            if (sr.data?.permissions?.isNotEmpty() == true) {
                                sr.data?.permissions?.let {
                                    Repo().insertUserPermissionsToDatabase(it)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            view.isIncorrectErrorVisible(false)
                                            val currentUserName = String.format(
                                                context.getString(R.string.s_s),
                                                user.firstName,
                                                user.lastName
                                            )

                                            // externalID is converted with toLong, and a null
                                            // externalID is passed on as null.
                                            SharedPrefsUtils.saveUserLoginAndPassword(
                                                context, currentUserName, password, user.externalID?.toLong()
                                            )

                                            view.setLogin(currentUserName)

                                            view.changeFragment()
                                        }
                                }
                            } else {
                                view.isIncorrectErrorVisible(false)
                                val currentUserName = String.format(
                                    context.getString(R.string.s_s),
                                    user.firstName,
                                    user.lastName
                                )

                                SharedPrefsUtils.saveUserLoginAndPassword(context, currentUserName, password, user.externalID?.toLong())

                                view.setLogin(currentUserName)

                                view.changeFragment()
                            }
                        }
                    }
                }, {
                    // Any error in the request chain, including a failed network call, is shown as
                    // an incorrect PIN and logged.
                    view.isIncorrectErrorVisible(true)
                    showELog(this, it)
                })
        )
    }
}
