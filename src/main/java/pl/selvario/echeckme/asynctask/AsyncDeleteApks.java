/*
 * Deletes the app's stored .apk files on a background thread using the inherited deleteApks, and
 * logs an error when the context is gone.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import pl.selvario.echeckme.utils.Log;

public class AsyncDeleteApks extends AbstractAsyncDeleteApks<Void, Void, Void> {

    private static final String TAG = AsyncDeleteApks.class.getSimpleName();

    public AsyncDeleteApks(Context context) {
        super(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context != null) {
            deleteApks(context);
        } else {
            Log.e(TAG, "context == null!");
        }
        // Clearing the reference drops the task's hold on the context once the work is done; the
        // result is always null.
        contextRef.clear();
        return null;
    }
}
