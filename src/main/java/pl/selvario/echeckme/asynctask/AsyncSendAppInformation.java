/*
 * Sends the serial number and version off the main thread, through a client built for the host
 * stored in the shared preferences, and records the version as sent only on an OK status.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SendAppInformationResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * Reports the app version the device runs to the server; once the server has it (status OK) the
 * version is stored, so it is reported again only after the next change.
 */
public class AsyncSendAppInformation extends ContextAsyncTask<Void, Void, ReturnValue<SendAppInformationResponse>> {

    private final String serialNo;
    private final String currentVersion;

    public AsyncSendAppInformation(Context context, String serialNo, String currentVersion) {
        super(context);
        this.serialNo = serialNo;
        this.currentVersion = currentVersion;
    }

    @Override
    protected ReturnValue<SendAppInformationResponse> doInBackground(Void... params) {
        ReturnValue<SendAppInformationResponse> result = new ReturnValue<>();
        final Context context = contextRef.get();
        // Without a context no request is made, and the result carries an IllegalStateException
        // instead.
        if (context != null) {
            try {
                ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                SendAppInformationResponse response = iSeeSurveyClient.sendAppInformation(serialNo, currentVersion);
                // Any other status still comes back as the result, but the version is not saved,
                // so it is reported again next time.
                if (response.getStatus() == SendAppInformationResponse.STATUS_OK) {
                    SharedPrefsUtils.saveCurrentVersion(context, currentVersion);
                }
                result.setResult(response);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                result.setException(e);
            }
        } else {
            result.setException(new IllegalStateException("context == null!"));
        }
        return result;
    }
}
