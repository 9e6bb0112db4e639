/*
 * Runs a restartable countdown on a background thread and notifies registered listeners when it
 * expires without being reset. startTimeout and restart cancel any pending countdown with an
 * interrupt, then submit a shared TimeoutRunnable. That runnable sleeps for the given milliseconds
 * and then calls every registered TimeoutServiceCallback. Listener registration and notification
 * are synchronized on the service instance. Clients bind through TimeoutServiceConnection, which
 * hands them the service object from TimeoutServiceBinder.
 */
package pl.selvario.echeckme.service.timeout;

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

import pl.selvario.echeckme.utils.Log;

public class TimeoutService extends Service implements ITimeoutService {

    private static final String TAG = TimeoutService.class.getSimpleName();

    private ScheduledExecutorService executorService;

    private ScheduledFuture<?> scheduledFuture;

    private IBinder binder = new TimeoutServiceBinder();

    /**
     * Listeners to notify on expiry; they are accessed only through the synchronized methods,
     * which hold this instance's lock.
     */
    private List<TimeoutServiceCallback> callbacks = new LinkedList<>();

    /**
     * One runnable reused across restarts; restart sets its timeout before each submission.
     */
    private TimeoutRunnable timeoutRunnable;

    @Override
    public void startTimeout(long interval) {
        restart(interval);
    }

    @Override
    public synchronized void addCallback(TimeoutServiceCallback callback) {
        // A listener equal to one already registered is ignored, so each listener is notified at
        // most once per expiry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            Log.v(TAG, "addCallback, callback registered");
        } else {
            Log.v(TAG, "addCallback, callback already registered!");

        }
    }

    @Override
    public synchronized void removeCallback(TimeoutServiceCallback callback) {
        boolean res = callbacks.remove(callback);
        Log.v(TAG, "removeCallback, callback removed:" + res);
    }

    /**
     * Runs on the executor thread. Iterating over a copy lets a listener add or remove listeners
     * from onTimeout without a ConcurrentModificationException, because the lock is reentrant.
     */
    private synchronized void callbackOnTimeout() {
        for (TimeoutServiceCallback callback : new LinkedList<>(callbacks)) {
            callback.onTimeout();
        }
    }

    private class TimeoutRunnable implements Runnable {
        private long timeout;

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        /**
         * Sleeps for the timeout in milliseconds; an interrupt from cancel(true) ends the sleep
         * with InterruptedException, so the callbacks are skipped and that countdown is dropped.
         */
        @Override
        public void run() {
            try {
                Thread.sleep(timeout);
                callbackOnTimeout();
            } catch (InterruptedException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.v(TimeoutRunnable.class.getSimpleName(), "timeout cancelled");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate, creating");
        timeoutRunnable = new TimeoutRunnable();
        executorService = Executors.newSingleThreadScheduledExecutor();
        Log.v(TAG, "onCreate, created");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy, stopping");
        // Cancelling with interrupt wakes a countdown from its sleep, so no listener fires after
        // destruction.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        timeoutRunnable = null;
        Log.v(TAG, "onDestroy, stopped");

    }

    @Override
    public void restart(long initialDelay) {
        Log.v(TAG, "restart, starting");
        if (scheduledFuture != null)
            scheduledFuture.cancel(true);
        timeoutRunnable.setTimeout(initialDelay);
        // Run at once; the runnable sleeps for the timeout in milliseconds before notifying callbacks
        scheduledFuture = executorService.schedule(timeoutRunnable, 0, TimeUnit.SECONDS);
        Log.v(TAG, "restart, started");

    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * ServiceConnection that passes the bound service instance to the callback once binding
     * completes.
     */
    public static class TimeoutServiceConnection implements ServiceConnection {

        private static final String TAG = TimeoutServiceConnection.class.getSimpleName();

        private TimeoutConnectionCallback callback;

        public TimeoutServiceConnection(TimeoutConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been established.
            TimeoutServiceBinder timeoutServiceBinder = (TimeoutServiceBinder) service;
            // The cast holds only for an in-process binding, where the binder object itself is
            // delivered.
            callback.onTimeoutServiceConnected(timeoutServiceBinder.getService());
            Log.i(TAG, "onServiceConnected: " + className);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been unexpectedly disconnected.
            callback = null;
            Log.i(TAG, "onServiceDisconnected: " + className);
        }

        public interface TimeoutConnectionCallback {
            void onTimeoutServiceConnected(TimeoutService service);
        }
    }

    /**
     * Explicit intent naming this service, for binding to it or starting it.
     */
    public static class TimeoutServiceIntent extends Intent {
        public TimeoutServiceIntent(Context context) {
            super(context, TimeoutService.class);
        }
    }

    /**
     * Local binder that returns the outer service, so clients call its methods directly.
     */
    public class TimeoutServiceBinder extends Binder {
        public TimeoutService getService() {
            return TimeoutService.this;
        }
    }
}
