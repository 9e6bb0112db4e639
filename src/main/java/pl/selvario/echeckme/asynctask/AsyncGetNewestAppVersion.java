/*
 * Downloads an APK with the given filename from the survey server, after first running the
 * inherited deleteApks, and reports download percentages while it runs. Progress goes from the
 * client's ClientCallback, through publishProgress on the worker thread, to onProgressUpdate on
 * the main thread. The saved file path or any exception reaches onPostExecute in a ReturnValue,
 * and from there goes to the success or error callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.ClientCallback;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class AsyncGetNewestAppVersion extends AbstractAsyncDeleteApks<Void, Integer, ReturnValue<String>> {

  /**
   * Non-final so that setCallback can replace or clear it, and every hook checks it for null.
   */
  private GetNewestAppVersionCallback callback;
  private final String filename;

  public interface GetNewestAppVersionCallback {

    void onGetNewestAppVersionPreExecute();

    void onGetNewestAppVersionCancelled();

    void onGetNewestAppVersionSuccess(String filePath);

    void onGetNewestAppVersionError(Exception exception);

    void onAsyncGetNewestAppVersionProgressUpdate(int percent);
  }

  public void setCallback(GetNewestAppVersionCallback callback) {
    this.callback = callback;
  }

  public AsyncGetNewestAppVersion(Context context, GetNewestAppVersionCallback callback, String filename) {
    super(context);
    this.callback = callback;
    this.filename = filename;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (callback != null) {
      callback.onGetNewestAppVersionPreExecute();
    }
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    if (callback != null) {
      callback.onGetNewestAppVersionCancelled();
    }
  }

  @Override
  protected ReturnValue<String> doInBackground(Void... args) {
    ReturnValue<String> returnValue = new ReturnValue<>();
    // Without a context, the task returns an IllegalStateException as its error and never touches
    // storage or the network.
    Context context = contextRef.get();
    if (context != null) {
      try {
        // Deletion runs before the download. A failure in it lands in the same catch, so in that
        // case no download is attempted.
        deleteApks(context);
        String deviceId = SystemUtils.getDeviceId(context);
        String host = SharedPrefsUtils.readHost(context);
        ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(host);
        String apkPath = client.downloadApk(context, deviceId, filename,
            new ClientCallback() {
              @Override
              public void onProgressUpdate(int percent) {
                // Called from the download thread. publishProgress hands each percent to
                // onProgressUpdate on the main thread.
                publishProgress(percent);
              }
            });
        returnValue.setResult(apkPath);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        returnValue.setException(e);
      }
    } else {
      returnValue.setException(new IllegalStateException("context == null!"));
    }
    return returnValue;
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    // Skips an empty or null progress entry, so unboxing progress[0] cannot fail.
    if (callback != null && progress.length > 0 && progress[0] != null) {
      callback.onAsyncGetNewestAppVersionProgressUpdate(progress[0]);
    }
  }

  @Override
  protected void onPostExecute(ReturnValue<String> returnValue) {
    if (callback != null) {
      if (returnValue == null) {
        // A null holder takes the same cancelled path as onCancelled.
        callback.onGetNewestAppVersionCancelled();
      } else {
        if (returnValue.isSuccessful()) {
          callback.onGetNewestAppVersionSuccess(returnValue.getResult());
        } else {
          callback.onGetNewestAppVersionError(returnValue.getException());
        }
      }
    }
  }
}
