/*
 * Loads the details of one loyalty guest from the survey server on a background thread. It sends
 * the guest id given at construction together with the device serial number and host read from
 * shared preferences. doInBackground wraps the response or a NetworkConnectionException in a
 * ReturnValue, and onPostExecute turns that into a success or error call on the callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetLoyaltyGuestDetailsResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetLoyaltyGuestDetails extends ContextAsyncTask<Void, Void,
    ReturnValue<GetLoyaltyGuestDetailsResponse>> {

  private final long loyaltyGuestId;
  private final AsyncGetLoyaltyGuestDetailsCallback callback;

  public interface AsyncGetLoyaltyGuestDetailsCallback {

    void onAsyncGetLoyaltyGuestDetailsPreExecute();

    void onAsyncGetLoyaltyGuestDetailsCancelled();

    void onAsyncGetLoyaltyGuestDetailsError(Exception exception);

    void onAsyncGetLoyaltyGuestDetailsSuccess(GetLoyaltyGuestDetailsResponse getLoyaltyGuestDetailsResponse);
  }

  public AsyncGetLoyaltyGuestDetails(Context context, long loyaltyGuestId,
      AsyncGetLoyaltyGuestDetailsCallback callback) {
    super(context);
    this.loyaltyGuestId = loyaltyGuestId;
    this.callback = callback;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Requires a non-null callback, because it is called here without a check.
    callback.onAsyncGetLoyaltyGuestDetailsPreExecute();
  }


  @Override
  protected ReturnValue<GetLoyaltyGuestDetailsResponse> doInBackground(Void... args) {
    ReturnValue<GetLoyaltyGuestDetailsResponse> returnValue = new ReturnValue<>();
    try {
      Context context = contextRef.get();
      String serialNo = SharedPrefsUtils.readSerialNo(context);
      String host = SharedPrefsUtils.readHost(context);
      ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(host);

      // This blocking call runs on the worker thread. Only a NetworkConnectionException is turned
      // into an error result: it is recorded in Crashlytics and then passed to the callback
      // through the holder.
      GetLoyaltyGuestDetailsResponse getLoyaltyGuestDetailsResponse = client.getLoyaltyGuestDetails(serialNo, loyaltyGuestId);

      returnValue.setResult(getLoyaltyGuestDetailsResponse);
    } catch (NetworkConnectionException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      returnValue.setException(e);
    }
    return returnValue;
  }

  @Override
  protected void onPostExecute(ReturnValue<GetLoyaltyGuestDetailsResponse> returnValue) {
    super.onPostExecute(returnValue);

    if (callback != null) {
      // doInBackground always returns a new holder, so a null value here is treated as
      // cancellation. Otherwise isSuccessful decides between the success and error callbacks.
      if (returnValue == null) {
        callback.onAsyncGetLoyaltyGuestDetailsCancelled();
      } else {
        if (returnValue.isSuccessful()) {
          callback.onAsyncGetLoyaltyGuestDetailsSuccess(returnValue.getResult());
        } else {
          callback.onAsyncGetLoyaltyGuestDetailsError(returnValue.getException());
        }
      }
    }
  }
}
