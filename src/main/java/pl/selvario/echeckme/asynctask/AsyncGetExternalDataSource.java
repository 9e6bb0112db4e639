/*
 * Downloads data from one external data source for a date range via the survey server. It hands
 * the result to a callback together with an Intent supplied at construction. The source id and the
 * start and end dates are sent as given. The Intent plays no part in the request and is only
 * passed back on success. Connection failures become error results. A JSONException thrown while
 * the callback handles a successful response is printed and goes no further.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetExternalDataResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetExternalDataSource extends ContextAsyncTask<Void, Void, ReturnValue<GetExternalDataResponse>> {

    private final int externalDataSourceId;
    /**
     * Dates are kept as strings and sent as is; no format is checked here.
     */
    private final String startDate;
    private final String endDate;
    private final AsyncGetExternalDataSourceCallback callback;
    private final Intent intent;

    public AsyncGetExternalDataSource(Context context, Intent intent, int externalDataSourceId, String startDate,
                                      String endDate, AsyncGetExternalDataSourceCallback callback) {
        super(context);
        this.externalDataSourceId = externalDataSourceId;
        this.intent = intent;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    /**
     * The callback is invoked here with no null check, so callback must be non-null when the task
     * is executed.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        callback.onAsyncGetExternalDataSourcePreExecute();
    }

    @Override
    protected ReturnValue<GetExternalDataResponse> doInBackground(Void... params) {
        final ReturnValue<GetExternalDataResponse> rv = new ReturnValue<>();
        try {
            final Context context = contextRef.get();
            final String serialNo = SharedPrefsUtils.readSerialNo(context);
            final ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            final GetExternalDataResponse response = client.getExternalDataResponse(serialNo, externalDataSourceId, startDate, endDate);
            rv.setResult(response);
        } catch(NetworkConnectionException nce) {
            FirebaseCrashlytics.getInstance().recordException(nce);
            rv.setException(nce);
        }
        return rv;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetExternalDataResponse> rv) {
        super.onPostExecute(rv);
        if(callback != null) {
            if (rv == null) {
                callback.onAsyncGetExternalDataSourceCancelled();
            } else if (rv.isSuccessful()) {
                // The success handler may throw JSONException. It is only printed, so the error
                // callback is not called in that case.
                try {
                    callback.onAsyncGetExternalDataSourceSuccess(rv.getResult(), intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onAsyncGetExternalDataSourceError(rv.getException());
            }
        }
    }

    public interface AsyncGetExternalDataSourceCallback {
        void onAsyncGetExternalDataSourcePreExecute();

        void onAsyncGetExternalDataSourceCancelled();

        void onAsyncGetExternalDataSourceError(Exception e);

        void onAsyncGetExternalDataSourceSuccess(GetExternalDataResponse response, Intent intent) throws JSONException;
    }
}
