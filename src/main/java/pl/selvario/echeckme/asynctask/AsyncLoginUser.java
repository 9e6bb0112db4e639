/*
 * Logs a user in and also checks whether the device clock has drifted from the last stored server
 * time. Two fixed service logins are checked on the device against
 * SystemUtils.getPasswordForToday, with no network call. Any other login sends the
 * StringUtils.hashMD5 hash of the password with an account guid to the server's loginUser. After
 * either path, doInBackground compares the stored server time with the device time and records the
 * result in timeDifferent. onPostExecute passes that flag to the success callback, along with the
 * login and password as given.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.NoSuchAlgorithmException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponseStatus;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class AsyncLoginUser extends ContextAsyncTask<Void, Void, ReturnValue<LoginUserResponse>> {

    private final static String TAG = AsyncLoginUser.class.getSimpleName();
    private final String login;
    private final String password;
    /**
     * Written in doInBackground and read in onPostExecute; stays false when no server time is
     * stored.
     */
    private boolean timeDifferent;
    private AsyncLoginUserCallback callback;

    public interface AsyncLoginUserCallback {
        void onLoginUserPreExcute();
        void onLoginUserCancelled();
        void onLoginUserSuccess(LoginUserResponse result, String login, String password, boolean timeDiffrent);
        void onLoginUserError(Exception e);
    }

    public void setCallback(AsyncLoginUserCallback callback) {
        this.callback = callback;
    }

    public AsyncLoginUser(Context contextRef, String login, String password, AsyncLoginUserCallback callback) {
        super(contextRef);
        this.login = login;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onLoginUserPreExcute();
        }
    }

    @Override
    protected ReturnValue<LoginUserResponse> doInBackground(Void... params) {
        ReturnValue<LoginUserResponse> returnValue = new ReturnValue<>();
        Context context = contextRef.get();
        if(context != null) {
            // The login must match exactly and case-sensitively, while the password check below
            // ignores case.
            if("iseeadmin".equals(login) || "service".equals(login)) {
                try {
                    String currentPass = SystemUtils.getPasswordForToday();
                    if(org.apache.commons.lang3.StringUtils.equalsIgnoreCase(currentPass, password)) {
                        // Both outcomes are stored as results, so a wrong password reaches
                        // onLoginUserSuccess with status WRONG_PASSWORD, not onLoginUserError.
                        LoginUserResponse loginUserResponse = new LoginUserResponse(LoginUserResponseStatus.OK);
                        returnValue.setResult(loginUserResponse);
                    } else {
                        LoginUserResponse loginUserResponse = new LoginUserResponse(LoginUserResponseStatus.WRONG_PASSWORD);
                        returnValue.setResult(loginUserResponse);
                    }
                }
                catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    returnValue.setException(e);
                }
            }
            else {
                // Built before the try, so an exception from readHost or this constructor is not
                // caught by the handlers below.
                ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                try {
                    String hashedPass = StringUtils.hashMD5(password);
                    String guidAccount = ContentProviderUtils.readActiveGuidAccount(context);
                    // When the content provider has no active account guid, the guid from shared
                    // preferences is passed through getProperGuid and used in its place.
                    if (guidAccount == null) {
                        guidAccount = StringUtils.getProperGuid(SharedPrefsUtils.readGuid(context));
                    }
                    // Only the hash goes to loginUser; the plain password is kept for the success
                    // callback.
                    LoginUserResponse result = iSeeSurveyClient.loginUser(login, hashedPass, guidAccount);
                    returnValue.setResult(result);
                }
                catch (NetworkConnectionException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    returnValue.setException(e);
                }
                catch (NoSuchAlgorithmException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    returnValue.setException(e);
                }
            }
            // Runs for both login paths and whether or not login succeeded. Math.abs makes the
            // check the same whether the device clock is ahead or behind. For example, server time
            // 1,000,000,000 and device time 1,050,000,000 give a gap of 50,000,000, which is at
            // least 43,200,000, so timeDifferent becomes true; a gap of 43,199,999 leaves it
            // false.
            Long currentServerTime = ContentProviderUtils.readCurrentGuidAndLocationServerTime(context);
            if (currentServerTime != null) {
                long currentDeviceTime = DateUtils.getCurrentDeviceTime();
                long refTimeForAccountTime = currentServerTime;
                long diffrent = Math.abs(refTimeForAccountTime - currentDeviceTime);
                // 12 hours in milliseconds
                timeDifferent = diffrent >= 43200000L;
            } else {
                // Only logged; timeDifferent keeps its false default, and the login result is
                // unaffected.
                Log.e(TAG, "can't read server time!");
            }
        }
        else {
            returnValue.setException(new IllegalStateException("context == null!"));
        }
        return returnValue;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onLoginUserCancelled();
        }
    }

    @Override
    protected void onPostExecute(ReturnValue<LoginUserResponse> returnValue) {
        if (callback != null) {
            if (returnValue == null) {
                // doInBackground always returns a non-null ReturnValue; a null is treated as
                // cancellation.
                callback.onLoginUserCancelled();
            } else if (returnValue.isSuccessful()) {
                // The plain password, not its hash, is handed back with the server result and the
                // clock-drift flag.
                callback.onLoginUserSuccess(returnValue.getResult(), login, password, timeDifferent);
            } else {
                callback.onLoginUserError(returnValue.getException());
            }
        }
    }
}
