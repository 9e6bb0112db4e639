/*
 * Shows a screen for scanning and joining Wi-Fi networks. A broadcast receiver reacts to Wi-Fi
 * events: a network state change refreshes the status line, new scan results rebuild the list, and
 * a supplicant state change is checked for an authentication error. The list is built from the
 * latest scan results, sorted strongest first, and then merged with the networks saved in
 * WifiManager; saved networks that are not in range are appended at the end. Tapping a row opens
 * WifiConnectDialog, which reports back through onConnect and so records the network being joined.
 * If authentication then fails, that network's saved configuration is removed.
 */
package pl.selvario.echeckme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi.SettingsSystemWifiFragment;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class WifiConnect extends AbstractActivity implements WifiConnectDialog.WifiCallback {

    private static final String TAG = WifiConnect.class.getSimpleName();
    private Button btnScan, btnAddNetwork, btnCancel;
    private WifiManager wifiManager;
    private TextView tvWifiStatus;
    private ListView lvWifi;
    /**
     * Shared backing list. The adapter reads it directly, and setWifiList clears and refills it in
     * place, so the adapter must be notified after every rebuild.
     */
    private ArrayList<WifiItem> listWifi = new ArrayList<WifiItem>();
    private BroadcastReceiver receiver;

    private WifiConnectDialog wifidialog;
    /**
     * Network most recently reported through onConnect. setErrorIntent removes this network's
     * saved configuration when authentication fails; it stays null until a connection is
     * attempted.
     */
    private WifiItem wifiConnecting;

    private ArrayAdapter<WifiItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi);
        // Each action is handled on its own. Only the three Wi-Fi actions tested here change the
        // screen, and any other action the filter lets through is ignored.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    setWifiStatus();
                } else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                    setWifiList();
                } else if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                    setErrorIntent(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("supplicantError");
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.receiver, filter);
        this.tvWifiStatus = (TextView) findViewById(R.id.tvWifiStatus);
        this.btnScan = (Button) findViewById(R.id.btScan);
        this.btnAddNetwork = (Button) findViewById(R.id.btAddNetwork);
        this.btnCancel = (Button) findViewById(R.id.btCancel);
        this.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.lvWifi = (ListView) findViewById(R.id.lvWifi);
        this.adapter = new WifiListAdapter(this, R.layout.wifi_list_row);
        this.lvWifi.setAdapter(adapter);
        this.lvWifi.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes listWifi directly, which holds because the adapter is
                // backed by that same list.
                WifiItem witem = listWifi.get(position);
                wifidialog = new WifiConnectDialog(WifiConnect.this, new SettingsSystemWifiFragment.WifiItem(witem.ssid, witem.bssid,
                        witem.capabilities, witem.signalStrangth, witem.security, false, witem.saved), wifiManager, WifiConnect.this);
                // Closing the dialog rebuilds the list, so a network saved or removed by the
                // dialog shows up with its current saved state.
                wifidialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setWifiList();
                    }
                });
                wifidialog.show();
            }
        });
        // The status and list refreshes at the end of onCreate read wifiManager, so it must be
        // assigned before them. Wi-Fi is also switched on so that a scan can return results.
        WifiConnect.this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConnect.this.wifiManager.setWifiEnabled(true);
        this.btnScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiManager.startScan();
            }
        });
        this.btnAddNetwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Populates the screen from the current state rather than waiting for the first broadcast.
        setWifiStatus();
        setWifiList();
        changeSizes();
    }

    /**
     * Scales margins, sizes and text from screen dimensions, and only in portrait; landscape keeps
     * the layout values. Example: with a height of 1920 in kiosk mode the height becomes 1877, so
     * the status top margin is (int)(1877 × 0.022395832) = 42 px and its text size is 1877 ×
     * 0.0125 × 1.4 ≈ 32.8 px.
     */
    private void changeSizes() {
        boolean landscape = SystemUtils.isLandscape(this);
        if (!landscape) {
            Display display = getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            if (Config.KIOSK_MODE) {
                height -= 43;
            }
            // Horizontal values are taken from SharedPrefsUtils.readHeight rather than from the
            // display. Example: a stored value of 1080 gives the status text a left margin of
            // (int)(1080 × 0.036111113) = 39 px.
            int width = SharedPrefsUtils.readHeight(this);
            // wifistatus
            if (this.tvWifiStatus != null) {
                LayoutParams lp = this.tvWifiStatus.getLayoutParams();
                if (lp != null) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.leftMargin = (int) (width * 0.036111113f);
                    rp.topMargin = (int) (height * 0.022395832f);
                    this.tvWifiStatus.setLayoutParams(rp);
                }
                this.tvWifiStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.0125f * 1.4f);
            }
            // btcancel
            if (this.btnCancel != null) {
                LayoutParams lp = this.btnCancel.getLayoutParams();
                if (lp != null) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.width = (int) (width * 0.19166666f);
                    rp.height = (int) (height * 0.0453125f);
                    rp.topMargin = (int) (height * 0.052604165f);
                    this.btnCancel.setLayoutParams(rp);
                }
            }
            // btscan
            // btaddt
            int bWidth = (int) (0.22592592f * width);
            int bHeight = (int) (height * 0.047395833f);
            if (this.btnScan != null) {
                LayoutParams lp = this.btnScan.getLayoutParams();
                if (lp != null) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.width = bWidth;
                    rp.height = bHeight;
                    rp.leftMargin = (int) (width * 0.4185185f);
                    this.btnScan.setLayoutParams(rp);
                }
            }
            if (this.btnAddNetwork != null) {
                LayoutParams lp = this.btnAddNetwork.getLayoutParams();
                if (lp != null) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.width = bWidth;
                    rp.height = bHeight;
                    rp.leftMargin = (int) (width * 0.70555556f);
                    this.btnAddNetwork.setLayoutParams(rp);
                }
            }
            // listview
            if (this.lvWifi != null) {
                LayoutParams lp = this.lvWifi.getLayoutParams();
                if (lp != null) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.leftMargin = (int) (width * 0.34351853f);
                    rp.rightMargin = (int) (width * 0.06574074f);
                    rp.topMargin = (int) (height * 0.2296875f);
                    rp.bottomMargin = (int) (height * 0.1359375f);
                    this.lvWifi.setLayoutParams(rp);
                }
            }
            // ivSeparator
            ImageView iv = (ImageView) findViewById(R.id.ivSeparator);
            LayoutParams lp = iv.getLayoutParams();
            if (lp != null) {
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                rp.leftMargin = (int) (0.027777778f * width);
                rp.rightMargin = (int) (width * 0.044444446f);
                rp.topMargin = (int) (height * 0.123958334f);
                iv.setLayoutParams(rp);
            }
        }
    }

    private void setErrorIntent(Intent intent) {
        // -1 is returned when the extra is absent, which matches no error code, so ordinary
        // supplicant state changes fall through without any action.
        int err = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
        Log.v(TAG, "error code: " + err);
        if (err == WifiManager.ERROR_AUTHENTICATING) {
            Log.i(TAG, "error auth");
            this.tvWifiStatus.setText("Status: Authentication error");

            // remove wrong network
            if (wifiConnecting != null) {
                // Deleting the rejected configuration and rebuilding the list makes the row lose
                // its saved mark.
                removeWifi(wifiConnecting);
                setWifiList();
            }
        }
    }

    /**
     * Removes at most one saved configuration. A BSSID match is tried first; only if no
     * configuration has that BSSID is a match on SSID tried, and in each pass the first hit wins.
     */
    void removeWifi(WifiItem witem) {
        // remove old
        boolean found = false;
        List<WifiConfiguration> list = this.wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if ((i.BSSID != null) && (i.BSSID.equals(witem.bssid))) {
                Log.v(TAG, "Found wifi saved " + i.BSSID + " - delete old");
                this.wifiManager.removeNetwork(i.networkId);
                found = true;
                break;
            }
        }
        if (!found) {
            for (WifiConfiguration i : list) {
                if ((i.SSID != null) && (i.SSID.equals(witem.ssid))) {
                    Log.v(TAG, "Found wifi saved " + i.SSID + " - delete old");
                    this.wifiManager.removeNetwork(i.networkId);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds listWifi from scratch. If getScanResults returns null, the existing list and views
     * are left untouched.
     */
    private void setWifiList() {
        List<ScanResult> results = this.wifiManager.getScanResults();
        if (results != null) {
            listWifi.clear();
            for (ScanResult result : results) {
                WifiItem witem = new WifiItem();
                witem.bssid = result.BSSID;
                witem.ssid = result.SSID;
                witem.level = result.level;
                witem.capabilities = result.capabilities;
                witem.visible = true;
                // WPA2 is tested before WPA because a capabilities string containing "WPA2" also
                // contains "WPA"; for example "[WPA2-PSK-CCMP]" maps to WPA2.
                if (result.capabilities.contains("WPA2")) {
                    witem.security = "WPA2";
                } else if (result.capabilities.contains("WPA")) {
                    witem.security = "WPA";
                } else if (result.capabilities.contains("WEP")) {
                    witem.security = "WEP";
                } else {
                    witem.security = "OPEN";
                }
                // RSSI in dBm is bucketed into four bars. For example, -60 fails the -50 test but
                // passes -65, giving 3.
                if (result.level >= -50) {
                    witem.signalStrangth = 4;
                } else if (result.level >= -65) {
                    witem.signalStrangth = 3;
                } else if (result.level >= -80) {
                    witem.signalStrangth = 2;
                } else {
                    witem.signalStrangth = 1;
                }
                listWifi.add(witem);
            }
            // Sorting happens before the saved networks are merged in, so entries appended for
            // saved networks out of range stay at the end unsorted.
            sort();
            try {
                // A failure while reading saved networks is logged and swallowed. The scanned list
                // built above is still shown without saved marks.
                List<WifiConfiguration> swifi = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration i : swifi) {
                    WifiItem witem = null;
                    for (WifiItem w : listWifi) {
                        // A BSSID match links a saved configuration to a scanned entry; saved
                        // entries without a BSSID are linked by their unquoted SSID instead.
                        if ((w != null) && (i != null) && (((w.bssid != null) && (i.BSSID != null) && (w.bssid.equals(i.BSSID)))
                                || ((i.BSSID == null) && (w.ssid != null) && (i.SSID != null) && w.ssid.equals(i.SSID.replace("\"", ""))))) {
                            witem = w;
                            break;
                        }
                    }
                    // Here found means "newly created, needs adding". A new item keeps visible
                    // false and signal strength 0, so it renders as "(not in range)" with its icon
                    // hidden.
                    boolean found = false;
                    if (witem == null) {
                        witem = new WifiItem();
                        found = true;
                    }
                    // A matched scanned entry takes the saved configuration's SSID and BSSID,
                    // possibly quoted or null. toString strips the quotes, and removeWifi falls
                    // back to SSID when the BSSID is null.
                    witem.ssid = i.SSID;
                    witem.bssid = i.BSSID;
                    witem.saved = true;
                    if (found) {
                        listWifi.add(witem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter shares listWifi, so it must be notified after the list is mutated in
            // place.
            this.adapter.notifyDataSetChanged();
            this.lvWifi.invalidateViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    private void setWifiStatus() {
        Log.v(TAG, "execute setwifistatus");
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.getState() == State.CONNECTING) {
            this.tvWifiStatus.setText("Status: Connecting...");
        } else if (mWifi.getState() == State.CONNECTED) {
            WifiInfo info = wifiManager.getConnectionInfo();
            String ssid = info.getSSID();
            if (ssid != null) {
                this.tvWifiStatus.setText("Status: Connected (" + ssid + ")");
            }
        } else {
            this.tvWifiStatus.setText("Status: Disconnected");
        }
    }

    static class ViewHolder {
        public TextView title;
        public ImageView image;
    }

    /**
     * Orders by signal bars, highest first. Collections.sort is stable, so networks with equal
     * bars keep their scan order.
     */
    private void sort() {
        Collections.sort(listWifi, new Comparator<WifiItem>() {
            @Override
            public int compare(WifiItem lhs, WifiItem rhs) {
                if (lhs.signalStrangth > rhs.signalStrangth) {
                    return -1;
                } else if (lhs.signalStrangth < rhs.signalStrangth) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Adapter over the shared listWifi. getCount reads the list size directly, so the row count
     * always follows the current list contents.
     */
    private class WifiListAdapter extends ArrayAdapter<WifiItem> {

        private LayoutInflater layInflater;
        private Context context;

        public WifiListAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId, listWifi);
            this.context = context;
            this.layInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listWifi.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for each call, so the holder branch below always builds a
            // fresh ViewHolder.
            View view = layInflater.inflate(R.layout.wifi_list_row, null);
            if (listWifi.get(position) != null) {
                ViewHolder holder = null;
                if ((view.getTag() != null) && (view.getTag() instanceof ViewHolder)) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    holder = new ViewHolder();
                    holder.title = (TextView) view.findViewById(R.id.survey_name);
                    holder.image = (ImageView) view.findViewById(R.id.survey_image);
                    view.setTag(holder);
                }
                WifiItem si = listWifi.get(position);
                if (holder.title != null) {
                    holder.title.setText(si.toString());
                }
                if (holder.image != null) {
                    if (si.visible) {
                        // Only bar values 1 to 4 set an icon; any other value leaves the layout's
                        // default image.
                        if (listWifi.get(position).signalStrangth == 4) {
                            holder.image.setImageResource(R.drawable.wifi4);
                        } else if (listWifi.get(position).signalStrangth == 3) {
                            holder.image.setImageResource(R.drawable.wifi3);
                        } else if (listWifi.get(position).signalStrangth == 2) {
                            holder.image.setImageResource(R.drawable.wifi2);
                        } else if (listWifi.get(position).signalStrangth == 1) {
                            holder.image.setImageResource(R.drawable.wifi1);
                        }
                    } else {
                        // Saved networks out of range have no signal reading, so their icon is
                        // hidden instead.
                        holder.image.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return view;
        }
    }

    /**
     * Only ssid and bssid need to be set on witem. setErrorIntent and removeWifi use nothing else,
     * and ssid must be non-null for the status text.
     */
    public void onConnect(WifiItem witem) {
        // save connecting wifi witem
        Log.v(TAG, "onConnect");
        this.tvWifiStatus.setText("Status: Connecting " + witem.ssid.replace("\"", "") + "...");
        wifiConnecting = witem;
    }

    @Override
    public void onAttachedToWindow() {
        // Lets this screen appear over the lock screen, dismiss the keyguard, and wake the display
        // when it opens.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onAttachedToWindow();
    }

    @Override
    public void onConnect(SettingsSystemWifiFragment.WifiItem witem) {
        WifiItem connecting = new WifiItem();
        connecting.ssid = witem.getSsid();
        connecting.bssid = witem.getBssid();
        onConnect(connecting);
    }

    /**
     * One list row. visible is true for scanned networks, and saved is true once a saved
     * configuration has been matched to or added as this entry.
     */
    public class WifiItem {
        public String ssid;
        public String bssid;
        public String security;
        public String capabilities;
        public int level;
        public int signalStrangth;
        public int status;
        public boolean saved = false;
        public boolean visible = false;

        /**
         * Quotes are stripped because SSIDs taken from saved configurations can be wrapped in
         * double quotes. Example: a saved network "Office" that is in range with WPA2 renders as
         * Office (saved, WPA2).
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (visible) {
                if (saved) {
                    sb.append(ssid.replace("\"", "")).append(" (saved, ").append(security).append(")");
                } else {
                    sb.append(ssid.replace("\"", "")).append(" (").append(security).append(")");
                }
            } else {
                sb.append(ssid.replace("\"", "")).append(" (not in range)");
            }
            return sb.toString();
        }
    }
}
