/*
 * Loads `AppInfo` through `ContentProviderUtils` on a background thread and hands it to
 * `AsyncReadAppInfoCallback`. The callback hears about start, cancellation, success and errors. A
 * missing context becomes an error inside the `ReturnValue` and is never thrown.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import pl.selvario.echeckme.provider.AppInfo;
import pl.selvario.echeckme.utils.ContentProviderUtils;

public class AsyncReadAppInfo extends ContextAsyncTask<Void, Void, ReturnValue<AppInfo>> {

    public interface AsyncReadAppInfoCallback {
        void onAsyncReadAppInfoPreExecute();
        void onAsyncReadAppInfoError(Exception e);
        void onAsyncReadAppInfoSuccess(AppInfo appInfo);
        void onAsyncReadAppInfoCancelled();
    }

    /**
     * Not final: `setCallback` can swap it, or set null to stop all notifications, while the task
     * runs. Every notification checks it for null.
     */
    private AsyncReadAppInfoCallback callback;

    public void setCallback(AsyncReadAppInfoCallback callback) {
        this.callback = callback;
    }

    public AsyncReadAppInfo(Context context, AsyncReadAppInfoCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ReturnValue<AppInfo> doInBackground(Void... params) {
        ReturnValue<AppInfo> ret = new ReturnValue<>();
        Context context = contextRef.get();
        if (context != null) {
            // Whatever `readAppInfo` returns, including null, is stored as the result.
            ret.setResult(ContentProviderUtils.readAppInfo(context));
        } else {
            ret.setException(new IllegalStateException("AsyncReadAppInfo: context == null!"));
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onAsyncReadAppInfoPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onAsyncReadAppInfoCancelled();
        }
    }

    @Override
    protected void onPostExecute(ReturnValue<AppInfo> result) {
        if (callback != null) {
            // A null result is reported as cancellation, not as an error.
            if (result == null) {
                callback.onAsyncReadAppInfoCancelled();
            } else if (result.isSuccessful()) {
                callback.onAsyncReadAppInfoSuccess(result.getResult());
            } else {
                callback.onAsyncReadAppInfoError(result.getException());
            }
        }
    }
}
