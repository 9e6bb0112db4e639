/*
 * Asks a fixed external host and API path, not the host stored in shared preferences, for the
 * available app versions. The device id and the installed version code go into the request. The
 * version code and name are stored in fields so onPostExecute can pass them to the success
 * callback with the response. No local database check is made before the request.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.hockey_client.HockeyClientImpl;
import pl.selvario.echeckme.network.hockey_client.response.GetAppVersionsResponse;
import pl.selvario.echeckme.utils.SystemUtils;

public class AsyncGetAppVersions2 extends ContextAsyncTask<Void, Void, ReturnValue<GetAppVersionsResponse>> {

    private AsyncGetAppVersionsCallback callback;
    /**
     * Stays 0, and the name stays null, if an exception is thrown before they are read. The name
     * also stays null when getVersionInfo returns null.
     */
    private int currentVersionCode;
    private String currentVersionName;

    public void setCallback(AsyncGetAppVersionsCallback callback) {
        this.callback = callback;
    }

    public AsyncGetAppVersions2(Context context, AsyncGetAppVersionsCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * A separate type from AsyncGetAppVersions.AsyncGetAppVersionsCallback even though the names
     * match. Its success method takes a GetAppVersionsResponse instead.
     */
    public interface AsyncGetAppVersionsCallback {
        void onGetAppVersionsPreExecute();
        void onGetAppVersionsCancelled();
        void onGetAppVersionsError(Exception e);
        void onGetAppVersionsSuccess(GetAppVersionsResponse response, int currentVersionCode, String currentVersionName);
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
    protected ReturnValue<GetAppVersionsResponse> doInBackground(Void... params) {
        final ReturnValue<GetAppVersionsResponse> rv = new ReturnValue<>();
        final Context context = contextRef.get();
        if(context != null) {
            try {
                final String hockeyUrl = "https://sdk.hockeyapp.net";
                final String hockeyApiPath = "api/2/apps/";
                String deviceId = SystemUtils.getDeviceId(context);
                currentVersionCode = SystemUtils.getHockeyAppVersionCode(context);
                SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(context);
                if(versionInfo != null) {
                    currentVersionName = versionInfo.getVersionName();
                }
                final HockeyClientImpl client = new HockeyClientImpl(hockeyUrl, hockeyApiPath);
                rv.setResult(client.getAppVersions(deviceId, currentVersionCode));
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
    protected void onPostExecute(ReturnValue<GetAppVersionsResponse> rv) {
        if(callback != null) {
            // A null result is treated like cancellation. On success the stored version code and
            // name are passed along with the response.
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
