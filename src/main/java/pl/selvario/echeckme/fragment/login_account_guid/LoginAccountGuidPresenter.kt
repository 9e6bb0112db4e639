/*
 * Fetches the locations for an account code through the REST client on an IO thread and handles
 * the reply on the main thread. Each reply first goes through validateResponse, which shows an
 * error and stops for known failure codes, missing data or an empty location list. Otherwise the
 * account id is saved. Status 1 then stores the guid and account data and moves the view to the
 * location step, while any other status shows the error and a toast. attachView must run before
 * getLocationList, and the fragment disposes compositeDisposable when its view is destroyed.
 */
package pl.selvario.echeckme.fragment.login_account_guid

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest
import pl.selvario.echeckme.webservice.model.response.GetLocationListResponse

class LoginAccountGuidPresenter : LoginAccountGuidContract.Presenter {

    lateinit var view: LoginAccountGuidContract.View
    lateinit var context: Context
    /**
     * Holds the running request so the fragment can cancel it in onDestroyView; in RxJava,
     * anything added after dispose is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: LoginAccountGuidContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    override fun getLocationList(guid: String, accountGuid: String) {
        view.isProgressBarVisible(true)
        val getAccountRequest = GetLocationListRequest(accountGuid)
        compositeDisposable.add(ISeeSurveyApplication.iseeClient.restClient.getLocationList(getAccountRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally({
                view.isProgressBarVisible(false)
            }).subscribe(
                { response: GetLocationListResponse ->
                    if (validateResponse(response)) {
                        return@subscribe
                    }
                    // Stored negated, e.g. 42 is saved as -42. validateResponse has already ruled
                    // out null data and a null accountId, and the id is saved even when the status
                    // turns out not to be 1.
                    SharedPrefsUtils.saveAccountId(context, response.data?.accountId!! * -1L)
                    // Any status that validateResponse lets through other than 1, e.g. 5, marks
                    // the field and shows the status text as a toast.
                    if (response.data.status != 1) {
                        view.isIncorrectAccountErrorVisible(true)
                        view.showToast(response.data.getStatusMessage(context))
                    } else {
                        // Only store the MAC address as serial number when none is saved yet
                        (SharedPrefsUtils.readSerialNo(context) == null).then(SystemUtils.getMACAddress())?.let{SharedPrefsUtils.saveSerialNo(context, it)}
                        // The guid and account data are written to the database before the screen
                        // changes.
                        Repo().insertGuidToDatabase(guid, response.data)
                        view.changeFragment(
                            guid, accountGuid, response.data.locationObjectList!!
                        )
                        view.isIncorrectAccountErrorVisible(false)
                    }
                },
                { e: Throwable ->

                    view.isIncorrectAccountErrorVisible(true)
                    // The throwable's message is only logged; the view shows the default
                    // incorrect-guid text because no message is passed.
                    showELog(this, e.message ?: "Jus an error")
                }
            )
        )
    }

    /**
     * Returns true when it has already shown an error and the reply must be dropped. It checks
     * status codes 1000, 1002 and 1001 first, then a null accountId, then a null or empty list.
     * Null data fails all the status checks and stops at the accountId branch with "Account Id not
     * found.", which also lets later branches treat data as non-null.
     */
    private fun validateResponse(response: GetLocationListResponse): Boolean {
        return when {
            response.data?.status == 1000 -> {
                view.isIncorrectAccountErrorVisible(
                    true,
                    "Internal Server error. Please try again later."
                )
                true
            }
            response.data?.status == 1002 -> {
                view.isIncorrectAccountErrorVisible(true, "Invalid GUID. Account blocked.")
                true
            }
            response.data?.status == 1001 -> {
                view.isIncorrectAccountErrorVisible(true, "Invalid GUID. Account not found.")
                true
            }
            response.data?.accountId == null -> {
                view.isIncorrectAccountErrorVisible(true, "Account Id not found.")
                true
            }
            response.data.locationObjectList == null -> {
                view.isIncorrectAccountErrorVisible(true, "Locations not found.")
                true
            }
            // Rejecting an empty list here means changeFragment is reached only with at least one
            // location.
            response.data.locationObjectList!!.isEmpty() -> {
                view.isIncorrectAccountErrorVisible(true, "No locations available for this account.")
                true
            }
            else -> {
                false
            }
        }
    }
}
