/*
 * Uploads locally stored survey results and their photos to a server in the background, as a bound
 * Android service. On creation a single-thread scheduler runs SendResultsRunnable at once and then
 * every five minutes. The restart method, called directly or through a RestartSendResultsService
 * event, cancels and reschedules that task. Each pass reads pending multiple responses from the
 * content provider, posts the responses, and marks and deletes what the server accepted. It then
 * uploads photos for accepted responses and marks and deletes those too. Outcomes reach registered
 * callbacks, and a statistics flag in shared preferences carries a change forward when no callback
 * was registered.
 */
package pl.selvario.echeckme.service.send_results;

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

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.ResponseResult;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.FileUploadResponse;
import pl.selvario.echeckme.network.isee_client.response.PostMultipleResponseResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.events.RestartSendResultsService;
import pl.selvario.echeckme.utils.events.SendResultEvent;

public class SendResultsService extends Service implements ISendResultsService {

    private static final String TAG = SendResultsService.class.getSimpleName();
    private final IBinder binder = new SendResultsServiceBinder();
    /**
     * Registered listeners. Every read and write goes through synchronized methods of this
     * service, so the executor thread and binding clients work on one consistent list.
     */
    private List<SendResultsServiceCallback> callbacks = new LinkedList<>();
    private ScheduledExecutorService executorService;
    /**
     * Handle of the current periodic task. restart replaces it, and cancelling it with
     * interruption lets a running pass stop at its next interrupt check.
     */
    private ScheduledFuture<?> scheduledFuture;

