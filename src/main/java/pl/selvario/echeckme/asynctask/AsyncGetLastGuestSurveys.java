/*
 * Loads the last guest surveys from the survey server in the background, limited to a given number
 * of rows. It passes the result or the connection error to a callback. There are no pre-execute or
 * cancellation hooks, and a null result is ignored with no callback fired.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import org.json.JSONException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetLastGuestSurveysResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetLastGuestSurveys extends ContextAsyncTask<Void, Void, ReturnValue<GetLastGuestSurveysResponse>> {


    /**
     * Sent unchanged as the row limit of getLastGuestSurveys; no range check is made here.
     */
    private final int numberOfRows;
    private AsyncGetLastGuestSurveysCallback callback;

    public AsyncGetLastGuestSurveys(Context context, AsyncGetLastGuestSurveysCallback callback, int numberOfRows) {
        super(context);
        this.callback = callback;
        this.numberOfRows = numberOfRows;
    }

    @Override
    protected ReturnValue<GetLastGuestSurveysResponse> doInBackground(Void... params) {
        final ReturnValue<GetLastGuestSurveysResponse> rv = new ReturnValue<>();
        try {
            final Context context = contextRef.get();
            final String serialNo = SharedPrefsUtils.readSerialNo(context);
            final ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            final GetLastGuestSurveysResponse response = client.getLastGuestSurveys(serialNo, numberOfRows);
            rv.setResult(response);
        } catch (NetworkConnectionException e) {
            rv.setException(e);
        }
        return rv;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetLastGuestSurveysResponse> rv) {
        super.onPostExecute(rv);

        // With no callback or a null result, nothing is reported. A JSONException from the success
        // handler is printed and not forwarded to the error method.
        if(callback != null && rv != null) {
            if(rv.isSuccessful()) {
                try {
                    callback.onAsyncGetLastGuestSurveysSuccess(rv.getResult());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onAsyncGetLastGuestSurveysError(rv.getException());
            }
        }
    }

    public interface AsyncGetLastGuestSurveysCallback {
        void onAsyncGetLastGuestSurveysError(Exception e);

        void onAsyncGetLastGuestSurveysSuccess(GetLastGuestSurveysResponse response) throws JSONException;
    }
}
