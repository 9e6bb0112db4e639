/*
 * Gson JsonDeserializer that builds a SurveyQuestion from one question object of the web-service
 * JSON. A fixed set of members (Id, Email, IsRequired, QuestionIndex, OpenTypeHeight,
 * QuestionNumber, IsMultipleAnswer, QuestionCommentHeight, IsNumbered, DefaultGUI) is read with
 * Gson's getAs calls and must be present, while most others go through JsonHelper's typed getters.
 * Nested arrays are converted element by element with JsonHelper.fromJson; closed answers and
 * sub-questions then pass through needsOrderChange and, when their order values do not run
 * consecutively, through changeOrder, which sorts them by that value. A few layout fields get
 * defaults, and the eMenu flag overrides DefaultGUI, so the order of those steps matters.
 */
package pl.selvario.echeckme.json.deserializer;

import android.util.Log;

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
import java.util.Map;
import java.util.TreeMap;

import pl.selvario.echeckme.database.model.Ordered;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.QuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionCommentLanguage;
import pl.selvario.echeckme.json.JsonHelper;

public class SurveyQuestionDeserializer implements
        JsonDeserializer<SurveyQuestion> {


    @Override
    public SurveyQuestion deserialize(JsonElement element, Type type,
                                      JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = element.getAsJsonObject();


        SurveyQuestion surveyQuestion = new SurveyQuestion();
        surveyQuestion.setId(jsonObject.get("Id").getAsInt());
        surveyQuestion.setEmail(jsonObject.get("Email").getAsBoolean());
        surveyQuestion
                .setSectionId(JsonHelper.getLong(jsonObject.get("SectionID")));
        surveyQuestion.setPromptType(JsonHelper.getInteger(jsonObject.get("PromptType")));
        surveyQuestion.setRequired(jsonObject.get("IsRequired").getAsBoolean());
        surveyQuestion.setQuestionIndex(jsonObject.get("QuestionIndex")
                .getAsInt());
        surveyQuestion.setOpenTypeHeight(jsonObject.get("OpenTypeHeight")
                .getAsInt());

        // QuestionTypeIdNew wins when present: {"QuestionTypeIdNew":7,"QuestionTypeId":2} gives
        // type 7. Only when it comes back null is QuestionTypeId read, and then that member must
        // exist or getAsInt throws.
        Integer newTypeId = JsonHelper.getInteger(jsonObject.get("QuestionTypeIdNew"));

        if (newTypeId != null) {
            surveyQuestion.setQuestionTypeId(newTypeId);
        } else {
            surveyQuestion.setQuestionTypeId(jsonObject.get("QuestionTypeId")
                    .getAsInt());
        }

        surveyQuestion.setPhotoLimit(JsonHelper.getInteger(jsonObject.get("PhotoLimit")));
        surveyQuestion.setOpenTypeSize(JsonHelper.getInteger(jsonObject.get("OpenTypeSize")));

        surveyQuestion
                .setAfterFileName(JsonHelper.getString(jsonObject.get("AfterFileName")));
        surveyQuestion
                .setDefaultAnswerId(JsonHelper.getLong(jsonObject.get("DefaultAnswerId")));
        surveyQuestion
                .setTagValidationId(JsonHelper.getLong(jsonObject.get("TagValidationId")));
        surveyQuestion.setBeforeFileName(JsonHelper.getString(jsonObject.get("BeforeFileName")));

        surveyQuestion.setQuestionNumber(jsonObject.get("QuestionNumber")
                .getAsInt());
        surveyQuestion.setAnswerGroupGUI(JsonHelper.getInteger(jsonObject.get("AnswerGroupGUI")));
        surveyQuestion
                .setAnswerIsGrouped(JsonHelper.getInteger(jsonObject.get("AnswerIsGrouped")));
        surveyQuestion.setPromptImageWidth(JsonHelper.getFloat(jsonObject.get("PromptImageWidth")));
        surveyQuestion
                .setAnswerIsGraphic(JsonHelper.getInteger(jsonObject.get("AnswerIsGraphic")));
        surveyQuestion.setAnswerGraphicGUI(JsonHelper.getInteger(jsonObject.get("AnswerGraphicGUI")));
        surveyQuestion.setMultipleAnswer(jsonObject.get("IsMultipleAnswer")
                .getAsBoolean());
        surveyQuestion.setPromptDisplayType(JsonHelper.getInteger(jsonObject.get("PromptDisplayType")));
        surveyQuestion.setCommentDefaultGUI(JsonHelper.getInteger(jsonObject.get("CommentDefaultGUI")));
        surveyQuestion.setClosedAnswerWidth(JsonHelper.getInteger(jsonObject.get("ClosedAnswerWidth")));
        surveyQuestion.setNextQuestionNumber(JsonHelper.getInteger(jsonObject.get("NextQuestionNumber")));

        surveyQuestion.setAnswerIsRandomized(JsonHelper.getInteger(jsonObject.get("AnswerIsRandomized")));
        surveyQuestion.setCommentIsTickToOpen(JsonHelper.getInteger(jsonObject.get("CommentIsTickToOpen")));

        surveyQuestion.setQuestionCommentType(JsonHelper.getInteger(jsonObject.get("QuestionCommentType")));

        surveyQuestion.setMultipleAnswerWidth(JsonHelper.getInteger(jsonObject.get("MultipleAnswerWidth")));
        surveyQuestion
                .setNextSurveyQuestionId(JsonHelper.getInteger(jsonObject.get("NextSurveyQuestionId")));

        surveyQuestion.setDefaultOpenAnswerText(JsonHelper.getString(jsonObject
                .get("DefaultOpenAnswerText")));
        surveyQuestion.setQuestionCommentHeight(jsonObject.get(
                "QuestionCommentHeight").getAsInt());
        surveyQuestion.setMultipleQuestionWidth(JsonHelper.getInteger(jsonObject.get("MultipleQuestionWidth")));

        surveyQuestion.setMultipleAnswerLocation(JsonHelper.getInteger(jsonObject.get("MultipleAnswerLocation")));

        surveyQuestion.setPromptValidationTableId(JsonHelper
                .getInteger(jsonObject.get("PromptValidationTableId")));

        // The JSON key is ClosedAnswerGraphicsWidth, plural, while the setter is singular; keep
        // the key string as it is.
        surveyQuestion.setClosedAnswerGraphicWidth(JsonHelper.getFloat(jsonObject
                .get("ClosedAnswerGraphicsWidth")));

        surveyQuestion.setClosedAnswerAlignment(JsonHelper.getInteger(jsonObject.get("ClosedAnswerAlignment")));

        surveyQuestion.setIsNumbered(jsonObject.get("IsNumbered").getAsInt());
        // This value is not final: further down it is replaced by 100 when IsEMenu is 1.
        surveyQuestion.setDefaultGUI(jsonObject.get("DefaultGUI")
                .getAsInt());
        surveyQuestion.setPromptClearValue(JsonHelper
                .getInteger(jsonObject.get("PromptClearValue")));
        surveyQuestion.setPromptDisplayPlace(JsonHelper
                .getInteger(jsonObject.get("PromptDisplayPlace")));
        surveyQuestion.setLoginCorrectNextSurveySectionId(JsonHelper
                .getInteger(jsonObject.get("LoginCorrectNextSurveySectionId")));
        surveyQuestion.setLoginInvalidNextSurveySectionId(JsonHelper
                .getInteger(jsonObject.get("LoginInvalidNextSurveySectionId")));

        JsonArray jsonQuestionComments = JsonHelper.getJsonArray(jsonObject
                .get("QuestionComments"));

        // The list starts empty and stays empty when the array is absent, so the setter gets a
        // mutable list in either case.
        List<SurveyQuestionCommentLanguage> questionCommentsTranslations = new ArrayList<SurveyQuestionCommentLanguage>();


        if (jsonQuestionComments != null) {
            for (int j = 0; j < jsonQuestionComments.size(); ++j) {
                questionCommentsTranslations.add(JsonHelper.<SurveyQuestionCommentLanguage>fromJson(
                        jsonQuestionComments.get(j),
                        SurveyQuestionCommentLanguage.class));
            }
        }

        surveyQuestion.setSurveyQuestionCommentLanguages(questionCommentsTranslations);


        JsonArray jsonQuestionTranslations = JsonHelper.getJsonArray(jsonObject
                .get("QuestionTranslations"));

        // Presized to the array length; translations keep the JSON order, since no reordering is
        // applied to them.
        List<QuestionTranslation> questionTranslations = new ArrayList<QuestionTranslation>(jsonQuestionTranslations.size());

        for (int i = 0; i < jsonQuestionTranslations.size(); ++i) {
            questionTranslations.add(JsonHelper.<QuestionTranslation>fromJson(
                    jsonQuestionTranslations.get(i),
                    QuestionTranslation.class));
        }


        surveyQuestion.setQuestionTranslations(questionTranslations);
        JsonArray jsonClosedAnswers = JsonHelper.getJsonArray(jsonObject
                .get("ClosedAnswers"));
        // Created before the null check, so a question without ClosedAnswers still gets an empty,
        // mutable list.
        List<ClosedAnswer> answers = new ArrayList<ClosedAnswer>();
        if (jsonClosedAnswers != null) {
            for (int i = 0; i < jsonClosedAnswers.size(); ++i) {

                answers.add(JsonHelper.<ClosedAnswer>fromJson(
                        jsonClosedAnswers.get(i), ClosedAnswer.class));

            }

            // Example: orders 2,1,3 fail the check at 1, which is not 2+1, so changeOrder returns
            // them as 1,2,3; orders 4,5,6 pass, and the parsed list is kept as is.
            if (needsOrderChange(answers)) {
                // The cast holds because changeOrder only returns the items it was given, and here
                // those are all ClosedAnswer.
                answers = (List<ClosedAnswer>) changeOrder(answers);
            }

        }


        surveyQuestion.setClosedAnswers(answers);

        JsonArray jsonSubQuestions = JsonHelper.getJsonArray(jsonObject
                .get("SubQuestions"));
        List<SubQuestion> subQuestions = new ArrayList<SubQuestion>();
        if (jsonSubQuestions != null) {
            for (int i = 0; i < jsonSubQuestions.size(); ++i) {

                SubQuestion subQuestion = JsonHelper.<SubQuestion>fromJson(
                        jsonSubQuestions.get(i), SubQuestion.class);
                subQuestions.add(subQuestion);
                if (subQuestion.getId() == 64376) {
                    Log.v("SurveyQuestionDeserial", "Id" + subQuestion.getId());
                }

            }

            // Same rule as for closed answers. Example: two sub-questions both with order 3 fail
            // the check, because the second 3 is not 3+1, and changeOrder keeps only the second.
            if (needsOrderChange(subQuestions)) {
                subQuestions = (List<SubQuestion>) changeOrder(subQuestions);
            }
        }
        surveyQuestion.setSubQuestions(subQuestions);


        // Answer groups are not reordered; they keep the JSON order.
        surveyQuestion
                .setAnswerGroups(readSurveyQuestionClosedAnswerGroups(jsonObject));

        surveyQuestion
                .setAnswerIsWeighted(JsonHelper.getInteger(jsonObject
                        .get("AnswerIsWeighted")));

        surveyQuestion.setHidden(JsonHelper.getInteger(jsonObject.get("IsHidden")));

        surveyQuestion.setHasTask(JsonHelper.getInteger(jsonObject.get("HasTask")));
        // FormX and FormKeepWithPrev default to 0 and FormWidth to 100 when the helper returns
        // null.
        Integer formX = JsonHelper.getInteger(jsonObject.get("FormX"));
        surveyQuestion.setFormX(formX != null ? formX : 0);

        Integer formKeepWithPrev = JsonHelper.getInteger(jsonObject.get("FormKeepWithPrev"));
        surveyQuestion.setFormKeepWithPrev(formKeepWithPrev != null ? formKeepWithPrev : 0);

        Integer formWidth = JsonHelper.getInteger(jsonObject.get("FormWidth"));
        surveyQuestion.setFormWidth(formWidth != null ? formWidth : 100);

        Integer isEmenu = JsonHelper.getInteger(jsonObject.get("IsEMenu"));
        surveyQuestion.setIsEmenu(isEmenu != null ? isEmenu : 0 );

        // Must come after both setDefaultGUI and setIsEmenu above: with IsEMenu 1, DefaultGUI
        // becomes 100 whatever the JSON said.
        if (surveyQuestion.getIsEmenu() == 1) {
            surveyQuestion.setDefaultGUI(100);
        }
        surveyQuestion.setFormat(JsonHelper.getString(jsonObject.get("Format")));
        
        JsonArray promptDependSQIds = JsonHelper.getJsonArray(jsonObject.get("PromptDependSQIds"));
        // Only a non-empty array replaces the question's list; an absent or empty one leaves it
        // untouched. Each element must be readable as a long, or getAsLong throws.
        if (promptDependSQIds != null && promptDependSQIds.size() > 0) {
        	List<Long> list = new ArrayList<Long>();
        	for (int i = 0; i < promptDependSQIds.size(); ++i) {
        		list.add(promptDependSQIds.get(i).getAsLong());
        	}
        	surveyQuestion.setPromptDependSQIds(list);
        } 

        surveyQuestion.setContentType(JsonHelper.getInteger(jsonObject.get("ContentType")));
		surveyQuestion.setLoyaltyField(JsonHelper.getInteger(jsonObject.get("LoyaltyField")));
		surveyQuestion.setOpenAnswerMinValue(JsonHelper.getFloat(jsonObject.get("OpenAnswerMinValue")));
		surveyQuestion.setOpenAnswerMaxValue(JsonHelper.getFloat(jsonObject.get("OpenAnswerMaxValue")));
		// OpenAnswerNotifies is a single nested object, turned into one NotifyDefOpen rather than
		// a list.
		NotifyDefOpen notifyDefOpen = JsonHelper.fromJson(jsonObject.get("OpenAnswerNotifies"), NotifyDefOpen.class);
		surveyQuestion.setNotifyDefOpen(notifyDefOpen);

		surveyQuestion.setQuestionId(JsonHelper.getLong(jsonObject.get("QuestionId")));
		surveyQuestion.setTextDescriptionCollapsedAtStartType(JsonHelper.getInteger(jsonObject.get("TextDescriptionCollapsedAtStartType")));
		surveyQuestion.setInfExternalDataSourceId(JsonHelper.getInteger(jsonObject.get("INFExternalDataSourceId")));
		surveyQuestion.setExternalDataSourceParam(JsonHelper.getBoolean(jsonObject.get("IsExternalDataSourceParam")));
		surveyQuestion.setExternalDataSourceUseCase(JsonHelper.getInteger(jsonObject.get("ExternalDataSourceUseCase")));

		return surveyQuestion;
	}

	/**
	 * Converts each AnswerGroups element in order into a SurveyQuestionClosedAnswerGroup; without
	 * the array it returns the immutable shared empty list.
	 */
	private List<SurveyQuestionClosedAnswerGroup> readSurveyQuestionClosedAnswerGroups(
			JsonObject jsonObject) {
		JsonArray jsonGroups = JsonHelper.getJsonArray(jsonObject
				.get("AnswerGroups"));
		if (jsonGroups != null) {
			int groupsCount = jsonGroups.size();
			List<SurveyQuestionClosedAnswerGroup> groups = new ArrayList<SurveyQuestionClosedAnswerGroup>(
					groupsCount);
			for (int i = 0; i < groupsCount; ++i) {
				groups.add( JsonHelper.<SurveyQuestionClosedAnswerGroup>fromJson(jsonGroups.get(i),
						SurveyQuestionClosedAnswerGroup.class));
			}

			return groups;
		} else {
			return Collections.emptyList();
		}
	}

	// true when the order values are not consecutive ascending numbers
	private boolean needsOrderChange(
			List<? extends Ordered> orderedList) {
		// An empty list returns here, and a single item skips the loop, so lists of 0 or 1 items
		// are never reordered.
		if (orderedList.size() < 1) {
			return false;
		}


		// Only neighbouring pairs are compared, and the first break returns at once. Example:
		// 0,1,3 returns true at the third item, because 3 is not 1+1.
		int lastOrderedPriority = orderedList.get(0).getOrder();

		for (int i = 1; i < orderedList.size(); ++i) {
			if (orderedList.get(i).getOrder() != lastOrderedPriority + 1) {
				return true;
			}
			lastOrderedPriority = orderedList.get(i).getOrder();
		}
		return false;
	}

	// sorts by order value; items with the same order keep only the last one
	private List<?> changeOrder(
			List<? extends Ordered> orderedList) {

		// TreeMap iterates its keys in ascending order, so values() yields the items sorted by
		// order: input orders 5,2,9 come out as 2,5,9, in a new list separate from the input.
		Map<Integer, Ordered> map = new TreeMap<Integer, Ordered>();

		for (int i = 0; i < orderedList.size(); ++i) {
			Ordered object = orderedList.get(i);
			map.put(object.getOrder(), object);
		}
		ArrayList<Ordered> result = new ArrayList<Ordered>(map.values());
		return result;

	}

}
