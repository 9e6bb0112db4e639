/*
 * Shows a signed-in user's action tasks for the current day, split into to-do and completed tabs,
 * and refreshes them on swipe, every five seconds by a timer, and whenever a send-result event
 * arrives. Each refresh runs an async fetch. Its success callback sorts the tasks, overlays
 * duration and pause data from locally stored responses, and keeps the full set in allTasks. The
 * visible list, tasks, is rebuilt from allTasks by re-clicking the active filter button, and the
 * button labels are recounted. Tapping a to-do task with an allowed survey asks the server to mark
 * it open and then posts an event to open its survey; other taps open a status dialog, whose
 * result updates allTasks locally.
 */
package pl.selvario.echeckme.activity;

import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.adapter.TaskAdapterListener;
import pl.selvario.echeckme.adapter.TaskIRAdapter;
import pl.selvario.echeckme.asynctask.AsyncGetMultipleSurveyActionTasksList;
import pl.selvario.echeckme.asynctask.AsyncSetTaskStatus;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.dialog.LoginDialog;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.dialog.TaskStatusDialog;
import pl.selvario.echeckme.network.isee_client.response.ActionTask;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionTasksListResponse;
import pl.selvario.echeckme.network.isee_client.response.SetTaskStatusResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.events.OpenSurveyEvent;
import pl.selvario.echeckme.utils.events.RestartSendResultsService;
import pl.selvario.echeckme.utils.events.SendResultEvent;

