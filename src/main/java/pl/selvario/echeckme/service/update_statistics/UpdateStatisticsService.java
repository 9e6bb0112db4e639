/*
 * Runs a background Android service that refreshes survey statistics from a server every 300
 * seconds and tells registered listeners the outcome. On creation, a single-thread scheduler
 * starts an inner runnable. Each run reads the active guid/location id, the stored response, the
 * active survey ids and a timestamp from the local content provider, queries the server, and saves
 * a changed response back. Clients bind in-process, reach the service through the binder and the
 * connection helper, and then register callbacks, which are invoked on the scheduler thread.
 * restart and onDestroy cancel the task with interruption, which the runnable checks before the
 * network call and before saving.
 */
package pl.selvario.echeckme.service.update_statistics;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.SQLException;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.repo.Repo;

/**
 * Every public entry point except the callback methods touches the scheduler fields without
 * locking, so call them from the service's own thread.
 */
public class UpdateStatisticsService extends Service implements IUpdateStatisticsService {

    private final static String TAG = UpdateStatisticsService.class.getSimpleName();

    /**
     * One instance is reused for every periodic run of a schedule, so field values carry over
     * between runs of that schedule.
     */
    private class UpdateStatisticsRunnable implements Runnable {

        private final String TAG = UpdateStatisticsRunnable.class.getSimpleName();

        /**
         * The value is cached after the first successful read, so later runs of the same schedule
         * skip the preferences lookup; restart creates a fresh instance, which reads it again.
         */
        private String serialNo;

        /**
         * Any run ends in one of several outcomes: a listener notification, a silent stop on
         * interruption or guid/location change, or an exception that is logged and recorded.
         */
        @Override
        public void run() {
            Log.v(TAG, "run, start");
            ContentResolver contentResolver = getContentResolver();
            Repo repo = new Repo();
            ContentProviderClient contentProviderClient = null;
            try {
                // Covers both null and "" as not yet read.
                if (TextUtils.isEmpty(serialNo)) {
                    serialNo = SharedPrefsUtils.readSerialNo(getApplicationContext());
                }
                // The cast below works only when the provider lives in this process, because
                // getLocalContentProvider exposes the provider object itself.
                contentProviderClient = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                SurveyDBContentProvider surveyDBContentProvider = (SurveyDBContentProvider) contentProviderClient.getLocalContentProvider();
                // The provider's own id for the provider's data; Room numbers its rows separately.
                long guidLocationDbId = surveyDBContentProvider.getActiveGuidLocationDbId();
                GetStatisticsResponse response = surveyDBContentProvider.readGetStatisticsResponse(guidLocationDbId);
                long[] surveyIds = surveyDBContentProvider.getActiveSurveysIds();
                // The server time offset is looked up by the location id and guid in preferences;
                // a missing delta counts as an offset of 0.
                Long delta = repo.getDelta(repo.getGuidLocationDbIdNoSingle(
                        SharedPrefsUtils.readLocationId(getApplicationContext()),
                        SharedPrefsUtils.readGuid(getApplicationContext())
                ));
                long currentTime = DateUtils.getCurrentTime(delta != null ? delta : 0L);
                long timestamp = surveyDBContentProvider.getTimestamp(guidLocationDbId);
                String host = SharedPrefsUtils.readHost(getApplicationContext());
                ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(host);
                // cancel(true) in restart or onDestroy interrupts this thread, so an interrupted
                // run stops here before doing any network work.
                if (Thread.currentThread().isInterrupted()) {
                    Log.v(TAG, "interrupted");
                    return;
                }
                // This compares against a freshly read active id, so a switch made while the local
                // data was being read stops the run before the request.
                if (guidLocationDbId != surveyDBContentProvider.getActiveGuidLocationDbId()) {
                    Log.w(TAG, "użytkownik zmienił guid lub lokację!");
                    return;
                }
                Log.e(TAG, "CURRENT TIME" + currentTime);
                // The stored timestamp goes with the request, so the server can answer relative to
                // the last saved state.
                GetStatisticsResponse newResponse = iSeeSurveyClient.getStatistics(serialNo, surveyIds, timestamp);
                // A null reply is reported as no response; it is neither saved nor compared.
                if (newResponse == null) {
                    Log.e(TAG, "nie otrzymano odpowiedzi z serwera!");
                    callbacksOnNoResponse();
                } else if (newResponse.compare(response)) {
                    Log.v(TAG, "statystyki się nie zmieniły!");
                    callbacksOnNoChange(response);
                } else if (guidLocationDbId != surveyDBContentProvider.getActiveGuidLocationDbId()) {
                    // the active guid/location may have changed while the request was running
                    Log.w(TAG, "użytkownik zmienił guid lub lokację!");
                } else if (Thread.currentThread().isInterrupted()) {
                    Log.v(TAG, "interrupted");
                } else {
                    // This is reached only when the reply differs, the active id is unchanged and
                    // the thread was not interrupted, so stale results are never written to
                    // another guid/location.
                    surveyDBContentProvider.saveGetStatisticsResponse(guidLocationDbId, newResponse);
                    callbacksOnUpdateStatisticsSuccessful(newResponse);
                }
            } catch (SQLException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                callbacksOnUpdateStatisticsDatabaseError(e);
            } catch (NetworkConnectionException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                callbacksOnUpdateStatisticsNetworkConnectionError(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
            } finally {
                // The client can still be null if acquiring it failed before assignment.
                if (contentProviderClient != null) {
                    contentProviderClient.release();
                }
            }
            Log.v(TAG, "run, end");
        }

    }

