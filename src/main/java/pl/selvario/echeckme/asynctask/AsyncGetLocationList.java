/*
 * Fetches the location list for a GUID from the survey server on a background thread. When the
 * server answers with status 1 and at least one location, it stores those locations, with the
 * account GUID and name, through the app's local SurveyContentProvider. The outcome goes from
 * doInBackground to onPostExecute inside a NetworkDatabaseReturnValue holding the response, a
 * network exception or an SQL exception. onPostExecute then sends it to at most one
 * GetLocationListCallback method, chosen by that holder and by the response status code. The
 * listener can be swapped with setCallback before the results arrive.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.SQLException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetLocationListResponse;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;

public class AsyncGetLocationList extends ContextAsyncTask<Void, Void, NetworkDatabaseReturnValue<GetLocationListResponse>> {

    private static final String TAG = AsyncGetLocationList.class.getSimpleName();

    /**
     * Kept with its dashes: the request strips them, but the stored rows and the success callback
     * get this original form.
     */
    private final String guid;
    /**
     * Written on the worker thread only after a status-1 response with a non-empty list, and read
     * later in onPostExecute. In every other case it is still null when passed to
     * onGetLocationListSuccess.
     */
    private String accountName;
    private GetLocationListCallback callback;

    /**
     * Each method is called on the main thread from the AsyncTask hooks below. After the
     * pre-execute call, a run ends in either the cancelled call or one outcome branch of
     * onPostExecute.
     */
    public interface GetLocationListCallback {

        void onGetLocationListPreExecute();

        void onGetLocationListCancelled();

        void onGetLocationListSuccess(String guid, String accountName, List<LocationObject> locationObjects);

        void onGetLocationListAccountNotFound();

        void onGetLocationListAccountBlocked();

        void onGetLocationListInternalServerError();

        void onGetLocationListNetworkConnectionException(NetworkConnectionException networkConnectionException);

        void onGetLocationListSQLException(SQLException sqlException);
    }

    /**
     * Passing null silences every hook, since each one checks this field before calling it.
     */
    public void setCallback(GetLocationListCallback callback) {
        this.callback = callback;
    }

    public AsyncGetLocationList(Context context, String guid, GetLocationListCallback callback) {
        super(context);
        this.guid = guid;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onGetLocationListPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onGetLocationListCancelled();
        }
    }

    @Override
    protected NetworkDatabaseReturnValue<GetLocationListResponse> doInBackground(Void... args) {
        // The host is read from shared preferences on each run, so a changed host applies from the
        // next task on.
        String host = SharedPrefsUtils.readHost(contextRef.get());
        ISeeSurveyClient client = new ISeeSurveyClientImpl(host);
        NetworkDatabaseReturnValue<GetLocationListResponse> returnValue = new NetworkDatabaseReturnValue<>();
        GetLocationListResponse getLocationListResponse;
        try {
            // The server gets the GUID without dashes. A NetworkConnectionException is logged,
            // recorded in Crashlytics and returned at once, so no database work is tried.
            getLocationListResponse = client.getLocationList(StringUtils.removeDash(this.guid));
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            returnValue.setNetworkConnectionException(e);
            return returnValue;
        }

        // Only status 1 leads to storage. Other statuses, such as 1000, 1001 or 1002, go straight
        // to returning the response so onPostExecute can map them to their callbacks.
        if (getLocationListResponse.getStatus() == 1) {
            List<LocationObject> locationObjects = getLocationListResponse.getLocationObjects();
            // An empty list is still reported as success but writes nothing to the database.
            if (!locationObjects.isEmpty()) {
                ContentProviderClient contentProviderClient = null;
                try {
                    // The acquired client holds the provider until release is called in the
                    // finally block. That block also runs on the early return from the
                    // SQLException branch.
                    contentProviderClient = contextRef.get().getContentResolver().
                        acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);

                    // getLocalContentProvider returns the provider object itself when it runs in
                    // this process. The cast exposes saveGuidLocations, which is not part of the
                    // standard ContentProvider API.
                    SurveyContentProvider localContentProvider =
                        (SurveyContentProvider) contentProviderClient.getLocalContentProvider();

                    accountName = getLocationListResponse.getAccountName();
                    localContentProvider.saveGuidLocations(
                        guid, getLocationListResponse.getAccountGuid(), accountName, locationObjects);
                } catch (SQLException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                    returnValue.setSqlException(e);
                    return returnValue;
                } finally {
                    if (contentProviderClient != null) {
                        contentProviderClient.release();
                    }
                }
            }
        }

        returnValue.setResult(getLocationListResponse);
        return returnValue;
    }

    @Override
    protected void onPostExecute(NetworkDatabaseReturnValue<GetLocationListResponse> returnValue) {
        if (callback != null) {
            // After cancel, AsyncTask normally calls onCancelled instead of this method, so this
            // check mainly catches a null holder. Both cases lead to the cancelled callback.
            if (isCancelled() || returnValue == null) {
                callback.onGetLocationListCancelled();
            } else {
                if (returnValue.isSuccessful()) {
                    GetLocationListResponse getLocationListResponse = returnValue.getResult();
                    // A status other than 1, 1000, 1001 or 1002 matches no case, so no callback
                    // fires for it.
                    switch (getLocationListResponse.getStatus()) {
                        case 1:
                            callback.onGetLocationListSuccess(guid, accountName,
                                getLocationListResponse.getLocationObjects());
                            break;
                        case 1001:
                            callback.onGetLocationListAccountNotFound();
                            break;
                        case 1002:
                            callback.onGetLocationListAccountBlocked();
                            break;
                        case 1000:
                            callback.onGetLocationListInternalServerError();
                            break;
                    }
                } else if (returnValue.hasNetworkConnectionException()) {
                    callback.onGetLocationListNetworkConnectionException(
                        returnValue.getNetworkConnectionException());
                } else if (returnValue.hasSQLException()) {
                    callback.onGetLocationListSQLException(returnValue.getSqlException());
                }
            }
        }
    }
}
