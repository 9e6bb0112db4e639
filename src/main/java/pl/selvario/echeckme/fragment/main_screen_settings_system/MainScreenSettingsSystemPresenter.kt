/*
 * Backs the system settings tab. attachView stores the view and context and then immediately
 * triggers initView, so both must be set before getSystemInfo reads the Wi-Fi state and the
 * default home app and pushes both strings to the view. saveLog appends the app log to a file and
 * offers it through a share intent. shareBackup hands the database path to a backup routine.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager

import androidx.core.content.FileProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileWriter
import java.io.IOException

import pl.selvario.echeckme.utils.Utils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.utils.SystemUtils

class MainScreenSettingsSystemPresenter : MainScreenSettingsSystemContract.Presenter {
    lateinit var view: MainScreenSettingsSystemContract.View
    lateinit var context: Context

    override fun attachView(baseView: MainScreenSettingsSystemContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    override fun getSystemInfo() {
        getWifiInfo()
        getLauncherInfo()
    }

    override fun saveLog(context: Context) {
        try {
            // The file is logs.txt in the app's external Logs directory, and its content URI comes
            // from the FileProvider authority before any writing happens.
            val logDir = File(context.getExternalFilesDir("Logs"), "logs.txt")
            val textUri = FileProvider.getUriForFile(context, "pl.selvario.echeckme.provider", logDir)
            val fileWriter = FileWriter(logDir, true)
            // The writer is emitted once and subscribe appends the log text. doFinally then
            // flushes and closes the writer and only after that fires the share intent, so the
            // shared file already holds the new text.
            CompositeDisposable().add(Observable.just(fileWriter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        fileWriter.flush()
                        fileWriter.close()
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_STREAM, textUri)
                        context.startActivity(intent)
                    }
                    .subscribe {
                        it.append(SystemUtils.getLog().toString())
                    })
        } catch (e: IOException) {
            showELog(this, e)
        }
    }

    override fun shareBackup(context: Context) {
        // Passes the absolute path of the app's eCheckMe.db database file.
        Utils.backupAllAndShare(context, context.getDatabasePath("eCheckMe.db").absolutePath)
    }

    /**
     * Silences the deprecation warning for WifiManager.connectionInfo.
     */
    @Suppress("DEPRECATION")
    private fun getWifiInfo() {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        // The SSID is offered only when the supplicant state is COMPLETED, meaning association and
        // authentication have finished; if then yields null, the elvis operator shows an empty
        // string.
        view.displayWifi((connectionInfo.supplicantState == SupplicantState.COMPLETED).then(connectionInfo.ssid) ?: "")
    }

    private fun getLauncherInfo() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // Resolves which activity handles a home-screen intent among default-category matches, and
        // shows the label of that activity's app.
        val applicationInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.applicationInfo
        view.displayDefaultLauncher(applicationInfo.loadLabel(context.packageManager).toString())
    }
}
