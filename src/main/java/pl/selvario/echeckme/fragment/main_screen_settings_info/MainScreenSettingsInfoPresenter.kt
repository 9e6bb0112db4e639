/*
 * Collects the values for a settings information screen and pushes each one to the view. Most
 * values are read synchronously from shared preferences, build info or a repository. The location
 * date is fetched asynchronously on an IO thread and delivered on the main thread. attachView must
 * run before getSettingsInfo, because every getter reads the lateinit view and context.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_info

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import pl.selvario.echeckme.BuildConfig
import pl.selvario.echeckme.R
import pl.selvario.echeckme.enums.IAdminServerType
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.webservice.model.repo.Repo

class MainScreenSettingsInfoPresenter : MainScreenSettingsInfoContract.Presenter {

    lateinit var view: MainScreenSettingsInfoContract.View
    lateinit var context: Context
    /**
     * Collects the app-info request subscription made in getAppInfo.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: MainScreenSettingsInfoContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        // The view is initialised before any presenter data is pushed to it.
        view.initView()
    }

    override fun getSettingsInfo() {
        // Each call updates its own view field. Only getAppInfo answers later, after the remaining
        // synchronous getters have finished.
        getReleaseDate()
        getUnitNo()
        getServerName()
        getAccount()
        getLocation()
        getAppInfo()
        getSurveysTaken()
        getAuditsTaken()
        getUnsentImages()
    }

    private fun getReleaseDate() {
        val versionInfo = SystemUtils.getVersionInfo(context)
        // The format resource receives the version name, the version code and the build time, in
        // that order.
        val text = String.format(
                context.getString(R.string.about_version_content),
                versionInfo.versionName,
                versionInfo.versionCode,
                BuildConfig.BUILD_TIME)

        view.displayReleaseDate(text)
    }

    private fun getUnitNo() {
        val serialNo = SharedPrefsUtils.readSerialNo(context)

        view.displayUnitNo(serialNo)
    }

    private fun getServerName() {
        val serverId = SharedPrefsUtils.readIAdminServerType(context)

        // A stored server id that matches neither TEST nor PROD shows an empty string.
        val text = when (serverId) {
            IAdminServerType.TEST.server -> context.getString(R.string.test_server)
            IAdminServerType.PROD.server -> context.getString(R.string.prod_server)
            else -> ""
        }

        view.displayServerName(text)
    }

    private fun getAccount() {
        val accountName = SharedPrefsUtils.readCurrentAccountName(context)

        view.displayAccount(accountName)
    }

    private fun getLocation() {
        val locationName = SharedPrefsUtils.readCurrentLocationName(context)

        view.displayLocation(locationName)
    }

    private fun getAppInfo() {
        val guid = SharedPrefsUtils.readGuid(context)
        val locationId = SharedPrefsUtils.readLocationId(context)

        val repo = Repo()
        compositeDisposable.add(repo.getAppInfo(locationId, guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appInfo ->
                    val date = appInfo.locationDate?.let { Date(it) }
                    // The same Date is passed four times, once for each placeholder the format
                    // resource expects.
                    val dateString = date?.let {
                        String.format(context.getString(R.string.about_location_datetime), date, date, date, date)
                    }

                    // A null locationDate leaves dateString null, and the elvis fallback then
                    // sends an empty string to the view.
                    view.displayLocationDate((dateString != null).then(dateString) ?: "")
                }, {
                    // errors while fetching app info are ignored
                }))
    }

    private fun getSurveysTaken() {
        val repo = Repo()
        // Indices 0 and 1 feed the survey counts.
        val countArray = repo.getCountOfSurveysToday(context)

        view.displaySurveysTaken(countArray[0], countArray[1])
    }

    private fun getAuditsTaken() {
        val repo = Repo()
        // The same query is repeated here, and indices 2 and 3 are used, so the returned array
        // must hold at least four entries.
        val countArray = repo.getCountOfSurveysToday(context)

        view.displayAuditsTaken(countArray[2], countArray[3])
    }

    private fun getUnsentImages() {
        val repo = Repo()
        val count = repo.getCountOfUnsentImages()

        view.displayUnsentImages(count)
    }
}
