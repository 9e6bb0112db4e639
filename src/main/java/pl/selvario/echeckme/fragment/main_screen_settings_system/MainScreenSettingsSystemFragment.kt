/*
 * Shows the system settings tab: a Wi-Fi row, a default-launcher row, and shortcuts to keyboard,
 * application and camera settings, log export and backup sharing. After the layout is inflated,
 * onViewCreated shows or hides most rows by login state, creates the presenter and sends every
 * row's clicks to one handler. attachView calls back into initView, which asks the presenter for
 * system info. The presenter answers through displayWifi and displayDefaultLauncher. The Wi-Fi,
 * log and backup clicks are passed on to the hosting main screen activity.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_system

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.tab_settings_system_fragment.*
import kotlinx.android.synthetic.main.tab_settings_system_fragment.view.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.dialog.DefaultCameraPickerDialog
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.text
import pl.selvario.echeckme.utils.visibility
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

class MainScreenSettingsSystemFragment : BaseMainScreenFragment(), View.OnClickListener, MainScreenSettingsSystemContract.View {

    /**
     * A new presenter is created each time onViewCreated runs, so it lives only as long as this
     * fragment's view.
     */
    private lateinit var presenter: MainScreenSettingsSystemPresenter
    private lateinit var views: MutableList<android.view.View>

    override fun initView() {
        presenter.getSystemInfo()
    }

    override fun displayWifi(text: String) {
        requireView().tvWifiContent.text(text)
    }

    override fun displayDefaultLauncher(text: String) {
        requireView().tvDefaultLauncherContent.text(text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.tab_settings_system_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These rows are the only ones whose visibility depends on login state; the Wi-Fi row is
        // not in the list, so this toggle leaves it alone.
        views = mutableListOf<android.view.View>(tvDevice, ivDefaultLauncher, tvDefaultLauncher, tvDefaultLauncherContent, vDefaultLauncher, ivDefaultKeyboard, tvDefaultKeyboard,
                vReloadLocationData, ivApplications, tvApplications, vApplications, ivDefaultCamera,
                tvDefaultCamera, vDefaultCamera, tvDatabase, ivSaveLog, tvSaveLog, vSaveLog,
                ivShareBackup, tvShareBackup, vShareBackup)
        // A logged-in user sees every listed row; otherwise they all become GONE and take no space
        // in the layout.
        if (SharedPrefsUtils.isUserLogged(context)) {
            visibility(views, android.view.View.VISIBLE)
        } else {
            visibility(views, android.view.View.GONE)
        }
        // Must be assigned before attachView, because attachView calls initView, which calls
        // presenter.getSystemInfo; swapping these two lines would read an uninitialized lateinit
        // property.
        presenter = MainScreenSettingsSystemPresenter()
        presenter.attachView(this, context!!)
        // Each row's icon and labels share this fragment as their listener; the ?. calls skip any
        // view the layout lacks.
        requireView().ivWifi?.setOnClickListener(this)
        requireView().tvWifi?.setOnClickListener(this)
        requireView().tvWifiContent?.setOnClickListener(this)
        requireView().ivDefaultLauncher?.setOnClickListener(this)
        requireView().tvDefaultLauncher?.setOnClickListener(this)
        requireView().tvDefaultLauncherContent?.setOnClickListener(this)
        requireView().ivDefaultKeyboard?.setOnClickListener(this)
        requireView().tvDefaultKeyboard?.setOnClickListener(this)
        requireView().ivApplications?.setOnClickListener(this)
        requireView().tvApplications?.setOnClickListener(this)
        requireView().ivDefaultCamera?.setOnClickListener(this)
        requireView().tvDefaultCamera?.setOnClickListener(this)
        requireView().ivSaveLog?.setOnClickListener(this)
        requireView().tvSaveLog?.setOnClickListener(this)
        requireView().ivShareBackup?.setOnClickListener(this)
        requireView().tvShareBackup?.setOnClickListener(this)
    }

    override fun onClick(v: android.view.View?) {
        // Matches the clicked id against the ids of each row's icon and labels; the first branch
        // that lists the id runs, and an id that matches no branch is ignored.
        when(v?.id) {
            requireView().ivWifi?.id, requireView().tvWifi?.id,requireView().tvWifiContent?.id -> {
                mainScreenActivity.wifiPermission()
            }
            requireView().ivDefaultLauncher?.id, requireView().tvDefaultLauncher?.id, requireView().tvDefaultLauncherContent?.id -> {
                SystemUtils.pickDefaultLauncher(context!!)
            }
            requireView().ivDefaultKeyboard?.id, requireView().tvDefaultKeyboard?.id -> {
                // Opens the system screen for choosing and enabling input methods.
                startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 77)
            }
            requireView().ivApplications?.id, requireView().tvApplications?.id -> {
                startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
            }
            requireView().ivDefaultCamera?.id, requireView().tvDefaultCamera?.id -> {
                // Shows the camera picker dialog on this fragment's fragmentManager.
                DefaultCameraPickerDialog.showDefaultCameraPickerDialog(fragmentManager)
            }
            requireView().ivSaveLog?.id, requireView().tvSaveLog?.id -> {
                mainScreenActivity.saveLogPermission()
            }
            requireView().ivShareBackup?.id, requireView().tvShareBackup?.id -> {
                mainScreenActivity.shareBackupPermission()
            }
        }
    }


    companion object {
        fun newInstance(userPermissions: List<UserPermissions>) = MainScreenSettingsSystemFragment()
    }
}
