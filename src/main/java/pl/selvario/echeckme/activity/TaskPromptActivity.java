/*
 * Shows a task-entry screen built from values placed in the launching intent: a question title, an
 * optional photo from app-private storage, a spinner of steps and buttons styled from a survey
 * style. On creation the views are bound, then init fills them and starts an asynchronous user
 * lookup whose success callback fills the recipient spinner. A due date is picked in a date dialog
 * and written into the text field. Two buttons swap between the recipient row and the email, name
 * and mobile rows, so only one of the two input modes is visible at a time.
 */
package pl.selvario.echeckme.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncGetUsersForTask;
import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.network.isee_client.response.GetUsersForTaskResponse;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Implements the user-lookup callback so the asynchronous task started in init can report back
 * here.
 */
public class TaskPromptActivity extends AbstractActivity implements AsyncGetUsersForTask.AsyncGetUsersForTaskCallback {
    public static final String TAG = TaskPromptActivity.class.getSimpleName();
    private static final String KEY_QUESTION_TEXT = "KEY_QUESTION_TEXT";
    private static final String KEY_STEPS_TO_SUCCESS = "KEY_STEPS_TO_SUCCESSS";
    private static final String KEY_PHOTO = "KEY_PHOTO";
    private static final String KEY_SURVEY_STYLE = "KEY_SURVEY_STYLE";
    private TextView tvTitle;
    private Spinner spinnerTo;
    private EditText etDue;
    private Spinner spinnerAction;
    private Button btAddTask;
    private Button btCancelTask;
    private Button btAddNew;
    private TableRow rowTo;
    private TableRow rowEmail;
    private TableRow rowName;
    private TableRow rowMobile;
    private Button tab1;
    private Button tab2;
    private Button tab3;
    private ImageView ivPhoto;
    private Button btCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every field is bound before init runs, because init reads and writes these views and
        // would hit null references otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_survey_social_prompt);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        spinnerAction = (Spinner) findViewById(R.id.spinnerAction);
        spinnerTo = (Spinner) findViewById(R.id.spinnerTo);
        etDue = (EditText) findViewById(R.id.etDue);
        btAddTask = (Button) findViewById(R.id.btAddTask);
        btCancelTask = (Button) findViewById(R.id.btCancelTask);
        btAddNew = (Button) findViewById(R.id.btAddNew);
        btCancel = (Button) findViewById(R.id.btCancel);
        rowTo = (TableRow) findViewById(R.id.rowTo);
        rowEmail = (TableRow) findViewById(R.id.rowEmail);
        rowName = (TableRow) findViewById(R.id.rowName);
        rowMobile = (TableRow) findViewById(R.id.rowMobile);
        tab1 = (Button) findViewById(R.id.tab1);
        tab2 = (Button) findViewById(R.id.tab2);
        tab3 = (Button) findViewById(R.id.tab3);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        init();
    }

    /**
     * All input comes from the launching intent through the static readers of
     * TaskPromptActivityIntent, so the intent must have been built with the matching keys.
     */
    public void init() {
        Intent intent = getIntent();
        tvTitle.setText(TaskPromptActivityIntent.getQuestionText(intent));

        String photoToSend = TaskPromptActivityIntent.getPhotoToSend(intent);
        // The photo extra is optional; with no file name the image view keeps whatever the layout
        // gives it.
        if (photoToSend != null) {
            loadPhoto(this, photoToSend);
        }

        SurveyStyle surveyStyle = TaskPromptActivityIntent.getSurveyStyle(intent);
        // Each button gets a separate drawable from its own call, so the four backgrounds do not
        // share one drawable's state.
        ViewUtils.setBackground(btCancelTask, createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace()));
        ViewUtils.setBackground(btAddTask, createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace()));
        ViewUtils.setBackground(btCancel, createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace()));
        ViewUtils.setBackground(btAddNew, createButtonDrawable(surveyStyle.getStyleButton(), surveyStyle.getStyleWorkingSpace()));
        if (surveyStyle.getStyleButton().hasTextColor()) {
            // The colour string is passed through StringUtils.getProperHexColor before
            // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
            int properBackgroundColor = Color.parseColor(StringUtils.getProperHexColor(surveyStyle.getStyleButton().getTextColor()));
            btCancelTask.setTextColor(properBackgroundColor);
            btAddTask.setTextColor(properBackgroundColor);
            btCancel.setTextColor(properBackgroundColor);
            btAddNew.setTextColor(properBackgroundColor);
        }

        etDue.setOnClickListener(etDueClickListener);
        btCancel.setOnClickListener(btCancelClickListener);
        btCancelTask.setOnClickListener(btCancelTaskClickListener);
        btAddNew.setOnClickListener(btAddNewClickListener);

        ArrayList<StepToSuccess> stepsToSuccess = TaskPromptActivityIntent.getStepsToSuccess(intent);
        // ArrayAdapter shows each step through its toString, so that method decides the spinner
        // text.
        ArrayAdapter<StepToSuccess> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stepsToSuccess);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAction.setAdapter(dataAdapter);
        // The recipient spinner has no adapter until onGetUsersForTaskSuccess runs; the other
        // callbacks leave it empty.
        new AsyncGetUsersForTask(this, this).execute();
    }

    /**
     * Returns a plain GradientDrawable whose corners and fill are set only when the style asks for
     * them.
     */
    private Drawable createButtonDrawable(StyleButton styleButton, StyleWorkingSpace styleWorkingSpace) {
        GradientDrawable drawable = new GradientDrawable();
        // A null working-space style or a rounded-edges value of 0 leaves square corners; any
        // other value uses the fixed dimension resource, not the value itself.
        if (styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0) {
            drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.buttons_nav_default_radius));
        }
        // Without a background colour the drawable keeps no fill.
        if (styleButton.hasBackgroundColor()) {
            int properBackgroundColor = Color.parseColor(StringUtils.getProperHexColor(styleButton.getBackgroundColor()));
            drawable.setColor(properBackgroundColor);
        }
        return drawable;
    }

    @Override
    public void onGetUsersForTaskPreExecute() {

    }

    @Override
    public void onGetUsersForTaskSuccess(GetUsersForTaskResponse response) {
        Log.v(TAG, "Users size:" + response.getUsers().size());
        // Users appear in the spinner through their toString, in the order the response lists
        // them.
        ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, response.getUsers());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTo.setAdapter(dataAdapter);
    }

    @Override
    public void onGetUsersForTaskCancelled() {

    }

    @Override
    public void onAGetUsersForTaskError(Exception e) {

    }

    View.OnClickListener etDueClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The calendar starts at the current moment, so the dialog opens on today's date.
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(TaskPromptActivity.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker and Calendar both number months from 0, so the month passes
                    // through unchanged; the time of day stays as it was when the field was
                    // tapped.
                    calendar.set(year, month, day);
                    etDue.setText(Config.ANSWER_DATE_FORMAT.format(calendar.getTime()));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    };

    View.OnClickListener btCancelTaskClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener btAddNewClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Hides the recipient row and shows the email, name and mobile rows.
            rowTo.setVisibility(View.GONE);
            rowEmail.setVisibility(View.VISIBLE);
            rowName.setVisibility(View.VISIBLE);
            rowMobile.setVisibility(View.VISIBLE);
        }
    };

    View.OnClickListener btCancelClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Reverses btAddNewClickListener by showing the recipient row again and hiding the
            // three entry rows.
            rowTo.setVisibility(View.VISIBLE);
            rowEmail.setVisibility(View.GONE);
            rowName.setVisibility(View.GONE);
            rowMobile.setVisibility(View.GONE);
        }
    };

    public void loadPhoto(Context context, String photoName) {
        AQuery aq = new AQuery(ivPhoto);
        // The path joins the app's internal files directory and the name, so a photo name of
        // "a.jpg" loads from the files directory followed by "/a.jpg".
        aq.image(new File(context.getFilesDir() + "/" + photoName), 0);
    }
}
