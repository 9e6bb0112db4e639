/*
 * Packs every argument SurveyActivity needs into extras of an Intent aimed at that activity, and
 * offers static readers that take them back out of any Intent under the same keys. Most values go
 * in as Parcelable or primitive extras. The bill details go through Parceler's wrap and unwrap,
 * and the prompt items are copied into an ArrayList. Optional values (task id, estimated time,
 * prompt items) are written only when non-null, so their readers can tell absence apart.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;

/**
 * Typed Intent for SurveyActivity. The constructor writes each extra under a private key and the
 * static getters read it back under the same key (the pattern of MultipleSurveysActivityIntent).
 */
public class SurveyActivityIntent extends Intent {

	/**
	 * Each key must match between the constructor and its reader; renaming one side makes the
	 * reader return its default or null.
	 */
	private static final String KEY_SURVEY_ID = "KEY_SURVEY_ID";
	private static final String KEY_SURVEY = "KEY_SURVEY";
	private static final String KEY_VALIDATION_TABLES = "KEY_VALIDATION_TABLES";
	private static final String KEY_SERIAL_NO = "KEY_SERIAL_NO";
	private static final String KEY_TAG_VALIDATION_COLLECTION = "KEY_TAG_VALIDATION_COLLECTION";
	private static final String KEY_PROMPT_RESPONSE_ITEMS = "KEY_PROMPT_RESPONSE_ITEMS";
	private static final String KEY_LANGUAGES = "KEY_LANGUAGES";
	private static final String KEY_SURVEY_MODE = "KEY_SURVEY_MODE";
	private static final String KEY_SOCIAL_MEDIA = "KEY_SOCIAL_MEDIA";
	private static final String KEY_RESPONSE_OBJECT = "KEY_RESPONSE_OBJECT";
	private static final String KEY_SHOW_PROMPT = "KEY_SHOW_PROMPT";
	private static final String KEY_MULTIPLE_SURVEY = "KEY_MULTIPLE_SURVEY";
	private static final String KEY_BILL_DETAILS = "KEY_BILL_DETAILS";
	private static final String KEY_BACK_ON_FIRST_PAGE_ENABLED = "KEY_BACK_ON_FIRST_PAGE_ENABLED";
	private static final String KEY_PROMPT_EMPTY_ON_OPEN = "KEY_PROMPT_EMPTY_ON_OPEN";
	private static final String KEY_TASK_ID = "KEY_TASK_ID";
	private static final String KEY_CONFIGURATION = "KEY_CONFIGURATION";
	private static final String KEY_ESTIMATED_TIME_IN_MINUTES = "KEY_ESTIMATED_TIME_IN_MINUTES";

	/**
	 * surveyMode, isBackOnFirstPageEnabled and promptEmptyOnOpen are stored as plain ints and read
	 * back with 0 as default; taskId and estimatedTimeInMinutes are boxed so that null can mean
	 * not given.
	 */
	public SurveyActivityIntent(Context packageContext, int surveyId, Survey survey, ValidationTables validationTables,
			String serialNo, TagValidationCollection collection, List<ResponseItem> promptResponseItems, Languages languages,
			int surveyMode, SocialMedia socialMedia, ResponseObject responseObject, boolean showPrompt,
			boolean isMultipleSurvey, GetBillDetailsResponse billDetails, int isBackOnFirstPageEnabled,
			int promptEmptyOnOpen, Long taskId, Configuration configuration, Integer estimatedTimeInMinutes) {
		super(packageContext, SurveyActivity.class);
		putExtra(KEY_SURVEY_ID, surveyId);
		putExtra(KEY_SURVEY, survey);
		putExtra(KEY_VALIDATION_TABLES, validationTables);
		putExtra(KEY_SERIAL_NO, serialNo);
		putExtra(KEY_TAG_VALIDATION_COLLECTION, collection);
		// putParcelableArrayListExtra takes only an ArrayList; a null list reads back as null.
		if (promptResponseItems != null) {
			// The copy also means later changes to the caller's list do not reach the intent.
			putParcelableArrayListExtra(KEY_PROMPT_RESPONSE_ITEMS, new ArrayList<ResponseItem>(promptResponseItems));
		}
		putExtra(KEY_LANGUAGES, languages);
		putExtra(KEY_SURVEY_MODE, surveyMode);
		putExtra(KEY_SOCIAL_MEDIA, socialMedia);
		putExtra(KEY_RESPONSE_OBJECT, responseObject);
		putExtra(KEY_SHOW_PROMPT, showPrompt);
		putExtra(KEY_MULTIPLE_SURVEY, isMultipleSurvey);
		// The stored extra is Parceler's wrapper, so reading it needs Parcels.unwrap, as
		// getBillDetails does, and not a plain getParcelableExtra cast.
		putExtra(KEY_BILL_DETAILS, Parcels.wrap(billDetails));
		putExtra(KEY_BACK_ON_FIRST_PAGE_ENABLED, isBackOnFirstPageEnabled);
		putExtra(KEY_PROMPT_EMPTY_ON_OPEN, promptEmptyOnOpen);
		// A null taskId writes nothing, so the extra is absent rather than a boxed null.
		if (taskId != null) {
			putExtra(KEY_TASK_ID, taskId.longValue());
		}
		putExtra(KEY_CONFIGURATION, configuration);
		if (estimatedTimeInMinutes != null) {
			// Written only when given, so the reader can return null for a missing estimate yet
			// still return a real 0 when 0 minutes was passed.
			putExtra(KEY_ESTIMATED_TIME_IN_MINUTES, estimatedTimeInMinutes.intValue());
		}
	}

