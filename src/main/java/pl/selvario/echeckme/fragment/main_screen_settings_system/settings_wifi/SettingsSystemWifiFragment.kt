package pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.android.synthetic.main.settings_system_wifi_fragment.*
import pl.selvario.echeckme.R
import pl.selvario.echeckme.activity.WifiConnectDialog
import pl.selvario.echeckme.adapter.WifiAdapter
import pl.selvario.echeckme.fragment.BaseMainScreenFragment

/**
 * SettingsSystemWifi fragment class for manager view from user
 *
 * When user is clicking button "Scan networks", app is checking location settings. If they are
 * satisfied, app starts scanning networks, otherwise location settings screen is opened.
 *
 * Each item on recycler view have callback when user click them, building dialog with wifi details
 * with posibility to connect to this network.
 *
 * Dialog for network connecting is accessible from manual and normal items.
 */
class SettingsSystemWifiFragment : BaseMainScreenFragment(), SettingsSystemWifiContract.View,
    View.OnClickListener, WifiAdapter.ClickListener, WifiConnectDialog.WifiCallback {

    private lateinit var wifiAdapter: WifiAdapter
    private lateinit var presenter: SettingsSystemWifiPresenter
    /**
     * One shared instance: the adapter and the presenter both hold it, so it is only cleared and
     * refilled, never reassigned after initRecyclerView.
     */
    private lateinit var wifiList: ArrayList<WifiItem>
    private lateinit var wifiDialog: WifiConnectDialog
    private lateinit var wifiManager: WifiManager

    companion object {
        fun newInstance() = SettingsSystemWifiFragment()
    }

    data class WifiItem(
        var ssid: String?,
        var bssid: String?,
        var capabilities: String?,
        var signalLevel: Int?,
        var security: String?,
        var connectedStatus: Boolean?,
        var saved: Boolean?
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_system_wifi_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. attachView calls initView, which builds the adapter from wifiList and
        // registers the receiver that uses wifiManager and presenter. All three must be set first.
        wifiList = arrayListOf()
        wifiManager = context!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        presenter = SettingsSystemWifiPresenter()
        presenter.attachView(this, context!!)
        mainScreenActivity.disabledOnBackPressed(false)
    }

    override fun initView() {
        btScan.setOnClickListener(this)
        ivAddNetwork.setOnClickListener(this)
        tvAddNetwork.setOnClickListener(this)
        initRecyclerView()
        registerReceiver()
    }

    private fun registerReceiver(){
        val intentFilter = IntentFilter().also {
            it.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            it.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        // Registered on the application context, so it keeps firing until onDestroy unregisters
        // it, not just while the view exists.
        context!!.applicationContext.registerReceiver(wifiScanReceiver, intentFilter)
    }

    /**
     * Callback from broadcast receiver when scan results are available or network state changed
     */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        // Runs both for new scan results and for connection changes, so connected status also
        // refreshes without a new scan.
        override fun onReceive(context: Context, intent: Intent) {
            presenter.getWifiNetworks(wifiManager, wifiList)
            // Hides the spinner shown when a scan starts. Any broadcast hides it, not only a scan
            // result.
            isProgressBarVisible(false)
        }
    }

    private fun initRecyclerView() {
        wifiAdapter = WifiAdapter(wifiList, requireContext(), this)
        recyclerWifi?.layoutManager = LinearLayoutManager(context)
        recyclerWifi?.adapter = wifiAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            btScan?.id -> {
                createLocationRequest()
            }
            ivAddNetwork?.id, tvAddNetwork?.id -> {
                addNetwork()
            }
        }
    }

    /**
     * Launch if user click button of scan networks. Check if location settings are satisfied.
     * When yes, application start scanning. When no, open location settings
     */
    private fun createLocationRequest(){
        // Used only to ask whether location settings satisfy a high-accuracy request. No location
        // updates are requested, so the intervals have no effect here.
        var locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(mainScreenActivity)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {locationSettingsResponse ->
            isProgressBarVisible(true)
            // The list is not touched here. Results arrive later through wifiScanReceiver.
            wifiManager.startScan()
        }
        // No scan is started on this path. The user must press scan again after changing settings.
        task.addOnFailureListener { exception ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    override fun updateRecyclerView() {
        recyclerWifi?.adapter?.notifyDataSetChanged()
    }

    /**
     * Callback when user click network item, then building wifi details dialog and showing to
     * user
     */
    override fun onItemClick(wifiItem: WifiItem) {
        wifiDialog = WifiConnectDialog(context, wifiItem, wifiManager, this)
        wifiDialog.setOnDismissListener {
            // Re-reads results on dismiss so the connected flag reflects any connection made in
            // the dialog.
            presenter.getWifiNetworks(wifiManager, wifiList)
        }
        wifiDialog.show()
    }

    /**
     * Callback from WifiConnectDialog, when user connecting to network
     */
    override fun onConnect(wifi: WifiItem) {
        showToast(
            getString(R.string.settings_system_wifi_connecting)
        )
    }

    private fun addNetwork(){
        // An all-null item opens the dialog for a network entered by hand.
        WifiConnectDialog(context, WifiItem(null, null, null, null, null, null, null), wifiManager, this).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, for example if initView did not run. That case is ignored.
            context!!.applicationContext.unregisterReceiver(wifiScanReceiver)
        }catch (e: IllegalArgumentException){
        }
    }
}
