/*
 * Builds the Intent that starts MultipleSurveysPromptActivity and reads its extras back through
 * static getters that share the key constants. The constructor writes only the height, name,
 * password and empty-on-open value. Any getter falls back to its default when no extra exists
 * under its key.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;

public class MultipleSurveysPromptActivityIntent extends Intent {

    private static final String KEY_HEIGHT = "KEY_HEIGHT";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_SECTION_VO = "KEY_SECTION_VO";
    private static final String KEY_ENDING = "KEY_ENDING";
    private static final String KEY_LANGUAGE_ID = "KEY_LANGUAGE_ID";
    private static final String KEY_VALIDATION_TABLES = "KEY_VALIDATION_TABLES";
    private static final String KEY_TAG_VALIDATION_COLLECTION = "KEY_TAG_VALIDATION_COLLECTION";
    private static final String KEY_CAN_BE_SAVED = "KEY_CAN_BE_SAVED";
    private static final String KEY_DRAFT_MODE = "KEY_DRAFT_MODE";
    private static final String KEY_TRAINING_MODE = "KEY_TRAINING_MODE";
    private static final String KEY_PROMPT_EMPTY_ON_OPEN = "KEY_PROMPT_EMPTY_ON_OPEN";

    /**
     * A null or empty password makes the activity build no prompt view, and height becomes the
     * base for all of its sizes.
     */
    public MultipleSurveysPromptActivityIntent(Context packageContext, int height, String name, String password, int promptEmptyOnOpen) {
        super(packageContext, MultipleSurveysPromptActivity.class);

        putExtra(KEY_HEIGHT, height);
        putExtra(KEY_NAME, name);
        putExtra(KEY_PASSWORD, password);
        putExtra(KEY_PROMPT_EMPTY_ON_OPEN, promptEmptyOnOpen);
    }

    public static int getHeight(Intent intent) {
        // Returns -1 when the extra is missing, which the activity's size calculation turns into a
        // zero-size dialog.
        return intent.getIntExtra(KEY_HEIGHT, -1);
    }

    public static String getName(Intent intent) {
        return intent.getStringExtra(KEY_NAME);
    }

    public static String getPassword(Intent intent) {
        return intent.getStringExtra(KEY_PASSWORD);
    }

    public static Section getSectionVO(Intent intent) {
        // Returns null when no section is stored under the key.
        return intent.getParcelableExtra(KEY_SECTION_VO);
    }

    public static boolean isEnding(Intent intent) {
        // Returns false when the extra is absent, which makes the activity's close button report a
        // cancel rather than an end.
        return intent.getBooleanExtra(KEY_ENDING, false);
    }

    public static int getLanugageId(Intent intent) {
        // Returns -1 when no language id is stored.
        return intent.getIntExtra(KEY_LANGUAGE_ID, -1);
    }

    public static ValidationTables getValidationTables(Intent intent) {
        return intent.getParcelableExtra(KEY_VALIDATION_TABLES);
    }

    public static TagValidationCollection getTagValidationCollection(Intent intent) {
        return intent.getParcelableExtra(KEY_TAG_VALIDATION_COLLECTION);
    }

    public static boolean getCanBeSaved(Intent intent) {
        // The activity hides its save button unless this returns true, and it returns false when
        // the extra is absent.
        return intent.getBooleanExtra(KEY_CAN_BE_SAVED, false);
    }

    public static boolean isDraftMode(Intent intent) {
        return intent.getBooleanExtra(KEY_DRAFT_MODE, false);
    }

    public static boolean isTrainingMode(Intent intent) {
        return intent.getBooleanExtra(KEY_TRAINING_MODE, false);
    }

    public static int getPromptEmptyOnOpen(Intent intent) {
        // Defaults to 1, so an Intent without this extra does not make the clear-prompts button
        // visible; only 0 does.
        return intent.getIntExtra(KEY_PROMPT_EMPTY_ON_OPEN, 1);
    }
}
