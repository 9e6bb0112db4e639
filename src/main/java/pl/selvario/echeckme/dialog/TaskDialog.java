/*
 * Shows a dialog for creating or editing a task tied to one survey question, and hands the
 * finished task back through TaskDialogCallback. newInstance packs every input into the fragment
 * arguments. onCreateDialog inflates the layout and binds the views, then calls init, which reads
 * those arguments, builds the title text, applies the survey style, wires the listeners, starts
 * the user download and finally copies an existing task into the form through fillForm. Three tabs
 * switch between the action, internal-improvement and question-rescue fields. The assignee comes
 * either from a spinner filled in onGetUsersForTaskSuccess or from a new-user form toggled by
 * showAddUserForm. The add button builds a new Task from the fields and passes it to the callback,
 * so setCallback has to be called before the user can press it.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.asynctask.AsyncGetUsersForTask;
import pl.selvario.echeckme.components.DateTimePickerDialog;
import pl.selvario.echeckme.components.DateTimePickerDialog.OnDateTimeSetListener;
import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskFile;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.network.isee_client.response.GetUsersForTaskResponse;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.NothingSelectedSpinnerAdapter;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class TaskDialog extends DialogFragment implements AsyncGetUsersForTask.AsyncGetUsersForTaskCallback {
	public static final String TAG = TaskDialog.class.getSimpleName();
	private TaskDialogCallback callback;
	/**
	 * Bundle keys written by newInstance and read back in init; each key only has to be identical
	 * on both sides and distinct from the others.
	 */
	private static final String KEY_SUBQUESTION_INDEX = "KEY_SUBQUESTION_INDEX";
	private static final String KEY_SURVEY_STYLE = "KEY_SURVEY_STYLE";
	private static final String KEY_QUESTION_ITEM_ID = "KEY_QUESTION_ITEM_ID";
	private static final String KEY_LANGUAGE_ID = "KEY_LANGUAGE_ID";
	private static final String KEY_PHOTO = "KEY_PHOTO";
	private static final String KEY_COMMENT_TEXT = "KEY_COMMENT_TEXT";
	private static final String KEY_QUESTION_TEXT = "KEY_QUESTION_TEXT";
	private static final String KEY_SECTION_ID = "KEY_SECTION_ID";
	private static final String KEY_STEPS_TO_SUCCESS = "KEY_STEPS_TO_SUCCESSS";
	private static final String KEY_TASK = "KEY_TASK";
	private static final String KEY_TASK_ANSWERS = "KEY_TASK_ANSWERS";
	private static final String KEY_TASK_QUESTIONS = "KEY_TASK_QUESTIONS";
	/**
	 * Photo file name relative to the app's files directory; null means no photo, which hides the
	 * image and skips the file copy when the task is added.
	 */
	private String commentPhotoFilename;
	/**
	 * Holds the due date and time. init moves it one hour ahead, and the picker both starts from
	 * it and writes back into it, so reopening the picker starts at the last choice.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Gives a four-digit year, month, day, then hour and minute on a 24-hour clock; the text it
	 * writes into etDue is what later becomes the task deadline.
	 */
	private SimpleDateFormat DATETIME_FIELD_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private RelativeLayout llTabs;
	private EditText mTitle;
	private Spinner spinnerTo;
	private EditText etDue;
	private EditText etAction;
	private EditText etInternalImprovement;
	private EditText etQuestionRescue;
	private Button btAddNew;
	private Button btCancel;
	/**
	 * Existing task passed in for editing, or null for a new one; it only feeds fillForm and the
	 * spinner preselection, because the add handler always builds a fresh Task.
	 */
	private Task task;
	/**
	 * Not used by this dialog itself; it is returned unchanged with the task so the caller knows
	 * which sub-question the task belongs to.
	 */
	private int subQuestionIndex;
	private SurveyStyle surveyStyle;
	private long questionItemId;
	private int languageId;
	private long sectionId;
	private CheckBox cbAddToList;
	private CheckBox cbCompleted;
	private Button tab1;
	private Button tab2;
	private Button tab3;
	private AutoCompleteTextView autoCompleteTextViewAction;
	private TextView tvAction;

	/**
	 * The steps list must be a non-null ArrayList: its size is logged here and it is cast below.
	 * Answers and questions may both be null, and then init uses the comment text as the title.
	 */
	public static TaskDialog newInstance(int subQuestionIndex, Task task, final long questionItemId, final int languageId, String questionText, List<StepToSuccess> stepsToSuccess,
			String photo, String commentText, SurveyStyle surveyStyle, ArrayList<String> answers, ArrayList<String> questions, long sectionId) {
		Log.v(TAG, "StepsToSuccess:" + stepsToSuccess.size());
		Log.v(TAG, "Photo:" + photo);
		for (StepToSuccess s : stepsToSuccess)
			Log.v(TAG, "StepToSuccess:" + s.getText());
		TaskDialog fragment = new TaskDialog();
		Bundle args = new Bundle();
		args.putLong(KEY_QUESTION_ITEM_ID, questionItemId);
		args.putLong(KEY_SECTION_ID, sectionId);
		args.putString(KEY_QUESTION_TEXT, questionText);
		args.putString(KEY_COMMENT_TEXT, commentText);
		args.putString(KEY_PHOTO, photo);
		args.putInt(KEY_SUBQUESTION_INDEX, subQuestionIndex);
		args.putInt(KEY_LANGUAGE_ID, languageId);
		args.putParcelable(KEY_SURVEY_STYLE, surveyStyle);
		args.putParcelable(KEY_TASK, task);
		// The cast only succeeds when the caller's list really is an ArrayList at runtime; any
		// other List type throws ClassCastException here.
		args.putParcelableArrayList(KEY_STEPS_TO_SUCCESS, (ArrayList<? extends Parcelable>) stepsToSuccess);
		args.putStringArrayList(KEY_TASK_ANSWERS, answers);
		args.putStringArrayList(KEY_TASK_QUESTIONS, questions);
		fragment.setArguments(args);
		return fragment;
	}

	private LinearLayout llBase;
	private TableRow rowTo;
	private TableRow rowEmail;
	private TableRow rowName;
	private TableRow rowMobile;
	private EditText etEmail;
	private EditText etName;
	private EditText etMobile;
	private RelativeLayout rlAction;

	/**
	 * Switches between choosing an existing user and typing a new one. The add handler tests
	 * spinnerTo.isShown() to tell which mode is active, so hiding rowTo is what selects the
	 * new-user branch.
	 */
	private void showAddUserForm(boolean show) {
		if (show) {
			rowTo.setVisibility(View.GONE);
			rowEmail.setVisibility(View.VISIBLE);
			rowName.setVisibility(View.VISIBLE);
			rowMobile.setVisibility(View.VISIBLE);
		} else {
			rowTo.setVisibility(View.VISIBLE);
			rowEmail.setVisibility(View.GONE);
			rowName.setVisibility(View.GONE);
			rowMobile.setVisibility(View.GONE);
		}
	}

	OnClickListener etDueClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The picker opens at the calendar's current fields; on confirmation it writes the
			// choice back into the calendar and refreshes the due text.
			DateTimePickerDialog pDialog = new DateTimePickerDialog(getActivity(), new OnDateTimeSetListener() {
				public void onDateTimeChanged(DatePicker view, TimePicker time, int year, int month, int day, int hour, int minute) {
					// Only the fields up to the minute are set, so the seconds and milliseconds
					// from Calendar.getInstance() stay in place; the minute format never shows
					// them.
					calendar.set(year, month, day, hour, minute);
					etDue.setText(DATETIME_FIELD_FORMAT.format(calendar.getTime()));
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
			// The minimum date is today's midnight, taken from a separate calendar. This keeps
			// every time today selectable while blocking earlier days.
			Calendar today = Calendar.getInstance();
			today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			pDialog.getDatePicker().setMinDate(today.getTimeInMillis());
			pDialog.show();
		}
	};
	OnClickListener btCancelTaskClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	OnClickListener btAddNewClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showAddUserForm(true);
		}
	};
	OnClickListener btCancelClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showAddUserForm(false);
		}
	};
	private ArrayList<StepToSuccess> stepsToSuccess;
	private ArrayList<String> taskAnswers;
	private ArrayList<String> taskQuestions;
	private Button btAddTask;
	private Button btCancelTask;
	/**
	 * Lets a tap on the label open the suggestion list without typing anything into the
	 * auto-complete field.
	 */
	OnClickListener tvActionClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			autoCompleteTextViewAction.showDropDown();
		}
	};
	/**
	 * Each branch highlights the tapped tab and shows only its matching text field. With a section
	 * style, all three tab backgrounds and text colours are set explicitly; without one, the whole
	 * strip gets a background drawable made for that tab.
	 */
	OnClickListener btTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == tab1) {
				// The casts to GradientDrawable assume the layout gives the tabs shape
				// backgrounds; any other drawable type would throw ClassCastException.
				if (surveyStyle.hasStyleSection()) {
					((GradientDrawable) tab1.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
					((GradientDrawable) tab2.getBackground()).setColor(Color.parseColor("#c4c4c4"));
					((GradientDrawable) tab3.getBackground()).setColor(Color.parseColor("#aaaaaa"));
					tab1.setTextColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getTextColor())));
					tab2.setTextColor(Color.BLACK);
					tab3.setTextColor(Color.BLACK);
				} else {
					llTabs.setBackgroundResource(R.drawable.task_dialog_tab1_bg);
				}

				etAction.setVisibility(View.VISIBLE);
				etInternalImprovement.setVisibility(View.GONE);
				etQuestionRescue.setVisibility(View.GONE);
				cbAddToList.setVisibility(View.VISIBLE);
				// The suggestion row comes back only when there are steps to suggest, matching
				// init, which hides it for an empty list.
				if (stepsToSuccess.size() > 0)
					rlAction.setVisibility(View.VISIBLE);
			} else if (v == tab2) {
				if (surveyStyle.hasStyleSection()) {
					((GradientDrawable) tab2.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
					((GradientDrawable) tab1.getBackground()).setColor(Color.parseColor("#d4d4d4"));
					((GradientDrawable) tab3.getBackground()).setColor(Color.parseColor("#aaaaaa"));
					tab1.setTextColor(Color.BLACK);
					tab2.setTextColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getTextColor())));
					tab3.setTextColor(Color.BLACK);
				} else {
					llTabs.setBackgroundResource(R.drawable.task_dialog_tab2_bg);
				}

				etAction.setVisibility(View.GONE);
				etInternalImprovement.setVisibility(View.VISIBLE);
				etQuestionRescue.setVisibility(View.GONE);
				// INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
				cbAddToList.setVisibility(View.INVISIBLE);
				rlAction.setVisibility(View.INVISIBLE);
			} else if (v == tab3) {
				if (surveyStyle.hasStyleSection()) {
					((GradientDrawable) tab3.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
					((GradientDrawable) tab1.getBackground()).setColor(Color.parseColor("#d4d4d4"));
					((GradientDrawable) tab2.getBackground()).setColor(Color.parseColor("#c4c4c4"));
					tab1.setTextColor(Color.BLACK);
					tab2.setTextColor(Color.BLACK);
					tab3.setTextColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getTextColor())));
				} else {
					llTabs.setBackgroundResource(R.drawable.task_dialog_tab3_bg);
				}

				etAction.setVisibility(View.GONE);
				etInternalImprovement.setVisibility(View.GONE);
				etQuestionRescue.setVisibility(View.VISIBLE);
				cbAddToList.setVisibility(View.INVISIBLE);
				rlAction.setVisibility(View.INVISIBLE);
			}
		}
	};
	OnClickListener btAddTaskClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A new Task is created even when an existing one is being edited, so it gets a fresh
			// GUID below and none of the old task's identity is carried over.
			Task task = new Task();
			task.setDescription(mTitle.getText().toString());
			// isShown is false while showAddUserForm(true) has hidden rowTo, which sends control
			// to the manual-entry branch.
			if (spinnerTo.isShown()) {
				// A null selection counts as no user chosen, and the dialog stays open with an
				// alert.
				if (spinnerTo.getSelectedItem() == null) {
					Utils.showAlert(getActivity(), getString(R.string.please_select_user));
					return;
				}
				task.setTaskUser((TaskUser) spinnerTo.getSelectedItem());
			} else {
				// Email and name are required and checked in that order, so an empty email is
				// reported first. Mobile is optional and may be stored empty.
				if (etEmail.getText().toString().length() == 0) {
					Utils.showAlert(getActivity(), getString(R.string.please_enter_user_email));
					return;
				}
				if (etName.getText().toString().length() == 0) {
					Utils.showAlert(getActivity(), getString(R.string.please_enter_user_name));
					return;
				}
				TaskUser tu = new TaskUser();
				tu.setEmail(etEmail.getText().toString());
				tu.setLogin(etName.getText().toString());
				tu.setMobilePhone(etMobile.getText().toString());
				task.setTaskUser(tu);
			}
			// A checked box maps to status 2 and anything else to 0; fillForm reverses this by
			// checking the box only for status 2.
			if (cbCompleted.isChecked())
				task.setStatus(2);
			else
				task.setStatus(0);
			// The host activity must be a SurveyActivity, because this cast and the ones below
			// would otherwise throw ClassCastException.
			task.setResponseGuid(((SurveyActivity) getActivity()).getSurveyGUID());
			task.setGuid(StringUtils.randomGUID());
			// The deadline is stored as the raw field text: the one-hour default, a picked value,
			// or the deadline loaded by fillForm.
			task.setDeadline(etDue.getText().toString());
			task.setInternalImprovement(etInternalImprovement.getText().toString());
			task.setQuestionRescue(etQuestionRescue.getText().toString());
			task.setSurveyLocationId(((SurveyActivity) getActivity()).getSurveyLocationId());
			task.setSurveySectionId(sectionId);
			// A step-to-success is always attached, even when the action text is empty; its id is
			// null and the question and language come from the arguments.
			TaskStepToSuccess tts = new TaskStepToSuccess();
			tts.setQuestionItemId(questionItemId);
			tts.setLanguageId((long) languageId);
			tts.setId(null);
			tts.setText(etAction.getText().toString());
			tts.setAddToList(cbAddToList.isChecked());
			task.setTaskStepToSuccess(tts);
			if (commentPhotoFilename != null) {
				try {
					TaskFile tf = new TaskFile();
					// The new name combines the survey GUID, a fixed label and the TaskFile's
					// toString with the package prefix removed.
					String photoName = StringUtils.getPhotoName(((SurveyActivity) getActivity()).getSurveyGUID(), "last_photo",
							tf.toString().replace("pl.selvario.echeckme.components.views.question.", ""));
					tf.setFileName(photoName);
					// The photo is copied under the new name so the task refers to its own file.
					// If the copy fails, the stack trace is printed and the task is still sent
					// without a file.
					FileUtils.copyFile(new File(getActivity().getFilesDir() + "/" + commentPhotoFilename), new File(getActivity().getFilesDir() + "/" + photoName));
					task.setFile(tf);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// callback is used without a null check, so it must have been set through setCallback
			// before the user taps add.
			callback.onAddTask(task, subQuestionIndex);
			dismiss();
		}
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds a plain Dialog with no title and a transparent window background, so only the
		// inflated layout's own drawables are visible.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog do not close it; only the cancel button or a successful add
		// dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_task, null);

		llTabs = (RelativeLayout) view.findViewById(R.id.llTabs);
		mTitle = (EditText) view.findViewById(R.id.etTitle);
		spinnerTo = (Spinner) view.findViewById(R.id.spinnerTo);
		spinnerTo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		etDue = (EditText) view.findViewById(R.id.etDue);
		etAction = (EditText) view.findViewById(R.id.etAction);
		etInternalImprovement = (EditText) view.findViewById(R.id.etInternalImprovement);
		etQuestionRescue = (EditText) view.findViewById(R.id.etQuestionRescue);
		etEmail = (EditText) view.findViewById(R.id.etEmail);
		etName = (EditText) view.findViewById(R.id.etName);
		etMobile = (EditText) view.findViewById(R.id.etMobile);
		btAddTask = (Button) view.findViewById(R.id.btAddTask);
		btCancelTask = (Button) view.findViewById(R.id.btCancelTask);
		btAddNew = (Button) view.findViewById(R.id.btAddNew);
		btCancel = (Button) view.findViewById(R.id.btCancel);
		rowTo = (TableRow) view.findViewById(R.id.rowTo);
		rowEmail = (TableRow) view.findViewById(R.id.rowEmail);
		rowName = (TableRow) view.findViewById(R.id.rowName);
		rowMobile = (TableRow) view.findViewById(R.id.rowMobile);
		tab1 = (Button) view.findViewById(R.id.tab1);
		tab2 = (Button) view.findViewById(R.id.tab2);
		tab3 = (Button) view.findViewById(R.id.tab3);
		ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		cbAddToList = (CheckBox) view.findViewById(R.id.cbAddToList);
		cbCompleted = (CheckBox) view.findViewById(R.id.cbCompleted);
		autoCompleteTextViewAction = (AutoCompleteTextView) view.findViewById(R.id.actvAction);
		tvAction = (TextView) view.findViewById(R.id.tvAction);
		rlAction = (RelativeLayout) view.findViewById(R.id.rlAction);
		llBase = (LinearLayout) view.findViewById(R.id.llBase);
		// init must run after every view above is bound, because it reads and styles them right
		// away.
		init();

		dialog.setContentView(view);

		dialog.show();

		return dialog;
	}

	private ImageView ivPhoto;

	/**
	 * Order matters here: arguments are read first, styling and listeners come next, and fillForm
	 * runs last so an edited task overrides the generated title and the default due time.
	 */
	public void init() {
		sectionId = getArguments().getLong(KEY_SECTION_ID);
		String commentText = getArguments().getString(KEY_COMMENT_TEXT);
		getArguments().getString(KEY_QUESTION_TEXT);
		taskQuestions = getArguments().getStringArrayList(KEY_TASK_QUESTIONS);
		taskAnswers = getArguments().getStringArrayList(KEY_TASK_ANSWERS);
		StringBuilder sb = new StringBuilder();
		// With no answers, the comment text is the title. Otherwise each question with a non-empty
		// answer becomes "question: answer". For questions [A, B, C] and answers ["x", "", "z"],
		// this gives "A: x", then a newline, then "C: z"; the newline is skipped only after the
		// last index.
		if (taskAnswers == null)
			sb.append(commentText);
		else {
			for (int i = 0; i < taskQuestions.size(); i++) {
				// answers must have at least as many entries as questions, or get(i) throws
				// IndexOutOfBoundsException.
				if (taskAnswers.get(i).length() > 0) {
					sb.append(taskQuestions.get(i));
					sb.append(": ");
					sb.append(taskAnswers.get(i));
					if (i != taskQuestions.size() - 1)
						sb.append("\n");
				}
			}
		}
		mTitle.setText(sb.toString());
		questionItemId = getArguments().getLong(KEY_QUESTION_ITEM_ID);
		languageId = getArguments().getInt(KEY_LANGUAGE_ID);
		subQuestionIndex = getArguments().getInt(KEY_SUBQUESTION_INDEX);
		task = getArguments().getParcelable(KEY_TASK);
		tab1.setOnClickListener(btTabClickListener);
		tab2.setOnClickListener(btTabClickListener);
		tab3.setOnClickListener(btTabClickListener);
		tvAction.setOnClickListener(tvActionClickListener);
		commentPhotoFilename = getArguments().getString(KEY_PHOTO);
		if (commentPhotoFilename != null) {
			ivPhoto.setVisibility(View.VISIBLE);

			loadPhoto(getActivity(), commentPhotoFilename);
		}
		surveyStyle = (SurveyStyle) getArguments().getParcelable(KEY_SURVEY_STYLE);
		// surveyStyle must be present in the arguments, because it is dereferenced without a null
		// check.
		if (surveyStyle.hasStyleSection()) {
			mTitle.setTextColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getTextColor())));
			((GradientDrawable) mTitle.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
			((GradientDrawable) llTabs.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
			((GradientDrawable) tab1.getBackground()).setColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getBackgroundColor())));
			((GradientDrawable) tab2.getBackground()).setColor(Color.parseColor("#c4c4c4"));
			((GradientDrawable) tab3.getBackground()).setColor(Color.parseColor("#aaaaaa"));
			tab1.setTextColor(Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleSection().getTextColor())));
			tab2.setTextColor(Color.BLACK);
			tab3.setTextColor(Color.BLACK);
		}
		// Both button and working-space styles are needed. The 8 dp radius set here replaces
		// whatever radius createButtonDrawable chose; the main buttons get 100×30 dp, and the
		// narrower action label gets its own 50×30 dp drawable.
		if (surveyStyle.hasStyleButton() && surveyStyle.hasStyleWorkingSpace()) {
			GradientDrawable dr = (GradientDrawable) createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace());
			dr.setCornerRadius(BitmapUtils.convertDpToPixel(8, getActivity()));
			dr.setSize((int) BitmapUtils.convertDpToPixel(100, getActivity()), (int) BitmapUtils.convertDpToPixel(30, getActivity()));
			ViewUtils.setBackground(btCancelTask, dr);
			ViewUtils.setBackground(btAddTask, dr);
			ViewUtils.setBackground(btCancel, dr);
			ViewUtils.setBackground(btAddNew, dr);
			GradientDrawable dr2 = (GradientDrawable) createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace());
			dr2.setCornerRadius(BitmapUtils.convertDpToPixel(8, getActivity()));
			dr2.setSize((int) BitmapUtils.convertDpToPixel(50, getActivity()), (int) BitmapUtils.convertDpToPixel(30, getActivity()));
			// The label gets a 1 dp outline in the button text colour, so it reads as a button
			// without sharing the main buttons' drawable.
			if (surveyStyle.getStyleButton().hasTextColor()) {
				int color = Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleButton().getTextColor()));
				dr2.setStroke((int) BitmapUtils.convertDpToPixel(1, getActivity()), color);
			}
			ViewUtils.setBackground(tvAction, dr2);
		}
		if (surveyStyle.hasStyleButton() && surveyStyle.getStyleButton().hasTextColor()) {
			int color = Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleButton().getTextColor()));
			btCancelTask.setTextColor(color);
			btAddTask.setTextColor(color);
			btCancel.setTextColor(color);
			btAddNew.setTextColor(color);
			tvAction.setTextColor(color);
		}
		btAddTask.setOnClickListener(btAddTaskClickListener);
		etDue.setOnClickListener(etDueClickListener);
		// The default due time is one hour from now: opening the dialog at 14:20 shows 15:20 in
		// the field.
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		etDue.setText(DATETIME_FIELD_FORMAT.format(calendar.getTime()));
		btCancel.setOnClickListener(btCancelClickListener);
		btCancelTask.setOnClickListener(btCancelTaskClickListener);
		btAddNew.setOnClickListener(btAddNewClickListener);
		// The steps list must be non-null, because size() is called on it below.
		stepsToSuccess = getArguments().getParcelableArrayList(KEY_STEPS_TO_SUCCESS);
		taskQuestions = getArguments().getStringArrayList(KEY_TASK_QUESTIONS);
		if (stepsToSuccess.size() > 0) {
			// ArrayAdapter shows each StepToSuccess through its toString.
			autoCompleteTextViewAction.setAdapter(new ArrayAdapter<StepToSuccess>(getActivity(), R.layout.prompt_spinner_item, stepsToSuccess));
			autoCompleteTextViewAction.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A chosen suggestion is appended after a space rather than replacing the
					// text. With an empty field, picking "Refill" gives " Refill"; picking "Clean"
					// next gives " Refill Clean".
					etAction.setText(etAction.getText().toString() + " " + stepsToSuccess.get(position).getText());
				}
			});
		} else {
			rlAction.setVisibility(View.INVISIBLE);
		}
		// The user list arrives later through onGetUsersForTaskSuccess, usually after fillForm has
		// run, which is why the spinner preselection happens there.
		new AsyncGetUsersForTask(getActivity(), this).execute();
		fillForm(task);
	}

	/**
	 * A null task leaves the new-task defaults in place. A task user with a null id was typed in
	 * by hand, so the new-user form is shown with its fields filled. Otherwise the spinner row is
	 * shown, and the matching user is selected once the list loads.
	 */
	private void fillForm(Task t) {
		if (t != null) {
			btAddTask.setText(getString(R.string.btn_save_task));
			if (t.getStatus() == 2) {
				cbCompleted.setChecked(true);
			} else {
				cbCompleted.setChecked(false);
			}
			etDue.setText(t.getDeadline());
			mTitle.setText(t.getDescription());
			if (t.getTaskStepToSuccess() != null)
				etAction.setText(t.getTaskStepToSuccess().getText());
			etInternalImprovement.setText(t.getInternalImprovement());
			etQuestionRescue.setText(t.getQuestionRescue());
			if (t.getTaskUser() != null && t.getTaskUser().getId() == null) {
				etName.setText(t.getTaskUser().getLogin());
				etEmail.setText(t.getTaskUser().getEmail());
				etMobile.setText(t.getTaskUser().getMobilePhone());
				showAddUserForm(true);
			} else {
				showAddUserForm(false);
			}
		}
	}

	/**
	 * Rounded corners come from a dimension resource only when the working-space value is
	 * non-zero, and the fill is set only when the style has a background colour. workingSpace may
	 * be null, but button may not.
	 */
	private Drawable createButtonDrawable(StyleButton button, StyleWorkingSpace workingSpace) {
		GradientDrawable drawable = new GradientDrawable();
		if (workingSpace != null) {
			if (workingSpace.getRoundedEdges() != 0) {
				drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.buttons_nav_default_radius));
			}
		}
		if (button.hasBackgroundColor()) {
			drawable.setColor(Color.parseColor(StringUtils.getProperHexColor(button.getBackgroundColor())));
		}
		return drawable;
	}

	/**
	 * The window is set to 90% of the screen width, for example 972 px on a 1080 px wide screen;
	 * the height follows the content.
	 */
	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();
		if (dialog != null) {
			int[] size = SystemUtils.getScreenSize(getActivity());
			Log.v(TAG, "width:" + size[0] + " height:" + size[1]);
			int width = (int) (size[0] * 0.9);
			dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
			// Releasing a touch that reaches the root view hides the keyboard. Returning true
			// consumes every such touch, including touches that never cause an ACTION_UP.
			dialog.getWindow().getDecorView().getRootView().setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						SystemUtils.hideKeyboard(getActivity(), etAction);
					}
					return true;
				}
			});
		}
	}

	/**
	 * Errors, cancellation and the pre-execute step are ignored, so after a failed download the
	 * spinner keeps whatever adapter it already had.
	 */
	@Override
	public void onAGetUsersForTaskError(Exception error) {

	}

	@Override
	public void onGetUsersForTaskCancelled() {

	}

	@Override
	public void onGetUsersForTaskPreExecute() {

	}

	@Override
	public void onGetUsersForTaskSuccess(GetUsersForTaskResponse response) {
		// The getActivity check stops the adapter from being built after the dialog has been
		// detached while the download was still running.
		if (response.getUsers() != null && getActivity() != null) {
			Log.v(TAG, "Users size:" + response.getUsers().size());
			ArrayAdapter<TaskUser> spinnerArrayAdapter = new ArrayAdapter<TaskUser>(getActivity(), R.layout.spinner_item, response.getUsers());
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerTo.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, R.layout.spinner_item, getActivity()));
			if (task != null && task.getTaskUser() != null && task.getTaskUser().getId() != null) {
				for (int i = 0; i < response.getUsers().size(); i++) {
					// Users are matched by id only; a task user with a null id was already routed
					// to the new-user form in fillForm.
					if (task.getTaskUser().getId().equals(response.getUsers().get(i).getId())) {
						// the adapter shows a "nothing selected" row first
						spinnerTo.setSelection(i + 1);
						break;
					}
				}
			}
		}
	}

	/**
	 * File existence is only logged. AQuery is asked to load the image either way, into the
	 * ivPhoto view bound in onCreateDialog.
	 */
	public void loadPhoto(final Context context, String filename) {
		if (new File(context.getFilesDir() + "/" + filename).exists()) {
			Log.v(TAG, "photo exist");
		} else {
			Log.v(TAG, "photo not exist");
		}
		AQuery aq = new AQuery(ivPhoto);
		aq.image(new File(context.getFilesDir() + "/" + filename), 0);
	}

	public void setCallback(TaskDialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * Skips showing when a fragment with the same tag already exists, so repeated calls with one
	 * tag add at most one dialog.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		if (manager.findFragmentByTag(tag) == null) {
			super.show(manager, tag);
		}
	}

	/**
	 * Implemented by the host to receive the built task together with the sub-question index from
	 * the arguments.
	 */
	public interface TaskDialogCallback {
		void onAddTask(final Task task, final int subQuestionIndex);
	}
}
