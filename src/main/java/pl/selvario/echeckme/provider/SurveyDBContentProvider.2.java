package pl.selvario.echeckme.provider;

import static pl.selvario.echeckme.utils.ContentProviderUtils.readBoolean;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readFloat;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readInt;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readLong;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readString;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.TimingLogger;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveyAction;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.StyleLogo;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.StyleSection;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TaskStatusIcon;
import pl.selvario.echeckme.enums.SubQuestionTextAlign;
import pl.selvario.echeckme.enums.TextAlign;
import pl.selvario.echeckme.utils.ContentProviderUtils;

public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

	/**
	 * Loads a MultipleSurveys row with its survey placements, its actions and each action's status
	 * icons. Returns null when no row has this id.
	 */
	@Override
	public MultipleSurveys readMultipleSurveysById(long id) {
		
				SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();

				Cursor c = database.rawQuery("select * from t_multiple_surveys s where s.id=?", args(id));
				// s stays null when no header row matches, so the finally block checks it before
				// closing.
				Cursor s = null;
				try {
					if (c.moveToFirst()) {

						MultipleSurveys mSurveys = new MultipleSurveys();
						// The id comes from the argument rather than from the row. The query
						// matched on it, so the two are equal.
						mSurveys.setId(id);
						// The local row key, not the id argument, is the foreign key for the
						// placement and action queries below, so it must be set before those
						// queries run.
						mSurveys.setDbId(readLong(c, "_id"));

						mSurveys.setName(readString(c, "name"));
						mSurveys.setRoundedEdges(readInt(c, "roundedEdges"));
						mSurveys.setBackgroundColor(readString(c, "backgroundColor"));
						mSurveys.setBackgroundFileId(readLong(c, "backgroundFileId"));
						mSurveys.setBackgroundLayout(readInt(c, "backgroundLayout"));
						mSurveys.setPassword(readString(c, "password"));
						mSurveys.setIsAutoOpen(readInt(c, "isAutoOpen"));
						mSurveys.setPromptEmptyOnOpen(readInt(c, "promptLocation"));
						mSurveys.setOrientation(readInt(c, "orientation"));
						mSurveys.setSurveyMode(readInt(c, "surveyMode"));
						mSurveys.setButtonColor(readString(c, "buttonColor"));
						mSurveys.setFontColor(readString(c, "fontColor"));
						mSurveys.setFont(readString(c, "font"));

						mSurveys.setFontSize(readInt(c, "fontSize"));
						mSurveys.setShowLastSurveys(readInt(c, "showLastSurveys"));

						// There is no ORDER BY, so placements are added in whatever order SQLite
						// returns them.
						s = database.rawQuery("select * from t_multiple_survey s where s.multipleSurveysDbId=?", args(mSurveys.getDbId()));
							while (s.moveToNext()) {

								MultipleSurvey ms = new MultipleSurvey();
								ms.setMultipleSurveysDbId(mSurveys.getDbId());
								ms.setDbId(readLong(s, "_id"));
								ms.setSurveyId(readLong(s, "surveyId"));
								ms.setX(readFloat(s, "x"));
								ms.setY(readFloat(s, "y"));
								ms.setWidth(readFloat(s, "width"));
								ms.setHeight(readFloat(s, "height"));
								ms.setButtonFileId(readLong(s, "buttonFileId"));

								ms.setIsBackOnFirstPageEnabled(readInt(s, "isBackOnFirstPageEnabled"));
								mSurveys.addSurvey(ms);
							}

						// Closing the header cursor and reusing c means the finally block closes
						// the action cursor. The header row must be fully read before this point,
						// because every field after this comes from the action query.
						c.close();
						c = database.rawQuery("select * from t_multiple_survey_action s where s.multipleSurveysDbId=?", args(mSurveys.getDbId()));
						List<MultipleSurveyAction> actions = new ArrayList<MultipleSurveyAction>();
							while (c.moveToNext()) {
								
								MultipleSurveyAction action = new MultipleSurveyAction();
								action.setType(readInt(c, "type"));
								action.setX(readFloat(c, "x"));
								action.setY(readFloat(c, "y"));
								action.setWidth(readFloat(c, "width"));
								action.setHeight(readFloat(c, "height"));
								action.setFileId(readLong(c, "fileId"));
								action.setBackOnFirstPageEnabled(readInt(c, "backOnFirstPageEnabled"));
								action.setMultipleSurveysDbId(mSurveys.getDbId());
								action.setDbId(readLong(c, "_id"));
								
								// Runs one icon query per action row. Each query's cursor is
								// closed before the next action is read.
								Cursor sc = database.rawQuery("select * from t_task_status_icon s where s.multipleSurveyActionDbId=?", args(action.getDbId()));
								List<TaskStatusIcon> icons = new ArrayList<TaskStatusIcon>();
									while (sc.moveToNext()) {
										TaskStatusIcon icon = new TaskStatusIcon();
										icon.setIconUrl(readString(sc, "iconUrl"));
										icon.setStatus(readInt(sc, "status"));
										icon.setDbId(readLong(sc, "_id"));
										icons.add(icon);
									}
								sc.close();
								action.setTaskStatusIcons(icons);
								actions.add(action);
							}
						mSurveys.setActions(actions);
						return mSurveys;
					}

					return null;
				}
				finally {
					// c refers to whichever cursor was assigned last: the header cursor if no row
					// matched, otherwise the action cursor.
					c.close();
					if (s != null) {
						s.close();
					}
				}
	}
	
	/**
	 * Builds one fully populated Survey per matching row, running several child queries for each
	 * row. The field mapping is the same as in readSurveyById, so a column added to one should be
	 * added to the other.
	 */
	private List<Survey> readSurveyList(SQLiteDatabase database, long surveysDbId, String order, long serverTime) {
		
		// The order argument is appended to the SQL text as is, so it must be a valid ORDER BY
		// expression over t_survey columns. Only surveys whose startDate is at or before
		// serverTime are returned. For example, with serverTime 1000, a survey starting at 1200 is
		// left out.
		Cursor cursor = database.rawQuery("select * from t_survey s where s.startDate<=? and s.surveysDbId=? order by "+order, args(serverTime, surveysDbId));

		try {
			// The list is sized to the row count, so it is created with capacity 0 when no survey
			// matches.
			List<Survey> result = new ArrayList<Survey>(cursor.getCount());
		while (cursor.moveToNext()) {
			Survey survey = new Survey();

			// The row key is read first because every child lookup in this loop is keyed on it.
			Long dbId = readLong(cursor, "_id");
			survey.setDbId(dbId);
			survey.setSections(getSections(database, dbId));
			survey.setId(readInt(cursor, "id"));
			survey.setName(readString(cursor, "name"));
			survey.setSurveyStyles(getSurveyStyles(database, dbId));

			survey.setEndDate(readLong(cursor, "endDate"));
			survey.setStartDate(readLong(cursor, "startDate"));
			survey.setSurveyQuestions(readSurveyQuestionList(database, dbId));

			survey.setSurveysDbId(readLong(cursor, "surveysDbId"));
			survey.setSurveyQuestionGroups(getSurveyQuestionGroups(database, dbId));
			survey.setFirstQuestionId(readInt(cursor, "firstQuestionId"));

			survey.setSurveyLocationId(readLong(cursor, "surveyLocationId"));
			survey.setSurveyMaxQuestionIndex(readInt(cursor, "surveyMaxQuestionIndex"));
			survey.setSurveyStatus(readInt(cursor, "surveyStatus"));

			survey.setSurveyLanguages(getSurveyLanguagesBySurveyDbId(database, dbId));

			survey.setIsChecklist(readInt(cursor, "isChecklist"));
			survey.setCanBeSaved(readInt(cursor, "canBeSaved"));
			survey.setIsEmenu(readInt(cursor, "isEmenu"));
			survey.setShowHomeBtn(readInt(cursor, "showHomeBtn"));
			survey.setLoopSurvey(readInt(cursor, "loopSurvey"));
			survey.setShowPageList(readInt(cursor, "showPageList"));
			survey.setNotifyTemplate(readString(cursor, "notifyTemplate"));
			survey.setIsPagesRandom(readInt(cursor, "pagesRandom"));
			survey.setRandomPagesCount(readInt(cursor, "randomPagesCount"));
			survey.setAlertsLanguageId(readLong(cursor, "alertsLanguageId"));
			survey.setAuditMaxAllowedCriticalFails(readInt(cursor, "auditMaxAllowedCriticalFails"));
			survey.setShowTimer(readBoolean(cursor, "showTimer"));

			result.add(survey);
			
		}
		return result;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	/**
	 * Only the first row matching surveyId is used. Returns null when none match, and in that case
	 * the timing splits are never dumped.
	 */
	public Survey readSurveyById(int surveyId) {
		// TimingLogger records and prints splits only when verbose logging is enabled for the tag
		// "TimingLogger", so the splits below cost little otherwise.
		TimingLogger timingLogger = new TimingLogger("TimingLogger", "readSurveyById");

		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();

		Cursor cursor = database.rawQuery("select * from t_survey s where s.id=?", args(surveyId));

		try {
			if (cursor.moveToFirst()) {

				Survey survey = new Survey();

				// The row key is read first because the sections, styles, questions, groups and
				// languages below are all looked up by it.
				Long dbId = readLong(cursor, "_id");
				timingLogger.addSplit("A");
				survey.setDbId(dbId);
				survey.setSections(getSections(database, dbId));
				survey.setId(readInt(cursor, "id"));
				survey.setName(readString(cursor, "name"));
				survey.setSurveyStyles(getSurveyStyles(database, dbId));
				timingLogger.addSplit("B");

				survey.setEndDate(readLong(cursor, "endDate"));
				survey.setStartDate(readLong(cursor, "startDate"));
				survey.setSurveyQuestions(readSurveyQuestionList(database, dbId));
				timingLogger.addSplit("C");

				survey.setSurveysDbId(readLong(cursor, "surveysDbId"));
				survey.setSurveyQuestionGroups(getSurveyQuestionGroups(database, dbId));
				survey.setFirstQuestionId(readInt(cursor, "firstQuestionId"));

				survey.setSurveyLocationId(readLong(cursor, "surveyLocationId"));
				timingLogger.addSplit("D");

				survey.setSurveyMaxQuestionIndex(readInt(cursor, "surveyMaxQuestionIndex"));
				survey.setSurveyStatus(readInt(cursor, "surveyStatus"));

				survey.setSurveyLanguages(getSurveyLanguagesBySurveyDbId(database, dbId));

				survey.setIsChecklist(readInt(cursor, "isChecklist"));
				survey.setCanBeSaved(readInt(cursor, "canBeSaved"));

				timingLogger.addSplit("E");

				survey.setIsEmenu(readInt(cursor, "isEmenu"));
				survey.setShowHomeBtn(readInt(cursor, "showHomeBtn"));
				survey.setLoopSurvey(readInt(cursor, "loopSurvey"));
				survey.setShowPageList(readInt(cursor, "showPageList"));
				survey.setNotifyTemplate(readString(cursor, "notifyTemplate"));
				survey.setIsPagesRandom(readInt(cursor, "pagesRandom"));
				survey.setRandomPagesCount(readInt(cursor, "randomPagesCount"));
				survey.setAlertsLanguageId(readLong(cursor, "alertsLanguageId"));
				survey.setAuditMaxAllowedCriticalFails(readInt(cursor, "auditMaxAllowedCriticalFails"));
				survey.setShowTimer(readBoolean(cursor, "showTimer"));

				timingLogger.dumpToLog();
				return survey;
			}

			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	/**
	 * Returns one SurveyStyle per matching row, or an empty list when there is none. Each style's
	 * sub-styles are loaded by that style's own row key.
	 */
	private List<SurveyStyle> getSurveyStyles(SQLiteDatabase database, long surveyDbId) {
		Cursor cursor = database.query("t_survey_style", null, where("surveyDbId"), args(surveyDbId), null, null, null);
		try {
			List<SurveyStyle> surveyStyles = new ArrayList<SurveyStyle>(cursor.getCount());
			while (cursor.moveToNext()) {
				SurveyStyle surveyStyle = new SurveyStyle();

				Long dbId = readLong(cursor, "_id");
				surveyStyle.setDbId(dbId);
				surveyStyle.setSurveyDbId(surveyDbId);

				surveyStyle.setId(readLong(cursor, "id"));
				surveyStyle.setStyleButton(readStyleButton(database, dbId));
				// Passing a null section key makes readStyleLogo look the logo up by style key.
				surveyStyle.setStyleLogo(readStyleLogo(database, dbId, null));
				surveyStyle.setStyleSection(readStyleSection(database, dbId));
				surveyStyle.setStyleQuestion(readStyleQuestion(database, dbId));
				surveyStyle.setStyleProgressBar(readStyleProgressBar(database, dbId));
				surveyStyle.setStyleWorkingSpace(getStyleWorkingSpace(database, dbId));
				surveyStyle.setOrientation(readInt(cursor, "orientation"));
				surveyStyle.setStyleBackground(readStyleBackground(database, dbId, null));
				surveyStyles.add(surveyStyle);
			}
			return surveyStyles;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	/**
	 * Only the first matching row is used. Returns null when the style has no question style.
	 */
	private StyleQuestion readStyleQuestion(SQLiteDatabase database, long surveyStyleDbId) {
		Cursor cursor = database.query("t_style_question", null, where("surveyStyleDbId"), args(surveyStyleDbId), null, null, null);
		try {
			if (cursor.moveToFirst()) {
				StyleQuestion styleQuestion = new StyleQuestion();
				styleQuestion.setSurveyStyleDbId(surveyStyleDbId);
				styleQuestion.setDbId(readLong(cursor, "_id"));
				styleQuestion.setErrorFont(readString(cursor, "errorFont"));
				styleQuestion.setAnswerFont(readString(cursor, "answerFont"));
				styleQuestion.setButtonLayout(readInt(cursor, "buttonLayout"));
				styleQuestion.setQuestionFont(readString(cursor, "questionFont"));
				styleQuestion.setAnswerSpacingP(readFloat(cursor, "answerSpacingP"));
				styleQuestion.setErrorFontColor(readString(cursor, "errorFontColor"));
				styleQuestion.setErrorFontSizeP(readFloat(cursor, "errorFontSizeP"));
				styleQuestion.setAnswerGroupFont(readString(cursor, "answerGroupFont"));
				styleQuestion.setAnswerFontSizeP(readFloat(cursor, "answerFontSizeP"));
				styleQuestion.setAnswerFontColor(readString(cursor, "answerFontColor"));
				styleQuestion.setButtonTextColor(readString(cursor, "buttonTextColor"));
				styleQuestion.setQuestionSpacingP(readFloat(cursor, "questionSpacingP"));
				styleQuestion.setAnswerMarginLeft(readFloat(cursor, "answerMarginLeft"));
				styleQuestion.setQuestionFontColor(readString(cursor, "questionFontColor"));
				styleQuestion.setQuestionFontSizeP(readFloat(cursor, "questionFontSizeP"));
				styleQuestion.setAnswerGroupTextAlign(readInt(cursor, "answerGroupTextAlign"));
				styleQuestion.setAnswerGroupFontSizeP(readFloat(cursor, "answerGroupFontSizeP"));
				styleQuestion.setButtonBackgroundColor(readString(cursor, "buttonBackgroundColor"));
				styleQuestion.setButtonTextColorSelected(readString(cursor, "buttonTextColorSelected"));
				styleQuestion.setButtonBackgroundColorSelected(readString(cursor, "buttonBackgroundColorSelected"));
				styleQuestion.seteMenuDescFont(readString(cursor, "eMenuDescFont"));
				styleQuestion.seteMenuDescFontSizeP(readFloat(cursor, "eMenuDescFontSizeP"));
				styleQuestion.seteMenuDescFontColor(readString(cursor, "eMenuDescFontColor"));
				styleQuestion.setAnswerGraphicTransparency(readInt(cursor, "answerGraphicTransparency"));
				// The stored integer code is turned into the enum by SubQuestionTextAlign's
				// lookup.
				styleQuestion.setSubQuestionTextAlign(SubQuestionTextAlign.getSubquestionTextAlignByCode(readInt(cursor, "subQuestionTextAlign")));
				return styleQuestion;
			}
			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}

	}

	private StyleWorkingSpace getStyleWorkingSpace(SQLiteDatabase database, long surveyStyleDbId) {
		// Only the first matching row is used. Returns null when there is none.
		Cursor cursor = database.query("t_style_working_space", null, where("surveyStyleDbId"), args(surveyStyleDbId), null, null, null);
		try {
			if (cursor.moveToFirst()) {
				StyleWorkingSpace styleWorkingSpace = new StyleWorkingSpace();
				styleWorkingSpace.setSurveyStyleDbId(surveyStyleDbId);
				styleWorkingSpace.setDbId(readLong(cursor, "_id"));
				styleWorkingSpace.setUpperLeftX(readFloat(cursor, "upperLeftX"));
				styleWorkingSpace.setUpperLeftY(readFloat(cursor, "upperLeftY"));
				styleWorkingSpace.setLowerRightX(readFloat(cursor, "lowerRightX"));
				styleWorkingSpace.setLowerRightY(readFloat(cursor, "lowerRightY"));
				styleWorkingSpace.setTransparency(readInt(cursor, "transparency"));
				styleWorkingSpace.setRoundedEdges(readInt(cursor, "roundedEdges"));
				styleWorkingSpace.setBackgroundColor(readString(cursor, "backgroundColor"));
				styleWorkingSpace.setQuestionNumbering(readInt(cursor, "questionNumbering"));
				styleWorkingSpace.setSubQuestionNumbering(readInt(cursor, "subQuestionNumbering"));
				return styleWorkingSpace;
			}
			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}

	}

	/**
	 * Exactly one of the two keys must be non-null. If both are set or both are null, this returns
	 * null without querying. The returned logo keeps both keys as passed, so one of them is always
	 * null.
	 */
	private StyleLogo readStyleLogo(SQLiteDatabase database, Long surveyStyleDbId, Long sectionDbId) {
		Cursor cursor = null;
		if (surveyStyleDbId != null && sectionDbId == null) {
			cursor = database.query("t_style_logo", null, where("surveyStyleDbId"), args(surveyStyleDbId), null, null, null);
		}
		else if (surveyStyleDbId == null && sectionDbId != null) {
			cursor = database.query("t_style_logo", null, where("sectionDbId"), args(sectionDbId), null, null, null);
		}
		else{
			// This returns before the try block, so inside the try the cursor is never null.
			return null;
		}
		
		try {
			// Only the first matching logo row is used. Returns null when no logo row exists for
			// the key.
			if (cursor.moveToFirst()) {
				StyleLogo styleLogo = new StyleLogo();
				styleLogo.setSectionDbId(sectionDbId);
				styleLogo.setSurveyStyleDbId(surveyStyleDbId);
				styleLogo.setDbId(readLong(cursor, "_id"));
				styleLogo.setLogo(readString(cursor, "logo"));
				styleLogo.setVisible(readBoolean(cursor, "visible"));
				styleLogo.setUpperLeftX(readFloat(cursor, "upperLeftX"));
				styleLogo.setUpperLeftY(readFloat(cursor, "upperLeftY"));
				styleLogo.setLowerRightX(readFloat(cursor, "lowerRightX"));
				styleLogo.setLowerRightY(readFloat(cursor, "lowerRightY"));
				return styleLogo;
			}
			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	private StyleSection readStyleSection(SQLiteDatabase database, long surveyStyleDbId) {
		// Only the first matching row is used. Returns null when the style has no section style.
		Cursor cursor = database.query("t_style_section", null, where("surveyStyleDbId"), args(surveyStyleDbId), null, null, null);
		try {
			if (cursor.moveToFirst()) {
				StyleSection styleSection = new StyleSection();
				styleSection.setSurveyStyleDbId(surveyStyleDbId);
				styleSection.setDbId(readLong(cursor, "_id"));
				styleSection.setFont(readString(cursor, "font"));
				styleSection.setHeight(readInt(cursor, "height"));
				styleSection.setVisible(readBoolean(cursor, "visible"));
				styleSection.setFontSizeP(readFloat(cursor, "fontSizeP"));
				styleSection.setTextColor(readString(cursor, "textColor"));
				styleSection.setBackgroundColor(readString(cursor, "backgroundColor"));
				// The stored integer code is turned into the enum by TextAlign's lookup.
				styleSection.setTextAlign(TextAlign.getTextAlignByCode(readInt(cursor, "textAlign")));
				styleSection.setFreezeScrolling(readInt(cursor, "freezeScrolling"));
				return styleSection;
			}
			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}

}
