/*
 * A fragment bar for kiosk screens that shows a Wi-Fi icon and a clock. onCreate gets the Wi-Fi
 * service and the app's own content provider. onResume registers a receiver for Wi-Fi broadcasts
 * and starts a 30-second timer. Each timer tick reads the current time from the provider on the
 * timer thread and posts the formatted time to the UI thread. onPause undoes both steps, and
 * tapping the Wi-Fi icon opens WifiConnect.
 */
package pl.selvario.echeckme.components.action_bar;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.WifiConnect;
import pl.selvario.echeckme.exceptions.YOLOException;
import pl.selvario.echeckme.fragment.AbstractFragment;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.DateUtils;

public class KioskActionBarView extends AbstractFragment {

    private Context context;
    private WifiManager wifiManager;
    private BroadcastReceiver broadcastReceiver;
    private ImageView ivWifi;
    private TextView tvTime;
    private Timer timer;
    private SurveyDBContentProvider contentProvider;
    public static final String TAG = KioskActionBarView.class.getSimpleName();
    private boolean isReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ContentProviderClient appsContentProviderClient = context.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        // getLocalContentProvider returns the provider object only when it runs in this process,
        // and the cast depends on that.
        contentProvider = (SurveyDBContentProvider) appsContentProviderClient.getLocalContentProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.kiosk_action_bar, container, false);

        ivWifi = (ImageView) v.findViewById(R.id.ivWifi);
        ivWifi.setOnClickListener(wifiOnClickListener);
        tvTime = (TextView) v.findViewById(R.id.tvTime);
        return v;
    }


    private void setWifiStatus() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A connection shows the full-strength icon, and later RSSI broadcasts pick the finer
        // level.
        if (networkInfo.isConnected()) {
            ivWifi.setImageResource(R.drawable.wifi4_icon);
        } else {
            ivWifi.setImageResource(R.drawable.wifi0_icon);
        }
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    setWifiStatus();
                } else if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                    setWifiSignal();
                } else if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                }
            }
        };
        IntentFilter intent = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intent.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered on the activity context, so it must be unregistered on that same context in
        // onPause.
        context.registerReceiver(broadcastReceiver, intent);
        isReceiverRegistered = true;
    }

    private void setWifiSignal() {
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int level = wifiInfo.getRssi();
            // RSSI is in dBm, so values nearer zero mean a stronger signal. Each bound is
            // inclusive. For example, -60 shows wifi3 and -85 shows wifi1.
            if (level >= -50) {
                ivWifi.setImageResource(R.drawable.wifi4_icon);
            } else if (level >= -65) {
                ivWifi.setImageResource(R.drawable.wifi3_icon);
            } else if (level >= -80) {
                ivWifi.setImageResource(R.drawable.wifi2_icon);
            } else {
                ivWifi.setImageResource(R.drawable.wifi1_icon);
            }
        }
    }


    public void unregisterReceiver() {
        // The flag stops an unregister call for a receiver that was never registered, which would
        // throw IllegalArgumentException.
        if(isReceiverRegistered)
            context.unregisterReceiver(broadcastReceiver);
    }

    View.OnClickListener wifiOnClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(context, WifiConnect.class));
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        registerReceiver();
        // A new Timer is made on each resume, and onPause cancels the one before it.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();
        if(timer!=null) {
            timer.cancel();
        }
    }

    private void startTimer() {
        // The handler is made on the thread that calls startTimer, which is the UI thread from
        // onResume, so the posted runnable can touch tvTime.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                Date date = null;
                try {
                    // If YOLOException is thrown, date stays null and the label keeps its last
                    // text.
                    date = new Date(DateUtils.getCurrentTime(contentProvider, contentProvider.getActiveGuidLocationDbId()));
                } catch (YOLOException e) {
                    e.printStackTrace();
                }
                final Date dateToView = date;
                // Only the view update runs on the UI thread
                handler.post(new Runnable() {
                    public void run() {
                        if(dateToView!=null) {
                            tvTime.setText(DateUtils.timeFormatWithoutSeconds.format(dateToView));
                        }
                    }
                });
            }
        };
        // Runs first with no delay, then every 30,000 ms, which is 30 seconds.
        timer.scheduleAtFixedRate(doAsynchronousTask, 0, 1000*30);
    }
}
