/*
 * Fetches the tasks of multiple survey actions for one user between a start date and an end date,
 * on a background thread. It sends the device serial number to the host read from shared
 * preferences. doInBackground puts the response, or a NetworkConnectionException, into a
 * ReturnValue. onPostExecute turns that into a success, error or cancelled call on the callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionTasksListResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetMultipleSurveyActionTasksList extends ContextAsyncTask<Void, Void,
    ReturnValue<GetMultipleSurveyActionTasksListResponse>> {

  private final long userId;
  /**
   * Both dates are strings passed to the client without parsing or validation, so their format
   * must already match what the server accepts.
   */
  private final String startDate;
  private final String endDate;
  private final AsyncGetMultipleSurveyActionTasksListCallback callback;

  public interface AsyncGetMultipleSurveyActionTasksListCallback {

    void onAsyncGetMultipleSurveyActionTasksListPreExecute();

    void onAsyncGetMultipleSurveyActionTasksListCancelled();

    void onAsyncGetMultipleSurveyActionTasksListError(Exception exception);

    void onAsyncGetMultipleSurveyActionTasksListSuccess(GetMultipleSurveyActionTasksListResponse response);
  }

  public AsyncGetMultipleSurveyActionTasksList(Context context, long userId, String startDate,
      String endDate, AsyncGetMultipleSurveyActionTasksListCallback callback) {
    super(context);
    this.userId = userId;
    this.startDate = startDate;
    this.endDate = endDate;
    this.callback = callback;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Requires a non-null callback, because it is called here without a check.
    callback.onAsyncGetMultipleSurveyActionTasksListPreExecute();
  }

  @Override
  protected ReturnValue<GetMultipleSurveyActionTasksListResponse> doInBackground(
      Void... args) {
    ReturnValue<GetMultipleSurveyActionTasksListResponse> returnValue =
        new ReturnValue<>();
    try {
      Context context = contextRef.get();
      String serialNo = SharedPrefsUtils.readSerialNo(context);
      String host = SharedPrefsUtils.readHost(context);
      ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(host);
      GetMultipleSurveyActionTasksListResponse getMultipleSurveyActionTasksListResponse =
          client.getMultipleSurveyActionTasksListResponse(serialNo, userId, startDate, endDate);
      returnValue.setResult(getMultipleSurveyActionTasksListResponse);
    } catch (NetworkConnectionException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      returnValue.setException(e);
    }
    return returnValue;
  }

  @Override
  protected void onPostExecute(
      ReturnValue<GetMultipleSurveyActionTasksListResponse> returnValue) {
    super.onPostExecute(returnValue);

    if (callback != null) {
      // A null holder is reported as cancellation. Otherwise isSuccessful chooses between
      // delivering the response and delivering the exception.
      if (returnValue == null) {
        callback.onAsyncGetMultipleSurveyActionTasksListCancelled();
      } else {
        if (returnValue.isSuccessful()) {
          callback.onAsyncGetMultipleSurveyActionTasksListSuccess(returnValue.getResult());
        } else {
          callback.onAsyncGetMultipleSurveyActionTasksListError(returnValue.getException());
        }
      }
    }
  }
}
