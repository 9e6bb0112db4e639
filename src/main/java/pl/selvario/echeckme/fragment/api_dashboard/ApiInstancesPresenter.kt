/*
 * Loads the client's API instances for the dashboard and registers the device with the server.
 * attachView must run first: it sets the lateinit view and context, reads the package version code
 * and calls initView, which the fragment answers with populateInstances. Both requests run on the
 * IO scheduler and deliver results on the main thread. A successful instance list goes to
 * prepareDashboard, after which the version is stored and saveDevice runs. A failure of either
 * request calls errorPresenter.
 */
package pl.selvario.echeckme.fragment.api_dashboard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.enums.HardwareType
import pl.selvario.echeckme.utils.InfoUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.GetWebAppInstancesRequest
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest2

class ApiInstancesPresenter : ApiInstancesContractor.Presenter {


    lateinit var context: Context
    lateinit var view: ApiInstancesContractor.View

    /**
     * Package version code, read in attachView and saved only once the instance list arrives.
     */
    var mobileVersion = 1

    override fun attachView(baseView: ApiInstancesContractor.View, baseContext: Context) {
        view = baseView
        context = baseContext
        mobileVersion = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).versionCode
        view.initView()
    }

    override fun populateInstances() {
        // The client id is read as text and converted to Int for the request.
        val clientId = SharedPrefsUtils.readClientId(context)
        view.changeLoadingScreenVisibility(true)
        CompositeDisposable().add(
            ISeeSurveyApplication.iseeClient.getWebClient().getClientAppInstanceList(
                GetWebAppInstancesRequest("YOUR_APP_GUID", SystemUtils.getHockeyAppVersionCode(context), clientId.toInt()).getQueryMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    view.prepareDashboard(response.data)
                    // Both this save and saveDevice sit in the success handler, so a failed list
                    // request skips them.
                    SharedPrefsUtils.saveMobileVersion(context, mobileVersion)
                    saveDevice()
                }, { error ->
                    view.errorPresenter()
                    showELog(this, error)
                }))
    }

    /**
     * Posts this device's model, serial number, OS info, app version and client id as Android
     * hardware; on success it only logs.
     */
    override fun saveDevice() {
        val clientId = SharedPrefsUtils.readClientId(context)
        CompositeDisposable().add(ISeeSurveyApplication.iseeClient.getWebClient()
            .saveHardware2(
                SaveHardwareRequest2(
                    name = Build.MODEL,
                    serialNo = InfoUtils.getSerialNumber(context),
                    osInfo = InfoUtils.oSInfo,
                    appGuid = "YOUR_APP_GUID",
                    mobileAppVersionNo = SystemUtils.getHockeyAppVersionCode(context).toString(),
                    iaClientID = clientId.toInt(),
                    type = HardwareType.ANDROID
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                showELog(this, "Device: Saved")
            }, { error ->
                view.errorPresenter()
                // A failed save also goes through errorPresenter, which hides the loader, shows
                // the toast and leaves the screen after the dashboard has been built.
                showELog(this, error.message.toString())
            }))
    }
}
