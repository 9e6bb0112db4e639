/*
 * Packs the state needed to start MultipleSurveysActivity into Intent extras, and reads each one
 * back with a static getter that uses the same key. The constructor is the writing side and is
 * called by whoever launches the activity. The getters are the reading side and are called with
 * the received Intent, so every key constant must stay identical on both sides. Values travel as a
 * string, ints, a long, Parcelables, a Parceler-wrapped object and array lists.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;

public class MultipleSurveysActivityIntent extends Intent {

	/**
	 * Extra keys shared by the constructor and the getters below; renaming one makes the matching
	 * getter find nothing and return its default or null.
	 */
	private static final String KEY_SERIAL_NO = "KEY_SERIAL_NO";
	private static final String KEY_SURVEY_MODE = "KEY_SURVEY_MODE";
	private static final String KEY_SOCIAL_MEDIA = "KEY_SOCIAL_MEDIA";
	private static final String KEY_VALIDATION_TABLES = "KEY_VALIDATION_TABLES";
	private static final String KEY_TAG_VALIDATION_COLLECTION = "KEY_TAG_VALIDATION_COLLECTION";
	private static final String KEY_PROMPT_RESPONSE_ITEMS = "KEY_PROMPT_RESPONSE_ITEMS";
	private static final String KEY_SURVEY = "KEY_SURVEY";
	private static final String KEY_EXTRA_MULTIPLE_SURVEYS_ID = "KEY_EXTRA_MULTIPLE_SURVEYS_ID";
	private static final String KEY_LANGUAGES = "KEY_LANGUAGES";
	private static final String KEY_RESPONSE_OBJECT = "KEY_RESPONSE_OBJECT";
	private static final String KEY_BILL_DETAILS = "KEY_BILL_DETAILS";
	private static final String KEY_SURVEYS = "KEY_SURVEYS";
	private static final String KEY_CONFIGURATION = "KEY_CONFIGURATION";
	
	/**
	 * Public, so code outside this class can read or write the audit list under the same key
	 * without going through getAuditInfoList.
	 */
	public static final String KEY_AUDIT_INFO_LIST = "KEY_AUDIT_INFO_LIST";
	

	/**
	 * Each argument becomes one extra. A null promptResponseItems list stores no extra at all, so
	 * getPromptResponseItems later returns null rather than an empty list.
	 */
	public MultipleSurveysActivityIntent(Context packageContext, long multipleSurveysId, ValidationTables validationTables,
			String serialNo, TagValidationCollection collection, List<ResponseItem> promptResponseItems, Languages languages,
			int surveyMode, SocialMedia socialMedia, ResponseObject responseObject, GetBillDetailsResponse billDetails,
			ArrayList<Integer> surveys, Configuration configuration, ArrayList<StatisticsCollected> infoList) {
		super(packageContext, MultipleSurveysActivity.class);
	    putExtra(KEY_SERIAL_NO, serialNo);
	    putExtra(KEY_SURVEY_MODE, surveyMode);
	    putExtra(KEY_SOCIAL_MEDIA, socialMedia);
	    putExtra(KEY_VALIDATION_TABLES, validationTables);
	    putExtra(KEY_TAG_VALIDATION_COLLECTION, collection);
	    putExtra(KEY_EXTRA_MULTIPLE_SURVEYS_ID, multipleSurveysId);
	    putExtra(KEY_LANGUAGES, languages);
	    if (promptResponseItems != null) {
	    	// putParcelableArrayListExtra takes an ArrayList, so the incoming List is copied into
	    	// a new one whatever its implementation.
	    	putParcelableArrayListExtra(KEY_PROMPT_RESPONSE_ITEMS, new ArrayList<ResponseItem>(promptResponseItems));
	    }
	    putExtra(KEY_RESPONSE_OBJECT, responseObject);
	    // The bill details are wrapped with Parceler before they are stored. getBillDetails must
	    // unwrap them with Parcels.unwrap, because a plain getParcelableExtra would return the
	    // wrapper, not the response object.
	    putExtra(KEY_BILL_DETAILS, Parcels.wrap(billDetails));
	    putIntegerArrayListExtra(KEY_SURVEYS, surveys);
	    putExtra(KEY_CONFIGURATION, configuration);
	    putParcelableArrayListExtra(KEY_AUDIT_INFO_LIST, infoList);
	}
	
	public static ValidationTables getValidationTables(Intent intent) {
		return intent.getParcelableExtra(KEY_VALIDATION_TABLES);
	}
	
	public static Survey getSurvey(Intent intent) {
		return intent.getParcelableExtra(KEY_SURVEY);
	}
	
	public static String getSerialNo(Intent intent) {
		return intent.getStringExtra(KEY_SERIAL_NO);
	}
	
	public static TagValidationCollection getTagValidationCollection(Intent intent) {
		return intent.getParcelableExtra(KEY_TAG_VALIDATION_COLLECTION);
	}
	
	public static List<ResponseItem> getPromptResponseItems(Intent intent) {
		return intent.getParcelableArrayListExtra(KEY_PROMPT_RESPONSE_ITEMS);
	}
	
	public static Languages getLanguages(Intent intent) {
		return intent.getParcelableExtra(KEY_LANGUAGES);
	}
	
	public static int getSurveyMode(Intent intent) {
		// Returns 0 when no survey mode is stored under the key.
		return intent.getIntExtra(KEY_SURVEY_MODE, 0);
	}
	
	public static SocialMedia getSocialMedia(Intent intent) {
		return intent.getParcelableExtra(KEY_SOCIAL_MEDIA);
	}
	
	public static ResponseObject getResponseObject(Intent intent) {
		return intent.getParcelableExtra(KEY_RESPONSE_OBJECT);
	}
	
	public static long getMultipleSurveysId(Intent intent) {
		// -1 marks an Intent that holds no id under this key.
		return intent.getLongExtra(KEY_EXTRA_MULTIPLE_SURVEYS_ID, -1);
	}
	
	public static GetBillDetailsResponse getBillDetails(Intent intent) {
        // Reverses the Parcels.wrap done in the constructor, turning the stored wrapper back into
        // the response object.
        return Parcels.unwrap(intent.getParcelableExtra(KEY_BILL_DETAILS));
    }
	
	public static ArrayList<Integer> getSurveys(Intent intent) {
        // Returns the Integer list written with putIntegerArrayListExtra, or null if no list is
        // stored under the key.
        return intent.getIntegerArrayListExtra(KEY_SURVEYS);
    }
	
	public static Configuration getConfiguration(Intent intent) {
        return intent.getParcelableExtra(KEY_CONFIGURATION);
    }
	
	public static ArrayList<StatisticsCollected> getAuditInfoList(Intent intent) {
        return intent.getParcelableArrayListExtra(KEY_AUDIT_INFO_LIST);
    }

}
