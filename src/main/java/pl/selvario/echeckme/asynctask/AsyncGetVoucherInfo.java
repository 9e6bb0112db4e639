/*
 * Looks up a voucher by code and series on the survey server and reports the result through a
 * callback. doInBackground reads the device serial number and host from shared preferences,
 * creates a client and calls getVoucherInfo. It stores the response, or a
 * NetworkConnectionException, in a ReturnValue. onPostExecute turns that value into the success,
 * error or cancelled callback; onPreExecute announces the start.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetVoucherInfoResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetVoucherInfo extends ContextAsyncTask<Void, Void, ReturnValue<GetVoucherInfoResponse>> {

    /**
     * code and series are passed to getVoucherInfo unchanged, after the serial number read from
     * preferences.
     */
    private final String code;
    private final String series;
    private final AsyncGetVoucherInfo.AsyncGetVoucherInfoCallback callback;

    public interface AsyncGetVoucherInfoCallback {
        void onAsyncGetVoucherInfoPreExecute();
        void onAsyncGetVoucherInfoCancelled();
        void onAsyncGetVoucherInfoSuccess(GetVoucherInfoResponse getVoucherInfoResponse);
        void onAsyncGetVoucherInfoError(Exception e);
    }

    public AsyncGetVoucherInfo(Context context, String code, String series, AsyncGetVoucherInfoCallback callback) {
        super(context);
        this.code = code;
        this.series = series;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onAsyncGetVoucherInfoPreExecute();
    }

    @Override
    protected ReturnValue<GetVoucherInfoResponse> doInBackground(Void... voids) {
        ReturnValue<GetVoucherInfoResponse> returnValue = new ReturnValue<>();
        try {
            Context context = contextRef.get();
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            ISeeSurveyClient surveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            GetVoucherInfoResponse getVoucherInfoResponse = surveyClient.getVoucherInfo(serialNo, code, series);
            returnValue.setResult(getVoucherInfoResponse);
        }
        catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setException(e);

        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetVoucherInfoResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // doInBackground always returns a non-null ReturnValue; a null is still mapped to the
            // cancelled callback.
            if (returnValue == null) {
                callback.onAsyncGetVoucherInfoCancelled();
            } else if (returnValue.isSuccessful()) {
                callback.onAsyncGetVoucherInfoSuccess(returnValue.getResult());
            } else {
                callback.onAsyncGetVoucherInfoError(returnValue.getException());
            }
        }
    }
}
