/*
 * Requests the available answers for one survey question from the survey server on a background
 * thread, optionally narrowed by an answer id and answer text. The question id, answer id and text
 * are kept in fields. On failure, onPostExecute hands them back to the error callback with the
 * exception, so the caller receives the exact parameters of the request that failed. Success
 * reports only the response.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetAvailableAnswers extends ContextAsyncTask<Void, Void, ReturnValue<GetAvailableAnswersResponse>> {

    private static final String TAG = AsyncGetAvailableAnswers.class.getSimpleName();

    private AsyncGetAvailableAnswersCallback callback;
    private long surveyQuestionId;
    /**
     * Declared as Long, so null is a possible value. It goes unchanged to getAvailableAnswers and
     * back to the error callback.
     */
    private Long answerId;
    private String answerText;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(callback != null) {
            callback.onGetAvailableAnswersPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(callback != null) {
            callback.onGetAvailableAnswersCancelled();
        }
    }

    public interface AsyncGetAvailableAnswersCallback {
        void onGetAvailableAnswersPreExecute();
        void onGetAvailableAnswersCancelled();
        void onGetAvailableAnswersError(Exception e, long surveyQuestionId, Long answerId, String answerText);
        void onGetAvailableAnswersSuccess(GetAvailableAnswersResponse response);
    }

    public AsyncGetAvailableAnswers(Context context, AsyncGetAvailableAnswersCallback callback, long surveyQuestionId, Long answerId, String answerText) {
        super(context);
        this.callback = callback;
        this. surveyQuestionId = surveyQuestionId;
        this.answerId = answerId;
        this.answerText = answerText;
    }

    @Override
    protected ReturnValue<GetAvailableAnswersResponse> doInBackground(Void... params) {
        final Context context = contextRef.get();
        final ISeeSurveyClient client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
        // Created as a NetworkDatabaseReturnValue, but here it is used only through the
        // ReturnValue methods setResult and setException.
        final NetworkDatabaseReturnValue<GetAvailableAnswersResponse> rv = new NetworkDatabaseReturnValue<>();
        final String serialNo = SharedPrefsUtils.readSerialNo(context);
        final GetAvailableAnswersResponse response;
        try {
            response = client.getAvailableAnswers(serialNo, surveyQuestionId, answerId, answerText);
        } catch(NetworkConnectionException nce) {
            FirebaseCrashlytics.getInstance().recordException(nce);
            Log.e(TAG, nce.getMessage(), nce);
            rv.setException(nce);
            return rv;
        }
        rv.setResult(response);
        return rv;
    }

    /**
     * A null result counts as cancellation. On error, the stored question id, answer id and text
     * are passed back with the exception.
     */
    @Override
    protected void onPostExecute(ReturnValue<GetAvailableAnswersResponse> rv) {
        if(callback != null) {
            if(rv == null) {
                callback.onGetAvailableAnswersCancelled();
            } else if(rv.isSuccessful()) {
                callback.onGetAvailableAnswersSuccess(rv.getResult());
            } else {
                callback.onGetAvailableAnswersError(rv.getException(), surveyQuestionId, answerId, answerText);
            }
        }
    }
}
