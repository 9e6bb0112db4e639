/*
 * Saves a page's tasks in the background and then restarts the send-tasks service. The constructor
 * gathers the tasks, either from the non-null getTask() of each ResponseItem or from the single
 * task given. doInBackground stamps each task with the section id and writes it through the app's
 * own content provider. onPostExecute, on the main thread, restarts the service only when that
 * write went through.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.send_tasks.ISendTasksService;
import pl.selvario.echeckme.utils.Log;

/**
 * Queues the tasks of a survey page (the one added in the task dialog, or those attached to the
 * page's answers) in the database, under the page's section, and has the send-tasks service send
 * them now.
 */
public class AsyncSaveTask extends ContextAsyncTask<Void, Void, ReturnValue<Void>> {

    private static final String TAG = AsyncSaveTask.class.getSimpleName();

    /**
     * Filled only in the constructors, in page order; the background and post-execute steps read
     * it afterwards.
     */
    private final List<Task> tasks = new ArrayList<>();
    private final long sectionId;
    private final ISendTasksService sendTasksService;

    public AsyncSaveTask(Context context, List<ResponseItem> pageResults, long sectionId, ISendTasksService sendTasksService) {
        super(context);
        for (ResponseItem responseItem : pageResults) {
            if (responseItem.getTask() != null) {
                tasks.add(responseItem.getTask());
            }
        }
        this.sectionId = sectionId;
        this.sendTasksService = sendTasksService;
    }

    public AsyncSaveTask(Context context, Task task, long sectionId, ISendTasksService sendTasksService) {
        this(context, Collections.<ResponseItem>emptyList(), sectionId, sendTasksService);
        tasks.add(task);
    }

    @Override
    protected ReturnValue<Void> doInBackground(Void... params) {
        ReturnValue<Void> returnValue = new ReturnValue<>();
        ContentProviderClient cpc = null;
        try {
            cpc = contextRef.get().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
            // The cast gives direct access to saveTask, which works only while the provider runs
            // in this process.
            SurveyDBContentProvider provider = (SurveyDBContentProvider) cpc.getLocalContentProvider();
            for (Task task : tasks) {
                // The section id is written onto the caller's own Task objects before each save.
                task.setSurveySectionId(sectionId);
                provider.saveTask(task);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            returnValue.setException(e);
        } finally {
            // cpc stays null when acquiring the client failed; otherwise it is released on both
            // the success and the failure path.
            if (cpc != null) {
                cpc.release();
            }
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<Void> returnValue) {
        // An empty page or a failed write restarts nothing.
        if (returnValue.isSuccessful() && !tasks.isEmpty() && sendTasksService != null) {
            sendTasksService.restart(0);
        }
    }
}
