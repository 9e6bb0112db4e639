/*
 * Uploads survey tasks stored on the device to a remote server from a background thread, and
 * deletes each one locally once it is fully delivered. onCreate schedules SendTasksRunnable on a
 * single-thread executor, restart reschedules it, and onDestroy cancels and shuts it down, so
 * passes never overlap. Each pass reads tasks through the in-process SurveyDBContentProvider and
 * posts those without a server id. It stores the returned id, then uploads the task's file if
 * there is one. Clients bind through SendTasksServiceConnection and get the service instance
 * itself from SendTasksServiceBinder.
 */
package pl.selvario.echeckme.service.send_tasks;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.SQLException;
import android.os.Binder;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.FileUploadResponse;
import pl.selvario.echeckme.network.isee_client.response.SaveTaskResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class SendTasksService extends Service implements ISendTasksService {

    /**
     * Single-thread scheduler created in onCreate and cleared in onDestroy; restart needs it
     * non-null, so restart works only between those two calls.
     */
    private ScheduledExecutorService executorService;

    /**
     * Handle of the current periodic schedule; restart and onDestroy stop the sending loop by
     * cancelling it with interrupt.
     */
    private ScheduledFuture<?> scheduledFuture;

    private String TAG = SendTasksRunnable.class.getSimpleName();

    private IBinder binder = new SendTasksServiceBinder();

    /**
     * One sending pass over all stored tasks; a task is deleted locally only after the server has
     * its record and, when it has a file, that file.
     */
    private class SendTasksRunnable implements Runnable {

        @Override
        public void run() {
            Log.v(TAG, "run, start");
            ContentProviderClient contentProviderClient = null;
            try {
                // These interrupt checks let cancel(true) and shutdownNow stop the pass between
                // tasks; a task already being sent still finishes.
                if (Thread.currentThread().isInterrupted()) {
                    Log.v(TAG, "interrupted");
                    return;
                }
                contentProviderClient = getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                // getLocalContentProvider returns the provider object only when the provider runs
                // in this process, which this cast depends on.
                SurveyDBContentProvider surveyDBContentProvider = ((SurveyDBContentProvider) contentProviderClient.getLocalContentProvider());
                List<Task> tasks = surveyDBContentProvider.getTasks();
                if (!tasks.isEmpty()) {
                    for (int i = 0; i < tasks.size(); i++) {
                        Task task = tasks.get(i);
                        // Stop if the thread was interrupted
                        if (Thread.currentThread().isInterrupted()) {
                            Log.v(TAG, "interrupted");
                            return;
                        }
                        // The host and client are built again for each task, so a host saved in
                        // preferences during a pass applies from the next task on.
                        String host = SharedPrefsUtils.readHost(getApplicationContext());
                        ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(host);
                        // A null id means the server has not accepted this task yet; a non-null id
                        // means only the file upload may still be pending.
                        if (task.getId() == null) {
                            SaveTaskResponse saveTaskResponse = sendTask(task, iSeeSurveyClient);
                            if (saveTaskResponse.getTaskId() != null) {
                                Log.v(TAG, "Task wyslany ID:" + saveTaskResponse.getTaskId());
                                // The id is saved locally before the file upload, so if the upload
                                // fails the next pass takes the else branch below and resends only
                                // the file, not the task.
                                task.setId(saveTaskResponse.getTaskId());
                                surveyDBContentProvider.saveTask(task);
                                if (task.getFile() != null) {
                                    // A failed upload keeps the row, so the file is retried on a
                                    // later pass, normally 60 seconds later.
                                    if (sendTaskFile(iSeeSurveyClient, task))
                                        surveyDBContentProvider.deleteTask(task.getDbId());
                                } else {
                                    surveyDBContentProvider.deleteTask(task.getDbId());
                                }
                            } else {
                                // Without a server id the task stays stored and the loop goes on
                                // to the next task.
                                Log.e(TAG, "Problem z wyslaniem tasku");
                                continue;
                            }
                        } else {
                            if (task.getFile() != null) {
                                if (sendTaskFile(iSeeSurveyClient, task))
                                    surveyDBContentProvider.deleteTask(task.getDbId());
                            } else {
                                surveyDBContentProvider.deleteTask(task.getDbId());
                            }
                        }
                    }
                }
            } catch (NetworkConnectionException e) {
                // A network failure thrown by any send ends the whole pass; tasks not yet reached
                // wait for the next scheduled run.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
            } catch (SQLException sql) {
                FirebaseCrashlytics.getInstance().recordException(sql);
                Log.e(TAG, sql.getMessage(), sql);
            } catch (Exception e) {
                // Catching every Exception keeps the periodic schedule alive, because
                // scheduleAtFixedRate suppresses all later runs once a run throws.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
            } finally {
                // Releasing in finally returns the provider client on every exit path, including
                // the early returns on interrupt.
                if (contentProviderClient != null)
                    contentProviderClient.release();
            }
            Log.v(TAG, "run, end");
        }

        /**
         * Posts the task together with the device serial number read from preferences; the
         * response carries the server-assigned task id.
         */
        private SaveTaskResponse sendTask(Task task, ISeeSurveyClient iSeeSurveyClient) throws NetworkConnectionException {
            String serialNo = SharedPrefsUtils.readSerialNo(getApplicationContext());
            return iSeeSurveyClient.saveTask(serialNo, task);
        }

        /**
         * Attaches the photos to the task's file, then uploads from the app files directory using
         * the file name with ".jpg" removed, e.g. "p1.jpg" maps to filesDir + "/p1". Returns true
         * only for a non-null response that reports OK.
         */
        private boolean sendTaskFile(ISeeSurveyClient iSeeSurveyClient, Task task) throws NetworkConnectionException {
            task.getFile().attachPhotos(getApplicationContext());
            FileUploadResponse fileUploadResponse = iSeeSurveyClient.uploadFile(null, task.getId(), task.getFile().getFileName(), getApplicationContext().getFilesDir() + "/" + task.getFile().getFileName().replace(".jpg", ""));
            if (fileUploadResponse != null && fileUploadResponse.isStatusOK()) {
                Log.v(TAG, "Foto wyslane do task ID:" + task.getId());
                return true;
            }
            Log.v(TAG, "Foto nie wyslane do task ID:" + task.getId());
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate, creating");

        // With one thread, a pass that takes longer than 60 seconds delays the next one instead of
        // running beside it.
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Send tasks with first delay of 15 seconds and 60 seconds interval
        scheduledFuture = executorService.scheduleAtFixedRate(new SendTasksRunnable(), 15, 60, TimeUnit.SECONDS);
        Log.v(TAG, "onCreate, created");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy, stopping");
        // Cancelling with interrupt sets the flag that a running pass checks; shutdownNow then
        // interrupts the thread and drops any queued runs.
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

    @Override
    public void addCallback(SendTasksServiceCallback callback) {

    }

    @Override
    public void removeCallback(SendTasksServiceCallback callback) {

    }

    @Override
    public void restart(long startDelay) {
        Log.v(TAG, "restart, starting");
        if (scheduledFuture != null)
            scheduledFuture.cancel(true);
        scheduledFuture = executorService.scheduleAtFixedRate(new SendTasksRunnable(), startDelay, 60, TimeUnit.SECONDS);
        Log.v(TAG, "restart, started");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * ServiceConnection that passes the bound service instance to the given callback once binding
     * completes.
     */
    public static class SendTasksServiceConnection implements ServiceConnection {

        private static final String TAG = SendTasksServiceConnection.class.getSimpleName();

        private SendTasksServiceConnectionCallback callback;

        public SendTasksServiceConnection(SendTasksServiceConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been established.
            SendTasksServiceBinder sendTasksServiceBinder = (SendTasksServiceBinder) service;
            // The cast to SendTasksServiceBinder holds only for an in-process binding, where the
            // binder object itself is delivered.
            callback.onSendTasksServiceConnected(sendTasksServiceBinder.getService());
            Log.i(TAG, "onServiceConnected: " + className);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been unexpectedly disconnected.
            callback = null;
            Log.i(TAG, "onServiceDisconnected: " + className);
        }

        public interface SendTasksServiceConnectionCallback {
            void onSendTasksServiceConnected(SendTasksService service);
        }
    }

    /**
     * Explicit intent naming this service, for use with bindService or startService.
     */
    public static class SendTasksServiceIntent extends Intent {
        public SendTasksServiceIntent(Context context) {
            super(context, SendTasksService.class);
        }
    }

    /**
     * Local binder: getService returns the outer service, so clients call its methods directly on
     * the same object.
     */
    public class SendTasksServiceBinder extends Binder {
        public SendTasksService getService() {
            return SendTasksService.this;
        }
    }
}
