/*
 * Periodically forwards locally stored notification requests to the survey web service, running as
 * a bound Android service. onCreate starts a single-thread scheduler that runs
 * SendNotificationsRunnable every second. Each pass loads the stored requests, takes those sharing
 * the first request's response guid, builds one send request from them and posts it, deleting
 * those rows only on success. The volatile running flag is shared between the scheduler thread and
 * the main-thread callbacks, so later ticks are skipped while a pass is in flight. restart
 * reschedules only when no pass is in flight, and clients bind through
 * SendNotificationsServiceConnection to receive the service instance.
 */
package pl.selvario.echeckme.service.send_notification;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.service.IService;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.domain.NotificationRequest;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataList;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataNotifyEmail;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataNotifyEmailData;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataNotifySMS;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataNotifySMSData;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataParameters;
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataRequest;
import pl.selvario.echeckme.webservice.model.response.SendNotificationAddDataResponse;

public class SendNotificationsService extends Service implements IService {
    private static final String TAG = SendNotificationsService.class.getSimpleName();

    /**
     * Created in onCreate and nulled in onDestroy; restart reuses this executor, so it must only
     * be called between the two.
     */
    private ScheduledExecutorService executorService;
    /**
     * Handle of the current repeating schedule; restart cancels it before replacing it, so only
     * one schedule feeds the executor.
     */
    private ScheduledFuture<?> scheduledFuture;

    /**
     * Single binder instance returned to every client from onBind.
     */
    private IBinder binder;

    /**
     * Set on the scheduler thread when a pass starts and cleared on the main thread by whichever
     * callback ends the pass; volatile so each thread sees the other's write.
     */
    private volatile boolean running;