    private class UpdateStatisticsServiceBinder extends Binder {
        public UpdateStatisticsService getService() {
            return UpdateStatisticsService.this;
        }
    }

    /**
     * A single binder instance is handed to every client that binds.
     */
    private IBinder binder = new UpdateStatisticsServiceBinder();

    /**
     * These are non-null only between onCreate and onDestroy; restart depends on executorService
     * being set.
     */
    private ScheduledExecutorService executorService;
    private ScheduledFuture<?> scheduledFuture;

    /**
     * Listener registration and notification are synchronized on the service, so they never run at
     * the same time.
     */
    private List<UpdateStatisticsServiceCallback> callbacks = new LinkedList<>();

    @Override
    public synchronized void addCallback(UpdateStatisticsServiceCallback callback) {
        // Registration deduplicates by equals, so registering the same listener twice still
        // produces one notification per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            Log.v(TAG, "addCallback, callback registered");
            return;
        }
        Log.v(TAG, "addCallback, callback already registered!");

    }

    @Override
    public synchronized void removeCallback(UpdateStatisticsServiceCallback callback) {
        // Removing a listener that was never added leaves the list unchanged and logs false.
        boolean removed = callbacks.remove(callback);
        Log.v(TAG, "removeCallback, callback removed:" + removed);
    }

    /**
     * These notifiers run on the scheduler thread while holding the service lock; a slow listener
     * delays both registration calls and the next run.
     */
    private synchronized void callbacksOnNoChange(GetStatisticsResponse response) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateStatisticsNoChange(response);
        }
    }

    private synchronized void callbacksOnNoResponse() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateStatisticsNoResponse();
        }
    }

    private synchronized void callbacksOnUpdateStatisticsDatabaseError(SQLException e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateStatisticsDatabaseError(e);
        }
    }

    private synchronized void callbacksOnUpdateStatisticsSuccessful(GetStatisticsResponse newResponse) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateStatisticsSuccessful(newResponse);
        }
    }

    private synchronized void callbacksOnUpdateStatisticsNetworkConnectionError(NetworkConnectionException e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onUpdateStatisticsNetworkConnectionError(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate, creating");
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Starts the first run at once, then repeats every 300 seconds. With one worker thread, a
        // run longer than 300 seconds delays the next one instead of overlapping it.
        scheduledFuture = executorService.
                scheduleAtFixedRate(
                        new UpdateStatisticsRunnable(),
                        0,
                        300,
                        TimeUnit.SECONDS
                );
        Log.v(TAG, "onCreate, created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy, stopping");
        // The task is cancelled with interruption first, so a running request can stop at its next
        // interrupt check before the executor is shut down.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        Log.v(TAG, "onDestroy, stopped");
    }

    /**
     * Requires the service to be created, because executorService is dereferenced without a null
     * check; initialInterval is in seconds.
     */
    @Override
    public void restart(long initialInterval) {
        Log.v(TAG, "restart, starting");
        // Interrupting the old task lets its current run exit at an interrupt check; the single
        // worker thread starts the new schedule only after that run returns.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        // For example, restart(10) runs first after 10 seconds, then at 310, 610 and so on.
        scheduledFuture = executorService.
                scheduleAtFixedRate(
                        new UpdateStatisticsRunnable(),
                        initialInterval,
                        300,
                        TimeUnit.SECONDS
                );
        Log.v(TAG, "restart, started");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * An explicit intent aimed at this service class, used to bind or start it.
     */
    public static class UpdateStatisticsServiceIntent extends Intent {
        public UpdateStatisticsServiceIntent(Context context) {
            super(context, UpdateStatisticsService.class);
        }
    }

    /**
     * Turns the raw binder into the service instance for a client callback; the binder cast holds
     * only for in-process binding.
     */
    public static class UpdateStatisticsServiceConnection implements ServiceConnection {

        private static final String TAG = UpdateStatisticsServiceConnection.class.getSimpleName();

        private StatisticsServiceConnectionCallback callback;

        public UpdateStatisticsServiceConnection(StatisticsServiceConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is called before the log line, so if the listener throws, the
            // connection is not logged.
            callback.onUpdateStatisticsServiceConnected(((UpdateStatisticsServiceBinder) service).getService());
            Log.i(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the reference to the client's listener once the system reports the service as
            // lost.
            this.callback = null;
            Log.i(TAG, "onServiceDisconnected: " + name);
        }

        public interface StatisticsServiceConnectionCallback {
            void onUpdateStatisticsServiceConnected(UpdateStatisticsService service);
        }

    }

}
