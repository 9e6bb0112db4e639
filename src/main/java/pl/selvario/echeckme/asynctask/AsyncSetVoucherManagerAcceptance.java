/*
 * Submits a voucher manager acceptance, with an order number and a check value, to the survey web
 * service on a background thread. onPreExecute notifies the
 * AsyncSetVoucherManagerAcceptanceCallback, and doInBackground builds a client for the host in
 * shared preferences and calls it with the device serial number. onPostExecute passes the
 * response, the error or a cancel signal back. Only network failures are caught and reported to
 * Crashlytics.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherManagerAcceptanceResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSetVoucherManagerAcceptance extends ContextAsyncTask<Void, Void, ReturnValue<SetVoucherManagerAcceptanceResponse>>{

    private final int voucherId;
    /**
     * The check value is kept as a double and passed to the client unchanged.
     */
    private final double checkValue;
    private final String orderNo;
    private final AsyncSetVoucherManagerAcceptanceCallback callback;

    public AsyncSetVoucherManagerAcceptance(Context context, int voucherId, String orderNo, double checkValue, AsyncSetVoucherManagerAcceptanceCallback callback) {
        super(context);
        this.callback = callback;
        this.voucherId = voucherId;
        this.orderNo = orderNo;
        this.checkValue = checkValue;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The callback is used here without a null test, so the constructor must receive one even
        // though onPostExecute checks for null.
        callback.onAsyncSetVoucherManagerAcceptancePreExecute();
    }

    @Override
    protected ReturnValue<SetVoucherManagerAcceptanceResponse> doInBackground(Void... params) {
        ReturnValue<SetVoucherManagerAcceptanceResponse> result = new ReturnValue<>();
        try {
            Context context = contextRef.get();
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            // The serial number is read from shared preferences when the task runs, not when it is
            // built.
            SetVoucherManagerAcceptanceResponse setReservationStatusResponse = iSeeSurveyClient.setVoucherManagerAcceptance(serialNo, voucherId, orderNo, checkValue);
            result.setResult(setReservationStatusResponse);
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            result.setException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ReturnValue<SetVoucherManagerAcceptanceResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // A null result is treated as cancellation, since doInBackground itself always returns
            // a ReturnValue.
            if (returnValue == null) {
                callback.onAsyncSetVoucherManagerAcceptanceCancelled();
            } else if (returnValue.isSuccessful()) {
                // Only the response is passed on; the voucher id, order number and check value are
                // not echoed back.
                callback.onAsyncSetVoucherManagerAcceptanceSuccess(returnValue.getResult());
            } else {
                callback.onAsyncSetVoucherManagerAcceptanceError(returnValue.getException());
            }
        }

    }

    /**
     * Events come in this order: PreExecute first, then one of Success, Error or Cancelled from
     * onPostExecute.
     */
    public interface AsyncSetVoucherManagerAcceptanceCallback {
        void onAsyncSetVoucherManagerAcceptancePreExecute();
        void onAsyncSetVoucherManagerAcceptanceSuccess(SetVoucherManagerAcceptanceResponse returnValueResult);
        void onAsyncSetVoucherManagerAcceptanceError(Exception error);
        void onAsyncSetVoucherManagerAcceptanceCancelled();
    }
}
