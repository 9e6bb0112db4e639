/*
 * Logs a user in through the server's loginUser1 call and checks whether the device clock has
 * drifted from the stored server time. doInBackground picks an account guid, from the content
 * provider or else from the current account name in shared preferences. It then sends the login
 * with either the MD5 hash or the plain password and stores the LoginUser1Response or the caught
 * exception. It then sets timeDifferent, which onPostExecute passes to the success callback with
 * the login and password as given.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.NoSuchAlgorithmException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.LoginUser1Response;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;

public class AsyncLoginUser1 extends ContextAsyncTask<Void, Void, ReturnValue<LoginUser1Response>> {

    private final static String TAG = AsyncLoginUser1.class.getSimpleName();
    private final String login;
    private final String password;
    /**
     * Set in doInBackground and read in onPostExecute; stays false when no stored server time
     * exists.
     */
    private boolean timeDifferent;
    private AsyncLoginUser1Callback callback;

    public interface AsyncLoginUser1Callback {
        void onLoginUserPreExcute();
        void onLoginUserCancelled();
        void onLoginUserSuccess(LoginUser1Response loginUser1Response, String login, String password, boolean timeDiffrent);
        void onLoginUserError(Exception e);
    }

    public void setCallback(AsyncLoginUser1Callback callback) {
        this.callback = callback;
    }

    public AsyncLoginUser1(Context contextRef, String login, String password, AsyncLoginUser1Callback callback) {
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
    protected ReturnValue<LoginUser1Response> doInBackground(Void... params) {
        ReturnValue<LoginUser1Response> returnValue = new ReturnValue<>();
        Context context = contextRef.get();
        if(context != null) {
            // Created before the try, so exceptions from readHost or this constructor are not
            // caught by the handlers below.
            ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
            try {
                // The hash is computed for every call, even when the plain password is sent
                // because login is null.
                String hashedPass = StringUtils.hashMD5(password);
                String guidAccount = ContentProviderUtils.readActiveGuidAccount(context);
                if (guidAccount == null) {
                    // When there is no active account guid, the fallback is built from the current
                    // account name in shared preferences, not from the stored guid.
                    guidAccount = StringUtils.getProperGuid(SharedPrefsUtils.readCurrentAccountName(context));
                }
                // A null login sends the password unhashed; any other login sends hashedPass.
                LoginUser1Response result = iSeeSurveyClient.loginUser1(login,login == null? password: hashedPass, guidAccount);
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

            // Runs whether login succeeded or failed. With server time 2,000,000,000 and device
            // time 1,950,000,000, the absolute gap is 50,000,000, which is at least 43,200,000, so
            // timeDifferent is true; a gap of 40,000,000 leaves it false.
            Long currentServerTime = ContentProviderUtils.readCurrentGuidAndLocationServerTime(context);
            if (currentServerTime != null) {
                long currentDeviceTime = DateUtils.getCurrentDeviceTime();
                long refTimeForAccountTime = currentServerTime;
                long diffrent = Math.abs(refTimeForAccountTime - currentDeviceTime);
                // 12 hours in milliseconds
                timeDifferent = diffrent >= 43200000L;
            } else {
                // Only logged; the flag stays false and the stored login result still goes to the
                // callback.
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
    protected void onPostExecute(ReturnValue<LoginUser1Response> returnValue) {
        if (callback != null) {
            // doInBackground always returns a non-null value; a null is still mapped to
            // onLoginUserCancelled.
            if (returnValue == null) {
                callback.onLoginUserCancelled();
            } else if (returnValue.isSuccessful()) {
                // The plain password is returned to the caller, not the hash or whatever value was
                // actually sent.
                callback.onLoginUserSuccess(returnValue.getResult(), login, password, timeDifferent);
            } else {
                callback.onLoginUserError(returnValue.getException());
            }
        }
    }
}
