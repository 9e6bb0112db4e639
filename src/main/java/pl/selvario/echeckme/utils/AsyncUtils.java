/*
 * Null-tolerant check of an AsyncTask's life: a cancelled task counts as stopped even while its
 * background work may still run.
 */
package pl.selvario.echeckme.utils;

import android.os.AsyncTask;

public final class AsyncUtils {

    private AsyncUtils() {
    }

    /** True while the task exists and has not finished or been cancelled. */
    public static boolean isRunning(AsyncTask<?, ?, ?> task) {
        return task != null && !task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED;
    }
}
