/*
 * Runs a periodic check for a newer app version inside a bound Android service. onCreate starts a
 * single-thread scheduler that runs CheckUpdatesRunnable after 15 seconds and then every 900
 * seconds; restart replaces that schedule, and onDestroy cancels it and shuts the scheduler down.
 * Each run asks the server about the installed version, records the result in shared preferences
 * and notifies registered callbacks. Clients bind with CheckUpdatesServiceIntent and
 * CheckUpdatesServiceConnection, which hands them the service instance so they can call
 * addCallback and removeCallback.
 */
package pl.selvario.echeckme.service.check_updates;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.hockey_client.response.AppVersion;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class CheckUpdatesService extends Service implements ICheckUpdatesService {

    private static final String TAG = CheckUpdatesService.class.getSimpleName();
    /**
     * Local binder returned by onBind; the connection casts to it to reach this instance.
     */
    private IBinder binder = new CheckUpdatesServiceBinder();
    /**
     * Guarded by this object's lock: registration, removal and every notify loop are synchronized,
     * because notifications come from the scheduler thread.
     */
    private List<CheckUpdatesServiceCallback> callbacks = new LinkedList<>();

    private ScheduledExecutorService executorService;
    /**
     * Handle of the current schedule, which restart cancels and replaces.
     */
    private ScheduledFuture<?> scheduledFuture;

    public static class CheckUpdatesServiceIntent extends Intent {
        public CheckUpdatesServiceIntent(Context context) {
            super(context, CheckUpdatesService.class);
        }
    }

    public static class CheckUpdatesServiceConnection implements ServiceConnection {
        private static final String TAG = CheckUpdatesServiceConnection.class.getSimpleName();

        private CheckUpdatesConnectionCallback callback;

        public CheckUpdatesServiceConnection(CheckUpdatesConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder came from this service's onBind.
            CheckUpdatesServiceBinder binder = (CheckUpdatesServiceBinder) service;
            CheckUpdatesService syncService = binder.getService();

            callback.onCheckUpdatesServiceConnected(syncService);

            Log.i(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Dropping the callback keeps the connection from holding on to the client after the
            // service is gone.
            callback = null;

            Log.i(TAG, "onServiceDisconnected: " + name);
        }

        public interface CheckUpdatesConnectionCallback {
            void onCheckUpdatesServiceConnected(CheckUpdatesService service);
        }
    }

    private class CheckUpdatesServiceBinder extends Binder {
        public CheckUpdatesService getService() {
            return CheckUpdatesService.this;
        }
    }

    @Override
    public synchronized void addCallback(CheckUpdatesServiceCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);

            Log.v(TAG, "addCallback, callback registered");
        } else {
            Log.v(TAG, "addCallback, callback already registered!");
        }
    }

    @Override
    public synchronized void removeCallback(CheckUpdatesServiceCallback callback) {
        boolean removed = callbacks.remove(callback);

        Log.v(TAG, "removeCallback, callback removed:" + removed);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.v(TAG, "onCreate, creating");

        executorService = Executors.newSingleThreadScheduledExecutor();
        // The first check runs 15 seconds after creation and then repeats every 900 seconds, which
        // is 15 minutes.
        scheduledFuture = executorService.scheduleAtFixedRate(new CheckUpdatesRunnable(), 15, 900, TimeUnit.SECONDS);

        Log.v(TAG, "onCreate, created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v(TAG, "onDestroy, stopping");

        if (scheduledFuture != null) {
            // cancel(true) interrupts a check that is in progress, and shutdownNow then stops the
            // scheduler thread.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }

        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }

        Log.v(TAG, "onDestroy, stopped");
    }

    @Override
    public void restart(long delay) {
        Log.v(TAG, "restart, starting");

        // Cancelling first keeps two schedules from running side by side; the new one starts after
        // delay seconds and repeats every 900 seconds.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }

        scheduledFuture = executorService.scheduleAtFixedRate(new CheckUpdatesRunnable(), delay, 900, TimeUnit.SECONDS);

        Log.v(TAG, "restart, started");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Runs on the scheduler thread while holding the lock, so a slow callback delays addCallback
     * and removeCallback callers.
     */
    private synchronized void callbacksOnException(Exception e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onCheckUpdatesException(e);
        }
    }

    private synchronized void callbacksOnNetworkConnectionException(NetworkConnectionException e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onNetworkConnectionException(e);
        }
    }

    private synchronized void callbacksOnUpdateAvailable() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateAvailable();
        }
    }

    private synchronized void callbacksOnUpdateNotAvailable() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateNotAvailable();
        }
    }

    private class CheckUpdatesRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Context context = getApplicationContext();

                String serialNo = SharedPrefsUtils.readSerialNo(context);
                int versionId = SystemUtils.getHockeyAppVersionCode(context);

                ISeeSurveyClientImpl guidLocationClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                CheckVersionUpdateResponse response = guidLocationClient.checkVersionUpdate(serialNo, versionId);

                SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(context);
                String versionName = versionInfo != null ? versionInfo.getVersionName() : null;

                // On a newer version, a label such as "2.1 (45)" is built from the short version
                // and the version and stored, and the flag is set. Otherwise the stored data is
                // cleared and callbacks are told only if the flag had been set, so repeated
                // no-update results fire no callback.
                if (response.hasNewerVersion(versionId, versionName)) {
                    AppVersion newestVersion = response.getNewestVersion();
                    SharedPrefsUtils.saveNewestVersion(context, newestVersion.getShortVersion() + " (" + newestVersion.getVersion() + ")");
                    SharedPrefsUtils.saveUpdateAvailable(context, true);

                    callbacksOnUpdateAvailable();
                } else if (SharedPrefsUtils.readUpdateAvailable(context)) {
                    SharedPrefsUtils.removeNewestVersion(context);
                    SharedPrefsUtils.saveUpdateAvailable(context, false);

                    callbacksOnUpdateNotAvailable();
                }
            } catch (NetworkConnectionException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                callbacksOnNetworkConnectionException(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                callbacksOnException(e);
            }
        }
    }
}
