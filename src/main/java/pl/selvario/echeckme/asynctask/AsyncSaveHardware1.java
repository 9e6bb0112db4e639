/*
 * Sends this device's hardware details for a location to the survey web service on a background
 * thread and reports the response through `SaveHardware1Callback`. Unlike the context-based tasks,
 * it holds no `Context`; it needs only the host to build an `ISeeSurveyClientImpl`. Start and
 * cancellation go straight to the callback. `onPostExecute` reports cancellation, success with the
 * location id, or the stored exception.
 */
package pl.selvario.echeckme.asynctask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.utils.Log;

public class AsyncSaveHardware1 extends AbstractAsyncTask<Void, Void, ReturnValue<SaveHardware1Response>> {

    private static final String TAG = AsyncSaveHardware1.class.getSimpleName();

    public interface SaveHardware1Callback {
        void onSaveHardware1PreExecute();
        void onSaveHardware1Error(Exception e);
        void onSaveHardware1Success(SaveHardware1Response response, long locationId);
        void onSaveHardware1Cancelled();
    }

    private final long locationId;
    private final String host;
    private final String model;
    private final String sysVer;
    private final String serialNo;
    private final String screenRatio;
    private final String screenResolution;
    /**
     * Boxed, so it may be null; it is passed to `saveHardware1` unchanged.
     */
    private final Long accountId;

    private SaveHardware1Callback callback;

    public void setCallback(SaveHardware1Callback callback) {
        this.callback = callback;
    }

    /**
     * The parameter order differs from the order of the fields, so check each argument's position
     * when calling this constructor.
     */
    public AsyncSaveHardware1(SaveHardware1Callback callback, String serialNo, long locationId, String model, String sysVer, String screenRatio, String screenResolution, String host, Long accountId) {
        this.host = host;
        this.model = model;
        this.sysVer = sysVer;
        this.callback = callback;
        this.serialNo = serialNo;
        this.accountId = accountId;
        this.locationId = locationId;
        this.screenRatio = screenRatio;
        this.screenResolution = screenResolution;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onSaveHardware1Cancelled();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onSaveHardware1PreExecute();
        }
    }

    @Override
    protected ReturnValue<SaveHardware1Response> doInBackground(Void... params) {
        // A new client is created on each run, bound to the given `host`.
        final ISeeSurveyClient surveyClient = new ISeeSurveyClientImpl(host);
        ReturnValue<SaveHardware1Response> returnValue = new ReturnValue<>();
        try {
            returnValue.setResult(surveyClient.saveHardware1(serialNo, locationId, model, sysVer, screenRatio, screenResolution, accountId));
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            returnValue.setException(e);
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<SaveHardware1Response> returnValue) {
        if (callback != null) {
            // Being cancelled and getting a null result both lead to `onSaveHardware1Cancelled`.
            if (!isCancelled() && returnValue != null) {
                if (returnValue.isSuccessful()) {
                    // `locationId` is passed back with the response so the caller knows which
                    // location the save belongs to.
                    callback.onSaveHardware1Success(returnValue.getResult(), locationId);
                } else {
                    callback.onSaveHardware1Error(returnValue.getException());
                }
            } else {
                callback.onSaveHardware1Cancelled();
            }
        }
    }
}
