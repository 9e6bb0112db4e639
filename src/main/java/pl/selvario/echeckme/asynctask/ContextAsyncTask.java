/*
 * Base class that keeps only a weak reference to the application context, so a running task never
 * holds the passed-in activity or service alive.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ContextAsyncTask <Params, Progress, Result>
        extends AbstractAsyncTask<Params, Progress, Result> {
    protected WeakReference<Context> contextRef;
    public ContextAsyncTask(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }
}
