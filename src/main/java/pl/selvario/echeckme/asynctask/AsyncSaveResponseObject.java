/*
 * Abstract base that holds only the callback; subclasses do the saving and call it. Because the
 * callback field can be reassigned, the receiver can be replaced while the task is running.
 */
package pl.selvario.echeckme.asynctask;

import pl.selvario.echeckme.database.model.StatisticsCollected;

/**
 * Background save of a finished survey's response, reporting to SurveyActivity through
 * SaveResponseObjectCallback. SurveyActivity now saves through PostMultiResponse and only hands a
 * running instance over across configuration changes.
 */
public abstract class AsyncSaveResponseObject extends AbstractAsyncTask<Void, Void, ReturnValue<Void>> {

    protected SaveResponseObjectCallback callback;

    public interface SaveResponseObjectCallback {
        /**
         * autoSave is passed to both pre-execute and success, so the receiver can tell automatic
         * saves from user-started ones.
         */
        void onSaveResponseObjectSuccess(boolean completed, boolean timeout, int count, int collectCount, int auditCount,
                                         StatisticsCollected statisticsCollected, boolean autoSave);

        void onSaveResponseObjectError(Exception e);

        void onSaveResponseObjectCancelled();

        void onSaveResponseObjectPreExecute(boolean autoSave);
    }

    public void setCallback(SaveResponseObjectCallback callback) {
        this.callback = callback;
    }
}
