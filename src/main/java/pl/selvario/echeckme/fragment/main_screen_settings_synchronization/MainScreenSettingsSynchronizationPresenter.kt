/*
 * Drives the synchronization settings screen. attachView must run first, since every other method
 * reads the lateinit view and context. synchronize runs the tray or survey fetch and the version
 * check on the IO scheduler. A successful fetch chains into sending stored responses, and
 * onPostMultiResponse then refreshes the sent counter and the last synchronization date and hides
 * the progress bar. The version check stores the newest published version, which
 * checkUpdateVersion compares with the installed one. Most service callbacks only log.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization

import android.content.Context
import android.database.SQLException

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.R
import pl.selvario.echeckme.network.NetworkConnectionException
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse
import pl.selvario.echeckme.service.CheckUpdateService
import pl.selvario.echeckme.service.check_updates.CheckUpdatesServiceCallback
import pl.selvario.echeckme.service.send_results.SendResultsService
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsServiceCallback
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.webservice.CheckVersionUpdate
import pl.selvario.echeckme.webservice.GetTrayData
import pl.selvario.echeckme.webservice.PostMultiResponse
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.response.Versions

/**
 * The presenter is its own listener for every service and web call below; each onXServiceConnected
 * hook registers it with the connected service through addCallback.
 */