    public SendNotificationsService() {
        binder = new SendNotificationsServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate, creating");
        // With a single worker thread, two ticks never execute run() at the same time, so the
        // check and set of running in run() cannot interleave between ticks.
        executorService = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of 0 fires the first pass at once; later ticks come every second but
        // return early while a pass is still in flight.
        scheduledFuture = executorService
                .scheduleAtFixedRate(new SendNotificationsRunnable(), 0, 1, TimeUnit.SECONDS);
        Log.v(TAG, "onCreate, created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy, stopping");
        if (scheduledFuture != null) {
            // Passing true interrupts a tick that is currently executing, before shutdownNow stops
            // the executor's thread.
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
        // Rescheduling is refused while a send is in flight, so an in-progress pass is never cut
        // short; the requested delay is then ignored.
        if (!running) {
            Log.v(TAG, "restart, starting");
            if (scheduledFuture != null) {
                // The replacement schedule counts its delay in seconds, so restart(5) runs the
                // next pass 5 seconds from now and then one every second.
                scheduledFuture.cancel(true);
            }
            scheduledFuture = executorService
                    .scheduleAtFixedRate(new SendNotificationsRunnable(), delay, 1, TimeUnit.SECONDS);
            Log.v(TAG, "restart, started");
        } else {
            Log.v(TAG, "can't restart, sending in progress");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Converts the matching domain requests into database model requests via a JSON round trip
    private List<pl.selvario.echeckme.database.model.webservice.NotificationRequest> findNotificationsByResponseGuid(List<NotificationRequest> notificationRequests, String responseGuid) {
        List<pl.selvario.echeckme.database.model.webservice.NotificationRequest> resultList = new ArrayList<>();
        Gson gson = new Gson();
        for(NotificationRequest notificationRequest : notificationRequests){
            // The stored request's guid is the receiver here, so every stored request needs a
            // non-null response guid; a null responseGuid argument matches nothing.
            if(notificationRequest.getResponseGuid().equals(responseGuid)){
                // Gson copies fields whose names match between the two classes; fields present in
                // only one class are left at their defaults.
                resultList.add(gson.fromJson(gson.toJson(notificationRequest),pl.selvario.echeckme.database.model.webservice.NotificationRequest.class));
            }
        }
        return resultList;
    }

    private class SendNotificationsRunnable implements Runnable {
        @Override
        public void run() {
            // This flag stays set until the subscribe callbacks below, which execute later on the
            // main thread, finish the pass.
            if (running) {
                return;
            }
            running = true;
            Log.v(TAG, "run, start");
            try {
                // Read once per pass and placed in the request parameters.
                String sn = SharedPrefsUtils.readSerialNo(getApplicationContext());
                CompositeDisposable disposable = new CompositeDisposable();
                // The query runs on an io thread and its result is handled on the main thread, so
                // run() returns before any of the callbacks below execute.
                disposable.add(new Repo().getNotificationRequest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notificationRequests -> {
                        if (notificationRequests != null && notificationRequests.size() > 0) {
                            // Only requests sharing the first request's response guid go into this
                            // pass; for example, with stored guids A, B, A, both A rows are sent
                            // now and B waits for a later tick.
                            List<pl.selvario.echeckme.database.model.webservice.NotificationRequest> notificationRequestList = findNotificationsByResponseGuid(notificationRequests,notificationRequests.get(0).getResponseGuid());
                            new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(getApplicationContext()));
                            List<SendNotificationAddDataList> notificationDataList = new ArrayList<>();
                            for (pl.selvario.echeckme.database.model.webservice.NotificationRequest notificationRequest : notificationRequestList) {
                                List<SendNotificationAddDataNotifyEmailData> notifyEmailDataList = new ArrayList<>();
                                List<SendNotificationAddDataNotifySMSData> notifySMSDataList = new ArrayList<>();
                                if(notificationRequest.getNotifyEmail() != null) {
                                    for (String email : Arrays.asList(StringUtils.splitPreserveAllTokens(notificationRequest.getNotifyEmail(), ","))) {
                                        if (!email.equals("null") && email.trim().length() > 0) {
                                            notifyEmailDataList.add(new SendNotificationAddDataNotifyEmailData(null, email));
                                        }
                                    }
                                }
                                // SMS numbers are filtered by the same rules as the email
                                // addresses above.
                                if (notificationRequest.getNotifySMS() != null) {
                                    for (String sms : Arrays.asList(StringUtils.splitPreserveAllTokens(notificationRequest.getNotifySMS(), ","))) {
                                        if (!sms.equals("null") && sms.trim().length() > 0) {
                                            notifySMSDataList.add(new SendNotificationAddDataNotifySMSData(null, sms));
                                        }
                                    }
                                }
                                // One entry per stored row, carrying its message, recipients,
                                // answer and question ids and date; a row with no recipients still
                                // gets empty email and SMS wrappers.
                                notificationDataList.add(new SendNotificationAddDataList(notificationRequest.getMessage(),new SendNotificationAddDataNotifyEmail(notifyEmailDataList),new SendNotificationAddDataNotifySMS(notifySMSDataList),Long.valueOf(notificationRequest.getAnswerId()),Long.valueOf(notificationRequest.getSurveyQuestionId()),notificationRequest.getDate()));
                            }
                            // Serial number, location and guid come from the first stored request,
                            // whose guid every entry in the list shares.
                            SendNotificationAddDataRequest sendNotificationAddDataRequest = new SendNotificationAddDataRequest(new SendNotificationAddDataParameters(sn,notificationRequests.get(0).getSurveyLocationId(),notificationRequests.get(0).getResponseGuid(),notificationDataList));
                            CompositeDisposable d = new CompositeDisposable();
                            // The client held by the application object sends the request, and the
                            // response is again handled on the main thread.
                            d.add(ISeeSurveyApplication.iseeClient.getRestClient()
                                .sendNotification(sendNotificationAddDataRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((SendNotificationAddDataResponse response) -> {
                                    // Local rows are removed only after a successful response,
                                    // so a failed send leaves them stored for the next tick to
                                    // retry. Only the rows sent are removed, by their own ids: a
                                    // request with the same guid stored meanwhile waits for the
                                    // next tick.
                                    Completable.fromAction(() -> {
                                        // Deletes run one row per statement on an io thread;
                                        // running is cleared below without waiting for them to
                                        // finish.
                                        for (NotificationRequest notificationRequest : notificationRequests) {
                                            if (notificationRequest.getResponseGuid().equals(notificationRequests.get(0).getResponseGuid())) {
                                                ISeeSurveyApplication.getDatabase().getOpenHelper().getWritableDatabase()
                                                        .delete("NotificationRequest", "id = ?", new Object[]{notificationRequest.getId()});
                                            }
                                        }
                                    }).subscribeOn(Schedulers.io()).subscribe();
                                    running = false;
                                },(e) -> {
                                    // The error is recorded and the pass ends, so the next tick
                                    // can pick up the same group again.
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    running = false;
                                }));
                        } else {
                            // Nothing is stored, so ending the pass here lets the next tick query
                            // again.
                            running = false;
                        }
                    },(e) -> {
                        // A failed database read is reported and ends the pass the same way an
                        // empty result does.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        running = false;
                    }));
            } catch (Exception e) {
                e.printStackTrace();
                running = false;
            }
            // Logged once the chain is set up, usually before the send has completed.
            Log.v(TAG, "run, end");
        }
    }

    private class SendNotificationsBinder extends Binder {
        public SendNotificationsService getService() {
            return SendNotificationsService.this;
        }
    }

    /**
     * Explicit intent naming this service, for starting it or binding to it.
     */
    public static class SendNotificationsServiceIntent extends Intent {
        public SendNotificationsServiceIntent(Context packageContext) {
            super(packageContext, SendNotificationsService.class);
        }
    }

    /**
     * The type returned by onBind; SendNotificationsServiceConnection casts the received binder to
     * this class.
     */
    public class SendNotificationsServiceBinder extends Binder {
        public SendNotificationsService getService() {
            return SendNotificationsService.this;
        }
    }

    /**
     * Passes the bound service instance on to the caller's callback once binding succeeds.
     */
    public static class SendNotificationsServiceConnection implements ServiceConnection {
        private static final String TAG = SendNotificationsServiceConnection.class.getSimpleName();

        public interface SendNotificationsServiceConnectionCallback {
            void onSendNotificationsServiceConnected(SendNotificationsService sendNotificationsService);
        }

        private SendNotificationsServiceConnectionCallback callback;

        public SendNotificationsServiceConnection(SendNotificationsServiceConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for binders returned by this service's onBind; a binder from any
            // other service would throw ClassCastException.
            callback.onSendNotificationsServiceConnected(
                    ((SendNotificationsService.SendNotificationsServiceBinder) service).getService());
            Log.i(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After disconnection the connection stops holding a reference to the caller's
            // callback.
            callback = null;
            Log.i(TAG, "onServiceDisconnected: " + name);
        }
    }
}
