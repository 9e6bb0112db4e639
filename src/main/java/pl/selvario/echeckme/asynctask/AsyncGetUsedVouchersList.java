/*
 * Requests the list of used vouchers for the last given number of hours and a location id, using
 * the serial number and host stored in shared preferences. It hands the response, or the network
 * failure, to an AsyncGetUsedVouchersListCallback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetUsedVouchersListResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetUsedVouchersList extends ContextAsyncTask<Void, Void, ReturnValue<GetUsedVouchersListResponse>> {

    private final int lastHoursCount;
    /**
     * Boxed, so a null location id is passed on to the client unchanged.
     */
    private final Integer locationId;
    private final AsyncGetUsedVouchersListCallback callback;

    public AsyncGetUsedVouchersList(final Context context, final int lastHoursCount, final Integer locationId, final AsyncGetUsedVouchersListCallback callback) {
        super(context);
        this.lastHoursCount = lastHoursCount;
        this.locationId = locationId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onAsyncGetUsedVouchersListPreExecute();
    }

    @Override
    protected ReturnValue<GetUsedVouchersListResponse> doInBackground(Void... voids) {

        final ReturnValue<GetUsedVouchersListResponse> returnValue = new ReturnValue<>();
        try {
            final Context context = contextRef.get();

            final String serialNo = SharedPrefsUtils.readSerialNo(context);
            final ISeeSurveyClientImpl apiClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            final GetUsedVouchersListResponse response = apiClient.getUsedVouchersList(serialNo, lastHoursCount, locationId);
            returnValue.setResult(response);
        } catch (final NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setException(e);
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetUsedVouchersListResponse> returnValue) {
        super.onPostExecute(returnValue);

        if (callback != null) {
            if (returnValue != null) {
                if (returnValue.isSuccessful()) {
                    callback.onAsyncGetUsedVouchersListSuccess(returnValue.getResult());
                } else {
                    callback.onAsyncGetUsedVouchersListError(returnValue.getException());
                }
            } else {
                callback.onAsyncGetUsedVouchersListCancelled();
            }
        }

    }

    /**
     * Listener for the task; onPreExecute calls it without a null check, so it has to be set when
     * the task starts.
     */
    public interface AsyncGetUsedVouchersListCallback {
        void onAsyncGetUsedVouchersListPreExecute();

        void onAsyncGetUsedVouchersListSuccess(GetUsedVouchersListResponse response);

        void onAsyncGetUsedVouchersListCancelled();

        void onAsyncGetUsedVouchersListError(Exception exception);
    }

}
