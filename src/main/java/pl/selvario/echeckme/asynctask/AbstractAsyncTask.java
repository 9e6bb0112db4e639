/*
 * Adds to AsyncTask a running check that stays true until the task reaches FINISHED.
 */
package pl.selvario.echeckme.asynctask;

import android.os.AsyncTask;

public abstract class AbstractAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * A PENDING task that has not started yet also counts as running.
     */
    public boolean isRunning() {
        return getStatus() != Status.FINISHED;
    }
}
