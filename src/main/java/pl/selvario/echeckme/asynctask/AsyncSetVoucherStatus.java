/*
 * Changes the status of one voucher on the survey web service in the background, sending the
 * employee name along, and reports through AsyncSetVoucherInfoCallback. The callback hears about
 * the start in onPreExecute, then onPostExecute routes the ReturnValue to success, error or
 * cancelled. Serial number and host come from shared preferences when the task runs.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherStatusResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSetVoucherStatus extends ContextAsyncTask<Void, Void, ReturnValue<SetVoucherStatusResponse>> {

    private final AsyncSetVoucherInfoCallback callback;

    private final long voucherId;
    private final int status;
    private String employeeName;

    public AsyncSetVoucherStatus(Context context, String employeeName, long voucherId, int status, AsyncSetVoucherInfoCallback callback) {
        super(context);
        this.employeeName = employeeName;
        this.callback = callback;
        this.voucherId = voucherId;
        this.status = status;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The callback is used here without a null test, so the constructor must receive one.
        callback.onAsyncSetVoucherStatusPreExecute();
    }

    @Override
    protected ReturnValue<SetVoucherStatusResponse> doInBackground(Void... params) {
        ReturnValue<SetVoucherStatusResponse> result = new ReturnValue<>();
        try {
            Context context = contextRef.get();
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            // The status is sent as the raw int from the constructor, together with the voucher id
            // and employee name.
            SetVoucherStatusResponse response = iSeeSurveyClient.setVoucherStatus(serialNo, voucherId, status, employeeName);
            result.setResult(response);
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            result.setException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReturnValue<SetVoucherStatusResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // A null result is treated as cancellation, since doInBackground itself always returns
            // a ReturnValue.
            if (returnValue == null) {
                callback.onAsyncSetVoucherStatusCancelled();
            } else if (returnValue.isSuccessful()) {
                // Only the response is handed back, so a caller that needs the voucher id must
                // keep it itself.
                callback.onAsyncSetVoucherStatusSuccess(returnValue.getResult());
            } else {
                callback.onAsyncSetVoucherStatusError(returnValue.getException());
            }
        }

    }

    /**
     * Events come in this order: PreExecute first, then one of Success, Error or Cancelled.
     */
    public interface AsyncSetVoucherInfoCallback {
        void onAsyncSetVoucherStatusPreExecute();
        void onAsyncSetVoucherStatusSuccess(SetVoucherStatusResponse returnValueResult);
        void onAsyncSetVoucherStatusError(Exception error);
        void onAsyncSetVoucherStatusCancelled();
    }

}
