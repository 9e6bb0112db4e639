/*
 * Checks one survey answer against the survey web service in the background and reports whether it
 * is valid through AsyncValidateAnswerCallback. Every callback carries the question id, and the
 * success and error ones also the task id, so several validations running at once can be told
 * apart. Cancellation is reported both from onCancelled and when onPostExecute gets a null result.
 * A missing context or a network failure becomes an error.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.ValidateAnswerResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncValidateAnswer extends ContextAsyncTask<Void, Void, ReturnValue<ValidateAnswerResponse>> {

    private AsyncValidateAnswerCallback callback;

    private long surveyQuestionId;
    private String answerText;
    /**
     * Boxed Long, so the task id may be null; it is passed to the service and back to the
     * callbacks unchanged.
     */
    private final Long taskId;

    /**
     * The callback can be replaced or cleared after construction; every use checks for null, so
     * clearing it drops later events.
     */
    public void setCallback(AsyncValidateAnswerCallback callback) {
        this.callback = callback;
    }

    public AsyncValidateAnswer(Context context, AsyncValidateAnswerCallback callback, String answerText, long surveyQuestionId, Long taskId) {
        super(context);
        this.callback = callback;
        this.answerText = answerText;
        this.surveyQuestionId = surveyQuestionId;
        this.taskId = taskId;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onAsyncValidateAnswerCancelled(surveyQuestionId);
        }
    }

    @Override
    protected ReturnValue<ValidateAnswerResponse> doInBackground(Void... params) {
        Context context = contextRef.get();
        ReturnValue<ValidateAnswerResponse> result = new ReturnValue<>();
        // The context is held weakly; if it is gone the result carries an IllegalStateException
        // and no request is made.
        if (context != null) {
            ISeeSurveyClient client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            try {
                // No serial number is read here; the request carries only the question id, the
                // answer text and the task id.
                result.setResult(client.validateAnswer(surveyQuestionId, answerText, taskId));
            } catch (NetworkConnectionException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                result.setException(e);
            }
        } else {
            result.setException(new IllegalStateException("context == null!"));
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReturnValue<ValidateAnswerResponse> returnValue) {
        if (callback != null) {
            if (returnValue == null) {
                callback.onAsyncValidateAnswerCancelled(surveyQuestionId);
            } else if (returnValue.isSuccessful()) {
                // The validity flag and status id are unpacked from the response, and the answer
                // text is echoed back with both ids.
                callback.onAsyncValidateAnswerSuccess(surveyQuestionId, returnValue.getResult().isValid(), taskId, answerText, returnValue.getResult().getStatusId());
            } else {
                callback.onAsyncValidateAnswerError(returnValue.getException(), surveyQuestionId, taskId);
            }
        }
    }

    /**
     * Success reports validity and the server status id; error and cancel carry only the ids
     * needed to find the question again.
     */
    public interface AsyncValidateAnswerCallback {
        void onAsyncValidateAnswerSuccess(long surveyQuestionId, boolean valid, Long taskId, String answerText, int statusId);

        void onAsyncValidateAnswerError(Exception error, long surveyQuestionId, Long taskId);

        void onAsyncValidateAnswerCancelled(long surveyQuestionId);
    }

}
