/*
 * Asks the survey server, on a background thread, whether a login is known for this device's
 * serial number, and hands the answer to a callback as a boolean keyed by the survey question id.
 * doInBackground stores either the response or a NetworkConnectionException in the ReturnValue.
 * onPostExecute turns that into a success or an error call.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncCheckUserLogin extends ContextAsyncTask<Void, Void, ReturnValue<CheckUserLoginResponse>> {
    
    /**
     * Status id the server returns for a positive check; every other status id is reported as
     * false.
     */
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_USER_NOT_FOUND = 1003;
    private static final String TAG = AsyncCheckUserLogin.class.getSimpleName();
    private final AsyncCheckUserLoginCallback callback;
    private long surveyQuestionId;
    private String login;

    public AsyncCheckUserLogin(Context context, AsyncCheckUserLoginCallback callback, String login, long surveyQuestionId) {
        super(context);
        this.callback = callback;
        this.login = login;
        this.surveyQuestionId = surveyQuestionId;
    }

    @Override
    protected ReturnValue<CheckUserLoginResponse> doInBackground(Void... params) {
        Context context = contextRef.get();
        ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
        NetworkDatabaseReturnValue<CheckUserLoginResponse> returnValue = new NetworkDatabaseReturnValue<>();
        String serialNo = SharedPrefsUtils.readSerialNo(context);
        CheckUserLoginResponse result;
        // Only NetworkConnectionException is caught here; any other exception thrown by the client
        // escapes doInBackground.
        try {
            result = iSeeSurveyClient.checkUserLogin(serialNo, login);
        } catch (NetworkConnectionException e) {
            Log.e(TAG, e.getMessage(), e);
            returnValue.setException(e);
            return returnValue;
        }

        returnValue.setResult(result);
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<CheckUserLoginResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            if (returnValue != null && returnValue.isSuccessful()) {
                // For example, statusId 1 gives true and statusId 1003 gives false; the question
                // id given to the constructor is echoed back with the answer.
                callback.onAsyncCheckUserLoginSuccess(surveyQuestionId, returnValue.getResult().getStatusId() == RESPONSE_SUCCESS);
            } else {
                callback.onAsyncCheckUserLoginError(returnValue.getException(), surveyQuestionId);
            }
        }
    }

    public interface AsyncCheckUserLoginCallback {
        void onAsyncCheckUserLoginError(Exception p0, long surveyQuestionId);
        void onAsyncCheckUserLoginSuccess(long surveyQuestionId, boolean isUserLoggedIn);
    }
}
