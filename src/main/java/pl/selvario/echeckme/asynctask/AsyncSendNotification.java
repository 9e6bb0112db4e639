/*
 * Background job that uploads queued notification requests to the survey web service, one batch
 * per run. doInBackground reads all pending requests through the local SurveyDBContentProvider and
 * picks those sharing the first request's response GUID via findNotificationsByResponseGuid. It
 * sends that batch with the device serial number to the host stored in shared preferences, and
 * deletes it locally only when the server answers status 1. Requests with other GUIDs stay queued
 * for a later run. A network failure is logged and reported to Crashlytics and leaves the queue
 * unchanged.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SendNotificationAddDataResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSendNotification extends ContextAsyncTask<Void, Void, Void> {

    private static final String TAG = AsyncSendNotification.class.getSimpleName();

    private final String serialNo;

    public AsyncSendNotification(Context context) {
        super(context);
        // The serial number is read once, at construction on the caller's thread, so this instance
        // sends the value current at that moment.
        serialNo = SharedPrefsUtils.readSerialNo(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The provider client is cast to the concrete local provider so its own read and delete
        // methods can be called directly, which requires the provider to run in this process.
        SurveyDBContentProvider contentProvider = (SurveyDBContentProvider) contextRef.get().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
        // pobierz listę powiadomień do wysłania
        List<NotificationRequest> allNotificationRequests =contentProvider.readNotificationRequest();

        // A null or empty queue means there is nothing to send, and the task returns without
        // touching the network.
        if (allNotificationRequests != null && allNotificationRequests.size() > 0) {
            // wyślij jedną paczkę (tzn powiadomienia o tym samym responseGuid co pierwsze na liście)
            List<NotificationRequest> notificationsToSend = findNotificationsByResponseGuid(allNotificationRequests, allNotificationRequests.get(0).getResponseGuid());
            ISeeSurveyClient isISeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
            try {
                Log.v(TAG, "sending notifications");
                SendNotificationAddDataResponse sendNotificationAddDataResponse = isISeeSurveyClient.sendNotificationAddData(serialNo, notificationsToSend);
                Log.v(TAG, "response statusId:" + sendNotificationAddDataResponse.getStatusId());
                Log.v(TAG, "response statusMessage:" + sendNotificationAddDataResponse.getStatusMessage());
                // Only status 1 counts as accepted; any other status keeps the batch in the
                // database so it is sent again on a later run.
                if (sendNotificationAddDataResponse.getStatusId() == 1) {
                    // wysłanie OK, usuń wysłane powiadomienia
                    contentProvider.deleteNotificationRequest(notificationsToSend);
                }
            } catch (NetworkConnectionException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
            }

        }

        return null;
    }

    /**
     * Returns the requests whose response GUID equals the given one, in list order; e.g. GUIDs A,
     * B, A yield the first and third entries. Since the GUID passed in comes from the first
     * element, that element is part of the result.
     */
    private List<NotificationRequest> findNotificationsByResponseGuid(List<NotificationRequest> allNotificationRequests, String responseGuid) {
        List<NotificationRequest> notificationRequests = new ArrayList<>();
        for (NotificationRequest notificationRequest : allNotificationRequests) {
            if (notificationRequest.getResponseGuid().equals(responseGuid)) {
                notificationRequests.add(notificationRequest);
            }
        }
        return notificationRequests;
    }
}
