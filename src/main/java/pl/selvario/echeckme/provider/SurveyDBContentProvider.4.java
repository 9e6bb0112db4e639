package pl.selvario.echeckme.provider;

import static pl.selvario.echeckme.utils.ContentProviderUtils.readBoolean;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readFloat;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readInt;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readLong;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readString;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.NotifyEmail;
import pl.selvario.echeckme.database.model.webservice.NotifyPDA;
import pl.selvario.echeckme.database.model.webservice.NotifySMS;
import pl.selvario.echeckme.database.model.webservice.QuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SubQuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionCommentLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionItemId;
import pl.selvario.echeckme.database.model.webservice.Translation;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;

/**
 * Survey content provider: it reads survey question, answer, notification
 * and translation rows from the SQLite database and maps them onto model
 * objects.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    @SuppressWarnings("unused")
    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    /**
     * Reads the comment texts of one survey question, one per language row. The result is empty
     * when the question has none.
     */
    private List<SurveyQuestionCommentLanguage> getSurveyQuestionCommentLanguages(SQLiteDatabase db, long surveyQuestionDbId) {
        Cursor cursor = db.query("t_survey_question_comment_language", null, where("surveyQuestionDbId"), args(surveyQuestionDbId), null, null, null);

        try {
            // The capacity comes from the row count; the cursor is closed in finally even when
            // reading a row throws.
            List<SurveyQuestionCommentLanguage> surveyQuestionCommentLanguageList = new ArrayList<SurveyQuestionCommentLanguage>(cursor.getCount());
            while (cursor.moveToNext()) {
                SurveyQuestionCommentLanguage surveyQuestionCommentLanguage = new SurveyQuestionCommentLanguage();
                surveyQuestionCommentLanguage.setSurveyQuestionDbId(surveyQuestionDbId);
                surveyQuestionCommentLanguage.setDbId(readLong(cursor, "_id"));
                surveyQuestionCommentLanguage.setText(readString(cursor, "text"));
                surveyQuestionCommentLanguage.setLanguageId(readLong(cursor, "languageId"));

                surveyQuestionCommentLanguageList.add(surveyQuestionCommentLanguage);
            }
            return surveyQuestionCommentLanguageList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the sub-questions of one survey question, each with its translations and their steps.
     * This costs one extra query per sub-question and one more per translation.
     */
    private List<SubQuestion> getSubQuestions(SQLiteDatabase db, long surveyQuestionDbId) {
        Cursor cursor = db.query("t_sub_question", null, "surveyQuestionDbId=?", new String[] {String.valueOf(surveyQuestionDbId)}, null, null, null);

        try {
            List<SubQuestion> subQuestionList = new ArrayList<SubQuestion>(cursor.getCount());
            while (cursor.moveToNext()) {
                SubQuestion subQuestion = new SubQuestion();
                subQuestion.setSurveyQuestionDbId(surveyQuestionDbId);
                subQuestion.setId(readInt(cursor, "id"));
                subQuestion.setDbId(readLong(cursor, "_id"));
                subQuestion.setOrderNo(readInt(cursor, "orderNo"));
                subQuestion.setRequired(readBoolean(cursor, "required"));
                subQuestion.setIsCommentQuestionItem(readInt(cursor, "isCommentQuestionItem"));
                subQuestion.setQuestionItemId(readLong(cursor, "questionItemId"));
                subQuestion.setFactor(readFloat(cursor, "factor"));
                subQuestion.setCritical(readInt(cursor, "isCritical"));
                // Uses the dbId set from _id above, so setDbId must stay before this line.
                subQuestion.setSubQuestionTranslations(getSubQuestionTranslations(db, subQuestion.getDbId()));
                subQuestionList.add(subQuestion);
            }
            return subQuestionList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the translations of one sub-question.
     */
    private List<SubQuestionTranslation> getSubQuestionTranslations(SQLiteDatabase db, long subQuestionDbId) {
        Cursor cursor = db.query("t_sub_question_translation", null, where("subQuestionDbId"), args(subQuestionDbId), null, null, null);
        try {
            List<SubQuestionTranslation> subQuestionTranslationList = new ArrayList<SubQuestionTranslation>(cursor.getCount());
            while (cursor.moveToNext()) {
                SubQuestionTranslation subQuestionTranslation = new SubQuestionTranslation();
                subQuestionTranslation.setSubQuestionDbId(subQuestionDbId);
                subQuestionTranslation.setDbId(readLong(cursor, "_id"));
                subQuestionTranslation.setText(readString(cursor, "text"));
                subQuestionTranslation.setDetailedDescription(readString(cursor, "detailedDescription"));
                subQuestionTranslation.setLanguageId(readInt(cursor, "languageId"));
                // Steps are looked up by sub-question, not by translation, so every translation of
                // one sub-question gets an equal list, queried again for each translation.
                subQuestionTranslation.setStepsToSuccess(getStepsToSuccess(db, subQuestionDbId));
                subQuestionTranslationList.add(subQuestionTranslation);
            }
            return subQuestionTranslationList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the steps to success of one sub-question. The steps do not get the sub-question id set
     * on them.
     */
    private List<StepToSuccess> getStepsToSuccess(SQLiteDatabase db, long subQuestionDbId) {
        Cursor cursor = db.query("t_step_to_success", null, where("subQuestionDbId"), args(subQuestionDbId), null, null, null);
        try {
            List<StepToSuccess> stepToSuccessList = new ArrayList<StepToSuccess>(cursor.getCount());
            while (cursor.moveToNext()) {
                StepToSuccess stepToSuccess = new StepToSuccess();
                stepToSuccess.setId(readLong(cursor, "id"));
                stepToSuccess.setDbId(readLong(cursor, "_id"));
                stepToSuccess.setText(readString(cursor, "text"));
                stepToSuccessList.add(stepToSuccess);
            }
            return stepToSuccessList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the closed answers of a question and queries translations and notify separately for
     * each answer; notify is always looked up here. hasNotify and fsPictureFilename are not read
     * in this variant.
     */
    private List<ClosedAnswer> readClosedAnswerList(SQLiteDatabase db, long surveyQuestionDbId) {
        Cursor cursor = db.query("t_closed_answer", null, where("surveyQuestionDbId"), args(surveyQuestionDbId), null, null, null);

        try {
            List<ClosedAnswer> result = new ArrayList<ClosedAnswer>(cursor.getCount());
            while (cursor.moveToNext()) {
                ClosedAnswer closedAnswer = new ClosedAnswer();
                closedAnswer.setSurveyQuestionDbId(surveyQuestionDbId);
                closedAnswer.setX(readInt(cursor, "x"));
                closedAnswer.setY(readInt(cursor, "y"));
                closedAnswer.setId(readInt(cursor, "id"));
                closedAnswer.setDbId(readLong(cursor, "_id"));
                closedAnswer.setWidth(readInt(cursor, "width"));
                closedAnswer.setHeight(readInt(cursor, "height"));
                closedAnswer.setGroupId(readInt(cursor, "groupId"));
                closedAnswer.setOrderNo(readInt(cursor, "orderNo"));
                closedAnswer.setAnswerId(readLong(cursor, "answerId"));
                closedAnswer.setPictureFileName(readString(cursor, "pictureFileName"));
                closedAnswer.setIsCommentAnswer(readBoolean(cursor, "isCommentAnswer"));
                closedAnswer.setEmoticonFileName(readString(cursor, "emoticonFileName"));
                // Both child lookups use the dbId read from _id above, so that setter must run
                // first.
                closedAnswer.setTranslations(getTranslationsByClosedAnswerDbId(db, closedAnswer.getDbId()));
                closedAnswer.setAnswerNotify(getAnswerNotifyList(db, closedAnswer.getDbId()));
                closedAnswer.setWeight(readFloat(cursor, "weight"));
                closedAnswer.setNextSectionId(readLong(cursor, "nextSectionId"));

                result.add(closedAnswer);
			}
			return result;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

	/**
	 * Reads the closed answers of a question together with their translations in one joined query,
	 * rather than one translation query per answer. The join yields one row per translation, so an
	 * answer fills as many rows as it has translations. An answer with no translation row yields
	 * no row and is not returned.
	 */
	private List<ClosedAnswer> readClosedAnswerList2(SQLiteDatabase db, long surveyQuestionDbId) {
        // The translation's _id is aliased to t__id because both tables have an _id column; the
        // alias keeps the two apart when columns are read by name. The id is a long, so the
        // concatenation inserts only its decimal digits.
        String query = "SELECT t_closed_answer.x, t_closed_answer.y, t_closed_answer.id, t_closed_answer._id, t_closed_answer.width, " +
                "t_closed_answer.height, t_closed_answer.groupId, t_closed_answer.orderNo, t_closed_answer.answerId, t_closed_answer.pictureFileName, " +
                "t_closed_answer.isCommentAnswer, t_closed_answer.emoticonFileName, t_closed_answer.weight, t_closed_answer.nextSectionId, " +
                "t_closed_answer.hasNotify, t_closed_answer.fsPictureFilename, t_translation._id as t__id, t_translation.name, t_translation.description, " +
                "t_translation.languageId FROM t_closed_answer JOIN t_translation on t_translation.closedAnswerDbId = t_closed_answer._id WHERE " +
                "t_closed_answer.surveyQuestionDbId = " + surveyQuestionDbId + ";";
		// Holds the answer built from an earlier row, so that later rows with the same id add
		// translations to it instead of creating a new answer. Only the current answer is
		// compared, so all rows of one answer must arrive next to each other.
		ClosedAnswer closedAnswer = null;
        Cursor cursor = db.rawQuery(query, null);
		List<ClosedAnswer> result;
        try {
            // getCount counts translation rows here, so the capacity is at least the number of
            // answers.
            result = new ArrayList<ClosedAnswer>(cursor.getCount());
            while (cursor.moveToNext()) {
                // each row holds one translation; a new answer starts when the answer id changes
                if (closedAnswer == null || closedAnswer.getId() != readInt(cursor, "id")) {
                    closedAnswer = new ClosedAnswer();
                    closedAnswer.setSurveyQuestionDbId(surveyQuestionDbId);
                    closedAnswer.setX(readInt(cursor, "x"));
                    closedAnswer.setY(readInt(cursor, "y"));
                    closedAnswer.setId(readInt(cursor, "id"));
                    closedAnswer.setDbId(readLong(cursor, "_id"));
                    closedAnswer.setWidth(readInt(cursor, "width"));
                    closedAnswer.setHeight(readInt(cursor, "height"));
                    closedAnswer.setGroupId(readInt(cursor, "groupId"));
                    closedAnswer.setOrderNo(readInt(cursor, "orderNo"));
                    closedAnswer.setAnswerId(readLong(cursor, "answerId"));
                    closedAnswer.setPictureFileName(readString(cursor, "pictureFileName"));
                    closedAnswer.setIsCommentAnswer(readBoolean(cursor, "isCommentAnswer"));
                    closedAnswer.setEmoticonFileName(readString(cursor, "emoticonFileName"));
                    closedAnswer.setHasNotify(readBoolean(cursor, "hasNotify"));
                    // The notify rows are queried only when the hasNotify flag is set; otherwise
                    // answerNotify is left unset, which saves one query per answer.
                    if (closedAnswer.isHasNotify()) {
                        closedAnswer.setAnswerNotify(getAnswerNotifyList(db, closedAnswer.getDbId()));
                    }
                    closedAnswer.setWeight(readFloat(cursor, "weight"));
                    closedAnswer.setNextSectionId(readLong(cursor, "nextSectionId"));
                    closedAnswer.setFsPictureFilename(readString(cursor, "fsPictureFilename"));

                    result.add(closedAnswer);
                }

                Translation translation = new Translation();
                translation.setClosedAnswerDbId(closedAnswer.getId());
                translation.setDbId(readLong(cursor, "t__id"));
                translation.setName(readString(cursor, "name"));
                translation.setDescription(readString(cursor, "description"));
                translation.setLanguageId(readInt(cursor, "languageId"));

                // Runs for every row, including the row that created the answer, so its first
                // translation is kept too.
                closedAnswer.addTranslation(translation);
            }
            return result;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
		}
	}

    /**
     * Returns the notify setting of one closed answer, or null when it has none. Only the first
     * matching row is used, and any further rows are ignored.
     */
    private AnswerNotify getAnswerNotifyList(SQLiteDatabase db, long closedAnswerDbId) {
        Cursor cursor = db.query("t_answer_notify", null, "closedAnswerDbId=?", new String[] {String.valueOf(closedAnswerDbId)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                AnswerNotify answerNotify = new AnswerNotify();
                // The notify row's own _id keys the four child lists read below.
                Long dbId = readLong(cursor, "_id");
                answerNotify.setDbId(dbId);
                answerNotify.setClosedAnswerDbId(closedAnswerDbId);
                answerNotify.setSurveyQuestionId(readLong(cursor, "surveyQuestionId"));
                answerNotify.setTemplate(readString(cursor, "template"));
                answerNotify.setNotifyPDA(readNotifyPDAList(db, dbId));
                // Passing -1 as surveyQuestionDbId makes the SMS and email readers select by
                // answerNotifyDbId.
                answerNotify.setNotifySMS(readNotifySMSList(db, dbId, -1));
                answerNotify.setNotifyEmail(readNotifyEmailList(db, dbId, -1));
                answerNotify.setSurveyQuestionItemIds(readSurveyQuestionItemIds(db, dbId));
                return answerNotify;
            } else {
                return null;
            }
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the survey question item ids linked to one answer notify.
     */
    private List<SurveyQuestionItemId> readSurveyQuestionItemIds(SQLiteDatabase db, long answerNotifyDbId) {
        Cursor cursor = db.query("t_survey_question_item_id", null, where("answerNotifyDbId"), args(answerNotifyDbId), null, null, null);
        try {
            List<SurveyQuestionItemId> surveyQuestionItemIdList = new ArrayList<SurveyQuestionItemId>(cursor.getCount());
            while (cursor.moveToNext()) {
                SurveyQuestionItemId surveyQuestionItemId = new SurveyQuestionItemId();
                surveyQuestionItemId.setAnswerNotifyDbId(answerNotifyDbId);
                surveyQuestionItemId.setDbId(readLong(cursor, "_id"));
                surveyQuestionItemId.setSurveyQuestionItemId(readLong(cursor, "surveyQuestionItemId"));
                surveyQuestionItemIdList.add(surveyQuestionItemId);
            }
            return surveyQuestionItemIdList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads SMS recipients either of an answer notify or of a survey question. A
     * surveyQuestionDbId of -1 selects by answerNotifyDbId; any other value selects by
     * surveyQuestionDbId and ignores answerNotifyDbId. For example, (db, 5, -1) returns the rows
     * with answerNotifyDbId 5, each with surveyQuestionDbId -1. The result is empty when no row
     * matches.
     */
    private List<NotifySMS> readNotifySMSList(SQLiteDatabase db, long answerNotifyDbId, long surveyQuestionDbId) {
        Cursor cursor;
        if (surveyQuestionDbId == -1) {
            cursor = db.query("t_notify_sms", null, where("answerNotifyDbId"), args(answerNotifyDbId), null, null, null);
        } else {
            cursor = db.query("t_notify_sms", null, where("surveyQuestionDbId"), args(surveyQuestionDbId), null, null, null);
        }
        try {
            List<NotifySMS> notifySMSList = new ArrayList<NotifySMS>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotifySMS notifySMS = new NotifySMS();
                notifySMS.setDbId(readLong(cursor, "_id"));
                notifySMS.setPhoneNo(readString(cursor, "phoneNo"));
                // The link not used for the query is set to -1L, so each object records which
                // parent it was loaded through.
                if (surveyQuestionDbId == -1) {
                    notifySMS.setAnswerNotifyDbId(answerNotifyDbId);
                    notifySMS.setSurveyQuestionDbId(-1L);
                } else {
                    notifySMS.setAnswerNotifyDbId(-1L);
                    notifySMS.setSurveyQuestionDbId(surveyQuestionDbId);
                }
                notifySMSList.add(notifySMS);
            }
            return notifySMSList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the pager recipients of one answer notify; there is no survey-question variant, unlike
     * SMS and email.
     */
    private List<NotifyPDA> readNotifyPDAList(SQLiteDatabase db, long answerNotifyDbId) {
        Cursor cursor = db.query("t_notify_pda", null, where("answerNotifyDbId"), args(answerNotifyDbId), null, null, null);
        try {
            List<NotifyPDA> notifyPDAList = new ArrayList<NotifyPDA>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotifyPDA notifyPDA = new NotifyPDA();
                notifyPDA.setDbId(readLong(cursor, "_id"));
                notifyPDA.setPagerNo(readInt(cursor, "pagerNo"));
                notifyPDA.setAnswerNotifyDbId(answerNotifyDbId);
                notifyPDAList.add(notifyPDA);
            }
            return notifyPDAList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads email recipients with the same -1 rule as readNotifySMSList: -1 selects by
     * answerNotifyDbId, any other value by surveyQuestionDbId, and the unused link is set to -1L.
     */
    private List<NotifyEmail> readNotifyEmailList(SQLiteDatabase db, long answerNotifyDbId, long surveyQuestionDbId) {
        Cursor cursor;
        if (surveyQuestionDbId == -1) {
            cursor = db.query("t_notify_email", null, where("answerNotifyDbId"), args(answerNotifyDbId), null, null, null);
        } else {
            cursor = db.query("t_notify_email", null, where("surveyQuestionDbId"), args(surveyQuestionDbId), null, null, null);
        }
        try {
            List<NotifyEmail> notifyEmails = new ArrayList<NotifyEmail>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotifyEmail notifyEmail = new NotifyEmail();
                notifyEmail.setDbId(readLong(cursor, "_id"));
                notifyEmail.setEmail(readString(cursor, "email"));
                if (surveyQuestionDbId == -1) {
                    notifyEmail.setAnswerNotifyDbId(answerNotifyDbId);
                    notifyEmail.setSurveyQuestionDbId(-1L);
                } else {
                    notifyEmail.setAnswerNotifyDbId(-1L);
                    notifyEmail.setSurveyQuestionDbId(surveyQuestionDbId);
                }
                notifyEmails.add(notifyEmail);
            }
            return notifyEmails;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

	/**
	 * Reads the translations of one closed answer, keyed by the answer's dbId.
	 */
	private List<Translation> getTranslationsByClosedAnswerDbId(SQLiteDatabase db, long closedAnswerDbId) {
        Cursor cursor = db.query("t_translation", null, where("closedAnswerDbId"), args(closedAnswerDbId), null, null, null);

        try {
            List<Translation> translationList = new ArrayList<Translation>(cursor.getCount());
            while (cursor.moveToNext()) {
                Translation translation = new Translation();
                translation.setClosedAnswerDbId(closedAnswerDbId);
                translation.setDbId(readLong(cursor, "_id"));
                translation.setName(readString(cursor, "name"));
                translation.setDescription(readString(cursor, "description"));
                translation.setLanguageId(readInt(cursor, "languageId"));
                translationList.add(translation);
            }
            return translationList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the text and descriptions of one survey question in each language.
     */
    private List<QuestionTranslation> readSurveyQuestionTranslationsBySurveyQuestionDbId(SQLiteDatabase db, long surveyQuestionDbId) {
        Cursor cursor = db.query("t_question_translation", null, "surveyQuestionDbId=?", new String[] {String.valueOf(surveyQuestionDbId)}, null, null, null);
        try {
            List<QuestionTranslation> surveyQuestionTranslationList = new ArrayList<QuestionTranslation>(cursor.getCount());
            while (cursor.moveToNext()) {
                QuestionTranslation surveyQuestionTranslation = new QuestionTranslation();
                surveyQuestionTranslation.setSurveyQuestionDbId(surveyQuestionDbId);
                surveyQuestionTranslation.setDbId(readLong(cursor, "_id"));
                surveyQuestionTranslation.setText(readString(cursor, "text"));
                surveyQuestionTranslation.setLanguageId(readInt(cursor, "languageId"));
                surveyQuestionTranslation.setHtmlDescription(readString(cursor, "htmlDescription"));
                surveyQuestionTranslation.setDetailedDescription(readString(cursor, "detailedDescription"));
                surveyQuestionTranslationList.add(surveyQuestionTranslation);
            }
            return surveyQuestionTranslationList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the per-language interface texts of one survey. The result is empty when the survey
     * has no language rows.
     */
    private List<SurveyLanguage> getSurveyLanguagesBySurveyDbId(SQLiteDatabase db, long surveyDbId) {
        Cursor cursor = db.query("t_survey_language", null, "surveyDbId=?", new String[] {String.valueOf(surveyDbId)}, null, null, null);
        try {
            List<SurveyLanguage> surveyLanguageList = new ArrayList<SurveyLanguage>(cursor.getCount());
            while (cursor.moveToNext()) {
                SurveyLanguage surveyLanguage = new SurveyLanguage();
                surveyLanguage.setSurveyDbId(surveyDbId);
                surveyLanguage.setId(readInt(cursor, "id"));
                surveyLanguage.setDbId(readLong(cursor, "_id"));
                surveyLanguage.setLanguageId(readInt(cursor, "languageId"));
                surveyLanguage.setBackButtonText(readString(cursor, "backButtonText"));
                surveyLanguage.setNextButtonText(readString(cursor, "nextButtonText"));
                surveyLanguage.setEndSurveyText(readString(cursor, "endSurveyText"));
                surveyLanguage.setBackToSurveyText(readString(cursor, "backToSurveyText"));
                surveyLanguage.setTakeSurveyAgainText(readString(cursor, "takeSurveyAgainText"));
                surveyLanguage.setHomeButtonText(readString(cursor, "homeButtonText"));
                surveyLanguage.setLoginText(readString(cursor, "loginText"));
                surveyLanguage.setPasswordText(readString(cursor, "passwordText"));
                surveyLanguage.setRegisterText(readString(cursor, "registerText"));
                surveyLanguage.setSignInText(readString(cursor, "signInText"));
                surveyLanguage.setValidateButtonText(readString(cursor, "validateButtonText"));
                surveyLanguage.setRedeemButtonText(readString(cursor, "redeemButtonText"));
                surveyLanguage.setVoucherNotFoundText(readString(cursor, "voucherNotFoundText"));
                surveyLanguage.setVoucherAlreadyRedeemedText(readString(cursor, "voucherAlreadyRedeemedText"));
                surveyLanguage.setVoucherExpiredText(readString(cursor, "voucherExpiredText"));
                surveyLanguage.setVoucherRedeemedText(readString(cursor, "voucherRedeemedText"));
                surveyLanguageList.add(surveyLanguage);
            }
            return surveyLanguageList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads every multiple response with its response collection. Returns null when no database
     * could be opened, and an empty list when the table has no rows. beginTransaction starts an
     * exclusive transaction, so no other connection can write while the responses and their nested
     * rows are read.
     */
    @Override
    public List<MultipleResponse> getMultipleResponses(boolean partiallyCompleted) {
		Log.v(TAG, "getMultipleResponses: reading multiple responses from database, partiallyCompleted: " + partiallyCompleted);
		SQLiteDatabase db = this.getDatabaseHelper().getReadableDatabase();

        if (db != null) {
	        Log.v(TAG, "Transaction GetMultipleResponses");
	        db.beginTransaction();
	        try {
		        Cursor cursor = db.query("t_multiple_response", null, null, null, null, null, null);
		        try {
			        List<MultipleResponse> multipleResponseList = new ArrayList<MultipleResponse>(cursor.getCount());
			        while (cursor.moveToNext()) {
				        MultipleResponse multipleResponse = new MultipleResponse();
				        multipleResponse.setDbId(readLong(cursor, "_id"));
				        multipleResponse.setSerialNo(readString(cursor, "serialNo"));
						multipleResponse.setGuidLocationDbId(readLong(cursor, "guidLocationDbId"));

				        long multipleResponseDbId = multipleResponse.getDbId();
						multipleResponse.setResponseCollection(this.readResponseObjectList(db, multipleResponseDbId, partiallyCompleted));
				        multipleResponseList.add(multipleResponse);
			        }

			        // Marked successful only after every row and nested collection has been read.
			        // An exception skips this line, and endTransaction then rolls back.
			        db.setTransactionSuccessful();
			        Log.v(TAG, "getMultipleResponses: multiple responses read");
			        return multipleResponseList;
		        } finally {
			        // The cursor is closed in the inner finally, before endTransaction runs in the
			        // outer one.
			        ContentProviderUtils.closeCursor(cursor);
		        }
	        } finally {
		        db.endTransaction();
	        }
        } else {
	        Log.e(TAG, "getMultipleResponses: couldn't open database!");
        }

        return null;
    }

}
