/*
 * Presenter for the check-updates screen. It asks the web client for the latest app versions,
 * downloads the chosen APK, then passes the file to the view's install dialog. It also starts the
 * system installer through a FileProvider URI, or uninstalls the app's own package. Network and
 * download work runs on the io scheduler and results arrive on the main thread, so every view call
 * happens on the UI thread. attachView must run before any other method.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.example.external_storage_downloader.DownloadFileService
import com.example.external_storage_downloader.ExternalStorageManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.exceptions.UnsentResultException
import pl.selvario.echeckme.service.FileDownloadService
import pl.selvario.echeckme.webservice.model.request.GetAppLatestVersionsRequest
import pl.selvario.echeckme.webservice.model.response.AppLatestVersions

class SettingsSynchronizationCheckUpdatesPresenter : SettingsSynchronizationCheckUpdatesContract.Presenter{

    /**
     * Set only in attachView. Using view or context before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: SettingsSynchronizationCheckUpdatesContract.View

    lateinit var context: Context

    override fun attachView(baseView: SettingsSynchronizationCheckUpdatesContract.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext

        // Called only after both fields are set, so the view can already call back into this
        // presenter.
        this.view.initView()
    }

    override fun getAppVersions() {
        view.isProgressBarVisible(true)
        // The request object is turned into a query map for the web call. Every result path hides
        // the progress bar first.
        CompositeDisposable().add(ISeeSurveyApplication.iseeClient.webClient.getAppLatestVersions(
            GetAppLatestVersionsRequest(
                1,
                "YOUR_APP_ID",
                1
            ).getQueryMap()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    view.isProgressBarVisible(false)
                    // Any status other than 1 only hides the progress bar and shows no message.
                    if (response.status == 1) {
                        // An empty list means there is no newer version, so a toast is shown
                        // instead of the version list.
                        if (response.data.isNotEmpty()) {
                            view.initViews(response.data)
                        } else {
                            val msg = context.getString(R.string.downloading_updates_no_new_version)
                            view.showToast(msg)
                        }
                    }
                },
                { error ->
                    view.isProgressBarVisible(false)
                    // Unsent results get their own message. Every other failure shares one generic
                    // error text.
                    if (error is UnsentResultException) {
                        val msg = context.getString(R.string.downloading_updates_unsent_data)
                        view.showToast(msg!!)
                    } else {
                        val msg = context.getString(R.string.downloading_updates_error)
                        view.showToast(msg)
                    }
                }
            ))
    }

    override fun updateApp(file: File) {
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            // The authority must match a FileProvider declared by the app. The read-permission
            // flag lets the receiving installer open the content URI.
            data = FileProvider.getUriForFile(this@SettingsSynchronizationCheckUpdatesPresenter.context, "pl.selvario.echeckme.provider", file)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        })
    }

    override fun downgradeApp() {
        val uninstallIntent =
            Intent(Intent.ACTION_UNINSTALL_PACKAGE)
        // The package URI names this app, so the system uninstall prompt targets the app itself.
        uninstallIntent.data = Uri.parse("package:pl.selvario.echeckme")
        context.startActivity(uninstallIntent)
    }

    override fun downloadUpdate(appVersion: AppLatestVersions) {
        view.isProgressBarVisible(true)
        // Back navigation stays disabled during the download. Both the success and the error
        // handler re-enable it.
        view.disableOnBackPressed(true)

        // The download is delegated to ExternalStorageManager, which uses FileDownloadService as
        // its DownloadFileService.
        val service: DownloadFileService = FileDownloadService()
        val externalStorageManager = ExternalStorageManager(context, service)

        // The file is named after app_name with an .apk suffix. urlToAppFile must be non-null, or
        // !! throws before the subscription starts.
        CompositeDisposable().add(externalStorageManager.downloadFile("${context.getString(R.string.app_name)}.apk", appVersion.urlToAppFile!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { file: File? ->
                    view.isProgressBarVisible(false)
                    view.disableOnBackPressed(false)

                    // The downloaded file goes to the view together with its version. Installing
                    // is left to the view's dialog.
                    view.installApkDialog(appVersion, file!!)

                },
                { error ->
                    view.isProgressBarVisible(false)
                    view.disableOnBackPressed(false)
                    view.showToast(error.message.toString())
                }
            ))
    }

}
