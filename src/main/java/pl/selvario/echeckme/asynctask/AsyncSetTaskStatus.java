/*
 * Posts a task status change with a comment text, for a given user and task, to the survey web
 * service in the background. The optional AsyncSetTaskStatusCallback hears about the start in
 * onPreExecute and gets the response, the error or a cancel signal from onPostExecute. Device
 * serial number and host are read from shared preferences when the task runs.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SetTaskStatusResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSetTaskStatus extends ContextAsyncTask<Void, Void, ReturnValue<SetTaskStatusResponse>> {

    private final AsyncSetTaskStatusCallback callback;

    private final long userId;
    private final long taskId;
    private final int status;
    private String commentText;

    public AsyncSetTaskStatus(Context context, long userId, long taskId, int status,  String commentText, AsyncSetTaskStatusCallback callback) {
        super(context);
        this.commentText = commentText;
        this.userId = userId;
        this.taskId = taskId;
        this.callback = callback;
        this.status = status;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A null callback is allowed here; both the start and the result notifications are then
        // skipped.
        if (callback != null) {
            callback.onAsyncSetTaskStatusPreExecute();
        }
    }

    @Override
    protected ReturnValue<SetTaskStatusResponse> doInBackground(Void... params) {
        ReturnValue<SetTaskStatusResponse> result = new ReturnValue<>();
        try {
            Context context = contextRef.get();
            String serialNo = SharedPrefsUtils.readSerialNo(context);
            ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            // The status is sent as a raw int exactly as given to the constructor, together with
            // the comment text.
            SetTaskStatusResponse setTaskStatusResponse = iSeeSurveyClient.setTaskStatus(serialNo, userId, taskId, status, commentText);
            result.setResult(setTaskStatusResponse);
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            result.setException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReturnValue<SetTaskStatusResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // A null result is treated as cancellation, since doInBackground itself always returns
            // a ReturnValue.
            if (returnValue == null) {
                callback.onAsyncSetTaskStatusCancelled();
            } else if (returnValue.isSuccessful()) {
                // Only the response is handed back, so a caller that needs the user or task id
                // must keep it itself.
                callback.onAsyncSetTaskStatusSuccess(returnValue.getResult());
            } else {
                callback.onAsyncSetTaskStatusError(returnValue.getException());
            }
        }

    }

    /**
     * Events come in this order: PreExecute first, then one of Success, Error or Cancelled.
     */
    public interface AsyncSetTaskStatusCallback {
        void onAsyncSetTaskStatusPreExecute();
        void onAsyncSetTaskStatusSuccess(SetTaskStatusResponse returnValueResult);
        void onAsyncSetTaskStatusError(Exception error);
        void onAsyncSetTaskStatusCancelled();
    }

}
