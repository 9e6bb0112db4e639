/*
 * Fetches the reservations for the stored location between two UTC date-time strings, on a
 * background thread. It sends the device serial number and location id read from shared
 * preferences to the stored host. doInBackground wraps the response, or a
 * NetworkConnectionException, in a ReturnValue. onPostExecute turns that into a success, error or
 * cancelled call on the callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetReservationsListResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetReservationsList extends ContextAsyncTask<Void, Void, ReturnValue<GetReservationsListResponse>> {

  /**
   * The UTC start and end of the window are passed to the client as strings, without parsing.
   */
  private final String utcDateTimeFrom;
  private final String utcDateTimeTo;
  private final AsyncGetReservationsListCallback callback;

  public interface AsyncGetReservationsListCallback {

    void onAsyncGetReservationsListPreExecute();

    void onAsyncGetReservationsListCancelled();

    void onAsyncGetReservationsListError(Exception exception);

    void onAsyncGetReservationsListSuccess(GetReservationsListResponse getReservationsListResponse);
  }

  public AsyncGetReservationsList(Context context, String utcDateTimeFrom, String utcDateTimeTo,
      AsyncGetReservationsListCallback callback) {
    super(context);
    this.utcDateTimeFrom = utcDateTimeFrom;
    this.utcDateTimeTo = utcDateTimeTo;
    this.callback = callback;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Requires a non-null callback, because it is called here without a check.
    callback.onAsyncGetReservationsListPreExecute();
  }

  @Override
  protected ReturnValue<GetReservationsListResponse> doInBackground(
      Void... args) {
    ReturnValue<GetReservationsListResponse> returnValue = new ReturnValue<>();
    try {
      Context context = contextRef.get();
      String serialNo = SharedPrefsUtils.readSerialNo(context);
      // The location id comes from shared preferences, so it is the location stored on the device
      // at run time rather than one passed to the constructor.
      long locationId = SharedPrefsUtils.readLocationId(context);
      String host = SharedPrefsUtils.readHost(context);
      ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(host);
      GetReservationsListResponse getReservationsListResponse =
          client.getReservationsListResponse(serialNo, locationId, utcDateTimeFrom, utcDateTimeTo);
      returnValue.setResult(getReservationsListResponse);
    } catch (NetworkConnectionException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      returnValue.setException(e);
    }
    return returnValue;
  }

  @Override
  protected void onPostExecute(
      ReturnValue<GetReservationsListResponse> returnValue) {
    super.onPostExecute(returnValue);

    if (callback != null) {
      // A null holder means cancellation. Otherwise isSuccessful routes to the success callback
      // with the response or to the error callback with the exception.
      if (returnValue == null) {
        callback.onAsyncGetReservationsListCancelled();
      } else {
        if (returnValue.isSuccessful()) {
          callback.onAsyncGetReservationsListSuccess(returnValue.getResult());
        } else {
          callback.onAsyncGetReservationsListError(returnValue.getException());
        }
      }
    }
  }
}