	public static Survey getSurvey(Intent intent) {
		return intent.getParcelableExtra(KEY_SURVEY);
	}

	public static String getSerialNo(Intent intent) {
		return intent.getStringExtra(KEY_SERIAL_NO);
	}

	public static int getSurveyMode(Intent intent) {
		// Returns 0 when the extra is missing; the constructor always writes it, so 0 comes back
		// as a default only for intents built some other way.
		return intent.getIntExtra(KEY_SURVEY_MODE, 0);
	}

	public static SocialMedia getSocialMedia(Intent intent) {
		return intent.getParcelableExtra(KEY_SOCIAL_MEDIA);
	}

	public static Languages getLanguages(Intent intent) {
		return intent.getParcelableExtra(KEY_LANGUAGES);
	}

	public static boolean isMultipleSurvey(Intent intent) {
		return intent.getBooleanExtra(KEY_MULTIPLE_SURVEY, false);
	}

	public static GetBillDetailsResponse getBillDetails(Intent intent) {
		// Reverses the wrapping done in the constructor; the extra under this key must be a
		// Parcels.wrap result.
		return Parcels.unwrap(intent.getParcelableExtra(KEY_BILL_DETAILS));
	}

	public static Configuration getConfiguration(Intent intent) {
		return intent.getParcelableExtra(KEY_CONFIGURATION);
	}

	public static ResponseObject getResponseObject(Intent intent) {
		return intent.getParcelableExtra(KEY_RESPONSE_OBJECT);
	}

	public static long getTaskId(Intent intent) {
		// 0 when no task was passed (SurveyActivity tests taskId > 0).
		return intent.getLongExtra(KEY_TASK_ID, 0);
	}

	public static Integer getEstimatedTimeInMinutes(Intent intent) {
		// hasExtra is checked first because getIntExtra alone would turn a missing value into 0;
		// for example, a form with no estimate yields null while one with 0 minutes yields 0.
		return intent.hasExtra(KEY_ESTIMATED_TIME_IN_MINUTES) ? intent.getIntExtra(KEY_ESTIMATED_TIME_IN_MINUTES, 0) : null;
	}

	public static ValidationTables getValidationTables(Intent intent) {
		return intent.getParcelableExtra(KEY_VALIDATION_TABLES);
	}

	public static int getPromptEmptyOnOpen(Intent intent) {
		return intent.getIntExtra(KEY_PROMPT_EMPTY_ON_OPEN, 0);
	}

	public static List<ResponseItem> getPromptResponseItems(Intent intent) {
		// Returns the ArrayList copy written by the constructor, or null when no list was passed.
		return intent.getParcelableArrayListExtra(KEY_PROMPT_RESPONSE_ITEMS);
	}

	public static TagValidationCollection getTagValidationCollection(Intent intent) {
		return intent.getParcelableExtra(KEY_TAG_VALIDATION_COLLECTION);
	}

	public static boolean isShowPrompt(Intent intent) {
		return intent.getBooleanExtra(KEY_SHOW_PROMPT, false);
	}

	public static int isBackOnFirstPageEnabled(Intent intent) {
		// Returns the stored int flag, not a boolean, with 0 when the extra is absent.
		return intent.getIntExtra(KEY_BACK_ON_FIRST_PAGE_ENABLED, 0);
	}
}
