/*
 * Fetches the details of one bill from the survey server in the background. The bill is identified
 * by its order number and an optional survey id. The startSurvey flag is not used by the request.
 * It is carried through the task and returned, with surveyId, in both the success and error
 * callbacks, and the error callback also receives the order number.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetBillDetails extends ContextAsyncTask<Void, Void, ReturnValue<GetBillDetailsResponse>> {

    private static final String TAG = AsyncGetBillDetails.class.getSimpleName();

    /**
     * All fields are final and set once in the constructor. The callback cannot be replaced after
     * creation, because this task has no setCallback.
     */
    private final AsyncGetBillDetailsCallback callback;
    private final String orderNo;
    private final boolean startSurvey;
    /**
     * An Integer, so it may be null. It is passed unchanged to getBillDetails and to both result
     * callbacks.
     */
    private final Integer surveyId;

    public AsyncGetBillDetails(Context context, AsyncGetBillDetailsCallback callback, String orderNo, boolean startSurvey,
                               Integer surveyId) {
        super(context);
        this.callback = callback;
        this.orderNo = orderNo;
        this.startSurvey = startSurvey;
        this.surveyId = surveyId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(callback != null) {
            callback.onGetBillDetailsPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(callback != null) {
            callback.onGetBillDetailsCancelled();
        }
    }

    @Override
    protected ReturnValue<GetBillDetailsResponse> doInBackground(Void... params) {
        final Context context = contextRef.get();
        final ISeeSurveyClient client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
        final NetworkDatabaseReturnValue<GetBillDetailsResponse> rv = new NetworkDatabaseReturnValue<>();
        final String serialNo = SharedPrefsUtils.readSerialNo(context);
        final GetBillDetailsResponse response;
        try {
            response = client.getBillDetails(serialNo, orderNo, surveyId);
        } catch(NetworkConnectionException nce) {
            FirebaseCrashlytics.getInstance().recordException(nce);
            Log.e(TAG, nce.getMessage(), nce);
            rv.setException(nce);
            return rv;
        }
        rv.setResult(response);
        return rv;
    }

    /**
     * Null means cancellation. Otherwise success receives startSurvey and surveyId, and error also
     * receives orderNo.
     */
    @Override
    protected void onPostExecute(ReturnValue<GetBillDetailsResponse> rv) {
        if(callback != null) {
            if (rv == null) {
                callback.onGetBillDetailsCancelled();
            } else if (rv.isSuccessful()) {
                callback.onGetBillDetailsSuccess(rv.getResult(), startSurvey, surveyId);
            } else {
                callback.onGetBillDetailsError(rv.getException(), orderNo, startSurvey, surveyId);
            }
        }
    }

    public interface AsyncGetBillDetailsCallback {
        void onGetBillDetailsPreExecute();
        void onGetBillDetailsCancelled();
        void onGetBillDetailsError(Exception e, String orderNo, boolean startSurvey, Integer surveyId);
        void onGetBillDetailsSuccess( GetBillDetailsResponse response, boolean startSurvey, Integer surveyId);
    }
}