class MainScreenSettingsSynchronizationPresenter :
    MainScreenSettingsSynchronizationContract.Presenter, UpdateSurveysService.UpdateSurveysServiceConnection.SurveyServiceConnectionCallback,
    UpdateSurveysServiceCallback,
    UpdateStatisticsService.UpdateStatisticsServiceConnection.StatisticsServiceConnectionCallback, UpdateStatisticsServiceCallback,
    CheckUpdateService.CheckUpdatesServiceConnection.CheckUpdatesConnectionCallback,
    CheckUpdatesServiceCallback,
    SendResultsService.SendResultsServiceConnection.SendResultsConnectionCallback,
    SendResultsServiceCallback, GetTrayData.GetTrayDataInterface, PostMultiResponse.PostMultiResponseInterface,
    CheckVersionUpdate.CheckVersionUpdateInterface {

    /**
     * The three network-error callbacks only log, so they neither hide the progress bar nor inform
     * the user.
     */
    override fun onNetworkConnectionException(e: NetworkConnectionException) {
        showELog(this,"onNetworkConnectionException")
    }

    override fun onUpdateStatisticsNetworkConnectionError(e: NetworkConnectionException) {
        showELog(this,"onUpdateStatisticsNetworkConnectionError")
    }

    override fun onSendResultsNetworkConnectionError(e: NetworkConnectionException) {
        showELog(this,"onSendResultsNetworkConnectionError")
    }

    /**
     * Both fields are set only in attachView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: MainScreenSettingsSynchronizationContract.View
    lateinit var context: Context

    override fun attachView(baseView: MainScreenSettingsSynchronizationContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        // initView runs after both fields are assigned, so the view may call back into the
        // presenter from it.
        baseView.initView()
    }

    /**
     * Reloading location data is a full synchronize, including the version check.
     */
    override fun reloadLocationData() {
        synchronize()
    }

    /**
     * Shows the progress bar, which onGetTrayDataError, onPostMultiResponse or a failed action hides again.
     * All network calls here run on the IO scheduler.
     */
    override fun synchronize() {
        view.isProgressBarVisible(true)
        Completable
            .fromAction {
                // Passing this routes the fetch result to onGetTrayDataSuccess or
                // onGetTrayDataError.
                GetTrayData().newInstance(context, this)
                    .let {
                        // The location id read from shared preferences decides whether only survey
                        // headers or the full tray data are requested.
                        if (Repo().isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(context)))
                            it.getSurveysHeaders()
                        else
                            it.getTrayData()
                    }
                // This runs after the tray request call returns inside the same action, so an
                // exception thrown by the tray step skips the version check.
                CheckVersionUpdate().newInstance(context, this).getAvailableVersions()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                showELog(this, "synchronize error")
                view.isProgressBarVisible(false)
            })
    }

    override fun onGetTrayDataError(message: String) {
        view.showToast(message)
        view.isProgressBarVisible(false)
    }

    /**
     * Tray data success leads straight into posting responses; the progress bar stays visible
     * until onPostMultiResponse.
     */
    override fun onGetTrayDataSuccess() {
        PostMultiResponse().newInstance(context, this).sendResponse(true, false, false)
    }


    /**
     * A null service is ignored through the safe call, so no callback is registered.
     */
    override fun onUpdateSurveysServiceConnected(service: UpdateSurveysService?) {
        service?.addCallback(this)
    }

    override fun getKeepAliveIntervalValue() {
        // Falls back to 300 when no positive keep-alive time is stored
        val keepAliveIntervalSettingsValue = if (SharedPrefsUtils.readKeepAliveTime(context) > 0)
            SharedPrefsUtils.readKeepAliveTime(context)
        else 300
        // The view receives the index of the matching array entry, not the seconds value. If the
        // array were [60, 300, 600] and the value 300, index 1 is displayed. A value missing from
        // the array displays nothing.
        for ((count, value) in context.resources.getIntArray(R.array.keep_alive_interval_values).withIndex()) {
            if (value == keepAliveIntervalSettingsValue) {
                view.displayKeepAliveIntervalValue(count)
            }
        }
    }

    override fun onUpdateDeviceNotFound() {
        showELog(this,"onUpdateDeviceNotFound")
    }

    override fun onUpdateAdminPasswordExpired() {
        showELog(this,"onUpdateAdminPasswordExpired")
    }

    override fun onUpdateNoChange(deviceTime: Long) {
        showELog(this,"onUpdateNoChange")
    }

    override fun onUpdateDeviceDetachedFromLocation() {
        showELog(this,"onUpdateDeviceDetachedFromLocation")
    }

    override fun onUpdateLicenseNumberLimitReached() {
        showELog(this,"onUpdateLicenseNumberLimitReached")
    }

    override fun onSurveysUpdated(deviceTime: Long) {
        showELog(this,"onSurveysUpdated")
    }

    override fun onUpdateSurveysError(deviceTime: Long) {
        showELog(this,"onUpdateSurveysError")
    }

    /**
     * Unlike the other connection hooks, this one takes a non-null service and registers without a
     * null check.
     */
    override fun onCheckUpdatesServiceConnected(service: CheckUpdateService) {
        service.addCallback(this)
    }

    override fun onUpdateAvailable() {
        showELog(this,"onUpdateAvailable")
    }

    override fun onUpdateNotAvailable() {
        showELog(this,"onUpdateNotAvailable")
    }

    override fun onCheckUpdatesException(e: Exception) {
        showELog(this,"onCheckUpdatesException")
    }

    override fun onSendResultsServiceConnected(service: SendResultsService?) {
        service?.addCallback(this)
    }

    override fun onStatisticsChanged() {
        showELog(this,"onStatisticsChanged")
    }

    override fun onSendResultsSuccess() {
        showELog(this,"onSendResultsSuccess")
    }

    override fun onSendResultsError(e: Exception) {
        showELog(this,"onSendResultsError")
    }

    override fun onSendResultsDatabaseError(e: SQLException) {
        showELog(this,"onSendResultsDatabaseError")
    }

    override fun onUpdateStatisticsServiceConnected(service: UpdateStatisticsService?) {
        service?.addCallback(this)
    }

    override fun onUpdateStatisticsNoResponse() {
        showELog(this,"onUpdateStatisticsNoResponse")
    }

    override fun onUpdateStatisticsDatabaseError(e: SQLException) {
        showELog(this,"onUpdateStatisticsDatabaseError")
    }

    override fun onUpdateStatisticsNoChange(response: GetStatisticsResponse) {
        showELog(this,"onUpdateStatisticsNoChange")
    }

    override fun onUpdateStatisticsSuccessful(response: GetStatisticsResponse) {
        showELog(this,"onUpdateStatisticsSuccessful")
    }

    override fun getLastSynchronizationDate() {
        // The current location's database id is looked up first, and that location's stored tray
        // data time is shown as the last synchronization date.
        view.setLastSynchronizationDate(Repo().getTrayDataCurrentTime(Repo().getCurrentGuidLocationDbId(context)))
    }

    /**
     * The message, completed, timeout and autoSave arguments are ignored; every outcome refreshes
     * the counter and date and hides the progress bar.
     */
    override fun onPostMultiResponse(message: String?, completed: Boolean, timeout: Boolean, autoSave: Boolean) {
        view.refreshSentSurveysCounter()
        getLastSynchronizationDate()
        view.isProgressBarVisible(false)
    }

    override fun onCheckVersionUpdateSuccess(versions: List<Versions>) {
        // The first list entry is taken as the newest. It is stored as "shortVersion (version)",
        // for example "1.2 (34)", which is the same shape checkUpdateVersion builds, so the two
        // strings can be compared.
        SharedPrefsUtils.saveNewestVersion(context, versions[0].shortVersion + " (" + versions[0].version + ")")
        checkUpdateVersion()
    }

    override fun checkUpdateVersion() {
        // Builds the installed version as "versionName (versionCode)", for example "1.2 (34)".
        val version = StringBuilder()
            .append(SystemUtils.getVersionInfo(context).versionName)
            .append(" (")
            .append(SystemUtils.getVersionInfo(context).versionCode)
            .append(')')
            .toString()
        // An empty string is shown when no newest version is stored or when it equals the
        // installed one. Installed "1.2 (34)" with a stored "1.3 (40)" shows "1.3 (40)".
        val newestVersion = if (SharedPrefsUtils.readNewestVersion(context) != null)
            if (version != SharedPrefsUtils.readNewestVersion(context))
                SharedPrefsUtils.readNewestVersion(context)
            else ""
        else ""
        view.setNewestUpdateVersion(newestVersion)
    }

    /**
     * On error the stored newest version is left unchanged and checkUpdateVersion is not called,
     * so the view keeps its previous value.
     */
    override fun onCheckVersionUpdateError(message: String) {
        showELog(this, "onCheckVersionUpdateError")
    }
}
