/*
 * Checks a login and password for a survey question against the survey server on a background
 * thread and passes the server response to a callback. doInBackground hashes the password with
 * StringUtils.hashMD5 before sending it with the serial number, login and question id. A
 * NetworkConnectionException becomes the error result. onPostExecute calls success with the whole
 * response or error with the exception.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.NoSuchAlgorithmException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginQuestionResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;

public class AsyncCheckUserLoginQuestion extends ContextAsyncTask<Void, Void, ReturnValue<CheckUserLoginQuestionResponse>> {

    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_USER_NOT_FOUND = 1003;
    private static final String TAG = AsyncCheckUserLoginQuestion.class.getSimpleName();
    private final AsyncCheckUserLoginQuestionCallback callback;
    private String login;
    /**
     * Holds the password as passed in until doInBackground replaces it with its MD5 hash, so after
     * execution it holds the hashed value.
     */
    private String passwordHashed;
    private long surveyQuestionId;

    public AsyncCheckUserLoginQuestion(Context context, AsyncCheckUserLoginQuestionCallback callback, String login, String passwordHashed, long surveyQuestionId) {
        super(context);
        this.callback = callback;
        this.login = login;
        this.passwordHashed = passwordHashed;
        this.surveyQuestionId = surveyQuestionId;
    }

    /**
     * The callback's pre-execute hook runs on the UI thread before the request starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onAsyncCheckUserLoginQuestionPreExecute();
        }
    }

    @Override
    protected ReturnValue<CheckUserLoginQuestionResponse> doInBackground(Void... params) {
        Context context = contextRef.get();
        ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
        NetworkDatabaseReturnValue<CheckUserLoginQuestionResponse> returnValue = new NetworkDatabaseReturnValue<>();
        String serialNo = SharedPrefsUtils.readSerialNo(context);
        CheckUserLoginQuestionResponse result;
        try {
            try {
                // If MD5 is unavailable, the exception is recorded and the field keeps the value
                // given to the constructor, which is then what the request carries.
                passwordHashed = StringUtils.hashMD5(passwordHashed);
            } catch (NoSuchAlgorithmException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            result = iSeeSurveyClient.checkUserLoginQuestion(serialNo, login, passwordHashed, surveyQuestionId);
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            returnValue.setException(e);
            return returnValue;
        }

        returnValue.setResult(result);
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<CheckUserLoginQuestionResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // Unlike AsyncCheckUserLogin, this passes the whole response to the callback rather
            // than a boolean.
            if (returnValue != null && returnValue.isSuccessful()) {
                callback.onAsyncCheckUserLoginQuestionSuccess(returnValue.getResult());
            } else {
                callback.onAsyncCheckUserLoginQuestionError(returnValue.getException());
            }
        }
    }

    public interface AsyncCheckUserLoginQuestionCallback {
        void onAsyncCheckUserLoginQuestionPreExecute();
        void onAsyncCheckUserLoginQuestionCancelled();
        void onAsyncCheckUserLoginQuestionError(Exception p0);
        void onAsyncCheckUserLoginQuestionSuccess(CheckUserLoginQuestionResponse checkUserLoginQuestionResponse);
    }
}
