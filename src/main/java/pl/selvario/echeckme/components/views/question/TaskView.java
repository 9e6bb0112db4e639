/*
 * Shows the task attached to one survey question: its due date, the assignee's email, a completed
 * marker, and a button to create or modify the task. Pressing the button opens a TaskDialog
 * pre-filled from the linked CommentView, but only when that comment has text. The dialog reports
 * back through onAddTask, which stores the new task and re-renders it with updateView. The current
 * task is the state all of this shares: updateView derives every visibility from it, and
 * instance-state saving keeps it in a Bundle so it survives view recreation.
 */
package pl.selvario.echeckme.components.views.question;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.dialog.TaskDialog;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Acts as the TaskDialog callback itself, so the dialog it opens can hand a created or edited task
 * straight back to this view.
 */
public class TaskView extends LinearLayout implements TaskDialog.TaskDialogCallback {

	private static final String TAG = TaskView.class.getSimpleName();
	/**
	 * Keys into the Bundle built by onSaveInstanceState; restore must read with the same keys.
	 */
	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
	private static final String KEY_SIS_TASK = "KEY_SIS_TASK";

	/**
	 * Null means no task yet; a non-null task with dbId 0 keeps the button visible as "modify".
	 */
	private Task task;
	private TextView tvCompleted, tvDue, tvDueLabel, tvAssignedTo, tvAssignedToLabel;
	private Button btCreateTask;
	private FragmentActivity activity;
	private final long questionItemId;
	private final int languageId;
	private final String questionText;
	private final List<StepToSuccess> stepsToSuccess;
	private final SurveyStyle surveyStyle;
	private final CommentView commentView;
    private final ArrayList<String> taskQuestions;
    private final ArrayList<String> taskAnswers;
    private final Section section;

	public TaskView(FragmentActivity activity, long questionItemId, int languageId, String questionText, List<StepToSuccess> stepsToSuccess,
					CommentView commentView, SurveyStyle surveyStyle, TaskViewCallback callback, Task task, ArrayList<String> taskQuestions, ArrayList<String> taskAnswers, Section section) {
		super(activity);
		this.activity = activity;
		this.questionItemId = questionItemId;
		this.languageId = languageId;
		this.questionText = questionText;
		this.stepsToSuccess = stepsToSuccess;
		this.surveyStyle = surveyStyle;
		this.commentView = commentView;
        this.taskQuestions = taskQuestions;
        this.taskAnswers = taskAnswers;
        this.section = section;
		// Stores and renders the given task; onAddTask or state restore may replace it later.
		this.task = task;
		init(task);
	}

