/*
 * Shows the synchronization settings tab. It inflates its layout, then creates and attaches a new
 * presenter once the view exists. initView wires each row's icon and labels to one click handler
 * and asks the presenter for the last sync date, newest update version and keep-alive interval,
 * which the View setters below display. Clicks are routed by view id to the presenter, to the
 * hosting activity, or to a keep-alive dialog whose callback refreshes the interval and restarts
 * the keep-alive service.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.tab_settings_synchronization_fragment.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.dialog.AutoSaveDialog
import pl.selvario.echeckme.dialog.KeepAliveIntervalDialog
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.text
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

class MainScreenSettingsSynchronizationFragment: BaseMainScreenFragment(), MainScreenSettingsSynchronizationContract.View, View.OnClickListener, KeepAliveIntervalDialog.KeepAliveIntervalListener {

    /**
     * Assigned in onViewCreated, so initView and the click handlers need the view to exist first.
     */
    private lateinit var presenter: MainScreenSettingsSynchronizationPresenter

    companion object {
        fun newInstance(userPermissions: List<UserPermissions>): MainScreenSettingsSynchronizationFragment {
            val fragment = MainScreenSettingsSynchronizationFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.tab_settings_synchronization_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MainScreenSettingsSynchronizationPresenter()
        // context!! throws if the fragment has no context at this point.
        presenter.attachView(this, context!!)
    }

    override fun initView() {

        ivCheckForUpdates?.setOnClickListener(this)
        tvCheckForUpdates?.setOnClickListener(this)
        tvCheckForUpdatesContent?.setOnClickListener(this)

        ivSynchronizeData?.setOnClickListener(this)
        tvSynchronizeData?.setOnClickListener(this)
        tvSynchronizeDataContent?.setOnClickListener(this)

        ivKeepAliveInterval?.setOnClickListener(this)
        tvKeepAliveInterval?.setOnClickListener(this)
        tvKeepAliveIntervalContent?.setOnClickListener(this)

        ivReloadLocationData?.setOnClickListener(this)
        tvReloadLocationData?.setOnClickListener(this)

        // Loads the initial values for the content rows.
        presenter.getLastSynchronizationDate()
        presenter.checkUpdateVersion()
        presenter.getKeepAliveIntervalValue()
    }

    override fun refreshSentSurveysCounter() {
        mainScreenActivity.refreshSentSurveysCounter()
    }

    override fun setLastSynchronizationDate(lastSynchronizationTime: String?) {
        // Fills the localized template with the reformatted last-sync time; a null time is handed
        // to DateUtil as is.
        tvSynchronizeDataContent?.text = String.format(getString(R.string.settings_synchronization_synchro_content), DateUtil.changeFormatOfStringDate(lastSynchronizationTime))
    }

    override fun setNewestUpdateVersion(version: String) {
        // An empty version hides the content label, but its text is still set from the template.
        if(version.isEmpty()){
            tvCheckForUpdatesContent.visibility = View.INVISIBLE
        }
        tvCheckForUpdatesContent?.text = String.format(getString(R.string.new_version_available), version)
    }

    override fun onClick(v: android.view.View?) {
        when(v?.id){
            // A row's icon, title and content share one action, chosen by matching the clicked
            // view's id against theirs.
            ivCheckForUpdates?.id,
            tvCheckForUpdates?.id,
            tvCheckForUpdatesContent?.id ->{
                mainScreenActivity.checkUpdatePermission()
            }
            ivSynchronizeData?.id,
            tvSynchronizeData?.id,
            tvSynchronizeDataContent?.id ->{
                presenter.synchronize()
            }
            ivReloadLocationData?.id,
            tvReloadLocationData?.id -> {
                presenter.reloadLocationData()
            }
            ivKeepAliveInterval?.id,
            tvKeepAliveInterval?.id,
            tvKeepAliveIntervalContent?.id ->{
                // The dialog reports back through onClick(Int) below.
                KeepAliveIntervalDialog().newInstance(this)
                    .show(fragmentManager!!, AutoSaveDialog.TAG)
            }
        }
    }

    /**
     * The chosen interval argument is not read here: the shown value is refreshed through the
     * presenter, then the keep-alive service is stopped and started again.
     */
    override fun onClick(keepAliveIntervalTime: Int) {
        presenter.getKeepAliveIntervalValue()
        mainScreenActivity.stopKeepAliveService()
        mainScreenActivity.startKeepAliveService()
    }

    override fun displayKeepAliveIntervalValue(value: Int) {
        // value indexes the keep-alive modes array, so it must be from 0 to the array size minus
        // one, or the lookup throws.
        val array = resources.getStringArray(R.array.keep_alive_interval_modes).toList()

        tvKeepAliveIntervalContent.text(array[value])
    }

}
