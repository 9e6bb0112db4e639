/*
 * Builds the Intent that starts SurveyPromptActivity and reads its fourteen values back. The
 * constructor stores every value under a private key, and each static getter reads one key from
 * the Intent the activity receives. Because the keys are private, the constructor and the getters
 * are the only way in or out, so the two sides must keep using the same key for each value. Any
 * getter called on an Intent not built here returns its default.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;

/**
 * Extending Intent lets callers pass the result straight to startActivity while the extras are
 * filled in one constructor call.
 */
public class SurveyPromptActivityIntent extends Intent {

    /**
     * Extra keys; each must be used by exactly one putExtra in the constructor and its matching
     * getter.
     */
    private static final String KEY_HEIGHT = "KEY_HEIGHT";
    /**
     * Despite its name, this key holds the background URL passed to the constructor, and getName
     * returns that URL.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_ENDING = "KEY_ENDING";
    private static final String KEY_SECTION_VO = "KEY_SECTION_VO";
    private static final String KEY_LANGUAGE_ID = "KEY_LANGUAGE_ID";
    private static final String KEY_VALIDATION_TABLES = "KEY_VALIDATION_TABLES";
    private static final String KEY_TAG_VALIDATION_COLLECTION = "KEY_TAG_VALIDATION_COLLECTION";
    private static final String KEY_CAN_BE_SAVED = "KEY_CAN_BE_SAVED";
    private static final String KEY_DRAFT_MODE = "KEY_DRAFT_MODE";
    private static final String KEY_TRAINING_MODE = "KEY_TRAINING_MODE";
    private static final String KEY_HAS_TASK = "KEY_HAS_TASK";
    private static final String KEY_ALREADY_SAVED = "KEY_ALREADY_SAVED";
    private static final String KEY_HAS_SET_DURATION = "KEY_HAS_SET_DURATION";
    private static final String KEY_SURVEY_ID = "KEY_SURVEY_ID";

    /**
     * The target class is fixed here, so callers only supply the values; Section, ValidationTables
     * and TagValidationCollection travel as Parcelable extras and come back as copies through
     * getParcelableExtra.
     */
    public SurveyPromptActivityIntent(Context packageContext, int activityHeight, String backgroundUrl, Section nextSection, boolean ending, int languageId, ValidationTables validationTables, TagValidationCollection tagValidationCollection, boolean canBeSaved, boolean draftMode, boolean trainingMode, boolean hasTask, boolean alreadySaved, boolean hasSetDuration, int surveyId) {
        super(packageContext, SurveyPromptActivity.class);
        putExtra(KEY_HEIGHT, activityHeight);
        putExtra(KEY_NAME, backgroundUrl);
        putExtra(KEY_ENDING, ending);
        putExtra(KEY_SECTION_VO, nextSection);
        putExtra(KEY_LANGUAGE_ID, languageId);
        putExtra(KEY_VALIDATION_TABLES, validationTables);
        putExtra(KEY_TAG_VALIDATION_COLLECTION, tagValidationCollection);
        putExtra(KEY_CAN_BE_SAVED, canBeSaved);
        putExtra(KEY_DRAFT_MODE, draftMode);
        putExtra(KEY_TRAINING_MODE, trainingMode);
        putExtra(KEY_HAS_TASK, hasTask);
        putExtra(KEY_ALREADY_SAVED, alreadySaved);
        putExtra(KEY_HAS_SET_DURATION, hasSetDuration);
        putExtra(KEY_SURVEY_ID, surveyId);
    }

    /**
     * Returns -1 when the extra is absent, so -1 means no height was passed rather than a real
     * height.
     */
    public static int getHeight(Intent intent) {
        return intent.getIntExtra(KEY_HEIGHT, -1);
    }

    /**
     * Null when the Intent carries no background URL.
     */
    public static String getName(Intent intent) {
        return intent.getStringExtra(KEY_NAME);
    }

    /**
     * Null when absent.
     */
    public static Section getSectionVO(Intent intent) {
        return intent.getParcelableExtra(KEY_SECTION_VO);
    }

    public static boolean isEnding(Intent intent) {
        return intent.getBooleanExtra(KEY_ENDING, false);
    }

    /**
     * Missing language id reads as -1, the same sentinel getHeight uses.
     */
    public static int getLanugageId(Intent intent) {
        return intent.getIntExtra(KEY_LANGUAGE_ID, -1);
    }

    /**
     * Null when the Intent was not built by this class.
     */
    public static ValidationTables getValidationTables(Intent intent) {
        return intent.getParcelableExtra(KEY_VALIDATION_TABLES);
    }

    public static TagValidationCollection getTagValidationCollection(Intent intent) {
        return intent.getParcelableExtra(KEY_TAG_VALIDATION_COLLECTION);
    }

    /**
     * The boolean getters all default to false, so a missing flag counts as "off".
     */
    public static boolean getCanBeSaved(Intent intent) {
        return intent.getBooleanExtra(KEY_CAN_BE_SAVED, false);
    }

    public static boolean isDraftMode(Intent intent) {
        return intent.getBooleanExtra(KEY_DRAFT_MODE, false);
    }

    public static boolean isTrainingMode(Intent intent) {
        return intent.getBooleanExtra(KEY_TRAINING_MODE, false);
    }

    public static boolean hasTask(Intent intent) {
        return intent.getBooleanExtra(KEY_HAS_TASK, false);
    }

    public static boolean alreadySaved(Intent intent) {
        return intent.getBooleanExtra(KEY_ALREADY_SAVED, false);
    }

    public static boolean hasSetDuration(Intent intent) {
        return intent.getBooleanExtra(KEY_HAS_SET_DURATION, false);
    }

    /**
     * Unlike the other int getters, a missing survey id defaults to 0, not -1.
     */
    public static int getSurveyId(Intent intent) {
        return intent.getIntExtra(KEY_SURVEY_ID, 0);
    }

}