public class TaskListIRActivity extends FragmentActivity
        implements AsyncGetMultipleSurveyActionTasksList.AsyncGetMultipleSurveyActionTasksListCallback
        , SwipeRefreshLayout.OnRefreshListener
        , TaskAdapterListener
        , TaskStatusDialog.TaskStatusDialogListener
        , AsyncSetTaskStatus.AsyncSetTaskStatusCallback {

    private static final String KEY_EXTRA_USER_LOGIN = "KEY_EXTRA_USER_LOGIN";
    private static final String KEY_EXTRA_USER_ID = "KEY_EXTRA_USER_ID";
    private static final String KEY_EXTRA_SURVEYS = "KEY_EXTRA_SURVEYS";
    private static final String KEY_EXTRA_BACKGROUND_FILE_ID = "KEY_EXTRA_BACKGROUND_FILE_ID";
    private static final String KEY_EXTRA_BACKGROUND_LAYOUT = "KEY_EXTRA_BACKGROUND_LAYOUT";

    private static final int REQUEST_CODE_LOYALTY_DETAILS = 100;

    private static final String TAG = TaskListActivity.class.getSimpleName();


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvReservations)
    RecyclerView rvReservations;
    private TaskIRAdapter adapter;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.btTodo)
    Button btTodo;
    @BindView(R.id.btCompleted)
    Button btCompleted;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    /**
     * The visible, filtered list; the adapter holds this same instance, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<ActionTask> tasks = new ArrayList<>();
    /**
     * The full sorted list from the last successful fetch; it stays null until then, and every
     * reader checks for that.
     */
    private List<ActionTask> allTasks;
    private SurveyDBContentProvider contentProvider;
    private long userId;
    private ArrayList<Integer> surveys;
    /**
     * surveyIdToOpen, taskIdToOpen and estimatedTimeInMinutes are set just before the status
     * request and read back in its success callback to build the open-survey event.
     */
    private long surveyIdToOpen;
    private long taskIdToOpen;
    private int estimatedTimeInMinutes;
    /**
     * The time offset for the active location, read once in onCreate with null treated as zero; it
     * feeds the fetch date and the adapter.
     */
    private Long delta;

    /**
     * Builds the launch intent with every extra that onCreate reads back.
     */
    public static class TaskListIRActivityIntent extends Intent {
        public TaskListIRActivityIntent(Context context, long userId, String userLogin, Long backgroundFileId, int backgroundLayout, ArrayList<Integer> surveys) {
            super(context, TaskListIRActivity.class);
            putExtra(KEY_EXTRA_USER_LOGIN, userLogin);
            putExtra(KEY_EXTRA_USER_ID, userId);
            putExtra(KEY_EXTRA_BACKGROUND_FILE_ID, backgroundFileId);
            putExtra(KEY_EXTRA_BACKGROUND_LAYOUT, backgroundLayout);
            putIntegerArrayListExtra(KEY_EXTRA_SURVEYS, surveys);
        }
    }

    /**
     * Runs on the main thread for each posted SendResultEvent, so the list is fetched again after
     * results are sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendResults(SendResultEvent event) {
        getTasks();
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there; the timer thread uses it to hand each refresh back to the UI thread.
     */
    final Handler handler = new Handler();
    Timer timer = new Timer();

    /**
     * Finishes the activity only after the user confirms with OK; both a tap on the login bar and
     * the back button lead here.
     */
    private void exit() {
        new AlertDialog.Builder(this).setMessage(R.string.are_you_sure_logout).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                }
        ).setNegativeButton(R.string.btn_cancel, null).create().show();

    }

    View.OnClickListener ivExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exit();
        }
    };

    /**
     * Fires on the Timer's own background thread, so it does no UI work itself and only posts
     * getTasks to the main handler.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    getTasks();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onSendResults receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_tasks_ir_list);

        ButterKnife.bind(this);

        // getLocalContentProvider returns an instance only when the provider runs in this process;
        // its queries are then called synchronously on the main thread.
        ContentProviderClient client = getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        contentProvider = (SurveyDBContentProvider) client.getLocalContentProvider();

        long guiLocationDbId = contentProvider.getActiveGuidLocationDbId();
        delta = contentProvider.getDelta(guiLocationDbId);
        // A location with no stored offset gets 0L, so later time math never unboxes null.
        if (delta == null) delta = 0L;

        // Missing extras fall back to 0 for the user id and the background id, and to layout 0.
        userId = getIntent().getLongExtra(KEY_EXTRA_USER_ID, 0);
        tvLogin.setText(getString(R.string.hello_user, getIntent().getStringExtra(KEY_EXTRA_USER_LOGIN)));
        surveys = getIntent().getIntegerArrayListExtra(KEY_EXTRA_SURVEYS);

        long backgroundFileId = getIntent().getLongExtra(KEY_EXTRA_BACKGROUND_FILE_ID, 0);
        int backgroundLayout = getIntent().getIntExtra(KEY_EXTRA_BACKGROUND_LAYOUT, 0);

        // A background id of 0 means no background. Otherwise the image is the file named by the
        // id in the app's internal files directory, e.g. id 42 reads files/42.
        if (backgroundFileId != 0) {
            File background = new File(getFilesDir() + "/" + Long.toString(backgroundFileId));
            BitmapUtils.setBackground(this, ivBackground, background, backgroundLayout);
        }


        // Tapping the login bar asks to log out. Both filter buttons share one listener, which
        // tells them apart by view identity.
        rlLogin.setOnClickListener(ivExitClickListener);
        btTodo.setOnClickListener(filterClickListener);
        btCompleted.setOnClickListener(filterClickListener);


        swipeRefreshLayout.setOnRefreshListener(this);


        String cols = String.format("%s / %s", getString(R.string.reservation_list_eta), getString(R.string.reservation_list_dwell_time));
        SpannableString ss = new SpannableString(cols);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3f48cc")), 0, getString(R.string.reservation_list_eta).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        rvReservations.setLayoutManager(new LinearLayoutManager(this));
        rvReservations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Shown once here and hidden by whichever fetch callback comes first; the fetch
        // pre-execute callback does nothing, so later timer refreshes run without it.
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);

        // The adapter receives the tasks instance itself; it is attached to the RecyclerView only
        // in the fetch success path.
        adapter = new TaskIRAdapter(this, tasks, this, delta);

        // The timer below also fires at once with zero delay, so two fetches start close together
        // on launch.
        getTasks();

        // reload the task list every 5 seconds
        timer.schedule(timerTask, 0, 5000L);

    }

    @Override
    public void onTaskClick(ActionTask actionTask) {

        // Completed tasks are ignored when the stored guid contains that fixed value; every other
        // tap is handled below.
        if (actionTask != null && actionTask.isCompleted() && SharedPrefsUtils.readGuid(this).contains("0C7ECDA8")) {
            // completed tasks cannot be reopened when the stored guid matches
        } else {

            // Type 1 is the to-do filter, as set when btTodo is clicked.
            if (adapter.getType() == 1) {

                // The id is cast to int because surveys holds Integer values, and contains with a
                // Long would never match; e.g. survey id 7L is looked up as 7.
                if (actionTask.getSurveyId() != null && surveys.contains((int) actionTask.getSurveyId().longValue())) {

                    // remember the task to open once its status is set
                    taskIdToOpen = actionTask.getId();
                    surveyIdToOpen = actionTask.getSurveyId();
                    estimatedTimeInMinutes = actionTask.getEstimatedTimeInMinutes();

                    // Requests status OPEN for the task; its callbacks show and hide the progress
                    // dialog, and on success the saved ids drive the open-survey event.
                    new AsyncSetTaskStatus(
                            this,
                            userId,
                            actionTask.getId(),
                            ActionTask.Status.OPEN.getCode(),
                            null,
                            this).execute();

                } else {

                    // A task whose survey is null or not in surveys gets the manual status dialog
                    // instead, as does every tap in the other filters.
                    TaskStatusDialog.newInstance(
                            userId,
                            actionTask.getId(),
                            this
                    ).show(getSupportFragmentManager(), LoginDialog.TAG);

                }


            } else {

                TaskStatusDialog.newInstance(
                        userId,
                        actionTask.getId(),
                        this
                ).show(getSupportFragmentManager(), LoginDialog.TAG);

            }
        }


    }


    /**
     * Changes only the local copy, then re-runs the active filter and the counters, so the task
     * can move between tabs without a fetch; the next fetch replaces it with server data.
     */
    @Override
    public void onStatusChange(long taskId, int statusId) {


        if (allTasks != null) {
            for (ActionTask at : allTasks) {
                if (at.getId() == taskId) {
                    at.setStatus(statusId);
                }
            }
        }
        setLastMode();
        calculate();
    }

    /**
     * Re-applies the current filter by clicking its button, which rebuilds tasks from allTasks;
     * for any other adapter type nothing is rebuilt.
     */
    private void setLastMode() {
        if (adapter.getType() == 2)
            btCompleted.performClick();
        else if (adapter.getType() == 1) {
            btTodo.performClick();
        }
    }


    @Override
    public void onAsyncSetTaskStatusPreExecute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
    }

    @Override
    public void onAsyncSetTaskStatusCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(TaskListIRActivity.this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncSetTaskStatusError(Exception error) {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(TaskListIRActivity.this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncSetTaskStatusSuccess(SetTaskStatusResponse response) {
        ProgressDialog.hide(getSupportFragmentManager());
        // Only a returned status id of 1 opens the survey; any other value is reported as a
        // connection error.
        if (response.getStatusId() == 1) {
            EventBus.getDefault().post(new OpenSurveyEvent(surveyIdToOpen, taskIdToOpen, estimatedTimeInMinutes));
        } else
            Toast.makeText(TaskListIRActivity.this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only 1 and 2 change the adapter type; any other value leaves it as it was.
     */
    private void setMode(int mode) {
        if (mode == 2) {
            adapter.setType(2);
        } else if (mode == 1) {
            adapter.setType(1);
        }
    }

    /**
     * Each branch rebuilds tasks in place from allTasks, notifies the adapter and highlights the
     * pressed button; a task that is neither to-do nor completed appears in neither tab.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v == btCompleted) {

                setMode(2);

                tasks.clear();
                if (allTasks != null) {
                    for (ActionTask at : allTasks) {
                        if (at.isCompleted()) {
                            tasks.add(at);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                btCompleted.setBackgroundResource(R.drawable.background_green_rounded);
                btTodo.setBackgroundResource(R.drawable.background_gray_rounded);

            } else if (v == btTodo) {

                setMode(1);

                tasks.clear();
                if (allTasks != null) {
                    for (ActionTask at : allTasks) {
                        if (at.isTodo()) {
                            tasks.add(at);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                btTodo.setBackgroundResource(R.drawable.background_green_rounded);
                btCompleted.setBackgroundResource(R.drawable.background_gray_rounded);

            }
        }
    };


    @Override
    public void onRefresh() {
        getTasks();
    }


    public void getTasks() {

        // The date comes from DateUtils with delta applied, not raw device time; the same instant
        // is formatted twice, so from and to are identical strings.
        Date currentDate = new Date(DateUtils.getCurrentTime(delta));

        String dateFrom = Config.SIMPLE_DATE_FORMAT.format(currentDate.getTime());
        String dateTo = Config.SIMPLE_DATE_FORMAT.format(currentDate.getTime());

        AsyncGetMultipleSurveyActionTasksList sd = new AsyncGetMultipleSurveyActionTasksList(this, userId, dateFrom, dateTo, this);
        sd.execute();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 100 shows the refresh spinner and fetches
        // again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOYALTY_DETAILS) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }

    }

    /**
     * Left empty so periodic fetches don't raise the progress dialog.
     */
    @Override
    public void onAsyncGetMultipleSurveyActionTasksListPreExecute() {

    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListCancelled() {
        // Cancel and error only hide the dialog; allTasks and the visible list keep their last
        // values.
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListError(Exception error) {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListSuccess(GetMultipleSurveyActionTasksListResponse response) {

        // A null task list skips this block but still reapplies the filter and counts and hides
        // the spinners below.
        if (response.getTasks() != null) {

            allTasks = response.getTasks();
            // Sorts by ascending priority, then by id; e.g. priority 1 with id 9 comes before
            // priority 2 with id 3, and two priority-1 tasks with ids 5 and 4 end up as 4, 5.
            Collections.sort(allTasks, new Comparator<ActionTask>() {
                @Override
                public int compare(ActionTask lhs, ActionTask rhs) {
                    int compare = Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority());

                    if (compare != 0)
                        return compare;

                    return Long.valueOf(lhs.getId()).compareTo(rhs.getId());
                }
            });


            // Overlays duration and pause date from locally stored responses onto matching tasks
            // by task id, so the list shows local progress the server data lacks; responses
            // without a task id are skipped.
            List<MultipleResponse> pendingMultipleResponses = contentProvider.getMultipleResponses(true);
            for (MultipleResponse responses : pendingMultipleResponses) {
                for (ResponseObject pendingResponse : responses.getResponseCollection()) {
                    for (ActionTask actionTask : allTasks) {
                        if (pendingResponse.getTaskId() != null && actionTask.getId() == pendingResponse.getTaskId()) {
                            actionTask.setDurationInSeconds(pendingResponse.getDurationInSeconds());
                            actionTask.setPauseDate(pendingResponse.getPauseDate());
                        }
                    }
                }
            }

            // Collects the ids that the current filter would show; for a type other than 1 or 2,
            // every task counts.
            List<Long> allTaskIds = new ArrayList<>();
            for (ActionTask at : allTasks) {
                int type = adapter.getType();
                if ((type == 1 && at.isTodo()) || (type == 2 && at.isCompleted()) || (type != 1 && type != 2))
                    allTaskIds.add(at.getId());
            }

            List<Long> activityTaskIds = new ArrayList<>();

            for (ActionTask at : adapter.getActionTaskList()) {
                activityTaskIds.add(at.getId());
            }

            // The adapter is re-attached, which rebinds the RecyclerView, only when these ids
            // differ from those on screen; setLastMode below refills tasks from the new data
            // either way.
            boolean sameList = compareList(allTaskIds, activityTaskIds);

            if (!sameList)
                rvReservations.setAdapter(adapter);

        }

        setLastMode();
        calculate();


        ProgressDialog.hide(getSupportFragmentManager());
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Ignores order: [3, 1] matches [1, 3]. With duplicates, only membership and size are checked,
     * so [1, 1, 2] also matches [1, 2, 2].
     */
    public static boolean compareList(List ls1, List ls2) {
        return ls1.containsAll(ls2) && ls1.size() == ls2.size();
    }

    /**
     * Counts over allTasks, not the filtered list; a task reporting both to-do and completed is
     * counted only as to-do because of the else-if.
     */
    private void calculate() {
        int completed = 0;
        int todo = 0;
        if (allTasks != null) {
            for (ActionTask at : allTasks) {
                if (at.isTodo()) {
                    todo++;
                } else if (at.isCompleted()) {
                    completed++;
                }
            }
        }

        btCompleted.setText(getString(R.string.button_completed, completed));
        btTodo.setText(getString(R.string.button_todo, todo));
    }

    @Override
    public void onBackPressed() {
        exit();
    }


    /**
     * Each resume posts an event asking for the results-sending service to restart; this activity
     * does not subscribe to that event itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new RestartSendResultsService());
    }

    /**
     * Unregisters before calling super so no event reaches a destroyed activity, and cancels the
     * timer so no further refreshes are scheduled.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroy();
    }
}