	/**
	 * Views must be looked up here before updateView runs, because updateView dereferences every
	 * one of them.
	 */
	private void init(Task task) {
		inflate(getContext(),R.layout.task_view, this);
		tvCompleted = findViewById(R.id.tvCompleted);
		tvDue = findViewById(R.id.tvDue);
		tvDueLabel = findViewById(R.id.tvDueLabel);
		tvAssignedTo = findViewById(R.id.tvAssignedTo);
		tvAssignedToLabel = findViewById(R.id.tvAssignedToLabel);
		btCreateTask = findViewById(R.id.btCreateTask);
		btCreateTask.setOnClickListener(taskOnClickListener);

		// Custom styling applies only when the survey defines a button style; text colour is set
		// only if that style has one.
		if (surveyStyle.hasStyleButton()) {
			ViewUtils.setBackground(btCreateTask,
					createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace()));
			if (surveyStyle.getStyleButton().hasTextColor()) {
				int textColor = Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleButton().getTextColor()));
				btCreateTask.setTextColor(textColor);
			}
		}

		updateView(task);
	}

	/**
	 * With a null task the button shows "create task" unless the section is of type TASK, where it
	 * is hidden. For example, a task with status 2 and dbId 0 shows due date, assignee and the
	 * completed marker, plus a "modify task" button. The task's user must be non-null here, since
	 * its email is read.
	 */
	public void updateView(Task task) {
		if(task == null) {
		    if (section.getSectionType() != SectionType.TASK) {
                btCreateTask.setVisibility(View.VISIBLE);
            }
			else {
                btCreateTask.setVisibility(View.GONE);
            }
			tvDue.setVisibility(View.GONE);
			tvDueLabel.setVisibility(View.GONE);
			tvAssignedTo.setVisibility(View.GONE);
			tvAssignedToLabel.setVisibility(View.GONE);
			tvCompleted.setVisibility(View.GONE);
			btCreateTask.setText(getContext().getString(R.string.btn_create_task));
		}
		else {
			tvDue.setVisibility(View.VISIBLE);
			tvDueLabel.setVisibility(View.VISIBLE);
			tvAssignedTo.setVisibility(View.VISIBLE);
			tvAssignedToLabel.setVisibility(View.VISIBLE);
			tvDue.setText(task.getDeadline());
			tvAssignedTo.setText(task.getTaskUser().getEmail());
			if(task.getStatus() == 2) {
				tvCompleted.setVisibility(View.VISIBLE);
			}
			else {
				tvCompleted.setVisibility(View.GONE);
			}
			// Once the task has a non-zero dbId the button is hidden, so it can no longer be
			// edited from this view.
			if(task.getDbId() == 0)	{
				btCreateTask.setVisibility(View.VISIBLE);
				btCreateTask.setText(getContext().getString(R.string.btn_modify_task));
			}
			else {
				btCreateTask.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAddTask(Task task, int taskQuestionsAmount) {
		this.task = task;
		updateView(task);
	}

	private OnClickListener taskOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
            // A task can only be built from a non-empty comment; otherwise an alert asks the user
            // to fill the comment field.
            if (commentView.getComment().length() > 0) {
                TaskDialog dialog = TaskDialog.newInstance(0, task, questionItemId, languageId, questionText, stepsToSuccess, commentView.getPhotoToSend(),
                        commentView.getComment(), surveyStyle, taskAnswers, taskQuestions, section.getId());
                // The callback is set before showing, so the dialog's result reaches onAddTask on
                // this view.
                dialog.setCallback(TaskView.this);
                dialog.show(activity.getSupportFragmentManager(), TaskDialog.TAG);
            }
            else {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.please_fill_comment_field)
                        .setPositiveButton(R.string.btn_ok, null)
                        .create();
                dialog.show();
            }


		}
	};

	@Override
	protected Parcelable onSaveInstanceState() {
		// Nests the parent's state with the task in one Bundle so both come back together on
		// restore.
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
		bundle.putParcelable(KEY_SIS_TASK, task);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState;
        if (state instanceof Bundle) {
			Bundle bundle = (Bundle)state;
			task = bundle.getParcelable(KEY_SIS_TASK);
			// A restored null task skips the re-render, leaving whatever the view already shows.
			if(task != null) {
				updateView(task);
			}
			superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		}
		else {
		    Log.e(TAG,"onRestoreInstanceState, state is not a bundle!");
			superState = state;
		}
		super.onRestoreInstanceState(superState);
	}

	/**
	 * Lets an owner save and restore this view's task explicitly, outside the framework's own
	 * state cycle.
	 */
	public Parcelable getState() {
		return onSaveInstanceState();
	}

	public void restoreState(Parcelable state) {
		onRestoreInstanceState(state);
	}
	
	public Task getTask() {
		return task;
	}

	/**
	 * Builds a plain GradientDrawable: rounded corners only when the working space asks for them,
	 * fill colour only when the button style has one.
	 */
	private Drawable createButtonDrawable(StyleButton styleButton, StyleWorkingSpace styleWorkingSpace) {
	    GradientDrawable drawable = new GradientDrawable();

		if (styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0)
			drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.buttons_nav_default_radius));
		if (styleButton.hasBackgroundColor())
			drawable.setColor(Color.parseColor(StringUtils.getProperHexColor(styleButton.getBackgroundColor())));

		return drawable;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Disabling hides the button; enabling again does not bring it back until updateView runs.
		if (!enabled)
			btCreateTask.setVisibility(View.GONE);
	}
}