    @Override
    public synchronized void addCallback(SendResultsServiceCallback callback) {
        // Duplicate registrations are ignored (equals-based), so each callback is notified at most
        // once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            Log.v(TAG, "addCallback, callback registered");
        } else {
            Log.v(TAG, "addCallback, callback already registered!");
        }
    }

    @Override
    public synchronized void removeCallback(SendResultsServiceCallback callback) {
        boolean remove = callbacks.remove(callback);
        Log.v(TAG, "removeCallback, callback removed:" + remove);
    }

    private synchronized void callbacksOnSendResultsDatabaseError(SQLException e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSendResultsDatabaseError(e);
        }
    }

    private synchronized void callbacksOnSendResultsNetworkConnectionError(NetworkConnectionException e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSendResultsNetworkConnectionError(e);
        }
    }

    private synchronized void callbacksOnSendResultsSuccess() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSendResultsSuccess();
        }
        // Besides the bound callbacks, a SendResultEvent goes to the EventBus, so subscribers that
        // never bound the service also learn of a fully successful send.
        EventBus.getDefault().post(new SendResultEvent());
    }

    private synchronized void callbacksOnSendResultsError(Exception e) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSendResultsError(e);
        }
    }

    private synchronized void callbacksOnStatisticsChanged() {
        Log.v(TAG, "callbacksOnStatisticsChanged");
        // changed stays true only when the list is empty. With no callbacks, true is saved, and
        // the next pass reads it and notifies again even if nothing was marked; with one or more
        // callbacks, false is stored.
        boolean changed = true;
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onStatisticsChanged();
            changed = false;
        }
        // zapisz, czy zmiana statystyk nie została przekazana żadnemu callbackowi
        SharedPrefsUtils.saveStatisticsChanged(getApplicationContext(), changed);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.v(TAG, "onCreate, creating");

        // A single thread means passes never overlap: a run that comes due while a pass is still
        // going starts late rather than in parallel.
        executorService = Executors.newSingleThreadScheduledExecutor();
        int initialDelay = 0;
        // co 5 minut uruchamiaj wysyłanie wyników
        int period = 5;
        // An initial delay of 0 starts the first pass as soon as the service is created; the
        // period is 5 * 60 = 300 seconds.
        scheduledFuture = executorService.scheduleAtFixedRate(new SendResultsRunnable(), initialDelay, period * 60, TimeUnit.SECONDS);
        EventBus.getDefault().register(this);

        Log.v(TAG, "onCreate, created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v(TAG, "onDestroy, stopping");
        // Unregistering first stops RestartSendResultsService events from reaching restart once
        // the executor below is shut down and set to null.
        EventBus.getDefault().unregister(this);

        if (scheduledFuture != null) {
            // cancel(true) interrupts a pass in progress; shutdownNow below also interrupts and
            // drops anything still queued.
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

        // Cancels the scheduled task, interrupting a running pass, and schedules it anew after delay seconds.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        // The period stays at 300 seconds as in onCreate; only the first run moves, to delay
        // seconds from now, so restart(0) runs a pass immediately.
        scheduledFuture = executorService.scheduleAtFixedRate(new SendResultsRunnable(), delay, 5 * 60, TimeUnit.SECONDS);

        Log.v(TAG, "restart, started");
    }

    /** Screens ask for an immediate send when they come to the front. */
    @Subscribe
    public void onRestartSendResultsService(RestartSendResultsService event) {
        restart(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder. Its getService returns this instance directly, which
        // the cast in SendResultsServiceConnection relies on and which works for clients in the
        // same process.
        return binder;
    }

    /**
     * One send pass. It runs on the executor thread and uses the enclosing service's provider,
     * preferences and callback methods.
     */
    private class SendResultsRunnable implements Runnable {

        private String TAG = SendResultsRunnable.class.getSimpleName();

        public void run() {
            Log.v(TAG, "run, start");

            ContentProviderClient client = null;

            try {
                // This check, and the one before each send, let a pass cancelled by restart or
                // onDestroy end before touching the database or the network.
                if (Thread.currentThread().isInterrupted()) {
                    Log.v(TAG, "interrupted");
                    return;
                }

                // The provider is cast to its local class, so this needs the content provider to
                // live in the app's own process. The client is released in finally on every exit
                // path.
                client = getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                SurveyDBContentProvider provider = (SurveyDBContentProvider) client.getLocalContentProvider();

                List<MultipleResponse> multipleResponses = provider.getMultipleResponses(false);
                if (!multipleResponses.isEmpty()) {
                    for (int i = 0; i < multipleResponses.size(); i++) {
                        MultipleResponse multipleResponse = multipleResponses.get(i);

                        // Multiple responses without results are skipped and trigger no callback.
                        if (multipleResponse.hasResults()) {
                            // istnieją wyniki do wysłania

                            if (Thread.currentThread().isInterrupted()) {
                                Log.v(TAG, "interrupted");
                                return;
                            }

                            // wyślij wyniki

                            String host = SharedPrefsUtils.readHost(getApplicationContext());
                            // The host is read again for each multiple response, so a host change
                            // in preferences applies within the same pass.
                            ISeeSurveyClient surveyClient = new ISeeSurveyClientImpl(host);
                            PostMultipleResponseResponse response = sendMultipleResponse(multipleResponse, surveyClient);

                            // sprawdź i wyznacz, które ze zdalnych odpowiedzi zostały wysłane, a które nie
                            List<ResponseObject> justSentResponseObjects = new ArrayList<>();
                            // Fills justSentResponseObjects with objects already sent before this
                            // pass plus those the server accepted now, and returns how many
                            // results the server rejected.
                            int failedResponseObjectsCount = getSuccessfullySentResponses(justSentResponseObjects, multipleResponse, response);

                            // teraz z justSentResponseObjects sprawdź co wysłać dalej (wyniki, czy zdjęcia) i wyślij dalszą część

                            // zdjęcia do wysłania
                            List<ResponseObject> justSentResponses = new ArrayList<>();
                            List<ResponseObject> photosToSend = new ArrayList<>();
                            divideResponses(justSentResponseObjects, justSentResponses, photosToSend);

                            // usuń wysłane wyniki
                            boolean wasStatisticsChanged = SharedPrefsUtils.readStatisticsChanged(getApplicationContext());
                            // Sent objects without photos and sent objects still holding photos
                            // are passed as separate lists. Their photos are uploaded only after
                            // this call, once responseId has been set from the server reply.
                            int result = provider.deleteAndMarkAsSent(multipleResponse.getDbId(), justSentResponses, photosToSend);
                            // informuj callbacki o konieczności zmiany danych
                            boolean changedByMarking = wasStatisticsChanged || (result != 0);
                            if (changedByMarking) {
                                callbacksOnStatisticsChanged();
                            }

                            // wyślij zdjęcia
                            List<ResponseObject> sentPhotos = sendPhotos(photosToSend, surveyClient);

                            // teraz usuń i oznacz [tylko] wysłane zdjęcia
                            result = provider.deleteAndMarkAsSent(multipleResponse.getDbId(), sentPhotos, null);

                            // usuń wysłane zdjęcia
                            deletePhotos(getApplicationContext(), sentPhotos);

                            // informuj callbacki o konieczności zmiany danych
                            if (result != 0) {
                                callbacksOnStatisticsChanged();
                            }

                            // sprawdź czy failedResponseObjectsCount wynosi 0
                            failedResponseObjectsCount += (photosToSend.size() - result);
                            // failedResponseObjectsCount now also adds the objects with photos
                            // minus the result of the second marking call. With 0 rejected
                            // responses, 3 objects with photos and a result of 3, the total is 0
                            // and success is reported; a result of 2 gives 1, and only an error is
                            // logged.
                            if (failedResponseObjectsCount == 0) {
                                // Success is reported per multiple response, so one pass can
                                // notify several times.
                                callbacksOnSendResultsSuccess();
                            } else {
                                Log.e(TAG, "failed to send: " + failedResponseObjectsCount + " guids");
                            }
                        }
                    }
                }

            } catch (NetworkConnectionException e) {
                // Each catch records to Crashlytics and notifies the matching callbacks. Catching
                // here keeps the scheduled task alive, since an exception leaving run would
                // suppress all later runs of scheduleAtFixedRate. A failure in one multiple
                // response still ends the pass for the ones after it.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                callbacksOnSendResultsNetworkConnectionError(e);
            } catch (SQLException e) {
                // android.database.SQLException is unchecked, so provider calls can throw it
                // without declaring it; it has to be caught before the general Exception.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                callbacksOnSendResultsDatabaseError(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                callbacksOnSendResultsError(e);
            } finally {
                if (client != null) {
                    client.release();
                }
            }

            Log.v(TAG, "run, end");
        }

        /**
         * Deletes from app-private storage, through Context.deleteFile, every non-empty file name
         * found under the objects' response items. A failed delete is only logged, so the pass
         * continues.
         */
        private void deletePhotos(Context context, List<ResponseObject> photosToSend) {
            if (Utils.isNotEmpty(photosToSend)) {
                for (int i = 0, size = photosToSend.size(); i < size; i++) {
                    ResponseObject o = photosToSend.get(i);
                    List<ResponseItem> responseItems = o.getResponseItems();
                    if (Utils.isNotEmpty(responseItems)) {
                        for (int j = 0, ssize = responseItems.size(); j < ssize; j++) {
                            ResponseItem responseItem = responseItems.get(j);
                            List<ResponseItemFile> responseItemFiles = responseItem.getResponseItemFiles();
                            if (Utils.isNotEmpty(responseItemFiles)) {
                                for (int k = 0, crrSize = responseItemFiles.size(); k < crrSize; k++) {
                                    ResponseItemFile responseItemFile = responseItemFiles.get(k);
                                    String fileName = responseItemFile.getFileName();
                                    if (StringUtils.isNotEmpty(fileName)) {
                                        boolean deleted = context.deleteFile(fileName);
                                        if (deleted) {
                                            Log.v(TAG, "deleted photo: " + fileName);
                                        } else {
                                            Log.w(TAG, "couldn't delete photo: " + fileName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Keeps only sent objects and splits them: those that still have photos to send go to
         * photosToSend, the rest to justSentResponses. Unsent objects land in neither list.
         */
        private void divideResponses(List<ResponseObject> justSentResponseObjects, List<ResponseObject> justSentResponses, List<ResponseObject> photosToSend) {
            if (Utils.isNotEmpty(justSentResponseObjects)) {
                for (int i = 0, size = justSentResponseObjects.size(); i < size; i++) {
                    ResponseObject o = justSentResponseObjects.get(i);
                    if (o.isSent()) {
                        if (o.hasPhotosToSend()) {
                            photosToSend.add(o);
                        } else {
                            justSentResponses.add(o);
                        }
                    }
                }
            }
        }

        /**
         * Objects already marked sent go in first, so the contains check in addJustSentResponses
         * keeps each object once even if the server reports it again.
         */
        private int getSuccessfullySentResponses(List<ResponseObject> objectsToFinallyClear, MultipleResponse multipleResponse, PostMultipleResponseResponse response) {
            // połącz wcześniejsze (przed wysłaniem) odpowiedzi, które są wysłane i nadają się do "czyszczenia"
            addAlreadySentResponses(multipleResponse, objectsToFinallyClear);

            // dodaj do listy odpowiedzi do "czyszczenia" wszystkie, które udało się tym razem wysłać
            return addJustSentResponses(multipleResponse, response, objectsToFinallyClear);
        }

        private void addAlreadySentResponses(MultipleResponse multipleResponse, List<ResponseObject> objectsToFinallyClear) {
            List<ResponseObject> responses = multipleResponse.getResponseCollection();
            if (Utils.isNotEmpty(responses)) {
                for (int i = 0, size = responses.size(); i < size; i++) {
                    ResponseObject o = responses.get(i);
                    if (o.isSent()) {
                        objectsToFinallyClear.add(o);
                    }
                }
            }
        }

        /**
         * A null response, meaning nothing was posted, returns 0 and adds nothing. Each accepted
         * result marks its object, found by guid, as sent and stores the server's responseId,
         * which sendPhotos later uses for uploads. A guid with no matching object is ignored and
         * not counted as failed. Each rejected result adds 1.
         */
        private int addJustSentResponses(MultipleResponse multipleResponse, PostMultipleResponseResponse response, List<ResponseObject> objectsToFinallyClear) {
            int failedToSendCount = 0;
            if (response != null) {
                // sprawdź co udało się wysłać, a co nie
                List<ResponseResult> responseResults = response.getResponseResults();
                if (Utils.isNotEmpty(responseResults)) {
                    for (int i = 0, size = responseResults.size(); i < size; i++) {
                        ResponseResult responseResult = responseResults.get(i);
                        if (responseResult.isResult()) {
                            ResponseObject responseObject = multipleResponse.getResponseObjectByGuid(responseResult.getGuid());
                            if (responseObject != null) {
                                responseObject.setSent(true);
                                responseObject.setResponseId(responseResult.getResponseId());
                                if (!objectsToFinallyClear.contains(responseObject)) {
                                    objectsToFinallyClear.add(responseObject);
                                }
                            }
                        } else {
                            failedToSendCount++;
                            Log.e(TAG, "problem przy wysyłaniu odpowiedzi z guid'em: " + responseResult.getGuid());
                        }
                    }
                }
            }
            return failedToSendCount;
        }

        private PostMultipleResponseResponse sendMultipleResponse(MultipleResponse multipleResponse, ISeeSurveyClient client) throws NetworkConnectionException {
            PostMultipleResponseResponse response = null;

            // wysyłaj tylko odpowiedzi, żeby móc ustawić ID i sent, później wysyłaj zdjęcia
            boolean hasResponsesToSend = multipleResponse.hasResponsesToSend();
            if (hasResponsesToSend) {
                // The post happens only when there is something to send; otherwise null is
                // returned and only already-sent objects go forward.
                response = client.postMultipleResponse(multipleResponse);
            }

            return response;
        }

        /**
         * Returns the objects whose photos all uploaded with an OK status. One failed upload keeps
         * the whole object out, while a file missing on disk is skipped and does not count as a
         * failure. A NetworkConnectionException from an upload leaves the method and ends the
         * pass.
         */
        private List<ResponseObject> sendPhotos(List<ResponseObject> photosToSend, ISeeSurveyClient client) throws NetworkConnectionException {
            List<ResponseObject> sentPhotos = new ArrayList<>(photosToSend.size());
            for (int i = 0, size = photosToSend.size(); i < size; i++) {
                ResponseObject o = photosToSend.get(i);

                List<String> photos = o.getPhotosToSend();
                boolean sendFailed = false;
                for (int j = 0, psize = photos.size(); j < psize; j++) {
                    String photo = photos.get(j);
                    // The path is the files directory plus the photo name with every ".jpg"
                    // occurrence removed, so "a.jpg" becomes filesDir/a. The unchanged name is
                    // passed to uploadFile alongside the path.
                    String filePath = getApplicationContext().getFilesDir() + "/" + photo.replace(".jpg", "");
                    File file = new File(filePath);
                    if (file.exists()) {
                        FileUploadResponse uploadResponse = client.uploadFile(o.getResponseId(), null, photo, filePath);
                        if (uploadResponse == null || !uploadResponse.isStatusOK()) {
                            sendFailed = true;
                        }
                    }
                }

                if (!sendFailed) {
                    // dodaj wysłane zdjęcia do kolekcji
                    sentPhotos.add(o);
                }
            }

            return sentPhotos;
        }

    }

    // --- --- --- INNER CLASSES --- --- --- //

    public class SendResultsServiceBinder extends Binder {
        /**
         * Lets a bound client in the same process reach this service instance directly.
         */
        public SendResultsService getService() {
            return SendResultsService.this;
        }
    }

    public static class SendResultsServiceIntent extends Intent {
        /**
         * An explicit intent targeting this service, for starting or binding it.
         */
        public SendResultsServiceIntent(Context context) {
            super(context, SendResultsService.class);
        }
    }

    public static class SendResultsServiceConnection implements ServiceConnection {

        private static final String TAG = SendResultsServiceConnection.class.getSimpleName();
        private SendResultsConnectionCallback callback;

        public SendResultsServiceConnection(SendResultsConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the binder returned by onBind within the same process.
            SendResultsServiceBinder binder = (SendResultsServiceBinder) service;
            SendResultsService sendResultsService = binder.getService();
            callback.onSendResultsServiceConnected(sendResultsService);
            Log.i(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            callback = null;
            Log.i(TAG, "onServiceDisconnected: " + name);
        }

        public interface SendResultsConnectionCallback {
            void onSendResultsServiceConnected(SendResultsService sendResultsService);
        }
    }

}
