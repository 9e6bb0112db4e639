/*
 * Shows the app releases that the presenter fetches and lets the user download the newest release
 * or any other one, then passes the downloaded file back to the presenter to install or downgrade.
 * onViewCreated creates and attaches the presenter, initView asks it for versions, and the
 * presenter answers through initViews. initViews sorts the list newest first, shows the first
 * entry as the header, lists the rest and opens a status dialog. Downloads started from the header
 * button first check the storage permission under request code 126. versionToDownload carries the
 * chosen release across that permission callback.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.File
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.settings_system_check_updates_fragment.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.VersionAdapter2
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.showAlertDialog
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.toast
import pl.selvario.echeckme.webservice.model.response.AppLatestVersions
import pl.selvario.echeckme.webservice.model.response.Versions

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class SettingsSynchronizationCheckUpdatesFragment : BaseMainScreenFragment(), SettingsSynchronizationCheckUpdatesContract.View,
    View.OnClickListener {

    /**
     * Null until initViews runs, then sorted by releaseNo in descending order, so index 0 is
     * treated as the newest release everywhere in this class.
     */
    internal var appVersions: List<AppLatestVersions>? = null
    private var changelogList: List<Versions>? = null
    internal lateinit var presenter: SettingsSynchronizationCheckUpdatesPresenter
    /**
     * Must be assigned before onRequestPermissionsResult reads it; onClick sets it just before
     * requesting the permission.
     */
    internal lateinit var versionToDownload: AppLatestVersions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_system_check_updates_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changelogList = ArrayList<Versions>()

        presenter = SettingsSynchronizationCheckUpdatesPresenter()
        // Attaching here gives the presenter its view and context before initView or any click
        // calls into it.
        presenter.attachView(this as SettingsSynchronizationCheckUpdatesContract.View, context!!)
        mainScreenActivity.disabledOnBackPressed(false)
    }

    override fun initView() {
        btUpdateBack.setOnClickListener(this)
        presenter.getAppVersions()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            btUpdateDownload?.id -> {
                // If the permission is missing, the header release is stored and the permission is
                // requested. If it is granted, the download starts at once.
                if (ContextCompat.checkSelfPermission(context!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // remembered so the download can continue once the permission is granted
                    appVersions?.let { versionToDownload = it[0] }
                    // The request code 126 must match the check in onRequestPermissionsResult, or
                    // the result is ignored.
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            126)
                } else {
                    // While the list has not loaded yet, a tap does nothing.
                    if (appVersions != null)
                        presenter.downloadUpdate(appVersions!![0])
                }
            }
            btUpdateBack?.id -> mainScreenActivity.onBackPressed()
        }
    }

    /**
     * Obsługuje callback z wyniku requestPermissions
     *
     *
     * Obsługa uprawnień w celu pobrania aktualizacji
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only code 126 is handled. An empty grantResults array, as after a cancelled request,
        // counts as a denial and shows the toast.
        if (requestCode == 126 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.downloadUpdate(versionToDownload)
        } else if (requestCode == 126) {
            val message = context!!.getString(R.string.update_app_permissions_not)
            toast(message)

            return
        }
    }

    override fun initViews(versions: List<AppLatestVersions>) {
        // Example: releaseNo values 12, 15, 14 become 15, 14, 12, so 15 fills the header.
        appVersions = versions.sortedByDescending { it.releaseNo }.toMutableList()

        rvUpdateVersions.layoutManager = LinearLayoutManager(context)
        rvUpdateVersions.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The list needs at least one entry, because the header always reads index 0.
        val versionInfoHead = appVersions!![0]
        // The release date is parsed from the yyyy-MM-dd'T'HH:mm:ss form with the default time
        // zone, then shown as month/day/year with a 12-hour clock.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        @SuppressLint("SimpleDateFormat")
        val df = SimpleDateFormat("MM/dd/yyyy hh:mm a")
        val date = sdf.parse(versionInfoHead.releaseDate!!)
        tvVersion.text = String.format(getString(R.string.update_app_version_info), versionInfoHead.releaseNo)
        tvVersionDate.text = df.format(date)
        var fileSize: Float? = null
        if (versionInfoHead.sizeInBytesOfAppFile != null)
            // Converts bytes to mebibytes, so 5242880 bytes becomes 5.0 and is shown as "5.00".
            fileSize = versionInfoHead.sizeInBytesOfAppFile!!.toFloat() / 1024 / 1024
        tvVersionSize.text = String.format(getString(R.string.update_app_version_size), String.format("%.2f", fileSize))
        tvReleaseNotesContent.text = versionInfoHead.releaseNotes
        // The button is hidden when the installed version code is equal to or higher than the
        // header release.
        if (!isNewestVersion()) // nie wyświetlamy przycisku jeśli to aktualna wersja
            btUpdateDownload.visibility = View.GONE

        // The header release is already shown above, so the list starts from the second entry.
        val versions = appVersions!!.drop(1).toMutableList() // display app versions without the head

        rvUpdateVersions.adapter = VersionAdapter2(versions
        ) { releases ->
            if (!isNewestVersion(releases.releaseNo!!)) {
                this.getActivity()?.let { activity ->
                    activity.showAlertDialog {
                        setTitle(getString(R.string.alert_dialog_warning))
                        val versionInfo = String.format(getString(R.string.update_app_downgrade),
                            SystemUtils.getHockeyAppVersionCode(context), releases.releaseNo)
                        setDescription(versionInfo)
                        setPositiveButton(R.string.update_app_update) {
                            versionToDownload = releases
                            presenter.downloadUpdate(releases)
                        }
                        setNeutralButton(R.string.btn_cancel) {}
                        cancelable = false
                    }
                }
                return@VersionAdapter2
            }

            presenter.downloadUpdate(releases)
        }

        btUpdateDownload.setOnClickListener(this)

        isNewestVersionDialog()
    }

    /**
     * Dialog po ściagnięciu nowej wersji apk, podpowiada użytkownikowi
     * aby zainstalował nową wersje aplikacji
     */
    override fun installApkDialog(downloadedVersion: AppLatestVersions, file: File) {

        // If the downloaded release is not newer than the installed one, the user confirms and
        // presenter.downgradeApp runs instead of updateApp. The file is not passed on that path.
        if (!isNewestVersion(downloadedVersion.releaseNo!!)) {
            this.getActivity()?.let { activity ->
                activity.showAlertDialog {
                    setTitle(getString(R.string.alert_dialog_warning))
                    setDescription(getString(R.string.update_app_downgrade_install))
                    setNeutralButton(R.string.btn_cancel) {}
                    setPositiveButton(R.string.btn_ok) {
                        presenter.downgradeApp()
                    }

                    cancelable = false
                }
            }
            return
        }
        presenter.updateApp(file)
    }

    override fun disableOnBackPressed(disabled: Boolean) {
        mainScreenActivity.disabledOnBackPressed(disabled)
    }

    /**
     * Dialog po kliku w przycisk sprawdź aktualizacje
     */
    private fun isNewestVersionDialog() {
        // Opens after every list load. The title says whether a newer release exists, and only in
        // that case are a description and an OK button added, which downloads the header release.
        this.getActivity()?.let { activity ->
            activity.showAlertDialog {
                val title = if (isNewestVersion()) {
                    getString(R.string.update_app_available_new_version_title)
                } else {
                    getString(R.string.downloading_updates_no_new_version)
                }
                setTitle(title)
                if (isNewestVersion())
                    setDescription(R.string.update_app_available_new_version_subtitle)
                if (isNewestVersion())
                    setPositiveButton(R.string.btn_ok) {
                        presenter.downloadUpdate(appVersions!![0])
                    }
                setNeutralButton(R.string.btn_cancel)

                cancelable = false
            }
        }
    }

    /**
     * Strict comparison: with installed code 15 and release 15 it returns false, so the same
     * version never counts as newer. The default argument reads the header release, so appVersions
     * must already be loaded.
     */
    private fun isNewestVersion(newAppVersion: Int = appVersions!![0].releaseNo!!): Boolean {
        return SystemUtils.getHockeyAppVersionCode(context) < newAppVersion
    }

    companion object {

        /**
         * Takes no arguments and sets none, so all state comes from the presenter after the view
         * is created.
         */
        fun newInstance(): SettingsSynchronizationCheckUpdatesFragment {
            val fragment = SettingsSynchronizationCheckUpdatesFragment()

            return fragment
        }
    }
}
