/*
 * Requests reservations across multiple survey actions for the last lastHoursCount hours, on a
 * background thread. It sends the device serial number to the host read from shared preferences.
 * The response or a NetworkConnectionException is carried in a ReturnValue from doInBackground to
 * onPostExecute. onPostExecute reports success or error to the callback, or cancellation when no
 * holder arrives.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionReservationsListResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetMultipleSurveyActionReservationsList extends ContextAsyncTask<Void, Void,
    ReturnValue<GetMultipleSurveyActionReservationsListResponse>> {

  /**
   * The window in hours is sent to the server unchanged. No range check is made here, so a value
   * of 0 or below goes out as it is.
   */
  private final int lastHoursCount;
  private final AsyncGetMultipleSurveyActionReservationsListCallback callback;

  public interface AsyncGetMultipleSurveyActionReservationsListCallback {

    void onAsyncGetMultipleSurveyActionReservationsListPreExecute();

    void onAsyncGetMultipleSurveyActionReservationsListCancelled();

    void onAsyncGetMultipleSurveyActionReservationsListError(Exception exception);

    void onAsyncGetMultipleSurveyActionReservationsListSuccess(
        GetMultipleSurveyActionReservationsListResponse response);
  }

  public AsyncGetMultipleSurveyActionReservationsList(Context context, int lastHoursCount,
      AsyncGetMultipleSurveyActionReservationsListCallback callback) {
    super(context);
    this.lastHoursCount = lastHoursCount;
    this.callback = callback;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Requires a non-null callback, because it is called here without a check.
    callback.onAsyncGetMultipleSurveyActionReservationsListPreExecute();
  }

  @Override
  protected ReturnValue<GetMultipleSurveyActionReservationsListResponse> doInBackground(
      Void... args) {
    ReturnValue<GetMultipleSurveyActionReservationsListResponse> returnValue =
        new ReturnValue<>();
    try {
      Context context = contextRef.get();
      String serialNo = SharedPrefsUtils.readSerialNo(context);
      SharedPrefsUtils.readLocationId(context);
      String host = SharedPrefsUtils.readHost(context);
      ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(host);
      // This runs synchronously on the worker thread. A NetworkConnectionException is recorded in
      // Crashlytics and stored in the holder in place of a result.
      GetMultipleSurveyActionReservationsListResponse getMultipleSurveyActionReservationsListResponse =
          client.getMultipleSurveyActionReservationsList(serialNo, lastHoursCount);
      returnValue.setResult(getMultipleSurveyActionReservationsListResponse);
    } catch (NetworkConnectionException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      returnValue.setException(e);
    }
    return returnValue;
  }

  @Override
  protected void onPostExecute(ReturnValue<GetMultipleSurveyActionReservationsListResponse> returnValue) {
    super.onPostExecute(returnValue);

    if (callback != null) {
      // A null holder means cancellation. Otherwise isSuccessful picks the success path with the
      // response or the error path with the stored exception.
      if (returnValue == null) {
        callback.onAsyncGetMultipleSurveyActionReservationsListCancelled();
      } else {
        if (returnValue.isSuccessful()) {
          callback.onAsyncGetMultipleSurveyActionReservationsListSuccess(returnValue.getResult());
        } else {
          callback.onAsyncGetMultipleSurveyActionReservationsListError(returnValue.getException());
        }
      }
    }
  }
}
