/*
 * Builds the launch intent for TaskPromptActivity and gives static readers for the same extras.
 * The constructor writes the question text, photo file name, survey style and step list under
 * private keys. TaskPromptActivity reads them back through the getters, so both sides always use
 * the same key strings.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;

public class TaskPromptActivityIntent extends Intent {
    private static final String KEY_QUESTION_TEXT = "KEY_QUESTION_TEXT";
    private static final String KEY_STEPS_TO_SUCCESS = "KEY_STEPS_TO_SUCCESSS";
    private static final String KEY_PHOTO = "KEY_PHOTO";
    private static final String KEY_SURVEY_STYLE = "KEY_SURVEY_STYLE";

    public TaskPromptActivityIntent(Context packageContext, String questionText, List<StepToSuccess> stepsToSuccess, String photoToSend, SurveyStyle surveyStyle) {
        super(packageContext, TaskPromptActivity.class);
        putExtra(KEY_QUESTION_TEXT, questionText);
        putExtra(KEY_PHOTO, photoToSend);
        putExtra(KEY_SURVEY_STYLE, surveyStyle);
        // The cast means callers must pass an ArrayList, as the parcelable list extra requires
        // one.
        putExtra(KEY_STEPS_TO_SUCCESS, (ArrayList<StepToSuccess>) stepsToSuccess);
    }

    public static String getQuestionText(Intent intent) {
        return intent.getStringExtra(KEY_QUESTION_TEXT);
    }

    public static String getPhotoToSend(Intent intent) {
        return intent.getStringExtra(KEY_PHOTO);
    }

    public static SurveyStyle getSurveyStyle(Intent intent) {
        // Returns null when the intent carries no style under this key.
        return intent.getParcelableExtra(KEY_SURVEY_STYLE);
    }

    public static ArrayList<StepToSuccess> getStepsToSuccess(Intent intent) {
        return intent.getParcelableArrayListExtra(KEY_STEPS_TO_SUCCESS);
    }
}
