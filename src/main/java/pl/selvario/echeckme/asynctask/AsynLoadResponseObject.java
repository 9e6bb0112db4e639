/*
 * Loads one stored ResponseObject on a background thread and reports the outcome to a callback
 * through the AsyncTask lifecycle: pre-execute first, then success or error, or cancelled. The row
 * to load comes from the StatisticsCollected given to the constructor, not from the surveyIds
 * passed to execute. Failures are caught in doInBackground, recorded with Crashlytics and carried
 * in the ReturnValue, so onPostExecute chooses between success and error by isSuccessful.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.utils.ContentProviderUtils;

public class AsynLoadResponseObject extends ContextAsyncTask<Long, Void, ReturnValue<ResponseObject>> {

    /**
     * Not final, so setCallback can swap it or set it to null while the task runs; each hook
     * checks it for null at the moment it fires.
     */
    private AsynLoadResponseObjectCallback callback;
    private final StatisticsCollected statisticsCollected;

    public void setCallback(AsynLoadResponseObjectCallback callback) {
        this.callback = callback;
    }

    public AsynLoadResponseObject(Context context, AsynLoadResponseObjectCallback callback, StatisticsCollected statisticsCollected) {
        super(context);
        this.callback = callback;
        this.statisticsCollected = statisticsCollected;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onAsynLoadResponseObjectPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onAsynLoadResponseObjectCancelled();
        }
    }

    @Override
    protected ReturnValue<ResponseObject> doInBackground(Long... surveyIds) {
        Context context = contextRef.get();
        ReturnValue<ResponseObject> returnValue = new ReturnValue<>();
        if (context != null) {
            try {

                // The audit's response-object id and its own database id are both passed to the
                // loader, together with the constant 2.
                long databaseId = statisticsCollected.getDbId();
                ResponseObject responseObject = ContentProviderUtils.loadResponseObject(
                        context,
                        statisticsCollected.getResponseObjectDbId(),
                        databaseId,
                        2
                );
                returnValue.setResult(responseObject);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                returnValue.setException(e);
            }
        } else {
            // A missing context becomes an error result rather than a thrown exception, so the
            // callback still receives onAsynLoadResponseObjectError.
            returnValue.setException(new IllegalStateException("context == null!"));
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<ResponseObject> returnValue) {
        if (callback != null) {
            if (returnValue == null) {
                callback.onAsynLoadResponseObjectCancelled();
            } else {
                if (returnValue.isSuccessful()) {
                    callback.onAsynLoadResponseObjectSuccess(returnValue.getResult());
                } else {
                    callback.onAsynLoadResponseObjectError(returnValue.getException());
                }
            }
        }
    }

    public interface AsynLoadResponseObjectCallback {
        void onAsynLoadResponseObjectPreExecute();
        void onAsynLoadResponseObjectCancelled();
        void onAsynLoadResponseObjectError(Exception p0);
        void onAsynLoadResponseObjectSuccess(ResponseObject responseObject);
    }
}
