/*
 * Sends a registration check to the survey server on a background thread. The check carries an
 * email, a phone number, the login field's closed-answer id and a concierge code, along with the
 * device serial number. The callback is told before the request starts and then gets either the
 * server response or the exception. Only NetworkConnectionException is turned into an error
 * result; the response is stored as returned, null included.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.CheckUserRegisterResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncCheckUserRegister extends ContextAsyncTask<Void, Void, ReturnValue<CheckUserRegisterResponse>> {

    private static final String TAG = AsyncCheckUserRegister.class.getSimpleName();

    /**
     * All inputs are final and set once in the constructor, so one task sends exactly the values
     * it was built with.
     */
    private final AsyncCheckUserRegisterCallback callback;
    private final String email;
    private final String phoneNo;
    private final long loginFieldSurveyQuestionClosedAnswId;
    private final String conciergeCode;

    public AsyncCheckUserRegister(Context context, AsyncCheckUserRegisterCallback callback, String email, String phoneNo, long loginFieldSurveyQuestionClosedAnswId, String conciergeCode) {
        super(context);
        this.email = email;
        this.phoneNo = phoneNo;
        this.loginFieldSurveyQuestionClosedAnswId = loginFieldSurveyQuestionClosedAnswId;
        this.callback = callback;
        this.conciergeCode = conciergeCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onAsyncCheckUserRegisterPreExecute();
        }
    }

    @Override
    protected ReturnValue<CheckUserRegisterResponse> doInBackground(Void... params) {
        Context context = contextRef.get();
        // The host is read from shared preferences each time a task runs, so a changed host takes
        // effect on the next task.
        ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
        NetworkDatabaseReturnValue<CheckUserRegisterResponse> returnValue = new NetworkDatabaseReturnValue<>();
        String serialNo = SharedPrefsUtils.readSerialNo(context);
        CheckUserRegisterResponse result;
        try {
            result = iSeeSurveyClient.checkUserRegister(serialNo, email, phoneNo, loginFieldSurveyQuestionClosedAnswId, conciergeCode);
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
    protected void onPostExecute(ReturnValue<CheckUserRegisterResponse> returnValue) {
        super.onPostExecute(returnValue);
        if (callback != null) {
            // Success and error are decided by ReturnValue.isSuccessful, not by any field of the
            // response.
            if (returnValue != null && returnValue.isSuccessful()) {
                callback.onAsyncCheckUserRegisterSuccess(returnValue.getResult());
            } else {
                callback.onAsyncCheckUserRegisterError(returnValue.getException());
            }
        }
    }

    public interface AsyncCheckUserRegisterCallback {
        void onAsyncCheckUserRegisterPreExecute();
        void onAsyncCheckUserRegisterCancelled();
        void onAsyncCheckUserRegisterError(Exception p0);
        void onAsyncCheckUserRegisterSuccess(CheckUserRegisterResponse checkUserRegisterResponse);
    }
}
