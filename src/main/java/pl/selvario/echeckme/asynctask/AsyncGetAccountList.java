/*
 * Fetches the account list for this device from the survey server on a background thread and
 * reports the outcome through a callback. doInBackground reads the stored serial number and host
 * from shared preferences and wraps either the response or the caught exception in a ReturnValue.
 * onPostExecute then calls exactly one callback method, chosen from that holder.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetAccountListResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncGetAccountList extends ContextAsyncTask<Void, Void, ReturnValue<GetAccountListResponse>> {

    private static final String TAG = AsyncGetAccountList.class.getSimpleName();

    /**
     * Listener for every stage of the task. It may be null, in which case each stage still runs
     * but nothing is reported. setCallback can replace it while the task runs.
     */
    private AsyncGetAccountListCallback callback;

    public void setCallback(AsyncGetAccountListCallback callback) {
        this.callback = callback;
    }

    public AsyncGetAccountList(Context context, AsyncGetAccountListCallback callback) {
        super(context);
        this.callback = callback;
    }

    public interface AsyncGetAccountListCallback {
        void onGetAccountListPreExecute();
        void onGetAccountListCancelled();
        void onGetAccountListError(Exception e);
        void onGetAccountListSuccess(GetAccountListResponse response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(callback != null) {
            callback.onGetAccountListPreExecute();
        }
    }

    /**
     * When the task is cancelled, Android's AsyncTask calls this instead of onPostExecute, so the
     * callback gets onGetAccountListCancelled rather than a result.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(callback != null) {
            callback.onGetAccountListCancelled();
        }
    }

    @Override
    protected ReturnValue<GetAccountListResponse> doInBackground(Void... params) {
        Log.v(TAG, "Execute AsyncGetAccountList");
        final ReturnValue<GetAccountListResponse> rv = new ReturnValue<>();
        final Context context = contextRef.get();
        // Without a context neither the preferences nor the host can be read, so the task ends
        // with an IllegalStateException as its error and makes no request.
        if(context != null) {
            try {
                String serialNo = SharedPrefsUtils.readSerialNo(context);
                final ISeeSurveyClientImpl client = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(contextRef.get()));
                rv.setResult(client.getAccountList(serialNo));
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
    protected void onPostExecute(ReturnValue<GetAccountListResponse> rv) {
        if(callback != null) {
            if(rv == null) {
                callback.onGetAccountListCancelled();
            } else if(rv.isSuccessful()) {
                callback.onGetAccountListSuccess(rv.getResult());
            } else {
                final Exception exception = rv.getException();
                callback.onGetAccountListError(exception);
            }
        }
    }

}
