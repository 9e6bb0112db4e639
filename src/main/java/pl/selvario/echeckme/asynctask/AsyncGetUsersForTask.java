/*
 * Asks the survey server for the users of a task and reports the outcome through a callback.
 * doInBackground reads the serial number and host from shared preferences, builds a client and
 * calls getUsersForTask. It stores either the response or the caught exception in a ReturnValue.
 * onPostExecute then chooses the success, error or cancelled callback from that value. A null
 * callback is accepted and turns off every notification, since each hook checks it first.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetUsersForTaskResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetUsersForTask extends ContextAsyncTask<Void, Void, ReturnValue<GetUsersForTaskResponse>> {

    private final static String TAG = AsyncGetUsersForTask.class.getSimpleName();

    private final AsyncGetUsersForTaskCallback callback;

    /**
     * Each method matches one task hook: onPreExecute, onCancelled, or onPostExecute choosing
     * between success and error.
     */
    public interface AsyncGetUsersForTaskCallback {
        void onGetUsersForTaskPreExecute();
        void onGetUsersForTaskCancelled();
        void onGetUsersForTaskSuccess(GetUsersForTaskResponse getUserForTaskResponse);
        void onAGetUsersForTaskError(Exception e);
    }

    public AsyncGetUsersForTask(Context context, AsyncGetUsersForTaskCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onGetUsersForTaskPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onGetUsersForTaskCancelled();
        }
    }

    @Override
    protected ReturnValue<GetUsersForTaskResponse> doInBackground(Void... voids) {
        Log.v(TAG, "Execute AsyncGetUsersForTaskResponse");
        ReturnValue<GetUsersForTaskResponse> returnValue = new ReturnValue<>();
        Context context = contextRef.get();
        // Without a context the preferences can't be read, so the task ends at once with an
        // IllegalStateException in place of a result.
        if(context == null) {
            returnValue.setException(new IllegalStateException("context == null!"));
            return returnValue;
        }
        try {
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            String taskCode = "";
            ISeeSurveyClient surveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
            GetUsersForTaskResponse responseVO = surveyClient.getUsersForTask(serialNo, taskCode);
            returnValue.setResult(responseVO);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setException(e);
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetUsersForTaskResponse> returnValue) {
       if (callback != null) {
            // doInBackground here always returns a non-null ReturnValue; a null is still handled,
            // and reported as cancellation rather than as an error.
            if (returnValue == null) {
               callback.onGetUsersForTaskCancelled();
            } else if (returnValue.isSuccessful()) {
                callback.onGetUsersForTaskSuccess(returnValue.getResult());
            } else {
                callback.onAGetUsersForTaskError(returnValue.getException());
            }
        }
    }
}
