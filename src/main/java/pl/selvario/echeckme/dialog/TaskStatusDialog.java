/*
 * Shows a dialog in which the user marks a task as open or completed, types a comment and sends
 * both to the server through AsyncSetTaskStatus. The user and task ids travel in the fragment
 * arguments set by newInstance and are read back when the view is created, while the listener is
 * passed by a setter. Pressing OK starts the request with this dialog as its callback; only a
 * successful answer reports the new status to the listener and closes the dialog, and Cancel just
 * closes it.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncSetTaskStatus;
import pl.selvario.echeckme.network.isee_client.response.ActionTask;
import pl.selvario.echeckme.network.isee_client.response.SetTaskStatusResponse;

/**
 * TaskStatusDialog
 * handles the task status comment dialog
 * <p>
 * Project: eCheckMe
 * Filename: TaskStatusDialog.java
 */
public class TaskStatusDialog extends DialogFragment implements AsyncSetTaskStatus.AsyncSetTaskStatusCallback {

    public static final String TAG = LoginDialog.class.getSimpleName();
    /**
     * Held only in this field and not in the arguments, so an instance that the framework
     * recreates on its own starts with it null; the success handler checks for that.
     */
    TaskStatusDialogListener callback;

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btCancel)
    Button btCancel;
    @BindView(R.id.btOk)
    Button btOk;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.rbOpen)
    RadioButton rbOpen;
    @BindView(R.id.rbComplete)
    RadioButton rbComplete;
    @BindView(R.id.pb)
    ProgressBar pb;
    private static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    private static final String EXTRA_TASK_ID = "EXTRA_TASK_ID";

    private static final String EXTRA_COMMENT_TEXT = "EXTRA_COMMENT_TEXT";
    private static final String EXTRA_STATUS = "EXTRA_STATUS";

    private long userId;
    private long taskId;

    public static TaskStatusDialog newInstance(long userId, long taskId,
                                               TaskStatusDialogListener listener) {

        TaskStatusDialog instance = new TaskStatusDialog();
        Bundle arguments = new Bundle();

        arguments.putLong(EXTRA_USER_ID, userId);
        arguments.putLong(EXTRA_TASK_ID, taskId);
        instance.setArguments(arguments);
        instance.setCallback(listener);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.task_status_dialog, container, false);
        // Fills the @BindView fields from rootView through TaskStatusDialog_ViewBinding; it has to
        // run before btOk and btCancel are used below.
        ButterKnife.bind(this, rootView);

        // The arguments are set only by newInstance, so a dialog built any other way fails here.
        userId = getArguments().getLong(EXTRA_USER_ID);
        taskId = getArguments().getLong(EXTRA_TASK_ID);

        btOk.setOnClickListener(btOkClickListener);
        btCancel.setOnClickListener(btCancelClickListener);
        return rootView;
    }

    View.OnClickListener btOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The status and comment are read at the moment of the click and sent together with
            // the ids taken from the arguments.
            new AsyncSetTaskStatus(getContext(), userId, taskId, getStatus(), etComment.getText().toString()
                    , TaskStatusDialog.this).execute();
        }
    };

    private int getStatus() {
        // rbComplete is never read: any state in which rbOpen is unchecked, including neither
        // button being checked, maps to COMPLETED.
        return (rbOpen.isChecked() ? ActionTask.Status.OPEN : ActionTask.Status.COMPLETED).getCode();
    }

    View.OnClickListener btCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setCallback(TaskStatusDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAsyncSetTaskStatusPreExecute() {

    }

    @Override
    public void onAsyncSetTaskStatusCancelled() {

    }

    @Override
    public void onAsyncSetTaskStatusError(Exception e) {

    }

    @Override
    public void onAsyncSetTaskStatusSuccess(SetTaskStatusResponse response) {
        if (callback != null) {
            // Calls getStatus again, so the reported code follows the radio buttons as they stand
            // when the answer arrives.
            callback.onStatusChange(taskId, getStatus());
        }
        dismiss();
    }

    public interface TaskStatusDialogListener {
        void onStatusChange(long taskId, int status);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.dialog_task_status_title);
        return dialog;
    }
}
