/*
 * Reads the saved response id list from the app's survey content provider and hands it to a
 * callback. doInBackground finds the provider by its authority and takes its in-process instance
 * so it can be cast to SurveyContentProvider. It calls readSimpleResponseIdList and releases the
 * acquired client on every path. Each missing link (context, resolver, client, local provider)
 * becomes its own exception in the ReturnValue, which onPostExecute passes to the error callback.
 * There is no pre-execute or cancelled notification.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

public class AsyncLoadSavedSurveyIds extends ContextAsyncTask<Void, Void, ReturnValue<List<Integer>>> {

    private AsyncLoadSavedSurveyIds.AsyncLoadSavedSurveyIdsCallback callback;

    public interface AsyncLoadSavedSurveyIdsCallback {
        void onAsyncLoadSavedSurveyIdsSuccess(List<Integer> result);
        void onAsyncLoadSavedSurveyIdsError(Exception e);
    }

    /**
     * Replaces the listener that onPostExecute reads; setting null before the task finishes drops
     * the result without any notice.
     */
    public void setCallback(AsyncLoadSavedSurveyIds.AsyncLoadSavedSurveyIdsCallback callback) {
        this.callback = callback;
    }

    public AsyncLoadSavedSurveyIds(Context context, AsyncLoadSavedSurveyIdsCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ReturnValue<List<Integer>> doInBackground(Void... voids) {
        ReturnValue<List<Integer>> returnValue = new ReturnValue<>();
        Context context = this.contextRef.get();
        if(context != null) {
            ContentProviderClient client = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    // Returns null when no provider is registered under this authority; the else
                    // branch below turns that into an error.
                    client = resolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // getLocalContentProvider returns the provider object only when it runs in
                        // this process, otherwise null. A provider of another class would make the
                        // cast throw ClassCastException, which the catch below records.
                        SurveyContentProvider contentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (contentProvider != null) {
                            List<Integer> result = contentProvider.readSimpleResponseIdList();
                            returnValue.setResult(result);
                        } else {
                            returnValue.setException(new IllegalStateException("contentProvider == null!"));
                        }
                    }
                    else {
                        returnValue.setException(new IllegalStateException("client == null!"));
                    }
                }
                else {
                    returnValue.setException(new IllegalStateException("contentResolver == null!"));
                }
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                returnValue.setException(e);
            }
            finally {
                // Releasing in finally frees the client even when the read throws; client stays
                // null when acquisition failed, so nothing is released then.
                if (client != null) {
                    client.release();
                }
            }
        }
        else {
            // This path uses IllegalArgumentException while the other missing pieces use
            // IllegalStateException, so callers that test the type see a difference.
            returnValue.setException(new IllegalArgumentException("context == null!"));
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<List<Integer>> returnValue) {
        if (callback != null) {
            if (returnValue != null) {
                if (returnValue.isSuccessful()) {
                    callback.onAsyncLoadSavedSurveyIdsSuccess(returnValue.getResult());
                } else {
                    callback.onAsyncLoadSavedSurveyIdsError(returnValue.getException());
                }
            }
            else {
                // A null ReturnValue is reported as an error here, not as cancellation as in the
                // network tasks.
                callback.onAsyncLoadSavedSurveyIdsError(new IllegalStateException("returnValue == null!"));
            }
        }
    }
}
