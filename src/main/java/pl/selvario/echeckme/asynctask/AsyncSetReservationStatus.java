/*
 * Sends a new status for one reservation to the survey web service off the main thread and reports
 * back through AsyncSetReservationStatusCallback. The callback is told before the call starts,
 * then onPostExecute routes the ReturnValue to success, error or cancelled. The serial number and
 * host come from shared preferences at run time, and the status enum is sent as its code.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.ReservationMultiple;
import pl.selvario.echeckme.network.isee_client.response.SetReservationStatusResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSetReservationStatus extends ContextAsyncTask<Void, Void, ReturnValue<SetReservationStatusResponse>> {

    private final AsyncSetReservationStatusCallback callback;

    private final long reservationId;
    private final ReservationMultiple.Status status;

    public AsyncSetReservationStatus(Context context, long reservationId, ReservationMultiple.Status status, AsyncSetReservationStatusCallback callback) {
        super(context);
        this.callback = callback;
        this.reservationId = reservationId;
        this.status = status;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The callback is used without a null test here, so the constructor must receive one.
        callback.onAsyncSetReservationStatusPreExecute();
    }

    @Override
    protected ReturnValue<SetReservationStatusResponse> doInBackground(Void... params) {
        ReturnValue<SetReservationStatusResponse> result = new ReturnValue<>();
        try {
            Context context = contextRef.get();
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            // The enum is converted with getCode, so the server receives that code and not the
            // enum itself.
            SetReservationStatusResponse setReservationStatusResponse = iSeeSurveyClient.setReservationStatus(serialNo, reservationId, status.getCode());
            result.setResult(setReservationStatusResponse);
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            result.setException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReturnValue<SetReservationStatusResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // A null result is treated as cancellation, since doInBackground itself always returns
            // a ReturnValue.
            if (returnValue == null) {
                callback.onAsyncSetReservationStatusCancelled();
            } else if (returnValue.isSuccessful()) {
                // The requested status and reservation id are passed back with the response, so
                // the caller can match the answer to its reservation.
                callback.onAsyncSetReservationStatusSuccess(returnValue.getResult(), status, reservationId);
            } else {
                callback.onAsyncSetReservationStatusError(returnValue.getException());
            }
        }

    }

    /**
     * Events come in this order: PreExecute first, then one of Success, Error or Cancelled from
     * onPostExecute.
     */
    public interface AsyncSetReservationStatusCallback {
        void onAsyncSetReservationStatusPreExecute();

        void onAsyncSetReservationStatusSuccess(SetReservationStatusResponse returnValueResult, ReservationMultiple.Status status, long reservationId);

        void onAsyncSetReservationStatusError(Exception error);

        void onAsyncSetReservationStatusCancelled();
    }

}
