/*
 * Shows one user's action tasks for the current day in two tabs, to-do and completed, and lets the
 * user open a survey for a task or change its status. getTasks computes today's date from the
 * server time offset kept in the content provider and starts an async fetch. The success callback
 * sorts the whole response into allTasks, reattaches the adapter if the visible ids changed, then
 * replays the active tab's button click to refill the shared tasks list and recount the tab
 * labels. The fetch repeats every 5 seconds, on pull-to-refresh and on each SendResultEvent.
 * Tapping a to-do task whose survey is allowed first sets its status to OPEN on the server, then
 * posts an OpenSurveyEvent.
 */
package pl.selvario.echeckme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import pl.selvario.echeckme.adapter.TaskAdapter;
import pl.selvario.echeckme.adapter.TaskAdapterListener;
import pl.selvario.echeckme.asynctask.AsyncGetMultipleSurveyActionTasksList;
import pl.selvario.echeckme.asynctask.AsyncSetTaskStatus;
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

public class TaskListActivity extends FragmentActivity implements AsyncGetMultipleSurveyActionTasksList.AsyncGetMultipleSurveyActionTasksListCallback, SwipeRefreshLayout.OnRefreshListener, TaskAdapterListener, TaskStatusDialog.TaskStatusDialogListener, AsyncSetTaskStatus.AsyncSetTaskStatusCallback {
    /**
     * Survey ids the user may open; a task whose survey id is not in this list gets the status
     * dialog instead. Null if the launching Intent had no survey list.
     */
    private ArrayList<Integer> surveys;
    private TaskAdapter adapter;
    /**
     * Sent with every fetch and status change; 0 if the Intent had no user id.
     */
    private long userId;
    private static final String KEY_EXTRA_USER_ID = "KEY_EXTRA_USER_ID";
    private static final String KEY_EXTRA_SURVEYS = "KEY_EXTRA_SURVEYS";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rvReservations)
    RecyclerView rvReservations;

    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @BindView(R.id.tvBarcode)
    TextView tvBarcode;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvDueDate)
    TextView tvDueDate;


    @BindView(R.id.ivExit)
    ImageView ivExit;

    @BindView(R.id.btTodo)
    Button btTodo;
    @BindView(R.id.btCompleted)
    Button btCompleted;

    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;

    /**
     * Full sorted response from the last successful fetch. It stays null until the first success,
     * and filtering, counting and onStatusChange all check for that.
     */
    private List<ActionTask> allTasks;
    private static final String KEY_EXTRA_USER_LOGIN = "KEY_EXTRA_USER_LOGIN";
    private static final String KEY_EXTRA_BACKGROUND_FILE_ID = "KEY_EXTRA_BACKGROUND_FILE_ID";
    private static final String KEY_EXTRA_BACKGROUND_LAYOUT = "KEY_EXTRA_BACKGROUND_LAYOUT";

    private static final int REQUEST_CODE_LOYALTY_DETAILS = 100;
    private int estimatedTimeInMinutes;
    /**
     * Set just before the OPEN status request and read in its success callback to build the
     * OpenSurveyEvent, so they must be filled before the request starts.
     */
    private long surveyIdToOpen;
    private long taskIdToOpen;
    /**
     * Backing list handed to the adapter; the filter listener refills it in place, so it must
     * never be replaced by a new list.
     */
    private List<ActionTask> tasks = new ArrayList<ActionTask>();

    /**
     * A finished result upload refreshes the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendResults(SendResultEvent res) {
        getTasks();
    }


    View.OnClickListener ivExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exit();
        }
    };

    /**
     * Both the back button and a tap on the login bar finish the activity only after the user
     * confirms; Cancel just closes the dialog.
     */
    private void exit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_logout)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create()
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_tasks_list);
        ButterKnife.bind(this);
        // Extras written by TaskListActivityIntent; keys must match.
        surveys = getIntent().getIntegerArrayListExtra(KEY_EXTRA_SURVEYS);
        userId = getIntent().getLongExtra(KEY_EXTRA_USER_ID, 0);
        tvLogin.setText(getString(R.string.hello_user, getIntent().getStringExtra(KEY_EXTRA_USER_LOGIN)));

        long backgroundFileId = getIntent().getLongExtra(KEY_EXTRA_BACKGROUND_FILE_ID, 0);
        int backgroundLayout = getIntent().getIntExtra(KEY_EXTRA_BACKGROUND_LAYOUT, 0);
        // A background id of 0 means none; otherwise the image is the file named by the id inside
        // the app's files directory. For example, id 42 reads getFilesDir()/42.
        if (backgroundFileId != 0) {
            File backgroundFile = new File(getFilesDir() + "/" + Long.toString(backgroundFileId));
            BitmapUtils.setBackground(this, ivBackground, backgroundFile, backgroundLayout);
        }

        rlLogin.setOnClickListener(ivExitClickListener);

        btTodo.setOnClickListener(filterClickListener);
        btCompleted.setOnClickListener(filterClickListener);
        swipeRefreshLayout.setOnRefreshListener(this);

        String titleText = String.format("%s / %s", getString(R.string.reservation_list_eta), getString(R.string.reservation_list_dwell_time));
        SpannableString sb = new SpannableString(titleText);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#3f48cc")), 0, getString(R.string.reservation_list_eta).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        rvReservations.setLayoutManager(new LinearLayoutManager(this));
        rvReservations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The progress dialog shown here is hidden by whichever fetch callback runs first:
        // success, error or cancel.
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
        adapter = new TaskAdapter(this, tasks, this);
        // The adapter must exist before setMode, because setMode sets the adapter's type.
        setMode(1);
        getTasks();
        // Delay 0 means the timer's first run fires almost at once, so a second fetch follows the
        // one on the line above.
        timer.schedule(timerTask, 0, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, other listeners are asked to restart the result sending
        // service.
        EventBus.getDefault().post(new RestartSendResultsService());
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the timer stop events and periodic fetches from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Created when the activity object is built, so posts run on the main thread; TimerTask runs
     * on the Timer's background thread and cannot touch views itself.
     */
    final Handler handler = new Handler();
    Timer timer = new Timer();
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
    public void onTaskClick(ActionTask task) {
        // When the saved guid contains this fixed string, completed tasks ignore taps.
        if (task != null && task.isCompleted() && SharedPrefsUtils.readGuid(this).contains("0C7ECDA8")) {
            return;
        }

        // To-do tab: an allowed survey opens through a status request, and anything else shows the
        // status dialog. The completed tab always shows the dialog.
        if (adapter.getType() == 1) {
            // The Long survey id is unboxed and narrowed to int because the allowed list holds
            // Integers; a null survey id falls through to the dialog.
            if (task.getSurveyId() != null && surveys.contains((int)(long)task.getSurveyId())) {
                this.taskIdToOpen = task.getId();
                this.surveyIdToOpen = task.getSurveyId();
                this.estimatedTimeInMinutes = task.getEstimatedTimeInMinutes();
                // The survey opens only after the server accepts the OPEN status; see
                // onAsyncSetTaskStatusSuccess.
                new AsyncSetTaskStatus(this, userId, task.getId(), ActionTask.Status.OPEN.getCode(), null, this).execute();
            } else {
                TaskStatusDialog dialog = TaskStatusDialog.newInstance(userId, task.getId(), TaskListActivity.this);
                dialog.show(getSupportFragmentManager(), LoginDialog.TAG);
            }
        } else {
            if (task.isCompleted() && SharedPrefsUtils.readGuid(this).contains("0C7ECDA8")) {
                return;
            }
            TaskStatusDialog dialog = TaskStatusDialog.newInstance(userId, task.getId(), TaskListActivity.this);
            dialog.show(getSupportFragmentManager(), LoginDialog.TAG);
        }
    }

    @Override
    public void onStatusChange(long taskId, int newStatus) {
        if (allTasks != null) {
            for (ActionTask task : allTasks) {
                if (task.getId() == taskId) {
                    task.setStatus(newStatus);
                }
            }
        }
        setLastMode();
        calculate();
    }

    /**
     * Replays the active tab's button click so filterClickListener refills tasks from allTasks and
     * redraws the buttons.
     */
    private void setLastMode() {
        if (adapter.getType() == 2) {
            btCompleted.performClick();
        } else if (adapter.getType() == 1) {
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
        Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncSetTaskStatusError(Exception ex) {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncSetTaskStatusSuccess(SetTaskStatusResponse response) {
        ProgressDialog.hide(getSupportFragmentManager());
        if (response.getStatusId() == 1) {
            EventBus.getDefault().post(new OpenSurveyEvent(surveyIdToOpen, taskIdToOpen, estimatedTimeInMinutes));
        } else {
            Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    // mode 1 = to-do list, mode 2 = completed list
    private void setMode(int mode) {
        if (mode == 2) {
            adapter.setType(mode);
            tvBarcode.setVisibility(View.VISIBLE);

            tvStatus.setVisibility(View.GONE);
            tvDueDate.setVisibility(View.GONE);
        } else if (mode == 1) {
            adapter.setType(mode);
            tvBarcode.setVisibility(View.GONE);

            tvStatus.setVisibility(View.VISIBLE);
            tvDueDate.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onRefresh() {
        getTasks();
    }

    /**
     * Asks for the date range today to today, where today is device time shifted by the server
     * offset stored for the active location. With no stored offset the shift is 0 and plain device
     * time is used.
     */
    public void getTasks() {
        ContentProviderClient client = getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        SurveyDBContentProvider provider = (SurveyDBContentProvider) client.getLocalContentProvider();
        Long delta = provider.getDelta(provider.getActiveGuidLocationDbId());
        // The client is released at once because only the offset value is needed.
        client.release();
        long utcCurrentTime = DateUtils.getCurrentTime(delta != null ? delta : 0L);
        Date today = new Date(utcCurrentTime);
        String currentDate = Config.SIMPLE_DATE_FORMAT.format(today.getTime());
        new AsyncGetMultipleSurveyActionTasksList(this, userId, currentDate, currentDate, this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of OK for this request code shows the refresh spinner and fetches again.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOYALTY_DETAILS) {
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListPreExecute() {
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListError(Exception ex) {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncGetMultipleSurveyActionTasksListSuccess(GetMultipleSurveyActionTasksListResponse response) {
        // Replaces the previous response; the list is sorted in place, so the response's own list
        // changes order too.
        allTasks = response.getTasks();
        // sort by priority, then by id
        Collections.sort(allTasks, new Comparator<ActionTask>() {
            @Override
            public int compare(ActionTask actionTask, ActionTask t1) {
                Integer firstPriority = actionTask.getPriority();
                Integer secondPriority = t1.getPriority();
                int priorityCompare = firstPriority.compareTo(secondPriority);
                if (priorityCompare != 0) {
                    return priorityCompare;
                }
                Long firstId = actionTask.getId();
                Long secondId = t1.getId();
                return firstId.compareTo(secondId);
            }
        });

        // Ids of the new response for the active tab versus the adapter's current list; the
        // adapter is reattached only when they differ.
        List<Long> one = new ArrayList<Long>();
        for (ActionTask actionTask : allTasks) {
            if (adapter.getType() == 2 ? actionTask.isCompleted() : actionTask.isTodo()) {
                one.add(actionTask.getId());
            }
        }

        List<Long> two = new ArrayList<Long>();
        for (ActionTask actionTask : adapter.getActionTaskList()) {
            two.add(actionTask.getId());
        }
        // Reattaching the adapter rebuilds the RecyclerView when the visible set changed. If the
        // first response has no tasks for the active tab, both lists are empty, so no adapter is
        // attached until a later response differs.
        if (!compareList(one, two)) {
            rvReservations.setAdapter(adapter);
        }
        ProgressDialog.hide(getSupportFragmentManager());
        swipeRefreshLayout.setRefreshing(false);
        // Must come after allTasks is replaced so the tab is refilled from the new data.
        setLastMode();
        calculate();
    }

    /**
     * Order-insensitive check that both lists have the same size and that the first contains every
     * element of the second. Duplicates are not counted: [1,1,2] against [1,2,2] returns true.
     */
    public static <T> boolean compareList(List<T> ls, List<T> ls2) {
        return ls.containsAll(ls2) && ls.size() == ls2.size();
    }

    /**
     * Tasks that are neither to-do nor completed are left out of both counts. With allTasks still
     * null both labels show 0.
     */
    private void calculate() {
        int todo = 0;
        int completed = 0;
        if (allTasks != null) {
            for (ActionTask task : allTasks) {
                if (task.isTodo()) {
                    todo++;
                } else if (task.isCompleted()) {
                    completed++;
                }
            }
        }
        btCompleted.setText(getString(R.string.button_completed, completed));
        btTodo.setText(getString(R.string.button_todo, todo));
    }

    /**
     * Switches the adapter mode, refills tasks with the matching subset of allTasks in sorted
     * order, and marks the chosen button green and the other gray.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btCompleted) {
                setMode(2);
                tasks.clear();
                if (allTasks != null) {
                    for (ActionTask task : allTasks) {
                        if (task.isCompleted()) {
                            tasks.add(task);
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
                    for (ActionTask task : allTasks) {
                        if (task.isTodo()) {
                            tasks.add(task);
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
    public void onBackPressed() {
        exit();
    }

    /**
     * Launch Intent for this activity. It writes the extras onCreate reads; a null backgroundId
     * reads back as 0, so no background is drawn.
     */
    public static class TaskListActivityIntent extends Intent {
        public TaskListActivityIntent(Context packageContext, long userId, String login, Long backgroundId, int backgroundLayout, ArrayList<Integer> surveys) {
            super(packageContext, TaskListActivity.class);
            putExtra(KEY_EXTRA_USER_LOGIN, login);
            putExtra(KEY_EXTRA_USER_ID, userId);
            putExtra(KEY_EXTRA_BACKGROUND_FILE_ID, backgroundId);
            putExtra(KEY_EXTRA_BACKGROUND_LAYOUT, backgroundLayout);
            putIntegerArrayListExtra(KEY_EXTRA_SURVEYS, surveys);
        }


    }
}
