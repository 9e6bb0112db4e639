/*
 * Gson JsonDeserializer that turns one survey object from the web-service JSON into a Survey
 * model, reading each field by its server-side key. Nested items (languages, questions, sections,
 * styles, question groups, input parameters, menu set items) are handed to JsonHelper.fromJson
 * with their model class instead of the Gson context, which is not used. The survey Id is always
 * read; every other field is read only when StartDate yields a value. Inside that branch, each
 * array member becomes a list presized to the array and kept in server order, or an empty list
 * when no array comes back, so none of those list setters gets null.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.InputParameters;
import pl.selvario.echeckme.database.model.webservice.MenuSetItemCollection;
import pl.selvario.echeckme.database.model.webservice.Sections;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.json.JsonHelper;

public class SurveyDeserializer implements JsonDeserializer<Survey> {

	@Override
	public Survey deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject jsonObject = element.getAsJsonObject();
		Survey surveyResult = new Survey();
		// Id is required: Gson's JsonObject.get returns null for an absent member, so getAsInt
		// would throw and no Survey would be produced.
		surveyResult.setId(jsonObject.get("Id").getAsInt());
		// When this is null, the method returns a Survey with only its Id set, and none of the
		// lists below are assigned, not even empty ones.
		Long startDateMillis = JsonHelper.getDate(jsonObject.get("StartDate"));
		// the remaining fields are only read when a start date is present
		if (startDateMillis != null) {
			surveyResult.setStartDate(startDateMillis);
			surveyResult.setName(JsonHelper.getString(jsonObject.get("Name")));
			surveyResult.setEndDate(JsonHelper.getDate(jsonObject.get("EndDate")));
			// FirstQuestionId, SurveyMaxQuestionIndex and SurveyLocationId use raw getAs calls, so
			// they must be present whenever StartDate is.
			surveyResult.setFirstQuestionId(jsonObject.get("FirstQuestionId")
					.getAsInt());
			surveyResult.setSurveyMaxQuestionIndex(jsonObject.get(
					"SurveyMaxQuestionIndex").getAsInt());

			JsonArray surveyLanguages = JsonHelper.getJsonArray(jsonObject
					.get("SurveyLanguages"));
			List<SurveyLanguage> sl;
			if (surveyLanguages != null) {
				// Elements are converted one by one in array order, so the list index matches the
				// position in the JSON array.
				sl = new ArrayList<SurveyLanguage>(surveyLanguages.size());
				for (int i = 0; i < surveyLanguages.size(); ++i) {
					sl.add(JsonHelper.<SurveyLanguage> fromJson(
							surveyLanguages.get(i), SurveyLanguage.class));
				}
			} else {
				// Collections.emptyList is shared and immutable, so code that later wants to add
				// languages to this survey has to replace the list rather than append to it.
				sl = Collections.emptyList();
			}

			surveyResult.setSurveyLanguages(sl);

			JsonArray jsonQuestions = JsonHelper.getJsonArray(jsonObject
					.get("SurveyQuestions"));
			List<SurveyQuestion> questions;
			if (jsonQuestions != null) {
				questions = new ArrayList<SurveyQuestion>(jsonQuestions.size());
				for (int i = 0; i < jsonQuestions.size(); ++i) {

					questions.add(JsonHelper.<SurveyQuestion> fromJson(
							jsonQuestions.get(i), SurveyQuestion.class));

				}
			} else {
				questions = Collections.emptyList();
			}

			surveyResult.setSurveyQuestions(questions);

			surveyResult.setSurveyLocationId(jsonObject.get("SurveyLocationId")
					.getAsLong());
			// Sections is a single nested object, not an array, so it goes straight to fromJson
			// without a loop.
			surveyResult.setSections(JsonHelper.<Sections> fromJson(
					jsonObject.get("Sections"), Sections.class));
			JsonArray jsonStyles = JsonHelper.getJsonArray(jsonObject
					.get("SurveyStyles"));

			List<SurveyStyle> styles;
			if (jsonStyles != null) {
				styles = new ArrayList<SurveyStyle>(jsonStyles.size());
				for (int i = 0; i < jsonStyles.size(); ++i) {
					styles.add(JsonHelper.<SurveyStyle> fromJson(
							jsonStyles.get(i), SurveyStyle.class));
				}

			} else {
				styles = Collections.emptyList();
			}

			surveyResult.setSurveyStyles(styles);
			surveyResult.setSurveyStatus(JsonHelper.getInteger(jsonObject
					.get("SurveyStatus")));

			JsonArray jsonGroups = JsonHelper.getJsonArray(jsonObject
					.get("SurveyQuestionGroups"));
			// Same pattern as the lists above; here the empty case passes an explicitly typed
			// empty list straight to the setter.
			if (jsonGroups != null) {
				int groupsCount = jsonGroups.size();
				List<SurveyQuestionGroup> groups = new ArrayList<SurveyQuestionGroup>(
						groupsCount);
				for (int i = 0; i < groupsCount; ++i) {
					groups.add(JsonHelper.<SurveyQuestionGroup> fromJson(
							jsonGroups.get(i), SurveyQuestionGroup.class));
				}
				surveyResult.setSurveyQuestionGroups(groups);
			} else {
				surveyResult.setSurveyQuestionGroups(Collections
						.<SurveyQuestionGroup> emptyList());
			}

			surveyResult.setIsChecklist(JsonHelper.getInteger(jsonObject
					.get("IsChecklist")));
			surveyResult.setCanBeSaved(JsonHelper.getInteger(jsonObject
					.get("CanBeSaved")));
			// These flags pass 0 as the fallback, unlike IsChecklist, CanBeSaved and SurveyStatus
			// above, which use plain getInteger.
			surveyResult.setIsEmenu(JsonHelper.getIntegerWithFallback(
					jsonObject.get("IsEMenu"), 0));

			surveyResult.setShowHomeBtn(JsonHelper.getIntegerWithFallback(
					jsonObject.get("ShowHomeBtn"), 0));
			surveyResult.setLoopSurvey(JsonHelper.getIntegerWithFallback(
					jsonObject.get("LoopSurvey"), 0));
			surveyResult.setShowPageList(JsonHelper.getIntegerWithFallback(
					jsonObject.get("ShowPageList"), 0));
			surveyResult.setNotifyTemplate(JsonHelper.getString(jsonObject.get("NotifyTemplate")));

			// The JSON keys are abbreviated (IsPagesRnd, RndPagesCount) while the setters are not;
			// renaming a setter must not change the key string.
			surveyResult.setIsPagesRandom(JsonHelper.getIntegerWithFallback(jsonObject.get("IsPagesRnd"), 0));
			surveyResult.setRandomPagesCount(JsonHelper.getIntegerWithFallback(jsonObject.get("RndPagesCount"), 0));
			surveyResult.setAlertsLanguageId(JsonHelper.getLong(jsonObject.get("AlertsLanguageId")));
			surveyResult.setAuditMaxAllowedCriticalFails(JsonHelper.getInteger(jsonObject.get("AuditMaxAllowedCriticalFails")));
			surveyResult.setShowTimer(JsonHelper.getBoolean(jsonObject.get("ShowTimer")) );
			
			Boolean isInputParametersEnabled = JsonHelper.getBoolean(jsonObject.get("InputParametersEnabled"));
			// The setter runs only for a non-null value, so an absent InputParametersEnabled
			// leaves whatever value the Survey already holds.
			if (isInputParametersEnabled!= null) {
				surveyResult.setInputParametersEnabled(JsonHelper.getBoolean(jsonObject.get("InputParametersEnabled")));
			}
			JsonArray inputParametersArray = JsonHelper.getJsonArray(jsonObject.get("InputParameters"));
			List<InputParameters> inputParametersList;
			if (inputParametersArray!= null) {
				inputParametersList = new ArrayList<InputParameters>(inputParametersArray.size());
				for (int i =0 ; i < inputParametersArray.size(); ++i) {
					
					inputParametersList.add(JsonHelper.<InputParameters> fromJson(inputParametersArray.get(i), InputParameters.class));

				}
			} else {
				inputParametersList = Collections.emptyList();
			}
			surveyResult.setInputParametersList(inputParametersList);
			
			JsonArray menuSetItemCollectionArray = JsonHelper.getJsonArray(jsonObject.get("MenuSetItemCollection"));
			List<MenuSetItemCollection> menuSetItemCollection;
			if (menuSetItemCollectionArray != null) {
				menuSetItemCollection = new ArrayList<MenuSetItemCollection>(menuSetItemCollectionArray.size());
				for (int i = 0; i < menuSetItemCollectionArray.size(); ++i) {
					menuSetItemCollection.add(JsonHelper.<MenuSetItemCollection> fromJson(menuSetItemCollectionArray.get(i), MenuSetItemCollection.class));
				}
			} else {
				menuSetItemCollection = Collections.<MenuSetItemCollection> emptyList();
			}
			surveyResult.setMenuSetItemCollection(menuSetItemCollection);
			surveyResult.setHeaderReplacement(JsonHelper.getString(jsonObject.get("HeaderReplacement")));

		}

		return surveyResult;
	}

}
