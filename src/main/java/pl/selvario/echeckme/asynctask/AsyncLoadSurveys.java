/*
 * Reads the last stored tray data response from the app's survey content provider and passes it to
 * a callback. doInBackground reaches the provider by authority, uses its in-process instance cast
 * to SurveyContentProvider and calls getLastGetTrayDataResponse, releasing the client in finally.
 * The ResponseVO or the first failure met is wrapped in a ReturnValue. onPostExecute turns that
 * into exactly one success or error callback.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

public class AsyncLoadSurveys extends ContextAsyncTask<Void, Void, ReturnValue<ResponseVO>> {

    private AsyncLoadSurveys.AsyncLoadSurveysCallback callback;

    public interface AsyncLoadSurveysCallback {
        void onAsyncLoadSurveysSuccess(ResponseVO result);
        void onAsyncLoadSurveysError(Exception e);
    }

    /**
     * Replaces the listener read by onPostExecute; with null, the loaded ResponseVO is discarded
     * silently.
     */
    public void setCallback(AsyncLoadSurveysCallback callback) {
        this.callback = callback;
    }

    public AsyncLoadSurveys(Context context, AsyncLoadSurveysCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ReturnValue<ResponseVO> doInBackground(Void... voids) {
        ReturnValue<ResponseVO> returnValue = new ReturnValue<>();
        Context context = this.contextRef.get();
        if(context != null) {
            ContentProviderClient client = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    // Null here means no provider is registered under the authority, reported
                    // below as an IllegalStateException.
                    client = resolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // Only an in-process provider is returned; otherwise the result is null. A
                        // provider of another class would make the cast throw ClassCastException,
                        // which the catch records.
                        SurveyContentProvider contentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (contentProvider != null) {
                            ResponseVO result = contentProvider.getLastGetTrayDataResponse();
                            // The result is stored as returned, so a null ResponseVO from the
                            // provider still counts as a result and is handed on.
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
                // Releasing in finally frees the client on both the success and the exception
                // paths.
                if (client != null) {
                    client.release();
                }
            }
        }
        else {
            // The context-missing case uses IllegalArgumentException; every other missing piece
            // uses IllegalStateException.
            returnValue.setException(new IllegalArgumentException("context == null!"));
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<ResponseVO> returnValue) {
        if (callback != null) {
            if (returnValue == null) {
                // A null ReturnValue is reported through the error callback, because this
                // interface has no cancelled method.
                callback.onAsyncLoadSurveysError(new IllegalStateException("returnValue == null"));
            } else if (returnValue.isSuccessful()) {
                callback.onAsyncLoadSurveysSuccess(returnValue.getResult());
            } else {
                callback.onAsyncLoadSurveysError(returnValue.getException());
            }
        }
    }
}
