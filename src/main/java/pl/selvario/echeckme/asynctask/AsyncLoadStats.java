/*
 * Loads the unsent collected counts from the app's survey content provider and delivers the int
 * array to a callback. doInBackground reaches the provider by authority, uses its in-process
 * instance cast to SurveyContentProvider and calls getUnsentCollectedCount. The acquired client is
 * always released in finally. Every failure, whether a missing context, resolver, client or
 * provider or a thrown exception, ends up as the exception in the ReturnValue, and onPostExecute
 * passes it to the error callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

public class AsyncLoadStats extends ContextAsyncTask<Void, Void, ReturnValue<int[]>> {

    private AsyncLoadStats.AsyncLoadStatsCallback callback;

    public interface AsyncLoadStatsCallback {
        void onAsyncLoadStatsSuccess(int[] result);
        void onAsyncLoadStatsError(Exception e);
    }

    /**
     * Swaps the listener that onPostExecute uses; a null callback suppresses both success and
     * error delivery.
     */
    public void setCallback(AsyncLoadStatsCallback callback) {
        this.callback = callback;
    }

    public AsyncLoadStats(Context context, AsyncLoadStatsCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ReturnValue<int[]> doInBackground(Void... voids) {
        ReturnValue<int[]> returnValue = new ReturnValue<>();
        Context context = this.contextRef.get();
        if(context != null) {
            ContentProviderClient client = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    // A null client means no provider is registered for the authority; that case
                    // is reported as an IllegalStateException.
                    client = resolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // Null when the provider lives in another process; a provider of a
                        // different class makes the cast throw, and the catch below records that.
                        SurveyContentProvider contentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (contentProvider != null) {
                            int[] result = contentProvider.getUnsentCollectedCount();
                            // The array from getUnsentCollectedCount is passed on unchanged to
                            // onAsyncLoadStatsSuccess.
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
                // Runs on every path, after success or exception, so the client acquired above is
                // never left unreleased.
                if (client != null) {
                    client.release();
                }
            }
        }
        else {
            // A missing context is reported as IllegalArgumentException, unlike the
            // IllegalStateException used for the other missing pieces.
            returnValue.setException(new IllegalArgumentException("context == null!"));
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<int[]> returnValue) {
        if (callback != null) {
            if (returnValue != null) {
                if (returnValue.isSuccessful()) {
                    callback.onAsyncLoadStatsSuccess(returnValue.getResult());
                } else {
                    callback.onAsyncLoadStatsError(returnValue.getException());
                }
            }
            else {
                // doInBackground always returns a non-null value, but a null is still turned into
                // an error, not a cancellation.
                callback.onAsyncLoadStatsError(new IllegalStateException("returnValue == null!"));
            }
        }
    }
}
