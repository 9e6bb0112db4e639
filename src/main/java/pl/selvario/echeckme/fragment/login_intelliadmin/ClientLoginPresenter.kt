/*
 * Checks a client GUID against the web service and tells the attached view the outcome. attachView
 * must run first, since it sets the lateinit view and context that every reply uses and then calls
 * initView. Each request is added to compositeDisposable, which the fragment disposes with its
 * view. A status of 1 saves the client id and GUID and moves on to ApiInstancesFragment; any other
 * reply or an error shows the incorrect-GUID message.
 */
package pl.selvario.echeckme.fragment.login_intelliadmin

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.fragment.api_dashboard.ApiInstancesFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.LoginAdminRequest
import pl.selvario.echeckme.webservice.model.response.ClientGUIDResponse

class ClientLoginPresenter : ClientLoginContract.Presenter {
    lateinit var context: Context
    lateinit var view: ClientLoginContract.View
    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so requests made
     * after the fragment's view is gone never deliver.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: ClientLoginContract.View, baseContext: Context) {
        view = baseView
        context = baseContext

        baseView.initView()
    }

    override fun checkServerExist(guid: String) {
        // Network work runs on the io scheduler and the reply is observed on the main thread, so
        // the view methods below run on the UI thread.
        compositeDisposable.add(
            ISeeSurveyApplication.iseeClient.getWebClient().getClient(
                LoginAdminRequest(
                    guid
                ).getQueryMap()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ClientGUIDResponse> {iseeServerResponse ->
                    when {
                        iseeServerResponse?.status == 1 -> {
                            // A missing data or id falls back to a fixed value instead of failing.
                            SharedPrefsUtils.saveClientId(context, iseeServerResponse.data?.id?.toString() ?: 5.toString())
                            SharedPrefsUtils.saveGuid(
                                context, guid
                            )
                            view.changeFragment(ApiInstancesFragment())
                        }
                        // statusMessage is only logged; the view still shows its default error
                        // text, since no message is passed on.
                        iseeServerResponse?.statusMessage != null -> {
                            iseeServerResponse.statusMessage?.apply {
                                showELog(this@ClientLoginPresenter, this)
                            }
                            view.isIncorrectGuidErrorVisible(true)
                        }
                        else -> {
                            view.isIncorrectGuidErrorVisible(true)
                        }
                    }
                }, Consumer<Throwable> {throwable ->
                    view.isIncorrectGuidErrorVisible(true)
                    // A failed call, for example no network, is treated like a rejected GUID and
                    // the throwable is only logged.
                    showELog(this@ClientLoginPresenter, throwable)
                })
        )
    }
}
