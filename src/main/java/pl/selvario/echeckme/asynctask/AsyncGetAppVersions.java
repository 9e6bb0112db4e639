/*
 * Checks the server for a newer app version, but only after confirming that the local survey
 * database holds no unsent collected results. doInBackground first asks the in-process survey
 * content provider for its unsent count. It stops with an error if results are pending or the
 * count cannot be read. Only then does it read the serial number, the installed version code and
 * name, and the host, and call checkVersionUpdate. The version code and name are kept in fields so
 * onPostExecute can pass them to the success callback with the response.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.exceptions.CheckUnsentResultFailedException;
import pl.selvario.echeckme.exceptions.UnsentResultException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class AsyncGetAppVersions extends ContextAsyncTask<Void, Void, ReturnValue<CheckVersionUpdateResponse>> {

    private AsyncGetAppVersionsCallback callback;
    /**
     * Set in doInBackground and read in onPostExecute. Both stay at their defaults (0 and null) if
     * the task stops before the version lookup, and the name also stays null when getVersionInfo
     * returns null.
     */
    private int currentVersionCode;
    private String currentVersionName;

    public void setCallback(AsyncGetAppVersionsCallback callback) {
        this.callback = callback;
    }

    public AsyncGetAppVersions(Context context, AsyncGetAppVersionsCallback callback) {
        super(context);
        this.callback = callback;
    }

    public interface AsyncGetAppVersionsCallback {
        void onGetAppVersionsPreExecute();
        void onGetAppVersionsCancelled();
        void onGetAppVersionsError(Exception e);
        void onGetAppVersionsSuccess(CheckVersionUpdateResponse response, int currentVersionCode, String currentVersionName);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(callback != null) {
            callback.onGetAppVersionsPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(callback != null) {
            callback.onGetAppVersionsCancelled();
        }
    }

    @Override
    protected ReturnValue<CheckVersionUpdateResponse> doInBackground(Void... params) {
        final ReturnValue<CheckVersionUpdateResponse> rv = new ReturnValue<>();
        final Context context = contextRef.get();
        if(context != null) {
            try {
                final SurveyContentProvider provider;
                int[] unsentCollectedCount = null;
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    // getLocalContentProvider returns null when the provider does not run in this
                    // process. So any missing link in this chain (no resolver, no client or no
                    // local provider) leaves unsentCollectedCount null.
                    ContentProviderClient client = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        provider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (provider != null) {
                            unsentCollectedCount = provider.getUnsentCollectedCount();
                        }
                    }
                }
                // Only the first array element is checked. A count such as {2} aborts with
                // UnsentResultException before any network call, {0} lets the update check go
                // ahead, and a null array aborts with CheckUnsentResultFailedException.
                if (unsentCollectedCount != null) {
                    if (unsentCollectedCount[0] > 0) {
                        rv.setException(new UnsentResultException());
                        return rv;
                    }
                } else {
                    rv.setException(new CheckUnsentResultFailedException());
                    return rv;
                }
                String serialNo = SharedPrefsUtils.readSerialNo(context);
                currentVersionCode = SystemUtils.getHockeyAppVersionCode(context);
                SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(context);
                if(versionInfo != null) {
                    currentVersionName = versionInfo.getVersionName();
                }
                final ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                // The version code sent in this request is the same value later passed to
                // onGetAppVersionsSuccess.
                rv.setResult(client.checkVersionUpdate(serialNo, currentVersionCode));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                rv.setException(e);
            }
        } else {
            rv.setException(new IllegalStateException("context == null!"));
        }
        return rv;
    }

    @Override
    protected void onPostExecute(ReturnValue<CheckVersionUpdateResponse> rv) {
        if(callback != null) {
            if(rv == null) {
                callback.onGetAppVersionsCancelled();
            } else if(rv.isSuccessful()) {
                callback.onGetAppVersionsSuccess(rv.getResult(), currentVersionCode, currentVersionName);
            } else {
                final Exception exception = rv.getException();
                callback.onGetAppVersionsError(exception);
            }
        }
    }

}
