/*
 * Reads one `MultipleSurveys` record by id on a background thread through the in-process
 * `SurveyContentProvider`, then passes it to the callback. `doInBackground` acquires a client for
 * the provider authority, calls `readMultipleSurveysById` on the local provider, and always
 * releases the client in `finally`. Every failure, whether a null at any step or a thrown
 * exception, is stored in the `ReturnValue`. The callback has only success and error, so start and
 * cancellation are not reported to it.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

public class AsyncReadMultipleSurveys extends ContextAsyncTask<Void, Void, ReturnValue<MultipleSurveys>> {

    public interface AsyncLoadSavedSurveyIdsCallback {
        void onAsyncReadMultipleSurveysSuccess(MultipleSurveys multipleSurveys);
        void onAsyncReadMultipleSurveysError(Exception e);
    }

    private AsyncLoadSavedSurveyIdsCallback callback;

    public void setCallback(AsyncLoadSavedSurveyIdsCallback callback) {
        this.callback = callback;
    }

    private final long multipleSurveysId;

    public AsyncReadMultipleSurveys(Context context, long multipleSurveysId, AsyncLoadSavedSurveyIdsCallback callback) {
        super(context);
        this.multipleSurveysId = multipleSurveysId;
        this.callback = callback;
    }

    @Override
    protected ReturnValue<MultipleSurveys> doInBackground(Void... params) {
        ReturnValue<MultipleSurveys> ret = new ReturnValue<>();
        Context context = contextRef.get();
        if (context != null) {
            ContentProviderClient client = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    // The client must be released after use, which the `finally` block below does
                    // on every path once it is non-null.
                    client = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // `getLocalContentProvider` returns the provider object only when it runs
                        // in this process; otherwise it is null and that case is reported as an
                        // error.
                        SurveyContentProvider contentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (contentProvider != null) {
                            ret.setResult(contentProvider.readMultipleSurveysById(multipleSurveysId));
                        } else {
                            ret.setException(new IllegalStateException("contentProvider == null!"));
                        }
                    } else {
                        ret.setException(new IllegalStateException("client == null!"));
                    }
                } else {
                    ret.setException(new IllegalStateException("contentResolver == null!"));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                ret.setException(e);
            } finally {
                if (client != null) {
                    // `close()` exists from API 24 (N); older versions must use the deprecated
                    // `release()`.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
        } else {
            // A missing context here yields an `IllegalArgumentException`, unlike the
            // `IllegalStateException` the other failures use.
            ret.setException(new IllegalArgumentException("context == null!"));
        }
        return ret;
    }

    @Override
    protected void onPostExecute(ReturnValue<MultipleSurveys> returnValue) {
        if (callback != null) {
            if (returnValue != null) {
                // A read that succeeded but returned null counts as an error and passes on
                // whatever exception the `ReturnValue` holds.
                if (returnValue.isSuccessful() && returnValue.getResult() != null) {
                    callback.onAsyncReadMultipleSurveysSuccess(returnValue.getResult());
                } else {
                    callback.onAsyncReadMultipleSurveysError(returnValue.getException());
                }
            } else {
                callback.onAsyncReadMultipleSurveysError(new IllegalStateException("returnValue == null!"));
            }
        }
    }

}
