/*
 * Sends two REST requests through RxJava, running them on the io scheduler and delivering results
 * on the main thread. One request fetches the location list for an account, and the other
 * registers the device's hardware for a chosen location. A successful save stores the selection in
 * SharedPrefsUtils and starts GetTrayData with this presenter as its callback, so that path ends
 * in onGetTrayDataSuccess or onGetTrayDataError. attachView must be called first, since the other
 * methods use the lateinit view and context.
 */
package pl.selvario.echeckme.fragment.login_location

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.webservice.GetTrayData
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest
import pl.selvario.echeckme.webservice.model.response.GetLocationListResponse
import pl.selvario.echeckme.webservice.model.response.LocationObject
import pl.selvario.echeckme.webservice.model.response.SaveHardwareResponse

class LoginLocationPresenter : LoginLocationContractor.Presenter,
    GetTrayData.GetTrayDataInterface {

    /**
     * Reading either field before attachView throws UninitializedPropertyAccessException.
     */
    lateinit var view: LoginLocationContractor.View
    lateinit var context: Context


    override fun attachView(baseView: LoginLocationContractor.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext
        // initView runs immediately, so the view must have its state ready before it is attached.
        view.initView()
    }

    override fun saveHardware(locationObject: LocationObject, guid: String, account: String) {
        // Built before the request from the context and the chosen location.
        val hardwareParameters = SharedPrefsUtils.getHardwareParameterts(context, locationObject)
        // The loading screen stays visible until a status other than 1, a request error, or a
        // GetTrayData callback hides it.
        view.changeLoadingScreenVisibility(true)
        CompositeDisposable().apply {
            add(
                ISeeSurveyApplication.iseeClient.getRestClient()
                    .saveHardware(SaveHardwareRequest(hardwareParameters))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response: SaveHardwareResponse ->
                            response.data?.let { data ->
                                when (data.status) {
                                    // The selection is persisted only on status 1, so a rejected
                                    // save leaves the previously stored guid, location and account
                                    // in place.
                                    1 -> {
                                        run {
                                            SharedPrefsUtils.saveGuid(context, guid)
                                            SharedPrefsUtils.saveLocationId(context, locationObject.locationId.toLong())
                                            SharedPrefsUtils.saveCurrentAccountName(context, account)
                                            SharedPrefsUtils.saveCurrentLocationName(
                                                context,
                                                locationObject.locationName
                                            )
                                        }
                                        // The location id is read back from preferences just after
                                        // being saved. It decides whether GetTrayData fetches
                                        // survey headers or the full tray data, and both paths
                                        // report to this presenter.
                                        if (Repo().isDynamicModeNoSingle(
                                                SharedPrefsUtils.readLocationId(
                                                    context
                                                )
                                            )
                                        ) {
                                            GetTrayData().newInstance(context, this@LoginLocationPresenter).getSurveysHeaders()
                                            showELog(this@LoginLocationPresenter, "dynamic")
                                        } else {
                                            GetTrayData().newInstance(
                                                context,
                                                this@LoginLocationPresenter
                                            )
                                                .getTrayData()
                                            showELog(this@LoginLocationPresenter, "normal")
                                        }
                                    }
                                    // Statuses 1001, 1002 and any other value except 1 are handled
                                    // the same way: the server's status message is shown and the
                                    // loading screen is hidden.
                                    1001 -> {
                                        view.showToast(data.getStatusMessage(context))
                                        view.changeLoadingScreenVisibility(false)
                                    }
                                    1002 -> {
                                        view.showToast(data.getStatusMessage(context))
                                        view.changeLoadingScreenVisibility(false)
                                    }
                                    else -> {
                                        view.showToast(data.getStatusMessage(context))
                                        view.changeLoadingScreenVisibility(false)
                                    }
                                }
                            }
                        },
                        { error ->
                            showELog(this@LoginLocationPresenter, error)
                            // The toast appears only when the error carries a message; the loading
                            // screen is hidden either way.
                            error.message?.let { view.showToast(it) }
                            view.changeLoadingScreenVisibility(false)
                        }
                    )
            )
        }
    }

    override fun getLocationList(guid: String, accountGuid: String) {
        // doFinally hides the progress bar after success, error or disposal, so neither subscriber
        // branch has to do it.
        view.isProgressBarVisible(true)
        var locationsList: List<LocationObject>? = null
        CompositeDisposable().apply {
            add(
                ISeeSurveyApplication.iseeClient.getRestClient()
                    .getLocationList(GetLocationListRequest(accountGuid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        view.isProgressBarVisible(false)
                    }
                    .subscribe(
                        { response: GetLocationListResponse ->
                            response.data?.let { data ->
                                when (data.status) {
                                    1 -> {
                                        // The MAC address becomes the serial number when none is stored yet
                                        run {
                                            // saveSerialNo is called only for a non-null result,
                                            // so nothing is written when the value is null.
                                            val serialNo =
                                                (SharedPrefsUtils.readSerialNo(context) == null).then(SystemUtils.getMACAddress())
                                            if (serialNo != null) SharedPrefsUtils.saveSerialNo(context, serialNo)
                                        }
                                        // The guid is stored with the response data before the
                                        // spinner is filled.
                                        Repo().insertGuidToDatabase(guid, data)
                                        locationsList = data.locationObjectList
                                        // A status-1 response without a location list makes this
                                        // assertion throw inside the success handler.
                                        view.updateViews(locationsList!!)
                                    }
                                    else -> view.showToast(data.getStatusMessage(context))
                                }
                            }
                        },
                        { error -> showELog(this@LoginLocationPresenter, error) }
                    )
            )
        }
    }

    /**
     * Called back by the GetTrayData started in saveHardware; on failure the message is shown and
     * the loading screen is hidden.
     */
    override fun onGetTrayDataError(message: String) {
        view.showToast(message)
        view.changeLoadingScreenVisibility(false)
    }

    override fun onGetTrayDataSuccess() {
        // The view's changeFragment runs first, and the loading screen is hidden afterwards.
        view.changeFragment()
        view.changeLoadingScreenVisibility(false)
    }
}
