/*
 * Maps the survey app's model objects to and from local SQLite tables. It covers tray data
 * (surveys with their styles, sections, questions and answers, languages, validation tables, tag
 * validations, configuration and multiple survey groups), tasks, audit statistics, survey
 * responses, notification requests, prompt answers and external data source pairs. Save methods
 * write a parent row first, take the row id returned by insertOrUpdate or insert, and pass it down
 * as the foreign key of each child table, so parents must be saved before children. Read methods
 * walk the same tree with nested queries keyed by those ids. The current guid location is resolved
 * from the guid and location id in shared preferences through t_guid, t_location and
 * t_guid_location. The time delta stored in t_statistics converts server times into device times.
 */
package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveyAction;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskFile;
import pl.selvario.echeckme.database.model.webservice.TaskStatusIcon;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readBoolean;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readFloat;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readInt;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readLong;
import static pl.selvario.echeckme.utils.ContentProviderUtils.readString;
import android.util.TimingLogger;
import pl.selvario.echeckme.database.model.webservice.StyleLogo;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.StyleSection;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.enums.SubQuestionTextAlign;
import pl.selvario.echeckme.enums.TextAlign;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SectionLanguage;
import pl.selvario.echeckme.database.model.webservice.Sections;
import pl.selvario.echeckme.database.model.webservice.StyleBackground;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleProgressBar;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroupLang;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroupItem;
import pl.selvario.echeckme.enums.SectionType;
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
import java.util.Collections;
import java.util.Date;
import pl.selvario.echeckme.database.model.StartPromptInfo;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.exceptions.YOLOException;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import java.util.LinkedList;
import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.utils.Utils;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;
import android.content.Context;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.network.isee_client.response.SingleStatistics;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.database.DatabaseHelper;
import pl.selvario.echeckme.database.model.ExternalDataSource;
import pl.selvario.echeckme.database.model.PromptAnswer;

/**
 * Persists tray data (languages, tasks, multiple survey groups and configuration) in SQLite. Child
 * rows are linked to the _id of their parent row.
 *
 * Builds survey model objects from the local SQLite tables, one child table per nested object.
 * Every reader closes its cursor in a finally block, so a failure in a nested read still closes
 * the outer cursor.
 *
 * Survey content provider: it reads survey question, answer, notification
 * and translation rows from the SQLite database and maps them onto model
 * objects.
 *
 * Reads and writes tasks, audit statistics and response objects in SQLite. Each public method runs
 * its queries inside one database transaction.
 *
 * Reads and writes survey, statistics and response data per guid location. Each public method does
 * its work in a single transaction and logs and returns null, 0 or an empty value when the
 * database cannot be opened.
 *
 * Cursors are closed through ContentProviderUtils.closeCursor in finally blocks rather than
 * try-with-resources.
 *
 * Writes a survey tree to SQLite parent first and reads validation data back. Each save stores the
 * row id it gets back on the model object and passes it down as the foreign key of the child rows.
 * Neither a null child object nor a missing list element removes rows already stored.
 *
 * Writes survey responses, validation tables and survey definitions through one writable
 * SQLiteDatabase. Each saved model object gets its row id and parent id written back, so that
 * later saves update the same rows.
 *
 * Reads and writes survey data in the local SQLite database. Each save method writes a parent row
 * first and then passes its row id to its children. It also sets that id and the parent id back on
 * the model objects.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class SurveyDBContentProvider
		extends AbstractContentProvider
		implements SurveyContentProvider
{
	/**
	 * Log tag used by every Log call in this class, taken from the simple class name so it follows
	 * a rename of the class.
	 */
	private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

	/**
	 * Public provider authority string; it holds the same text as TAG, the simple class name,
	 * rather than a package-qualified name.
	 */
	public static final String AUTHORITY = SurveyDBContentProvider.class.getSimpleName();

	private static final int RESULT_PACKAGE_SIZE = 10;

	/**
	 * Builds the Languages holder for one tray data response. The holder is returned even when
	 * t_languages has no matching row; in that case only getTrayDataDbId is set, and dbId,
	 * modified and the language list stay unset. When several rows match, only the first row the
	 * cursor yields is used.
	 */
	private Languages readLanguages(SQLiteDatabase db, Long getTrayDataDbId)
	{
		Log.v(TAG, "readLanguages: reading languages from database...");

		Cursor cursor = db.query("t_languages", null, where("getTrayDataDbId"), args(getTrayDataDbId), null, null, null);

		try
		{
			Languages languages = new Languages();
			languages.setGetTrayDataDbId(getTrayDataDbId);

			// moveToFirst returning false is the no-row case described above; nothing else in the
			// holder is filled then.
			if (cursor.moveToFirst())
			{
				languages.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
				languages.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				// The child query has to run after setDbId, because readLanguageList filters
				// t_language by the parent row id that was just read from _id.
				languages.setLanguages(readLanguageList(db, languages.getDbId()));
			}

			return languages;
		}
		finally
		{
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	/**
	 * Reads every t_language row whose languages_db_id equals the parent id, one Language per row
	 * in cursor order. With no rows it returns an empty list, never null. The list is presized
	 * from getCount so the loop never grows it.
	 */
	private List<Language> readLanguageList(SQLiteDatabase db, long languagesId)
	{
		Cursor cursor = db.query("t_language", null, "languages_db_id=?", new String[]{String.valueOf(languagesId)},
				null, null, null);

		try
		{
			List<Language> languagesList = new ArrayList<>(cursor.getCount());

			while (cursor.moveToNext())
			{
				Language language = new Language();
				language.setId(ContentProviderUtils.readInt(cursor, "id"));
				language.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				language.setLanguage(ContentProviderUtils.readString(cursor, "language"));
				language.setLeftToRight(ContentProviderUtils.readInt(cursor, "leftToRight"));
				language.setAbbreviation(ContentProviderUtils.readString(cursor, "abbreviation"));
				// intValue unboxes the Integer returned by readInt. The where clause only matches
				// rows whose languages_db_id equals languagesId, so the column is non-null for
				// every row seen here.
				language.setLanguagesDbId(ContentProviderUtils.readInt(cursor, "languages_db_id").intValue());
				language.setEndSurveyText(ContentProviderUtils.readString(cursor, "endSurveyText"));
				language.setNextButtonText(ContentProviderUtils.readString(cursor, "nextButtonText"));
				language.setSaveButtonText(ContentProviderUtils.readString(cursor, "saveButtonText"));
				language.setSkipButtonText(ContentProviderUtils.readString(cursor, "skipButtonText"));
				language.setBackButtonText(ContentProviderUtils.readString(cursor, "backButtonText"));
				language.setCancelButtonText(ContentProviderUtils.readString(cursor, "cancelButtonText"));
				language.setBackToSurveyText(ContentProviderUtils.readString(cursor, "backToSurveyText"));
				language.setDropDownListText(ContentProviderUtils.readString(cursor, "dropDownListText"));
				language.setSelectLanguageText(ContentProviderUtils.readString(cursor, "selectLanguageText"));
				language.setSurveyCompleteText(ContentProviderUtils.readString(cursor, "surveyCompleteText"));
				language.setDropDownSearchText(ContentProviderUtils.readString(cursor, "dropDownSearchText"));
				language.setTakeSurveyAgainText(ContentProviderUtils.readString(cursor, "takeSurveyAgainText"));
				language.setHomeButtonText(ContentProviderUtils.readString(cursor, "homeButtonText"));
				language.setLoginText(ContentProviderUtils.readString(cursor, "loginText"));
				language.setPasswordText(ContentProviderUtils.readString(cursor, "passwordText"));
				language.setRegisterText(ContentProviderUtils.readString(cursor, "registerText"));
				language.setSignInText(ContentProviderUtils.readString(cursor, "signInText"));
				language.setOrderNo(ContentProviderUtils.readInt(cursor, "orderNo"));
				languagesList.add(language);
			}

			return languagesList;
		}
		finally
		{
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	/**
	 * Deletes the t_languages parent rows of one tray data response; the count is only logged.
	 * saveGetTrayDataResponse calls this directly before saveLanguages, so the parent row is
	 * written fresh on every tray data save.
	 */
	private void deleteLanguages(SQLiteDatabase db, long getTrayDataDbId)
	{
		Log.v(TAG, "deleteLanguages: deleting all languages from database...");

		int deleteCount = db.delete("t_languages", where("getTrayDataDbId"), args(getTrayDataDbId));

		Log.v(TAG, "deleteLanguages: deleted: " + deleteCount + " languages");
	}

	/**
	 * Writes the t_languages parent row selected by getTrayDataDbId, then one t_language row per
	 * entry selected by the pair (id, languages_db_id). The parent row id is needed first because
	 * every child row stores it as languages_db_id. Both languages and its language list must be
	 * non-null, since the list size is read without a check.
	 */
	private void saveLanguages(SQLiteDatabase db, long getTrayDataDbId, Languages languages)
	{
		Log.v(TAG, "saveLanguages: saving languages to database...");

		ContentValues values = new ContentValues();
		values.put("modified", languages.isModified());
		values.put("getTrayDataDbId", getTrayDataDbId);

		long languagesDbId = insertOrUpdate(db, "t_languages",
				where("getTrayDataDbId"), args(getTrayDataDbId), values);
		// The parent id is written back on the holder so the object matches its stored row after
		// the save.
		languages.setDbId(languagesDbId);

		List<Language> languageList = languages.getLanguages();
		for (int i = 0; i < languageList.size(); i++)
		{
			// The same ContentValues object is reused, so clearing it drops the parent's modified
			// and getTrayDataDbId columns and every column of the previous language before the
			// next row is built.
			values.clear();
			Language language = languageList.get(i);

			values.put("id", language.getId());
			values.put("languages_db_id", languagesDbId);
			values.put("language", language.getLanguage());
			values.put("abbreviation", language.getAbbreviation());
			values.put("leftToRight", language.getLeftToRight());
			values.put("endSurveyText", language.getEndSurveyText());
			values.put("backButtonText", language.getBackButtonText());
			values.put("nextButtonText", language.getNextButtonText());
			values.put("skipButtonText", language.getSkipButtonText());
			values.put("saveButtonText", language.getSaveButtonText());
			values.put("cancelButtonText", language.getCancelButtonText());
			values.put("backToSurveyText", language.getBackToSurveyText());
			values.put("dropDownListText", language.getDropDownListText());
			values.put("surveyCompleteText", language.getSurveyCompleteText());
			values.put("selectLanguageText", language.getSelectLanguageText());
			values.put("dropDownSearchText", language.getDropDownSearchText());
			values.put("takeSurveyAgainText", language.getTakeSurveyAgainText());
			values.put("homeButtonText", language.getHomeButtonText());
			values.put("loginText", language.getLoginText());
			values.put("passwordText", language.getPasswordText());
			values.put("registerText", language.getRegisterText());
			values.put("signInText", language.getSignInText());
			values.put("orderNo", language.getOrderNo());

			// The selection pairs the server language id with the parent row id. For example
			// language id 3 under parent 7 and language id 3 under parent 9 are selected as two
			// different rows.
			long dbId = insertOrUpdate(db, "t_language",
					where("id", "languages_db_id"),
					args(language.getId(), languagesDbId), values);

			// Both ids are copied back so the in-memory Language points at its stored row and its
			// parent.
			language.setLanguagesDbId(languagesDbId);
			language.setDbId(dbId);
		}

		Log.v(TAG, "saveLanguages: languages saved");
	}

	/**
	 * Writes a task with its user, step to success and optional file, without opening a
	 * transaction, so each insertOrUpdate stands on its own. The task row is selected by its
	 * current dbId, and the id returned becomes the taskDbId of the three child rows. getTaskUser
	 * and getTaskStepToSuccess results are passed on without null checks, so both must be set; the
	 * file is written only when present.
	 */
	@Override
	public void saveTask(Task task)
	{
		SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", task.getId());
		values.put("deadline", task.getDeadline());
		values.put("status", task.getStatus());
		values.put("description", task.getDescription());
		values.put("guid", task.getGuid());
		values.put("responseGuid", task.getResponseGuid());
		values.put("auditorId", task.getAuditorId());
		values.put("auditId", task.getAuditId());
		values.put("isImmediate", task.getIsImmediate());
		values.put("surveyLocationId", task.getSurveyLocationId());
		values.put("surveySectionId", task.getSurveySectionId());
		values.put("internalImprovement", task.getInternalImprovement());
		values.put("questionRescue", task.getQuestionRescue());
		// The returned row id is stored on the task before the children are written, so each child
		// receives the id of the row just written and a repeated save of the same object selects
		// the same task row.
		long taskDbId = insertOrUpdate(db, "t_task", where("_id"), args(task.getDbId()), values);
		task.setDbId(taskDbId);
		saveTaskUser(db, task.getTaskUser(), taskDbId);
		saveTaskStepToSuccess(db, task.getTaskStepToSuccess(), taskDbId);
		// A missing file writes nothing; an older t_task_file row of the task is neither changed
		// nor removed.
		if (task.getFile() != null)
		{
			saveTaskFile(db, task.getFile(), taskDbId);
		}
	}

	/**
	 * Writes the file name of a task, selecting the row by the file's own dbId together with the
	 * task id, and stores the returned row id on the TaskFile. getTaskFile reads only the first
	 * file row of the task back.
	 */
	private void saveTaskFile(SQLiteDatabase db, TaskFile taskFile, long taskDbId)
	{
		ContentValues values = new ContentValues();
		values.put("fileName", taskFile.getFileName());
		values.put("taskDbId", taskDbId);
		long taskFileDbId = insertOrUpdate(db, "t_task_file", where("_id", "taskDbId"), args(taskFile.getDbId(),
				taskDbId), values);
		taskFile.setDbId(taskFileDbId);
	}

	/**
	 * Removes the task row and then the t_statistics_collected rows whose taskId equals the same
	 * id. The two deletes run without a transaction, so each takes effect on its own.
	 */
	@Override
	public void deleteTask(long taskDbId)
	{
		SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
		db.delete("t_task", where("_id"), args(taskDbId));
		db.delete("t_statistics_collected", where("taskId"), args(taskDbId));
	}

	/**
	 * Writes the task user row, selected by the user's dbId and the task id, with the login,
	 * e-mail and phone copied from the model. getTaskUser later reads the first row carrying this
	 * taskDbId.
	 */
	private void saveTaskUser(SQLiteDatabase db, TaskUser taskUser, long taskDbId)
	{
		ContentValues values = new ContentValues();
		values.put("id", taskUser.getId());
		values.put("login", taskUser.getLogin());
		values.put("email", taskUser.getEmail());
		values.put("mobilePhone", taskUser.getMobilePhone());
		values.put("taskDbId", taskDbId);

		long taskUserDbId = insertOrUpdate(db, "t_task_user", where("_id", "taskDbId"), args(taskUser
				.getDbId(), taskDbId), values);
		taskUser.setDbId(taskUserDbId);
	}

	/**
	 * Writes the single step to success of a task, selected by its dbId and the task id. addToList
	 * is stored as a boolean column and read back with readBoolean in getTaskStepToSuccess.
	 */
	private void saveTaskStepToSuccess(SQLiteDatabase db, TaskStepToSuccess taskStepToSuccess, long taskDbId)
	{
		ContentValues values = new ContentValues();
		values.put("id", taskStepToSuccess.getId());
		values.put("text", taskStepToSuccess.getText());
		values.put("addToList", taskStepToSuccess.isAddToList());
		values.put("languageId", taskStepToSuccess.getLanguageId());
		values.put("questionItemId", taskStepToSuccess.getQuestionItemId());
		values.put("taskDbId", taskDbId);

		long taskStepToSuccessDbId = insertOrUpdate(db, "t_task_step_to_success", where("_id", "taskDbId"),
				args(taskStepToSuccess.getDbId(), taskDbId), values);
		taskStepToSuccess.setDbId(taskStepToSuccessDbId);
	}

	/**
	 * Removes all multiple survey group rows of one tray data response; saveGetTrayDataResponse
	 * calls it right before saveMultipleSurveys because that method inserts new group rows.
	 */
	private void deleteMultipleSurveys(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		db.delete("t_multiple_surveys", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
	}

	/**
	 * Writes each multiple survey group with a plain insert, so every call adds new group rows and
	 * the caller has to delete old ones first. The new group id keys its member rows in
	 * t_multiple_survey and its action rows in t_multiple_survey_action, and each action id keys
	 * its rows in t_task_status_icon. The member and action lists are iterated without null checks
	 * and must exist; the icon list of an action may be null.
	 */
	private void saveMultipleSurveys(SQLiteDatabase db, long getTrayDataResponseDbId,
	                                 List<MultipleSurveys> multipleSurveys)
	{
		Log.v(TAG, "saveMultipleSurveys: saving multiple surveys to database... db.isOpen: " + db.isOpen());

		for (MultipleSurveys multiple : multipleSurveys)
		{
			ContentValues values = new ContentValues();
			values.put("id", multiple.getId());
			values.put("getTrayDataResponseDbId", getTrayDataResponseDbId);
			values.put("name", multiple.getName());
			values.put("roundedEdges", multiple.getRoundedEdges());
			values.put("backgroundColor", multiple.getBackgroundColor());
			values.put("backgroundFileId", multiple.getBackgroundFileId());
			values.put("backgroundLayout", multiple.getBackgroundLayout());
			values.put("password", multiple.getPassword());
			values.put("isAutoOpen", multiple.getIsAutoOpen());
			// The promptEmptyOnOpen value goes into the promptLocation column;
			// readMultipleSurveysList and readMultipleSurveysById map that same column back
			// through setPromptEmptyOnOpen, so the pairing must stay the same in all three places.
			values.put("promptLocation", multiple.getPromptEmptyOnOpen());
			values.put("orientation", multiple.getOrientation());
			values.put("surveyMode", multiple.getSurveyMode());
			values.put("buttonColor", multiple.getButtonColor());
			values.put("fontColor", multiple.getFontColor());
			values.put("font", multiple.getFont());
			values.put("fontSize", multiple.getFontSize());
			values.put("showLastSurveys", multiple.getShowLastSurveys());

			// insert returns -1 on failure; that value would then be written as
			// multipleSurveysDbId of the members and actions below.
			long multipleSurveyDbId = db.insert("t_multiple_surveys", null, values);

			Log.v(TAG, "saveMultipleSurveys: saved multiple survey dbId:" + multipleSurveyDbId + " name:" + multiple
					.getName());

			for (MultipleSurvey ms : multiple.getSurveys())
			{
				// A new ContentValues for each member keeps the group's columns, such as name and
				// colors, out of the member rows.
				values = new ContentValues();
				values.put("surveyId", ms.getSurveyId());
				values.put("multipleSurveysDbId", multipleSurveyDbId);
				values.put("x", ms.getX());
				values.put("y", ms.getY());
				values.put("width", ms.getWidth());
				values.put("height", ms.getHeight());
				values.put("buttonFileId", ms.getButtonFileId());
				values.put("isBackOnFirstPageEnabled", ms.getIsBackOnFirstPageEnabled());

				// Members are selected by their own dbId only; multipleSurveysDbId is among the
				// values, so the row is pointed at the group inserted just above.
				long multipleSurveyDbp = insertOrUpdate(db, "t_multiple_survey", where("_id"),
						args(ms.getDbId()), values);

				Log.v(TAG, "saveMultipleSurvey: saved multiple survey dbId:" + multipleSurveyDbp + " name:" + ms.getSurveyId());
			}

			for (MultipleSurveyAction msa : multiple.getActions())
			{
				values = new ContentValues();
				values.put("multipleSurveysDbId", multipleSurveyDbId);
				values.put("type", msa.getType());
				values.put("x", msa.getX());
				values.put("y", msa.getY());
				values.put("width", msa.getWidth());
				values.put("height", msa.getHeight());
				values.put("fileId", msa.getFileId());
				values.put("backOnFirstPageEnabled", msa.getBackOnFirstPageEnabled());

				// The id returned here is the action row's id, whatever the variable is called; it
				// becomes multipleSurveyActionDbId of each icon row written below.
				long taskStatusIconDbId = insertOrUpdate(db, "t_multiple_survey_action", where("_id"),
						args(msa.getDbId()), values);

				// Actions may carry no icon list at all; then no icon rows are written for them.
				if (msa.getTaskStatusIcons() != null)
				{
					for (TaskStatusIcon tsi : msa.getTaskStatusIcons())
					{
						values = new ContentValues();
						values.put("multipleSurveyActionDbId", taskStatusIconDbId);
						values.put("iconUrl", tsi.getIconUrl());
						values.put("status", tsi.getStatus());

						insertOrUpdate(db, "t_task_status_icon", where("_id"),
								args(tsi.getDbId()), values);
					}
				}
			}
		}
	}

	/**
	 * Writes the audit and survey flags and the country id of a tray data response, selected by
	 * the configuration's dbId. The multiple survey groups inside the configuration are not
	 * written here; saveMultipleSurveys handles them under the same tray data id.
	 */
	private void saveConfiguration(SQLiteDatabase db, long getTrayDataResponseDbId, Configuration configuration)
	{
		ContentValues values = new ContentValues();
		values.put("getTrayDataResponseDbId", getTrayDataResponseDbId);
		values.put("isAuditsEnabled", configuration.isAuditsEnabled());
		values.put("isSurveysEnabled", configuration.isSurveysEnabled());
		values.put("countryId", configuration.getCountryId());

		insertOrUpdate(db, "t_configuration", where("_id"), args(configuration.getDbId()), values);
	}

	/**
	 * Removes the configuration rows of one tray data response; saveGetTrayDataResponse calls it
	 * just before saveConfiguration writes the new one.
	 */
	private void deleteConfiguration(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		db.delete("t_configuration", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
	}

	/**
	 * Returns null when the tray data response has no configuration row; otherwise it builds one
	 * Configuration from the first matching row.
	 */
	@Override
	public Configuration readConfiguration(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		Cursor cursor = db.rawQuery("select * " +
				"from t_configuration s " +
				"where s.getTrayDataResponseDbId=?", args(getTrayDataResponseDbId));

		if (cursor.moveToFirst())
		{
			Configuration configuration = new Configuration();
			configuration.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
			configuration.setAuditsEnabled(ContentProviderUtils.readBoolean(cursor, "isAuditsEnabled"));
			configuration.setSurveysEnabled(ContentProviderUtils.readBoolean(cursor, "isSurveysEnabled"));
			configuration.setCountryId(ContentProviderUtils.readLong(cursor, "countryId"));
			// The groups are looked up by the tray data response id rather than by the
			// configuration row, because saveMultipleSurveys stores them under
			// getTrayDataResponseDbId.
			configuration.setMultipleSurveys(readMultipleSurveysList(db, getTrayDataResponseDbId));

			return configuration;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Looks up a single member row by the survey id it points to, on the writable database. When
	 * several groups hold the same survey id only the first row returned is used, and null means
	 * no group contains that survey.
	 */
	@Override
	public MultipleSurvey readMultipleSurveyById(long surveyId)
	{
		Cursor cursor = getDatabaseHelper().getWritableDatabase().rawQuery("select * " +
				"from t_multiple_survey s " +
				"where s.surveyId=?", args(surveyId));

		if (cursor.moveToFirst())
		{
			MultipleSurvey item = new MultipleSurvey();
			// The parent group id is taken from the row here, whereas readMultipleSurveysList sets
			// it from the group being built.
			item.setMultipleSurveysDbId(ContentProviderUtils.readLong(cursor, "multipleSurveysDbId"));
			item.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
			item.setSurveyId(ContentProviderUtils.readLong(cursor, "surveyId"));
			item.setX(ContentProviderUtils.readFloat(cursor, "x"));
			item.setY(ContentProviderUtils.readFloat(cursor, "y"));
			item.setWidth(ContentProviderUtils.readFloat(cursor, "width"));
			item.setHeight(ContentProviderUtils.readFloat(cursor, "height"));
			item.setButtonFileId(ContentProviderUtils.readLong(cursor, "buttonFileId"));
			item.setIsBackOnFirstPageEnabled(ContentProviderUtils.readInt(cursor, "isBackOnFirstPageEnabled"));

			return item;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Rebuilds every multiple survey group of a tray data response with its member surveys, its
	 * actions and each action's task status icons, using nested queries keyed by each row's _id.
	 * Groups come back in query order, since no ORDER BY is given; with no groups the list is
	 * empty.
	 */
	@Override
	public List<MultipleSurveys> readMultipleSurveysList(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		Cursor cursor = db.rawQuery("select * " +
				"from t_multiple_surveys s " +
				"where s.getTrayDataResponseDbId=?", args(getTrayDataResponseDbId));
		Cursor cusorInternal = null;

		try
		{
			List<MultipleSurveys> multipleSurveysList = new ArrayList<>();

			while (cursor.moveToNext())
			{
				Log.v(TAG, "readMultipleSurveysList: " + ContentProviderUtils.readLong(cursor, "id"));

				MultipleSurveys item = new MultipleSurveys();
				item.setId(ContentProviderUtils.readLong(cursor, "id"));
				item.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				item.setName(ContentProviderUtils.readString(cursor, "name"));
				item.setRoundedEdges(ContentProviderUtils.readInt(cursor, "roundedEdges"));
				item.setBackgroundColor(ContentProviderUtils.readString(cursor, "backgroundColor"));
				item.setBackgroundFileId(ContentProviderUtils.readLong(cursor, "backgroundFileId"));
				item.setBackgroundLayout(ContentProviderUtils.readInt(cursor, "backgroundLayout"));
				item.setPassword(ContentProviderUtils.readString(cursor, "password"));
				item.setIsAutoOpen(ContentProviderUtils.readInt(cursor, "isAutoOpen"));
				item.setPromptEmptyOnOpen(ContentProviderUtils.readInt(cursor, "promptLocation"));
				item.setOrientation(ContentProviderUtils.readInt(cursor, "orientation"));
				item.setSurveyMode(ContentProviderUtils.readInt(cursor, "surveyMode"));
				item.setButtonColor(ContentProviderUtils.readString(cursor, "buttonColor"));
				item.setFontColor(ContentProviderUtils.readString(cursor, "fontColor"));
				item.setFont(ContentProviderUtils.readString(cursor, "font"));
				item.setFontSize(ContentProviderUtils.readInt(cursor, "fontSize"));
				item.setShowLastSurveys(ContentProviderUtils.readInt(cursor, "showLastSurveys"));

				// Members are matched on the group's _id, which saveMultipleSurveys stored in
				// multipleSurveysDbId when it inserted them.
				cusorInternal = db.rawQuery("select * " +
						"from t_multiple_survey s " +
						"where s.multipleSurveysDbId=?", args(item.getDbId()));
				while (cusorInternal.moveToNext())
				{
					MultipleSurvey surveyItem = new MultipleSurvey();
					// The parent id comes from the group object rather than the member row; both
					// hold the same value because of the where clause.
					surveyItem.setMultipleSurveysDbId(item.getDbId());
					surveyItem.setDbId(ContentProviderUtils.readLong(cusorInternal, "_id"));
					surveyItem.setSurveyId(ContentProviderUtils.readLong(cusorInternal, "surveyId"));
					surveyItem.setX(ContentProviderUtils.readFloat(cusorInternal, "x"));
					surveyItem.setY(ContentProviderUtils.readFloat(cusorInternal, "y"));
					surveyItem.setWidth(ContentProviderUtils.readFloat(cusorInternal, "width"));
					surveyItem.setHeight(ContentProviderUtils.readFloat(cusorInternal, "height"));
					surveyItem.setButtonFileId(ContentProviderUtils.readLong(cusorInternal, "buttonFileId"));
					surveyItem.setIsBackOnFirstPageEnabled(ContentProviderUtils.readInt(cusorInternal, "isBackOnFirstPageEnabled"));

					item.addSurvey(surveyItem);
				}

				// The group is added to the result before its actions are read; the list holds a
				// reference, so the actions set below still appear in the returned item.
				multipleSurveysList.add(item);

				// actions belong to this multiple survey only
				List<MultipleSurveyAction> multipleSurveyActionsList = new ArrayList<>();
				cusorInternal = db.rawQuery("select * " +
						"from t_multiple_survey_action s " +
						"where s.multipleSurveysDbId=?", args(item.getDbId()));
				while (cusorInternal.moveToNext())
				{
					MultipleSurveyAction actionItem = new MultipleSurveyAction();
					actionItem.setType(ContentProviderUtils.readInt(cusorInternal, "type"));
					actionItem.setX(ContentProviderUtils.readFloat(cusorInternal, "x"));
					actionItem.setY(ContentProviderUtils.readFloat(cusorInternal, "y"));
					actionItem.setWidth(ContentProviderUtils.readFloat(cusorInternal, "width"));
					actionItem.setHeight(ContentProviderUtils.readFloat(cusorInternal, "height"));
					actionItem.setFileId(ContentProviderUtils.readLong(cusorInternal, "fileId"));
					actionItem.setBackOnFirstPageEnabled(ContentProviderUtils.readInt(cusorInternal, "backOnFirstPageEnabled"));
					actionItem.setMultipleSurveysDbId(item.getDbId());
					actionItem.setDbId(ContentProviderUtils.readLong(cusorInternal, "_id"));

					// Icons are matched on the action row id, the value that saveMultipleSurveys
					// wrote into multipleSurveyActionDbId.
					Cursor cusorActionInternal = db.rawQuery("select * " +
							"from t_task_status_icon s " +
							"where s.multipleSurveyActionDbId=?", args(actionItem.getDbId()));

					List<TaskStatusIcon> taskStatusIconsList = new ArrayList<>();
					while (cusorActionInternal.moveToNext())
					{
						TaskStatusIcon taskStatusIcon = new TaskStatusIcon();
						taskStatusIcon.setIconUrl(ContentProviderUtils.readString(cusorActionInternal, "iconUrl"));
						taskStatusIcon.setStatus(ContentProviderUtils.readInt(cusorActionInternal, "status"));
						taskStatusIcon.setDbId(ContentProviderUtils.readLong(cusorActionInternal, "_id"));
						taskStatusIconsList.add(taskStatusIcon);
					}
					// An action without icon rows receives an empty list, not null, so callers can
					// iterate it directly.
					actionItem.setTaskStatusIcons(taskStatusIconsList);
					multipleSurveyActionsList.add(actionItem);
				}
				item.setActions(multipleSurveyActionsList);
			}

			return multipleSurveysList;
		}
		finally
		{
			ContentProviderUtils.closeCursor(cursor);
			ContentProviderUtils.closeCursor(cusorInternal);
		}
	}

	/**
	 * Finds the group whose server id equals id and builds it with its members, actions and icons,
	 * in the same way as readMultipleSurveysList but for one group and with its own writable
	 * handle. It returns null when no row matches and uses only the first matching row.
	 */
	@Override
	public MultipleSurveys readMultipleSurveysById(long id) {
		
				SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();

				Cursor c = database.rawQuery("select * from t_multiple_surveys s where s.id=?", args(id));
				Cursor s = null;
				try {
					if (c.moveToFirst()) {

						MultipleSurveys mSurveys = new MultipleSurveys();
						// The server id is set from the argument instead of the row, since the
						// where clause guarantees they are equal.
						mSurveys.setId(id);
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

						// Member rows are found through the group's _id; s is kept in a separate
						// variable so the finally block can close it.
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

						// The group cursor is closed here and c is reused for the action query, so
						// the finally block closes whichever cursor c holds last.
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
								
								// Each action opens its own icon cursor, closed right after its
								// loop because the finally block does not track it.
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
						// Actions are attached only after all of them are read; a group with no
						// actions gets an empty list.
						mSurveys.setActions(actions);
						return mSurveys;
					}

					return null;
				}
				finally {
					c.close();
					if (s != null) {
						s.close();
					}
				}
	}
	
	/**
	 * Returns the surveys of one t_surveys row whose startDate is at or before serverTime, sorted
	 * by the caller's order text. Each survey then loads its sections, styles, questions, question
	 * groups and languages through separate queries keyed by its _id, so one survey costs many
	 * queries. The order text is joined into the SQL, so it must be a valid ORDER BY expression.
	 */
	private List<Survey> readSurveyList(SQLiteDatabase database, long surveysDbId, String order, long serverTime) {
		
		// Example: with serverTime 1000, a survey starting at 900 is returned and one starting at
		// 1100 is not; a row with a NULL startDate does not satisfy the <= test in SQLite and is
		// left out.
		Cursor cursor = database.rawQuery("select * from t_survey s where s.startDate<=? and s.surveysDbId=? order by "+order, args(serverTime, surveysDbId));

		try {
			List<Survey> result = new ArrayList<Survey>(cursor.getCount());
		while (cursor.moveToNext()) {
			Survey survey = new Survey();

			Long dbId = readLong(cursor, "_id");
			survey.setDbId(dbId);
			// Sections are read first; getSections returns null when the survey has no t_sections
			// row.
			survey.setSections(getSections(database, dbId));
			survey.setId(readInt(cursor, "id"));
			survey.setName(readString(cursor, "name"));
			survey.setSurveyStyles(getSurveyStyles(database, dbId));

			survey.setEndDate(readLong(cursor, "endDate"));
			survey.setStartDate(readLong(cursor, "startDate"));
			// Questions are the most expensive part, since readSurveyQuestionList runs several
			// child queries per question.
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
	 * Builds one full survey by server id from the first matching t_survey row, or returns null.
	 * It follows the same field order as readSurveyList but without the startDate filter, so a
	 * survey that has not started yet is also returned.
	 */
	public Survey readSurveyById(int surveyId) {
		// TimingLogger only records splits when its tag is loggable at VERBOSE, so the splits A to
		// E cost little otherwise; dumpToLog runs only on the found path.
		TimingLogger timingLogger = new TimingLogger("TimingLogger", "readSurveyById");

		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();

		Cursor cursor = database.rawQuery("select * from t_survey s where s.id=?", args(surveyId));

		try {
			// When several rows share the server id, only the first one the cursor yields is used.
			if (cursor.moveToFirst()) {

				Survey survey = new Survey();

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

				// Survey languages are loaded by the survey's _id, the same key
				// saveSurveyLanguages writes as surveyDbId.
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
	 * Turns each t_survey_style row of a survey into a SurveyStyle. Its button, logo, section,
	 * question, progress bar, working space and background are read from their own tables keyed by
	 * the style's _id; any part without a row comes back null.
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
				// Passing the style id with a null section id picks the survey style branch of
				// readStyleLogo; readSectionList passes the opposite pair.
				surveyStyle.setStyleLogo(readStyleLogo(database, dbId, null));
				surveyStyle.setStyleSection(readStyleSection(database, dbId));
				surveyStyle.setStyleQuestion(readStyleQuestion(database, dbId));
				surveyStyle.setStyleProgressBar(readStyleProgressBar(database, dbId));
				surveyStyle.setStyleWorkingSpace(getStyleWorkingSpace(database, dbId));
				surveyStyle.setOrientation(readInt(cursor, "orientation"));
				// Background uses the same owner rule as the logo: the survey style id given, the
				// section id null.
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
	 * Returns the first t_style_question row of a style, or null. subQuestionTextAlign is stored
	 * as an int code and turned back into the enum with getSubquestionTextAlignByCode;
	 * saveStyleQuestion writes getCode into the same column.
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
				styleQuestion.setSubQuestionTextAlign(SubQuestionTextAlign.getSubquestionTextAlignByCode(readInt(cursor, "subQuestionTextAlign")));
				return styleQuestion;
			}
			return null;
		}
		finally {
			ContentProviderUtils.closeCursor(cursor);
		}

	}

	/**
	 * Returns the first working space row of the style, or null; corner coordinates, transparency,
	 * rounded edges and numbering flags are copied as stored.
	 */
	private StyleWorkingSpace getStyleWorkingSpace(SQLiteDatabase database, long surveyStyleDbId) {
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
	 * Selects the logo by exactly one owner: a survey style id or a section id. When both are null
	 * or both are set it returns null without running a query. Both owner ids are copied onto the
	 * result so a later saveStyleLogo writes to the same owner.
	 */
	private StyleLogo readStyleLogo(SQLiteDatabase database, Long surveyStyleDbId, Long sectionDbId) {
		Cursor cursor = null;
		if (surveyStyleDbId != null && sectionDbId == null) {
			cursor = database.query("t_style_logo", null, where("surveyStyleDbId"), args(surveyStyleDbId), null, null, null);
		}
		else if (surveyStyleDbId == null && sectionDbId != null) {
			// Section logos are found through sectionDbId, the column saveStyleLogo fills when
			// called with a null survey style id.
			cursor = database.query("t_style_logo", null, where("sectionDbId"), args(sectionDbId), null, null, null);
		}
		else{
			return null;
		}
		
		try {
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

	/**
	 * Returns the first t_style_section row of a style, or null. textAlign is an int code mapped
	 * through TextAlign.getTextAlignByCode; saveStyleSection writes 0 when it has no alignment, so
	 * code 0 must stay mappable.
	 */
	private StyleSection readStyleSection(SQLiteDatabase database, long surveyStyleDbId) {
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

    /**
     * Returns null when the style has no progress bar row; otherwise the first row's font, sizes,
     * layout, visibility and colors.
     */
    private StyleProgressBar readStyleProgressBar(SQLiteDatabase db, long surveyStyleId) {
        StyleProgressBar result = null;

        String selection = where("surveyStyleDbId");
        String[] args = args(surveyStyleId);

        Cursor c = db.query("t_style_progress_bar", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new StyleProgressBar();
                result.setSurveyStyleDbId(surveyStyleId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setFont(ContentProviderUtils.readString(c, "font"));
                result.setWidth(ContentProviderUtils.readFloat(c, "width"));
                result.setLayout(ContentProviderUtils.readInt(c, "layout"));
                result.setHeightP(ContentProviderUtils.readFloat(c, "heightP"));
                result.setVisible(ContentProviderUtils.readBoolean(c, "visible"));
                result.setBarColor(ContentProviderUtils.readString(c, "barColor"));
                result.setFontColor(ContentProviderUtils.readString(c, "fontColor"));
                result.setFrameColor(ContentProviderUtils.readString(c, "frameColor"));
                result.setBackgroundColor(ContentProviderUtils.readString(c, "backgroundColor"));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns null when the style has no button row; otherwise the first row's layout, location,
     * sizes, colors, picture and page list button sizes.
     */
    private StyleButton readStyleButton(SQLiteDatabase db, long surveyStyleId) {
        StyleButton result = null;

        String selection = where("surveyStyleDbId");
        String[] args = args(surveyStyleId);

        Cursor c = db.query("t_style_button", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new StyleButton();
                result.setSurveyStyleDbId(surveyStyleId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setLayout(ContentProviderUtils.readInt(c, "layout"));
                result.setLocation(ContentProviderUtils.readInt(c, "location"));
                result.setHeightP(ContentProviderUtils.readFloat(c, "heightP"));
                result.setTextColor(ContentProviderUtils.readString(c, "textColor"));
                result.setButtonFont(ContentProviderUtils.readString(c, "buttonFont"));
                result.setPaddingWidth(ContentProviderUtils.readFloat(c, "paddingWidth"));
                result.setPaddingHeight(ContentProviderUtils.readFloat(c, "paddingHeight"));
                result.setBackgroundColor(ContentProviderUtils.readString(c, "backgroundColor"));
                result.setBackgroundPicture(ContentProviderUtils.readString(c, "backgroundPicture"));
                result.setFreezeButtons(ContentProviderUtils.readInt(c, "freezeButtons"));
                result.setPageListButtonWidth(ContentProviderUtils.readFloat(c, "pageListButtonWidth"));
                result.setPageListButtonPaddingHeight(ContentProviderUtils.readFloat(c, "pageListButtonPaddingHeight"));

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Same owner rule as readStyleLogo: exactly one of the two ids must be set, otherwise null
     * comes back without a query.
     */
    private StyleBackground readStyleBackground(SQLiteDatabase db, Long surveyStyleId, Long sectionId) {
        StyleBackground result = null;

        String selection;
        String[] args;

        if (surveyStyleId != null && sectionId == null) {
            selection = where("surveyStyleDbId");
            args = args(surveyStyleId);
        } else if (surveyStyleId == null && sectionId != null) {
            selection = where("sectionDbId");
            args = args(sectionId);
        } else {
            return null;
        }

        Cursor c = db.query("t_style_background", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new StyleBackground();
                // Both owner ids are copied as passed, so one of them is always null on the
                // result.
                result.setSectionDbId(sectionId);
                result.setSurveyStyleDbId(surveyStyleId);
                result.setType(ContentProviderUtils.readInt(c, "type"));
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setPicture(ContentProviderUtils.readString(c, "picture"));
                result.setSolidColor(ContentProviderUtils.readString(c, "solidColor"));
                result.setPictureLayout(ContentProviderUtils.readInt(c, "pictureLayout"));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns null when the survey has no t_sections row; otherwise the holder with its modified
     * flag and the section list read through the holder's _id.
     */
    private Sections getSections(SQLiteDatabase db, long surveyId) {
        Sections result = null;

        String selection = where("surveyDbId");
        String[] args = args(surveyId);

        Cursor c = db.query("t_sections", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new Sections();
                result.setSurveyDbId(surveyId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setModified(ContentProviderUtils.readBoolean(c, "modified"));
                result.setSections(readSectionList(db, result.getDbId()));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Reads every section of a holder. Each section also loads its own logo and background through
     * the section branch of the style readers, and its language rows, all keyed by the section's
     * _id.
     */
    private List<Section> readSectionList(SQLiteDatabase db, long sectionsId) {
        List<Section> result;

        String selection = where("sectionsDbId");
        String[] args = args(sectionsId);

        Cursor c = db.query("t_section", null, selection, args, null, null, null);

        try {
            result = new ArrayList<Section>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                Section section = new Section();
                section.setDbId(dbId);
                section.setSectionsDbId(sectionsId);
                section.setId(ContentProviderUtils.readLong(c, "id"));
                section.setUrl(ContentProviderUtils.readString(c, "url"));
                section.setFileName(ContentProviderUtils.readString(c, "fileName"));
                section.setFileWidth(ContentProviderUtils.readFloat(c, "fileWidth"));
                section.setAutoConfirm(ContentProviderUtils.readInt(c, "autoConfirm"));
                section.setSectionStyleLogo(readStyleLogo(db, null, dbId));
                section.setSectionLanguages(getSectionLanguages(db, dbId));
                section.setFileTopMargin(ContentProviderUtils.readFloat(c, "fileTopMargin"));
                section.setSectionStyleBackground(readStyleBackground(db, null, dbId));
                section.setIsSpecialStyleDefinition(ContentProviderUtils.readInt(c, "isSpecialStyleDefinition"));
                section.setIsNumbered(ContentProviderUtils.readInt(c, "isNumbered"));
                // sectionType is stored as a code; saveSectionList writes
                // SectionType.QUESTIONS.getCode() when a section has none, so rows written here
                // always carry a code.
                section.setSectionType(SectionType.getSectionTypeByCode(ContentProviderUtils.readInt(c, "sectionType")));
                section.setBeforeFileName(ContentProviderUtils.readString(c, "beforeFileName"));
                section.setAfterFileName(ContentProviderUtils.readString(c, "afterFileName"));
                section.setOrderNo(ContentProviderUtils.readInt(c, "orderNo"));
                section.setNextSectionId(ContentProviderUtils.readLong(c, "nextSectionId"));
                section.setHidden(ContentProviderUtils.readInt(c,"hidden"));
                section.setIsRandom(ContentProviderUtils.readInt(c, "isRandom"));

                result.add(section);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Reads the name and message of each language of one section; an empty list means the section
     * has no language rows.
     */
    private List<SectionLanguage> getSectionLanguages(SQLiteDatabase db, long sectionId) {
        List<SectionLanguage> result;

        String selection = where("sectionDbId");
        String[] args = args(sectionId);

        Cursor c = db.query("t_section_language", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SectionLanguage>(c.getCount());
            while (c.moveToNext()) {
                SectionLanguage sectionLanguage = new SectionLanguage();
                sectionLanguage.setSectionDbId(sectionId);
                sectionLanguage.setDbId(ContentProviderUtils.readLong(c, "_id"));
                sectionLanguage.setName(ContentProviderUtils.readString(c, "name"));
                sectionLanguage.setMessage(ContentProviderUtils.readString(c, "message"));
                sectionLanguage.setLanguageId(ContentProviderUtils.readLong(c, "languageId"));

                result.add(sectionLanguage);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Builds every question of a survey from t_survey_question. For each question it runs further
     * queries for sub-questions, closed answers with their translations, question translations,
     * comment languages, answer groups and the open-answer notification definition, all keyed by
     * the question's _id.
     */
    private List<SurveyQuestion> readSurveyQuestionList(SQLiteDatabase db, long surveyId) {
        List<SurveyQuestion> result;

        String selection = "surveyDbId=?";
        String[] args = new String[]{String.valueOf(surveyId)};

        Cursor c = db.query("t_survey_question", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestion>(c.getCount());
            while (c.moveToNext()) {
                SurveyQuestion surveyQuestion = new SurveyQuestion();
                surveyQuestion.setSurveyDbId(surveyId);
                surveyQuestion.setId(ContentProviderUtils.readInt(c, "id"));
                surveyQuestion.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveyQuestion.setEmail(ContentProviderUtils.readBoolean(c, "email"));
                surveyQuestion.setRequired(ContentProviderUtils.readBoolean(c, "required"));
                surveyQuestion.setSectionId(ContentProviderUtils.readLong(c, "sectionId"));
                surveyQuestion.setPromptType(ContentProviderUtils.readInt(c, "promptType"));
                surveyQuestion.setPhotoLimit(ContentProviderUtils.readInt(c, "photoLimit"));
                surveyQuestion.setOpenTypeSize(ContentProviderUtils.readInt(c, "openTypeSize"));
                surveyQuestion.setQuestionIndex(ContentProviderUtils.readInt(c, "questionIndex"));
                surveyQuestion.setQuestionNumber(ContentProviderUtils.readInt(c, "questionNumber"));
                surveyQuestion.setQuestionTypeId(ContentProviderUtils.readInt(c, "questionTypeId"));
                surveyQuestion.setOpenTypeHeight(ContentProviderUtils.readInt(c, "openTypeHeight"));
                surveyQuestion.setAnswerGroupGUI(ContentProviderUtils.readInt(c, "answerGroupGUI"));
                surveyQuestion.setAfterFileName(ContentProviderUtils.readString(c, "afterFileName"));
                surveyQuestion.setAnswerIsGrouped(ContentProviderUtils.readInt(c, "answerIsGrouped"));
                surveyQuestion.setAnswerIsGraphic(ContentProviderUtils.readInt(c, "answerIsGraphic"));
                surveyQuestion.setBeforeFileName(ContentProviderUtils.readString(c, "beforeFileName"));
                surveyQuestion.setMultipleAnswer(ContentProviderUtils.readBoolean(c, "multipleAnswer"));
                surveyQuestion.setTagValidationId(ContentProviderUtils.readLong(c, "tagValidationId"));
                surveyQuestion.setDefaultAnswerId(ContentProviderUtils.readLong(c, "defaultAnswerId"));
                surveyQuestion.setAnswerGraphicGUI(ContentProviderUtils.readInt(c, "answerGraphicGUI"));
                surveyQuestion.setPromptImageWidth(ContentProviderUtils.readFloat(c, "promptImageWidth"));
                surveyQuestion.setCommentDefaultGUI(ContentProviderUtils.readInt(c, "commentDefaultGUI"));
                surveyQuestion.setPromptDisplayType(ContentProviderUtils.readInt(c, "promptDisplayType"));
                surveyQuestion.setClosedAnswerWidth(ContentProviderUtils.readInt(c, "closedAnswerWidth"));
                surveyQuestion.setAnswerIsRandomized(ContentProviderUtils.readInt(c, "answerIsRandomized"));
                surveyQuestion.setNextQuestionNumber(ContentProviderUtils.readInt(c, "nextQuestionNumber"));
                surveyQuestion.setQuestionCommentType(ContentProviderUtils.readInt(c, "questionCommentType"));
                surveyQuestion.setMultipleAnswerWidth(ContentProviderUtils.readInt(c, "multipleAnswerWidth"));
                surveyQuestion.setCommentIsTickToOpen(ContentProviderUtils.readInt(c, "commentIsTickToOpen"));
                surveyQuestion.setNextSurveyQuestionId(ContentProviderUtils.readInt(c, "nextSurveyQuestionId"));
                surveyQuestion.setQuestionCommentHeight(ContentProviderUtils.readInt(c, "questionCommentHeight"));
                surveyQuestion.setMultipleQuestionWidth(ContentProviderUtils.readInt(c, "multipleQuestionWidth"));
                surveyQuestion.setMultipleAnswerLocation(ContentProviderUtils.readInt(c, "multipleAnswerLocation"));
                surveyQuestion.setDefaultOpenAnswerText(ContentProviderUtils.readString(c, "defaultOpenAnswerText"));
                surveyQuestion.setPromptValidationTableId(ContentProviderUtils.readInt(c, "promptValidationTableId"));
                surveyQuestion.setClosedAnswerGraphicWidth(ContentProviderUtils.readFloat(c, "closedAnswerGraphicWidth"));
                surveyQuestion.setClosedAnswerAlignment(ContentProviderUtils.readInt(c, "closedAnswerAlignment"));

                // The question's row id is kept in a local so each child reader gets the same key.
                long surveyQuestionDbId = surveyQuestion.getDbId();

                surveyQuestion.setSubQuestions(getSubQuestions(db, surveyQuestionDbId));
                // readClosedAnswerList2 loads answers and translations in one joined query instead
                // of one query per answer.
                surveyQuestion.setClosedAnswers(readClosedAnswerList2(db, surveyQuestionDbId));
                surveyQuestion.setDefaultGUI(ContentProviderUtils.readInt(c, "defaultGUI"));
                surveyQuestion.setIsNumbered(ContentProviderUtils.readInt(c, "isNumbered"));
                surveyQuestion.setQuestionTranslations(readSurveyQuestionTranslationsBySurveyQuestionDbId(db, surveyQuestionDbId));
                surveyQuestion.setPromptClearValue(ContentProviderUtils.readInt(c, "promptClearValue"));
                surveyQuestion.setPromptDisplayPlace(ContentProviderUtils.readInt(c, "promptDisplayPlace"));
                surveyQuestion.setSurveyQuestionCommentLanguages(getSurveyQuestionCommentLanguages(db, surveyQuestionDbId));

                // The question is added before its remaining fields are set; the list holds the
                // same object, so the later setters still show in the result.
                result.add(surveyQuestion);

                surveyQuestion.setAnswerGroups(readSurveyQuestionClosedAnswerGroups(db, surveyQuestionDbId));
                surveyQuestion.setAnswerIsWeighted(ContentProviderUtils.readInt(c, "answerIsWeighted"));
                surveyQuestion.setHidden(ContentProviderUtils.readInt(c, "hidden"));
                surveyQuestion.setFormX(ContentProviderUtils.readInt(c, "formX"));
                surveyQuestion.setFormKeepWithPrev(ContentProviderUtils.readInt(c, "formKeepWithPrev"));
                surveyQuestion.setFormWidth(ContentProviderUtils.readInt(c, "formWidth"));
                surveyQuestion.setIsEmenu(ContentProviderUtils.readInt(c, "isEmenu"));
                surveyQuestion.setHasTask(ContentProviderUtils.readInt(c, "hasTask"));
                surveyQuestion.setFormat(ContentProviderUtils.readString(c, "format"));
                surveyQuestion.setContentType(ContentProviderUtils.readInt(c, "contentType"));
                surveyQuestion.setLoyaltyField(ContentProviderUtils.readInt(c, "loyaltyField"));
                surveyQuestion.setOpenAnswerMinValue(ContentProviderUtils.readFloat(c, "openAnswerMinValue"));
                surveyQuestion.setOpenAnswerMaxValue(ContentProviderUtils.readFloat(c, "openAnswerMaxValue"));
                surveyQuestion.setNotifyDefOpen(readSurveyQuestionNotifyDefOpen(db, surveyQuestionDbId));
                surveyQuestion.setQuestionId(ContentProviderUtils.readLong(c, "questionId"));


                // The column textDescriptionCollapsedAtStart feeds
                // setTextDescriptionCollapsedAtStartType; saveSurveyQuestionList writes the same
                // pairing.
                surveyQuestion.setTextDescriptionCollapsedAtStartType(ContentProviderUtils.readInt(c, "textDescriptionCollapsedAtStart"));
                surveyQuestion.setInfExternalDataSourceId(ContentProviderUtils.readInt(c, "infExternalDataSourceId"));
                surveyQuestion.setExternalDataSourceParam(ContentProviderUtils.readBoolean(c, "isExternalDataSourceParam"));
                surveyQuestion.setExternalDataSourceUseCase(ContentProviderUtils.readInt(c, "externalDataSourceUseCase"));

                surveyQuestion.setLoginCorrectNextSurveySectionId(ContentProviderUtils.readInt(c, "loginCorrectNextSurveySectionId"));
                surveyQuestion.setLoginInvalidNextSurveySectionId(ContentProviderUtils.readInt(c, "loginInvalidNextSurveySectionId"));

                // stored as a JSON array of survey question ids
                String promptDependSurveyQuestionIds = ContentProviderUtils.readString(c, "promptDependSurveyQuestionIds");
                // A NULL column leaves promptDependSQIds unset; saveSurveyQuestionList writes the
                // column only for a non-null list, so null survives a round trip. Example: the
                // text [12,15] becomes a List<Long> holding 12 and 15.
                if (promptDependSurveyQuestionIds != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // produces Long elements rather than the Double it uses for untyped numbers.
                    Type ids = new TypeToken<ArrayList<Long>>() {
                    }.getType();
                    List<Long> sqIdsPromptDepend = gson.fromJson(promptDependSurveyQuestionIds, ids);
                    surveyQuestion.setPromptDependSQIds(sqIdsPromptDepend);
                }



            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the open-answer notification definition with the lowest _id for a question, or null.
     * Its SMS and e-mail lists are read by the question's row id, passing -1 as the answer notify
     * id to select the question branch of those readers.
     */
    private NotifyDefOpen readSurveyQuestionNotifyDefOpen(SQLiteDatabase db, long surveyQuestionDbId) {
        NotifyDefOpen result = null;

        String orderBy = "_id";

        String selection = where("surveyQuestionDbId");
        String[] args = args(surveyQuestionDbId);

        // Ordering by _id makes the first row deterministic when a question has several definition
        // rows.
        Cursor c = db.query("t_notify_def_open", null, selection, args, null, null, orderBy);

        try {
            if (c.moveToFirst()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                result = new NotifyDefOpen();
                result.setDbId(dbId);
                result.setMaxValue(ContentProviderUtils.readFloat(c, "maxValue"));
                result.setMinValue(ContentProviderUtils.readFloat(c, "minValue"));
                result.setTemplate(ContentProviderUtils.readString(c, "template"));
                // The -1 first argument is ignored by readNotifySMSList in this mode; the rows are
                // chosen by surveyQuestionDbId.
                result.setNotifySMS(readNotifySMSList(db, -1, surveyQuestionDbId));
                result.setNotifyEmail(readNotifyEmailList(db, -1, surveyQuestionDbId));
                result.setSurveyQuestionDbId(surveyQuestionDbId);
                result.setSurveyQuestionId(ContentProviderUtils.readLong(c, "surveyQuestionId"));
                result.setType(ContentProviderUtils.readInt(c,"type"));

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Reads the closed answer groups of a question sorted by their server id, each with its
     * translations loaded by the group's _id.
     */
    private List<SurveyQuestionClosedAnswerGroup> readSurveyQuestionClosedAnswerGroups(SQLiteDatabase db, long surveyQuestionDbId){
        List<SurveyQuestionClosedAnswerGroup> result;

        String orderBy = "id";

        String selection = where("surveyQuestionDbId");
        String[] args = args(surveyQuestionDbId);

        Cursor c = db.query("t_survey_question_closed_answer_group", null, selection, args, null, null, orderBy);

        try {
            result = new ArrayList<SurveyQuestionClosedAnswerGroup>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionClosedAnswerGroup answerGroup = new SurveyQuestionClosedAnswerGroup();
                answerGroup.setDbId(dbId);
                answerGroup.setSurveyQuestionDbId(surveyQuestionDbId);
                answerGroup.setId(ContentProviderUtils.readInt(c, "id"));
                answerGroup.setName(ContentProviderUtils.readString(c,"name"));
                answerGroup.setColor(ContentProviderUtils.readString(c,"color"));
                answerGroup.setTranslations(readSurveyQuestionClosedAnswerGroupLangs(db,dbId));
                result.add(answerGroup);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Reads the text and language id of each translation of one closed answer group; an empty list
     * means no translations.
     */
    private List<SurveyQuestionClosedAnswerGroupLang> readSurveyQuestionClosedAnswerGroupLangs(SQLiteDatabase db, Long closedAnswerGroupDbId){
        List<SurveyQuestionClosedAnswerGroupLang> result;

        String selection = where("surveyQuestionClosedAnswerGroupDbId");
        String[] args = args(closedAnswerGroupDbId);

        Cursor c = db.query("t_survey_question_closed_answer_group_lang", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionClosedAnswerGroupLang>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionClosedAnswerGroupLang answerGroupLang = new SurveyQuestionClosedAnswerGroupLang();
                answerGroupLang.setDbId(dbId);
                answerGroupLang.setSurveyQuestionClosedAnswerGroupDbId(closedAnswerGroupDbId);
                answerGroupLang.setId(ContentProviderUtils.readInt(c, "id"));
                answerGroupLang.setText(ContentProviderUtils.readString(c,"text"));
                answerGroupLang.setLanguageId(ContentProviderUtils.readInt(c,"languageId"));
                result.add(answerGroupLang);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Reads the question groups of a survey with their type and items, the items loaded through
     * each group's _id.
     */
    private List<SurveyQuestionGroup> getSurveyQuestionGroups(SQLiteDatabase db, long surveyId) {
        List<SurveyQuestionGroup> result;

        String selection = where("surveyDbId");
        String[] args = args(surveyId);

        Cursor c = db.query("t_survey_question_group", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionGroup>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionGroup surveyQuestionGroup = new SurveyQuestionGroup();
                surveyQuestionGroup.setDbId(dbId);
                surveyQuestionGroup.setSurveyDbId(surveyId);
                surveyQuestionGroup.setId(ContentProviderUtils.readLong(c, "id"));
                surveyQuestionGroup.setType(ContentProviderUtils.readInt(c, "type"));
                surveyQuestionGroup.setSurveyQuestionGroupItems(getSurveyQuestionGroupItems(db, dbId));
                result.add(surveyQuestionGroup);

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Reads each item of one question group with its type and the survey question id it refers to.
     */
    private List<SurveyQuestionGroupItem> getSurveyQuestionGroupItems(SQLiteDatabase db, Long surveyQuestionGroupDbId) {
        List<SurveyQuestionGroupItem> result;

        String selection = where("surveyQuestionGroupDbId");
        String[] args = args(surveyQuestionGroupDbId);

        Cursor c = db.query("t_survey_question_group_item", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionGroupItem>(c.getCount());
            while (c.moveToNext()) {

                SurveyQuestionGroupItem surveyQuestionGroupItem = new SurveyQuestionGroupItem();
                surveyQuestionGroupItem.setSurveyQuestionGroupDbId(surveyQuestionGroupDbId);
                surveyQuestionGroupItem.setId(ContentProviderUtils.readLong(c, "id"));
                surveyQuestionGroupItem.setType(ContentProviderUtils.readInt(c, "type"));
                surveyQuestionGroupItem.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveyQuestionGroupItem.setSurveyQuestionId(ContentProviderUtils.readLong(c, "surveyQuestionId"));
                result.add(surveyQuestionGroupItem);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Reads the comment label text of a question for each language;
     * saveSurveyQuestionCommentLanguages writes one row per language.
     */
    private List<SurveyQuestionCommentLanguage> getSurveyQuestionCommentLanguages(SQLiteDatabase db, long surveyQuestionDbId) {
        Cursor cursor = db.query("t_survey_question_comment_language", null, where("surveyQuestionDbId"), args(surveyQuestionDbId), null, null, null);

        try {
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
     * Reads every sub-question of a question with its order, required and critical flags, factor
     * and item id, then its translations through the sub-question's _id.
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
                subQuestion.setSubQuestionTranslations(getSubQuestionTranslations(db, subQuestion.getDbId()));
                subQuestionList.add(subQuestion);
            }
            return subQuestionList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the translations of a sub-question. Each translation receives the full step-to-success
     * list of the sub-question, since getStepsToSuccess filters by subQuestionDbId alone; with two
     * translations and three steps, each translation carries all three.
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
                subQuestionTranslation.setStepsToSuccess(getStepsToSuccess(db, subQuestionDbId));
                subQuestionTranslationList.add(subQuestionTranslation);
            }
            return subQuestionTranslationList;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the id and text of each step to success stored under the sub-question's row id.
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
     * Reads a question's answers with two extra queries per answer, one for translations and one
     * for the notification. Unlike readClosedAnswerList2 it keeps answers that have no translation
     * rows and queries the notification whatever the hasNotify flag says.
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
	 * Reads a question's answers and their translations in one joined query and folds consecutive
	 * rows of the same answer id into one ClosedAnswer. The inner JOIN leaves out answers with no
	 * t_translation row. Each row is compared only with the previous answer, so rows of one answer
	 * must arrive next to each other.
	 */
	private List<ClosedAnswer> readClosedAnswerList2(SQLiteDatabase db, long surveyQuestionDbId) {
        // The question row id is a long joined into the SQL text, so no selection arguments are
        // passed. The translation _id is aliased t__id to keep it apart from the answer's own _id
        // in the same row.
        String query = "SELECT t_closed_answer.x, t_closed_answer.y, t_closed_answer.id, t_closed_answer._id, t_closed_answer.width, " +
                "t_closed_answer.height, t_closed_answer.groupId, t_closed_answer.orderNo, t_closed_answer.answerId, t_closed_answer.pictureFileName, " +
                "t_closed_answer.isCommentAnswer, t_closed_answer.emoticonFileName, t_closed_answer.weight, t_closed_answer.nextSectionId, " +
                "t_closed_answer.hasNotify, t_closed_answer.fsPictureFilename, t_translation._id as t__id, t_translation.name, t_translation.description, " +
                "t_translation.languageId FROM t_closed_answer JOIN t_translation on t_translation.closedAnswerDbId = t_closed_answer._id WHERE " +
                "t_closed_answer.surveyQuestionDbId = " + surveyQuestionDbId + ";";
		// Holds the answer being filled across loop iterations; it changes only when a row with a
		// new answer id arrives.
		ClosedAnswer closedAnswer = null;
        Cursor cursor = db.rawQuery(query, null);
		List<ClosedAnswer> result;
        try {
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
                    // The notification query runs only when the stored hasNotify flag is set;
                    // saveClosedAnswerList sets it when the notification has at least one e-mail
                    // or SMS entry.
                    if (closedAnswer.isHasNotify()) {
                        closedAnswer.setAnswerNotify(getAnswerNotifyList(db, closedAnswer.getDbId()));
                    }
                    closedAnswer.setWeight(readFloat(cursor, "weight"));
                    closedAnswer.setNextSectionId(readLong(cursor, "nextSectionId"));
                    closedAnswer.setFsPictureFilename(readString(cursor, "fsPictureFilename"));

                    result.add(closedAnswer);
                }

                // Each row contributes one translation to the current answer. Example: rows
                // (answer 5, language 1), (answer 5, language 2), (answer 6, language 1) yield two
                // answers, 5 with two translations and 6 with one.
                Translation translation = new Translation();
                translation.setClosedAnswerDbId(closedAnswer.getId());
                translation.setDbId(readLong(cursor, "t__id"));
                translation.setName(readString(cursor, "name"));
                translation.setDescription(readString(cursor, "description"));
                translation.setLanguageId(readInt(cursor, "languageId"));

                closedAnswer.addTranslation(translation);
            }
            return result;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
		}
	}

    /**
     * Returns one object built from the first t_answer_notify row of an answer, or null when there
     * is none. Its PDA, SMS, e-mail and item id lists are read through that row's _id.
     */
    private AnswerNotify getAnswerNotifyList(SQLiteDatabase db, long closedAnswerDbId) {
        Cursor cursor = db.query("t_answer_notify", null, "closedAnswerDbId=?", new String[] {String.valueOf(closedAnswerDbId)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                AnswerNotify answerNotify = new AnswerNotify();
                Long dbId = readLong(cursor, "_id");
                answerNotify.setDbId(dbId);
                answerNotify.setClosedAnswerDbId(closedAnswerDbId);
                answerNotify.setSurveyQuestionId(readLong(cursor, "surveyQuestionId"));
                answerNotify.setTemplate(readString(cursor, "template"));
                answerNotify.setNotifyPDA(readNotifyPDAList(db, dbId));
                // The -1 passed as surveyQuestionDbId selects the answer-notify branch of the SMS
                // and e-mail readers.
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
     * Reads the survey question item ids attached to one answer notification; an empty list means
     * none.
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
     * Two modes, chosen by surveyQuestionDbId: -1 filters by answerNotifyDbId, any other value
     * filters by surveyQuestionDbId. The owner id that was not used is set to -1 on each result.
     * Example: (8, -1) reads the rows of answer notification 8, and (-1, 42) reads the rows of
     * question 42.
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
                // The same -1 test decides which owner id is copied onto each result, so the mode
                // stays consistent with the query above.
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
     * Reads the pager numbers of one answer notification; PDA entries exist only for answer
     * notifications, so there is no question mode.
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
     * Same two modes as readNotifySMSList: -1 as surveyQuestionDbId filters by answer
     * notification, any other value filters by question.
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
	 * Reads every translation of one closed answer by its row id; used by readClosedAnswerList.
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
     * Reads the text, HTML description and detailed description of a question in each language.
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
     * Reads the button and message texts of each language of a survey, including the voucher
     * texts.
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
     * Returns every t_multiple_response row with its response objects filtered by
     * partiallyCompleted, or null when no database handle is obtained. All reads run inside one
     * transaction; setTransactionSuccessful is reached only after the whole list is built, so an
     * exception ends the transaction unsuccessfully and propagates.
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
						// readResponseObjectList caps each multiple response at ten response
						// objects, so one call returns a bounded batch per multiple response.
						multipleResponse.setResponseCollection(this.readResponseObjectList(db, multipleResponseDbId, partiallyCompleted));
				        multipleResponseList.add(multipleResponse);
			        }

			        db.setTransactionSuccessful();
			        Log.v(TAG, "getMultipleResponses: multiple responses read");
			        return multipleResponseList;
		        } finally {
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

    /**
     * Loads every t_task row with its user, step to success and optional file inside one
     * transaction. It returns null only when no database handle is obtained; an empty table gives
     * an empty list.
     */
    public List<Task> getTasks() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<Task> taskList = null;
        if (db != null) {
            db.beginTransaction();
            try {
                Cursor cursor = db.query("t_task", null, null, null, null, null, null);
                try {
                    taskList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Task task = new Task();
                        task.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                        task.setId(ContentProviderUtils.readLong(cursor, "id"));
                        task.setDeadline(ContentProviderUtils.readString(cursor, "deadline"));
                        task.setStatus(ContentProviderUtils.readInt(cursor, "status"));
                        task.setDescription(ContentProviderUtils.readString(cursor, "description"));
                        task.setGuid(ContentProviderUtils.readString(cursor, "guid"));
                        task.setResponseGuid(ContentProviderUtils.readString(cursor, "responseGuid"));
                        task.setAuditorId(ContentProviderUtils.readLong(cursor, "auditorId"));
                        task.setAuditId(ContentProviderUtils.readLong(cursor, "auditId"));
                        task.setIsImmediate(ContentProviderUtils.readInt(cursor, "isImmediate"));
                        task.setSurveyLocationId(ContentProviderUtils.readLong(cursor,
                                "surveyLocationId"));
                        task.setSurveySectionId(ContentProviderUtils.readLong(cursor, "surveySectionId"));
                        task.setInternalImprovement(ContentProviderUtils.readString(cursor,
                                "internalImprovement"));
                        task.setQuestionRescue(ContentProviderUtils.readString(cursor, "questionRescue"));
                        // The user and step readers return a new object even when no child row
                        // exists; getTaskFile returns null when the task has no file.
                        task.setTaskUser(getTaskUser(db, task.getDbId()));
                        task.setTaskStepToSuccess(getTaskStepToSuccess(db, task.getDbId()));
                        task.setFile(getTaskFile(db, task.getDbId()));
                        taskList.add(task);
                    }
                    db.setTransactionSuccessful();
                    Log.v(TAG, "getMultipleResponses: multiple responses read");
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getMultipleResponses: couldn't open database!");
        }
        return taskList;
    }

    /**
     * Builds a TaskUser from the first t_task_user row of the task, copying id, login, e-mail and
     * mobile phone.
     */
    private TaskUser getTaskUser(SQLiteDatabase db, long taskDbId) {
        TaskUser taskUser;
        Cursor cursor = db.query("t_task_user", null, where("taskDbId"), args(taskDbId), null,
                null, null);
        try {
            cursor.moveToFirst();
            taskUser = new TaskUser();
            taskUser.setId(ContentProviderUtils.readLong(cursor, "id"));
            taskUser.setLogin(ContentProviderUtils.readString(cursor, "login"));
            taskUser.setEmail(ContentProviderUtils.readString(cursor, "email"));
            taskUser.setMobilePhone(ContentProviderUtils.readString(cursor, "mobilePhone"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskUser;
    }

    /**
     * Returns null when the task has no file row; otherwise a TaskFile holding only the file name
     * from the first row.
     */
    private TaskFile getTaskFile(SQLiteDatabase db, long taskDbId) {
        TaskFile taskFile;
        Cursor cursor = db.query("t_task_file", null, where("taskDbId"), args(taskDbId), null,
                null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            taskFile = new TaskFile();
            taskFile.setFileName(ContentProviderUtils.readString(cursor, "fileName"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskFile;
    }

    /**
     * Builds a TaskStepToSuccess from the first t_task_step_to_success row of the task, copying
     * id, text, the addToList flag, question item id and language id.
     */
    private TaskStepToSuccess getTaskStepToSuccess(SQLiteDatabase db, long taskDbId) {
        TaskStepToSuccess taskStepToSuccess;
        Cursor cursor = db.query("t_task_step_to_success", null, where("taskDbId"),
                args(taskDbId), null, null, null);
        try {
            cursor.moveToFirst();
            taskStepToSuccess = new TaskStepToSuccess();
            taskStepToSuccess.setId(ContentProviderUtils.readLong(cursor, "id"));
            taskStepToSuccess.setText(ContentProviderUtils.readString(cursor, "text"));
            taskStepToSuccess.setAddToList(ContentProviderUtils.readBoolean(cursor,
                    "addToList"));
            taskStepToSuccess.setQuestionItemId(ContentProviderUtils.readLong(cursor,
                    "questionItemId"));
            taskStepToSuccess.setLanguageId(ContentProviderUtils.readLong(cursor,
                    "languageId"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskStepToSuccess;
    }

    /**
     * Lists the partially completed audit statistics of the current guid location with any
     * auditStatus.
     */
    @Override
    public List<StatisticsCollected> getAuditInfoList() {
        return readAuditsList(false);
    }

    /**
     * Sets auditStatus on one t_statistics_collected row and then reads one response object with
     * its items, both in the same transaction, opened on the handle from getReadableDatabase.
     */
    @Override
    public ResponseObject getResponseObject(long responseObjectDbId,
                                            long statisticsCollectedDbId,
                                            int auditStatus) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction GetResponseObject");
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("auditStatus", auditStatus);
            int colCount = db.update("t_statistics_collected", cv,
                    where("_id"), args(statisticsCollectedDbId));
            Log.v(TAG, "getResponseObject, updated " + colCount + " statistics");
            final Cursor cursor = db.query("t_response_object", null, where("_id"),
                    args(responseObjectDbId), null, null, null);
            ResponseObject ro;
            try {
                if (cursor.moveToFirst()) {
                    ro = new ResponseObject();
                    ro.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                    // date and endDate are unboxed into Date without a null check, so both columns
                    // must be set; pauseDate is optional and is tested first.
                    ro.setDate(new Date(ContentProviderUtils.readLong(cursor, "date")));
                    ro.setEndDate(new Date(ContentProviderUtils.readLong(cursor, "endDate")));
                    if (ContentProviderUtils.readLong(cursor, "pauseDate") != null) {
                        ro.setPauseDate(new Date(ContentProviderUtils.readLong(cursor, "pauseDate")));
                    }
                    ro.setLanguageId(ContentProviderUtils.readInt(cursor, "languageId"));
                    ro.setSurveyId(ContentProviderUtils.readInt(cursor, "surveyId"));
                    ro.setGuid(ContentProviderUtils.readString(cursor, "guid"));
                    // Items are read by the response object's own row id, just read from _id.
                    ro.setResponseItems(readResponseItems(db, ro.getDbId()));
                    ro.setMultipleResponseDbId(ContentProviderUtils.readLong(cursor, "multipleResponseDbId"));
                    ro.setSurveyLocationId(ContentProviderUtils.readLong(cursor, "surveyLocationId"));
                    ro.setResponseId(ContentProviderUtils.readLong(cursor, "responseId"));
                    ro.setSent(ContentProviderUtils.readBoolean(cursor, "sent"));
                    ro.setPartiallyCompleted(ContentProviderUtils.readInt(cursor,
                            "partiallyCompleted"));
                    ro.setPagesHistory(ContentProviderUtils.readString(cursor, "pagesHistory"));
                    ro.setTaskId(ContentProviderUtils.readLong(cursor, "taskId"));
                    ro.seteBillEmailAddress(ContentProviderUtils.readString(cursor,
                            "eBillEmailAddress"));
                    ro.setDurationInSeconds(ContentProviderUtils.readInt(cursor,
                            "durationInSeconds"));
                    db.setTransactionSuccessful();
                } else {
                    // the status update is rolled back when the response object is missing
                    ro = null;
                }
            } finally {
                ContentProviderUtils.closeCursor(cursor);
            }
            return ro;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lists only the partially completed audit statistics of the current guid location whose
     * auditStatus is 2 or 0.
     */
    @Override
    public List<StatisticsCollected> getAuditsToSend() {
        return readAuditsList(true);
    }

    /**
     * Compare-and-set on auditStatus: the update matches both the row id and oldStatus, so it
     * changes nothing once the status has moved on. Example: (5, 1, 2) turns row 5 from 1 to 2
     * only while it is still 1; a repeated call with the same arguments updates 0 rows.
     */
    @Override
    public void checkAndChangeAuditStatus(long statisticsCollectedDbId, int oldStatus, int newStatus) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction CheckAndChangeAuditStatus");
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("auditStatus", newStatus);
            int colCount = db.update("t_statistics_collected", cv,
                    where("_id", "auditStatus"),
                    args(statisticsCollectedDbId, oldStatus));
            db.setTransactionSuccessful();
            Log.v(TAG, "checkAndChangeAuditStatus, updated: " + colCount + " rows");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Resolves the current guid location, reads its delta and lists the audit statistics only when
     * a delta is stored; without a delta it returns an empty immutable list. Everything runs in
     * one transaction marked successful at the end.
     */
    private List<StatisticsCollected> readAuditsList(boolean sendOnly) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction ReadAuditsList");
        db.beginTransaction();
        try {
            // The lookup can throw YOLOException when the guid exists but its location links do
            // not; the transaction then ends unsuccessfully.
            final long guidLocationDbId = readCurrentGuidLocationDbId(db);
            Long delta = readDelta(db, guidLocationDbId);
            List<StatisticsCollected> infos;
            if (delta != null) {
                infos = readAuditInfoList(db, delta, guidLocationDbId, sendOnly);
            } else {
                infos = Collections.emptyList();
            }
            db.setTransactionSuccessful();
            return infos;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds StatisticsCollected entries for the partially completed rows of one guid location and
     * converts each stored date into a device time with the delta.
     */
    private List<StatisticsCollected> readAuditInfoList(SQLiteDatabase db, long delta,
                                                        long guidLocationDbId, boolean sendOnly) {
        String selection = where("partiallyCompleted", "guidLocationDbId");
        String[] selectionArgs;
        if (sendOnly) {
            selection += " and (auditStatus=? or auditStatus=?)";
            // Arguments follow the selection order: partiallyCompleted=1, the guid location id,
            // then auditStatus 2 or auditStatus 0.
            selectionArgs =
                    args(Integer.valueOf(1), Long.valueOf(guidLocationDbId), 2, Integer.valueOf(0));
        } else {
            selectionArgs = args(Integer.valueOf(1), Long.valueOf(guidLocationDbId));
        }
        Cursor cursor = db.query("t_statistics_collected", null, selection, selectionArgs,
                null, null, null);
        try {
            List<StatisticsCollected> infos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                StatisticsCollected info = new StatisticsCollected();
                info.setSurveyId(ContentProviderUtils.readLong(cursor, "surveyId"));
                // The stored date text is parsed back into a server timestamp;
                // getTimestampFromFormattedDate yields -1 when that is not possible.
                long serverTime = StatisticsCollected.getTimestampFromFormattedDate(ContentProviderUtils.readString(cursor, "date"));
                info.setServerTime(serverTime);
                // Rows whose date cannot be parsed get device time -1 instead of a value derived
                // from the delta, and the failure is logged.
                if (serverTime != -1) {
                    info.setDeviceTime(DateUtils.getCurrentDeviceTime(info.getServerTime(), delta));
                } else {
                    Log.e(TAG, "getAuditInfoList, nie udało się uzyskać czasu urządzenia, "
                            + "delta: " + delta + " czas serwera: " + serverTime);
                    info.setDeviceTime(-1L);
                }
                Long responseObjectDbId = ContentProviderUtils.readLong(cursor, "responseObjectDbId");
                info.setResponseObjectDbId(responseObjectDbId);
                // Start prompt answers come from the linked response object's items flagged
                // startPromptResponse=1; a row without a response object id gets an empty list.
                info.setStartPromptInfoList(getPromptsAnswers(db, responseObjectDbId));
                info.setResponseObjectGuid(ContentProviderUtils.readString(cursor, "responseObjectGuid"));
                info.setTaskId(ContentProviderUtils.readLong(cursor, "taskId"));
                info.setAudit(ContentProviderUtils.readBoolean(cursor, "isAudit"));
                info.setAuditStatus(ContentProviderUtils.readInt(cursor, "auditStatus"));
                info.setPartiallyCompleted(ContentProviderUtils.readInt(cursor,
                        "partiallyCompleted"));
                // The guid location id comes from the argument, not the row, because the where
                // clause already fixes it.
                info.setGuidLocationDbId(guidLocationDbId);
                info.setCompleted(ContentProviderUtils.readBoolean(cursor, "completed"));
                info.setDate(ContentProviderUtils.readString(cursor, "date"));
                info.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                infos.add(info);
            }

            return infos;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Counts the partially completed statistics rows of one guid location by opening a cursor and
     * taking getCount.
     */
    private int getAuditsCount(SQLiteDatabase db, long guidLocationDbId) {
        final Cursor cursor = db.query("t_statistics_collected", null,
                where("partiallyCompleted", "guidLocationDbId"),
                args(1, guidLocationDbId), null, null, null);
        try {
            return cursor.getCount();
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns the start prompt answers of a response object as (question id, validation item id,
     * open answer) triples. A null response object id returns an empty immutable list without
     * querying.
     */
    private List<StartPromptInfo> getPromptsAnswers(SQLiteDatabase db, Long responseObjectDbId) {
        List<StartPromptInfo> startPromptsInfoList;
        if (responseObjectDbId != null) {
            String[] columns = columns("surveyQuestionId", "validationItemId", "openQuestionAnswer");
            Cursor cursor = db.query("t_response_item", columns,
                    where("startPromptResponse", "responseObjectDbId"),
                    args(Integer.valueOf(1), responseObjectDbId), null, null, null);
            try {
                startPromptsInfoList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    startPromptsInfoList.add(
                            new StartPromptInfo(
                                    ContentProviderUtils.readLong(cursor, "surveyQuestionId"),
                                    ContentProviderUtils.readLong(cursor, "validationItemId"),
                                    ContentProviderUtils.readString(cursor, "openQuestionAnswer")
                            )
                    );
                }
            } finally {
                ContentProviderUtils.closeCursor(cursor);
            }
        } else {
            startPromptsInfoList = Collections.emptyList();
        }
        return startPromptsInfoList;
    }

    // Returns 0 when the stored guid is not in the database.
    private long readCurrentGuidLocationDbId(SQLiteDatabase db) {
        // Resolves the guid stored in shared preferences to t_guid._id, then (locationId,
        // guidDbId) to t_location._id, then (guidDbId, locationDbId) to t_guid_location._id. An
        // unknown guid returns 0; a missing location or link row throws YOLOException. The three
        // cursors are closed in the finally block, including on the early return.
        try {
            Cursor cursorGuid = null;
            Cursor cursorLocation = null;
            Cursor cursorGuidLocation = null;
            try {
                // The guid and location id come from shared preferences, so the result changes
                // when the stored selection changes, without any database write.
                String guid = SharedPrefsUtils.readGuid(getContext());
                cursorGuid = db.query("t_guid", columns("_id"),
                        where("guid"), args(guid), null, null, null);
                if (!cursorGuid.moveToFirst()) {
                    return 0;
                }
                long guidDbId = ContentProviderUtils.readLong(cursorGuid, "_id");
                long locationId = SharedPrefsUtils.readLocationId(getContext());
                cursorLocation = db.query("t_location", columns("_id"),
                        where("locationId", "guidDbId"),
                        args(locationId, guidDbId), null, null, null);
                if (!cursorLocation.moveToFirst()) {
                    throw new YOLOException(
                            "błąd podczas odczytywania id wybranego guidu i lokacji"
                    );
                }
                long locationDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
                cursorGuidLocation = db.query("t_guid_location", columns("_id"),
                        where("guidDbId", "locationDbId"),
                        args(guidDbId, locationDbId), null, null, null);
                if (!cursorGuidLocation.moveToFirst()) {
                    throw new YOLOException(
                            "błąd podczas odczytywania id wybranego guidu i lokacji"
                    );
                }
                // The guid location id is the key that statistics, tray data responses and
                // multiple responses are stored under.
                return ContentProviderUtils.readLong(cursorGuidLocation, "_id");
            } finally {
                ContentProviderUtils.closeCursor(cursorGuid);
                ContentProviderUtils.closeCursor(cursorLocation);
                ContentProviderUtils.closeCursor(cursorGuidLocation);
            }
        } catch (Throwable e) {
            // rethrow$ always throws, so this statement never completes normally; writing throw in
            // front lets the method end without a return value.
            throw rethrow$(e);
        }
    }

    /**
     * Returns a Statistics for the guid location whenever the database opens: with dbId and delta
     * when a t_statistics row exists, otherwise with only the guid location id set. Null comes
     * back only when no database handle is obtained.
     */
    @Override
    public Statistics getStatistics(long guidLocationDbId) {
        Log.v(TAG, "getStatisticsForLocationGuidDbId: reading statistics from database...");
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Statistics statistics;
        if (db != null) {
            Log.v(TAG, "Transaction GetStatistics");
            db.beginTransaction();
            try {
                Cursor cursor = db.query("t_statistics", null,
                        where("guidLocationDbId"),
                        args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        statistics = new Statistics();
                        statistics.setGuidLocationDbId(guidLocationDbId);
                        statistics.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                        statistics.setDelta(ContentProviderUtils.readLong(cursor, "delta"));

                        Log.v(TAG, "getStatisticsForLocationGuidDbId: statistics read from database...");
                    } else {
                        statistics = new Statistics();
                        statistics.setGuidLocationDbId(guidLocationDbId);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            statistics = null;
            Log.e(TAG, "getStatisticsForLocationGuidDbId: couldn't open database!");
        }

        return statistics;
    }


    /**
     * Writes the delta of a guid location, selected by guidLocationDbId, in one transaction and
     * stores the resulting row id on the object. readDelta and getStatistics read this row back.
     */
    @Override
    public void saveStatistics(Statistics statistics) {
        Log.v(TAG, "saveStatistics: saving statistics to database...");
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction SaveStatistics");
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                long guidLocationDbId = statistics.getGuidLocationDbId();
                contentValues.put("guidLocationDbId", guidLocationDbId);
                contentValues.put("delta", statistics.getDelta());
                Log.e(TAG, "delta: " + statistics.getDelta());
                statistics.setDbId(insertOrUpdate(db, "t_statistics",
                        where("guidLocationDbId"),
                        args(guidLocationDbId), contentValues));
                statistics.setGuidLocationDbId(guidLocationDbId);
                db.setTransactionSuccessful();
                Log.v(TAG, "saveStatistics: statistics saved to database...");
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "saveStatistics: couldn't open database!");
        }
    }

	/**
	 * Stores a full tray data response for one guid location in one transaction: the response row,
	 * survey headers in dynamic mode, surveys, languages, validation tables, tag validations,
	 * multiple survey groups, configuration and social media, then prunes expired surveys. It
	 * returns true after the transaction ends and false only when no database handle is obtained;
	 * an exception inside propagates after endTransaction.
	 */
	@Override
	public boolean saveGetTrayDataResponse(GetTrayDataResponse response) {
		Log.v(TAG, "saving getTrayDataResponse to database...");
		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		if (database != null) {
			Log.v(TAG, "Transaction SaveGetTrayDataResponse");
			database.beginTransaction();
			try { 
				long guidLocationDbId = response.getGuidLocationDbId();
				ContentValues values = new ContentValues();
				values.put("guidLocationDbId", guidLocationDbId);
				values.put("timestamp", response.getTimestamp());
				values.put("localCurrentTime", response.getLocalCurrentTime());
				values.put("localCurrentTimeString", response.getLocalCurrentTimeString());
							
				// The response row is selected by guidLocationDbId, and its id becomes the parent
				// id for every part written below.
				long dbId = insertOrUpdate(database, "t_get_tray_data_response", where("guidLocationDbId"), args(guidLocationDbId), values);
				response.setDbId(dbId);
				
				// isDynamicMode is true when the stored location's surveyMode is not 1 and false
				// when the location is unknown.
				if (isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
					Log.e(TAG, "IsDynamicMode SURVEY DB");
					ArrayList<SurveyHeader> surveyHeaders = response.getSurveyHeaders();
					// Headers are written only while t_survey_header is still empty, because
					// isSurveysHeaders reports whether any row exists at all, for any location.
					if (surveyHeaders != null && !isSurveysHeaders()) {
						for (SurveyHeader header : surveyHeaders) {
							ContentValues surveysValues = new ContentValues();
							surveysValues.put("id", header.getId());
							surveysValues.put("surveyName", header.getName());
							surveysValues.put("isChecklist", header.getIsChecklist());
							surveysValues.put("surveyStatus", header.getSurveyStatus());
							surveysValues.put("surveysDbId", dbId);
							
							// The returned header row id is written to both dbId and surveysDbId
							// of the header object, while the stored row keeps the response id as
							// surveysDbId.
							long dbSurvIdheadId = insertOrUpdate(database, "t_survey_header", where("surveysDbId"), args(header.getDbId()), surveysValues);
							header.setDbId(dbSurvIdheadId);
							header.setSurveysDbId(dbSurvIdheadId);
						}
					}
					
					Configuration configuration = response.getConfiguration();
					
					if (configuration != null && configuration.getMultipleSurveys() != null){
						// In dynamic mode each multiple survey group is also written into
						// t_survey_header, selected by its server id, without isChecklist or
						// status values; isMultipleSurvey treats a NULL isChecklist as a group.
						for (MultipleSurveys surevi : configuration.getMultipleSurveys()) {
							ContentValues multiValue = new ContentValues();
							multiValue.put("id", surevi.getId());
							multiValue.put("surveyName", surevi.getName());
							multiValue.put("surveysDbId", dbId);
							
							long dbSurvIdheadId = insertOrUpdate(database, "t_survey_header", where("id"), args(surevi.getId()), multiValue);
							surevi.setDbId(dbSurvIdheadId);
						}
					}
				}

				Surveys surveys = response.getSurveys();
				if (surveys != null) {
					surveys.setGetTrayDataResponseDbId(dbId);
					// Surveys listed in the incoming response are deleted first and then saved
					// again, so their rows are rewritten from the response while surveys missing
					// from it are kept.
					deleteAllSurveys(database, surveys, guidLocationDbId);
					saveSurveys(database, dbId, surveys);
				}
				Languages languages = response.getLanguages();
				// Languages, validation tables and tag validation collection are used without null
				// checks, so the response must carry all three.
				languages.setGetTrayDataDbId(dbId);
				deleteLanguages(database, dbId);
				saveLanguages(database, dbId, languages);
				
				ValidationTables validationTables = response.getValidationTables();
				validationTables.setGetTrayDataResponseDbId(dbId);
				// Validation tables are deleted per tray data response and written again, like
				// languages.
				deleteValidationTables(database, dbId);
				saveValidationTables(database, dbId, validationTables);

				TagValidationCollection tagValidationCollection = response.getTagValidationCollection();
				tagValidationCollection.setGetTrayDataDbId(dbId);
				saveTagValidationCollection(database, dbId, tagValidationCollection);
				
				// Multiple survey groups and configuration are replaced only when the response
				// carries a configuration; otherwise the stored ones stay as they are.
				if(response.getConfiguration() != null){
					deleteMultipleSurveys(database, dbId);
					saveMultipleSurveys(database, dbId, response.getConfiguration().getMultipleSurveys());
					
					deleteConfiguration(database, dbId);
					saveConfiguration(database, dbId, response.getConfiguration());
				}
				
				// Social media rows are deleted in every save and written again only when the
				// response has them.
				deleteSocialMedia(database, dbId);
				SocialMedia socialMedia = response.getSocialMedia();
				if(socialMedia != null){
					socialMedia.setGetTrayDataDbId(dbId);
					saveSocialMedia(database, dbId, socialMedia);
				}

				// Pruning runs last so it also covers the surveys just saved; localCurrentTime is
				// the cut-off for endDate.
				deleteOldSurveys(database, dbId, response.getLocalCurrentTime(), guidLocationDbId);
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			return true;
		} else {
			Log.e(TAG, "saveGetTrayDataResponse: couldn't open database!");
			return false;
		}
	}
	
	/**
	 * Removes the social media rows of one tray data response; the count is only logged.
	 */
	private void deleteSocialMedia(SQLiteDatabase database, long getTrayDataResponseId) {
		Log.v(TAG, "deleteSocialMedia: deleting social media from database...");
		String where = where("getTrayDataDbId");
		String[] args = args(getTrayDataResponseId);
		int deleted = database.delete("t_social_media", where, args);
		Log.v(TAG, "deleteSocialMedia: deleted: " + deleted + " social media");
	}

	/**
	 * Writes the social media settings of a tray data response, selected by getTrayDataDbId, so
	 * one row per response is written.
	 */
	private void saveSocialMedia(SQLiteDatabase database, long dbId, SocialMedia socialMedia) {
		ContentValues values = new ContentValues();
		values.put("twitterMode", socialMedia.getTwitterMode());
		values.put("facebookMode", socialMedia.getFacebookMode());
		values.put("twitterLogin", socialMedia.getTwitterLogin());
		values.put("getTrayDataDbId", dbId);
		values.put("twitterStatus", socialMedia.getTwitterStatus());
		values.put("twitterPostId", socialMedia.getTwitterPostId());
		values.put("facebookStatus", socialMedia.getFacebookStatus());
		values.put("facebookPageId", socialMedia.getFacebookPageId());
		
		insertOrUpdate(database, "t_social_media", where("getTrayDataDbId"), args(dbId), values);
		
	}

	/**
	 * Appends one t_notification_request row per request with a plain insert and no transaction.
	 * When no database handle is obtained nothing is written and nothing is reported.
	 */
	public void saveNotificationMessage(List<NotificationRequest> notificationRequests) {
		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		if (database != null) {
			for (NotificationRequest r : notificationRequests) {
				ContentValues values = new ContentValues();
				values.put("surveyLocationId", r.getSurveyLocationId());
				values.put("responseGuid", r.getResponseGuid());
				values.put("message", r.getMessage());
				values.put("notifyEmail", r.getNotifyEmail());
				values.put("notifySMS", r.getNotifySMS());
				values.put("answerId", r.getAnswerId());
				values.put("surveyQuestionId", r.getSurveyQuestionId());
				values.put("date", r.getDate());
				database.insert("t_notification_request",null, values);
			}
		}
	}
	
	/**
	 * Returns every queued notification request in table order, or null when no database handle is
	 * obtained; an empty table gives an empty list.
	 */
	public List<NotificationRequest> readNotificationRequest(){
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		List<NotificationRequest> result = null;
		if (database != null) {
			Cursor cursor = database.query("t_notification_request", null, null, null, null, null, null);
			try {
				result = new ArrayList<NotificationRequest>(cursor.getCount());
				while (cursor.moveToNext()) {
					NotificationRequest c = new NotificationRequest();
					c.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
					c.setMessage(ContentProviderUtils.readString(cursor, "message"));
					c.setResponseGuid(ContentProviderUtils.readString(cursor, "responseGuid"));
					c.setSurveyLocationId(ContentProviderUtils.readLong(cursor, "surveyLocationId"));
					c.setAnswerId(ContentProviderUtils.readLong(cursor, "answerId"));
					c.setDate(ContentProviderUtils.readString(cursor, "date"));
					c.setSurveyQuestionId(ContentProviderUtils.readLong(cursor, "surveyQuestionId"));
					c.setNotifyEmail(ContentProviderUtils.readString(cursor, "notifyEmail"));
					c.setNotifySMS(ContentProviderUtils.readString(cursor, "notifySMS"));
					
					result.add(c);
				}
			} finally {
				ContentProviderUtils.closeCursor(cursor);
			}
		}
		return result;
	}
	
	/**
	 * Deletes queued requests by their dbId in a single statement built with in(). A list that
	 * Utils.isNotEmpty rejects returns 0 without touching the table; the return value is the
	 * number of rows deleted.
	 */
	public int deleteNotificationRequest(List<NotificationRequest> ids) {
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		int result = 0;
		if (database != null && Utils.isNotEmpty(ids)) {
			int size = ids.size();
			List<Long> finalIds = new ArrayList<Long>(size);
			for (int i = 0; i < size; i++) {
				finalIds.add(ids.get(i).getDbId());
			}
			result = database.delete("t_notification_request", "_id" + in(finalIds, true), null);
			Log.v(TAG, "deleted: " + result + " notification requests");
		}
		return result;
	}

	/**
	 * Delete only those surveys which belong to response from given location.
	 */
	private void deleteAllSurveys(SQLiteDatabase database, Surveys surveys, long locationId) {
		// Finds the t_surveys row of the tray data response stored for the guid location (the
		// parameter holds a t_guid_location _id) and deletes its surveys whose server id appears
		// in the incoming list.
		Log.e(TAG, "deleteAllSurveys");
		
		Cursor cursorLocation = database.rawQuery("select s._id from t_surveys s " +
				"join t_get_tray_data_response g on g._id=s.getTrayDataResponseDbId " +
				"join t_guid_location gl on gl._id=g.guidLocationDbId where gl._id=?", args(locationId));
		try {
			if (cursorLocation.moveToFirst()) {
				Log.e(TAG, "cursor.moveToFirst()");
				long surveysDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
				
				List<Survey> serverList = surveys.getSurveys(); 
				List<Integer> serverDbIds = new LinkedList<Integer>();
				// Example: incoming ids [4, 9] delete stored surveys 4 and 9 under that t_surveys
				// row; a stored survey 7 stays until deleteOldSurveys removes it.
				for (int i = 0, size = serverList.size(); i < size; i++) {
					serverDbIds.add(serverList.get(i).getId());
				}
				
				// An empty incoming list deletes nothing, since an empty IN list would not be
				// useful here.
				if (!serverDbIds.isEmpty()) {
					int deleted = database.delete("t_survey", "surveysDbId=" + surveysDbId
							+ " and id" + in(serverDbIds, false), null);
					Log.e(TAG, "deleteAllSurveys: deleted " + deleted + " surveys");
					Log.v(TAG, "deleteAllSurveys: deleted " + deleted + " surveys");
				}
				
			}
		} finally {
			ContentProviderUtils.closeCursor(cursorLocation);
		}
		
	}
	
	/**
	 * Returns true when t_survey_header holds any row at all, across every guid location.
	 */
	public boolean isSurveysHeaders() {
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		Cursor cursor = database.query("t_survey_header", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Deletes header rows under one surveys id whose server id is in the given list. Nothing is
	 * deleted when the join finds no row or the list is empty.
	 */
	public void deleteAllSurveysHeaders(SQLiteDatabase database, ArrayList<SurveyHeader> surveysHeaders, long locationId) {
		
		Cursor cursorLocation = database.rawQuery("select s._id from t_survey_header s " +
				"join t_get_tray_data_response g on g._id=s._id " +
				"join t_guid_location gl on gl._id=g.guidLocationDbId where gl._id=?", args(locationId));
		try {
			if (cursorLocation.moveToFirst()) {
				long surveysDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
				List<Long> serverDbIds = new LinkedList<Long>();
				for (int i = 0, size = surveysHeaders.size(); i < size; i++) {
					serverDbIds.add(surveysHeaders.get(i).getId());
				}
				
				if (!serverDbIds.isEmpty()) {
					int deleted = database.delete("t_survey_header", "surveysDbId=" + surveysDbId
							+ " and id" + in(serverDbIds, false), null);
					Log.v(TAG, "deleteAllSurveys: deleted " + deleted + " surveys");
				}
				
			}
		} finally {
			ContentProviderUtils.closeCursor(cursorLocation);
		}
		
	}

	/**
	 * Empties t_survey and t_multiple_surveys for every guid location, outside any transaction;
	 * when no database handle is obtained it does nothing.
	 */
	@Override
	public void deleteAllSurveys() {

		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		Log.e(TAG, " override deleteAllSurveys");
		if (database != null) {
			Log.e(TAG, "deleteAllSurveys database not null");
			database.delete("t_survey", null, null);
			database.delete("t_multiple_surveys", null, null);
		}
	}
	
	/**
	 * Reads up to ten response objects of one multiple response, taking rows whose
	 * partiallyCompleted is 1 when the flag is true and 0 otherwise. Each object loads its items
	 * and its audit file and collects the voucher ids used by its items.
	 */
	private List<ResponseObject> readResponseObjectList(SQLiteDatabase database, long multipleResponseObjectDbId, boolean onlyPartiallyCompleted) {
		Cursor cursor = database.query("t_response_object", null, where("multipleResponseDbId", "partiallyCompleted"),
				args(multipleResponseObjectDbId, onlyPartiallyCompleted ? 1:0), null, null, null);		
		try {
			List<ResponseObject> result = new ArrayList<ResponseObject>(cursor.getCount());
			// The size test stops the loop at ten entries and leaves the remaining rows for a
			// later call. Example: with 25 matching rows the list holds the first 10 in query
			// order.
			while (cursor.moveToNext() && result.size() < 10) {
				ResponseObject responseObject = new ResponseObject();
				responseObject.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				// date and endDate are unboxed with longValue, so both columns must be set;
				// pauseDate is checked for null first.
				responseObject.setDate(new Date(ContentProviderUtils.readLong(cursor, "date").longValue()));
				responseObject.setEndDate(new Date(ContentProviderUtils.readLong(cursor, "endDate").longValue()));
				Long pauseDate = ContentProviderUtils.readLong(cursor, "pauseDate");
				if (pauseDate != null) {
					responseObject.setPauseDate(new Date(ContentProviderUtils.readLong(cursor, "pauseDate").longValue()));
				}
				responseObject.setLanguageId(ContentProviderUtils.readInt(cursor, "languageId"));
				responseObject.setSurveyId(ContentProviderUtils.readInt(cursor, "surveyId"));
				responseObject.setGuid(ContentProviderUtils.readString(cursor, "guid"));
				long responseObjectDbId = responseObject.getDbId();
				List<ResponseItem> responseItems = readResponseItems(database, responseObjectDbId);
				responseObject.setResponseItems(responseItems);
				responseObject.setMultipleResponseDbId(multipleResponseObjectDbId);
				responseObject.setSurveyLocationId(ContentProviderUtils.readLong(cursor, "surveyLocationId"));
				responseObject.setResponseId(ContentProviderUtils.readLong(cursor, "responseId"));
				responseObject.setSent(ContentProviderUtils.readBoolean(cursor, "sent"));
				responseObject.setPartiallyCompleted(ContentProviderUtils.readInt(cursor, "partiallyCompleted").intValue());
				responseObject.setPagesHistory(ContentProviderUtils.readString(cursor, "pagesHistory"));
				responseObject.setSurveyCancelled(ContentProviderUtils.readInt(cursor, "surveyCancelled").intValue());
				responseObject.setTaskId(ContentProviderUtils.readLong(cursor, "taskId"));
				responseObject.seteBillEmailAddress(ContentProviderUtils.readString(cursor, "eBillEmailAddress"));
				responseObject.setDurationInSeconds(ContentProviderUtils.readInt(cursor, "durationInSeconds"));
				responseObject.setAuditFile(readResponseItemFile(database, responseObjectDbId));
				
				// Voucher ids are derived from the items just read; items without a voucher add
				// nothing, so the list can be empty.
				List<Long> usedVoucherIds = new ArrayList<Long>();
				for (ResponseItem responseItem: responseObject.getResponseItems()) {
					if (responseItem.getVoucherId() != null) {
						usedVoucherIds.add(responseItem.getVoucherId());
					}
				}
				responseObject.setUsedVoucherIds(usedVoucherIds);
				
				result.add(responseObject);
			}
			return result;
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}
	
	/**
	 * Lists the survey id of every partially completed response object, once per response, so the
	 * same survey id can appear several times.
	 */
	@Override
	public List<Integer> readSimpleResponseIdList() {
		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		Cursor cursor = database.query("t_response_object", columns("surveyId"), where("partiallyCompleted"), args(1), null, null, null);		
		try {
			List<Integer> result = new ArrayList<Integer>();
			while (cursor.moveToNext()) {
				result.add(ContentProviderUtils.readInt(cursor, "surveyId"));
			}
			return result;
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}
	
	/**
	 * Reads the first t_response_item_file row linked directly to a response object, or null.
	 * saveResponseObjectList writes the audit file with only responseObjectDbId and the file name
	 * set.
	 */
	private ResponseItemFile readResponseItemFile(SQLiteDatabase database, long responseObjectDbId) {
		Cursor cursor = database.query("t_response_item_file", null, where("responseObjectDbId"), args(responseObjectDbId), null, null, null);
		try {
			if (cursor.moveToFirst()) {
				ResponseItemFile result = new ResponseItemFile();
				result.setFileName(ContentProviderUtils.readString(cursor, "fileName"));
				result.setResponseObjectDbId(responseObjectDbId);
				result.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				return result;
			} else {
				return null;
			}
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
		
	}

	/**
	 * Reads every item of a response object with its flags, answers, timing and files. itemDate is
	 * unboxed with longValue, so the column must be set for every item.
	 */
	private List<ResponseItem> readResponseItems(SQLiteDatabase database, long responseObjectDbId) {
		Cursor cursor = database.query("t_response_item", null, where("responseObjectDbId"), args(responseObjectDbId), null, null, null);		
		try {
			List<ResponseItem> result = new ArrayList<ResponseItem>(cursor.getCount());
			while (cursor.moveToNext()) {
				ResponseItem responseItem = new ResponseItem();
				Long dbId = ContentProviderUtils.readLong(cursor, "_id");
				responseItem.setDbId(dbId);
				responseItem.setResponseObjectDbId(responseObjectDbId);
				responseItem.setSkipped(ContentProviderUtils.readBoolean(cursor, "skipped"));
				responseItem.setSubQuestionId(ContentProviderUtils.readInt(cursor, "subQuestionId"));
				responseItem.setClosedAnswerId(ContentProviderUtils.readInt(cursor, "closedAnswerId"));
				responseItem.setValidationItemId(ContentProviderUtils.readInt(cursor, "validationItemId"));
				responseItem.setSurveyQuestionId(ContentProviderUtils.readInt(cursor, "surveyQuestionId"));
				responseItem.setOpenQuestionAnswer(ContentProviderUtils.readString(cursor, "openQuestionAnswer"));
				responseItem.setQuestionToAnswerTime(ContentProviderUtils.readInt(cursor, "questionToAnswerTime"));
				responseItem.setStartPromptResponse(ContentProviderUtils.readInt(cursor, "startPromptResponse"));
				responseItem.setItemType(ContentProviderUtils.readInt(cursor, "itemType"));
				responseItem.setItemDate(new Date(ContentProviderUtils.readLong(cursor, "itemDate").longValue()));
				responseItem.setQuestionType(ContentProviderUtils.readInt(cursor, "questionType"));
				responseItem.setVoucherId(ContentProviderUtils.readLong(cursor, "voucherId"));
				responseItem.setResponseTaskGUID(ContentProviderUtils.readString(cursor, "responseTaskGUID"));
				// The column is named validateValue while the model field is validatedValue;
				// saveResponseItems uses the same column name.
				responseItem.setValidatedValue(ContentProviderUtils.readString(cursor, "validateValue"));
				// Each item's files are read through the item's own row id.
				responseItem.setResponseItemFiles(readResponseItemFiles(database, dbId));
				result.add(responseItem);
			}
			return result;
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}
	
	/**
	 * Reads the files attached to one item. responseObjectDbId is read from the row and may be
	 * null here, since saveResponseItemFiles does not set it.
	 */
	private List<ResponseItemFile> readResponseItemFiles(SQLiteDatabase database, long responseItemDbId) {
		Cursor cursor = database.query("t_response_item_file", null, where("responseItemDbId"), args(responseItemDbId), null, null, null);		
		try {
			List<ResponseItemFile> result = new ArrayList<ResponseItemFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				ResponseItemFile responseItemFile = new ResponseItemFile();
				responseItemFile.setResponseItemDbId(responseItemDbId);
				responseItemFile.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				responseItemFile.setFileName(ContentProviderUtils.readString(cursor, "fileName"));
				responseItemFile.setResponseObjectDbId(ContentProviderUtils.readLong(cursor, "responseObjectDbId"));
				result.add(responseItemFile);
			}
			return result;
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}
	
	/**
	 * Returns the stored timestamp of the tray data response for a guid location, or 0 when no
	 * database handle is obtained or no response row exists. clearAllTimestamps also writes 0, so
	 * both cases look the same to the caller.
	 */
	@Override
	public long getTimestamp(long guidLocationDbId) {
		isDynamicMode(SharedPrefsUtils.readLocationId(getContext()));
		Log.v(TAG, "getTimestamp: reading timestamp from database...");

		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		if (database == null) {
			Log.e(TAG, "getTimestamp: couldn't open database!");
		} else {
			Log.v(TAG, "Transaction GetTimestamp");
			database.beginTransaction();
			try {
				// Only the timestamp column is fetched, since nothing else of the response is
				// needed.
				Cursor cursor = database.query("t_get_tray_data_response", columns("timestamp"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
				try {
					// Without a row the transaction ends without setTransactionSuccessful; nothing
					// was written, so this only affects the log lines.
					if (cursor.moveToFirst()) {
						Long timestamp = ContentProviderUtils.readLong(cursor, "timestamp");
						database.setTransactionSuccessful();
						Log.v(TAG, "getTimestamp: timestamp read");
						return timestamp;
					}
				} finally {
					ContentProviderUtils.closeCursor(cursor);
				}
			} finally {
				database.endTransaction();
			}
		}
		Log.v(TAG, "getTimestamp: no timestamp!");
		return 0;
	}

    /**
     * Loads the stored tray data response of the current guid location with all its parts, after
     * pruning expired surveys, and wraps it with a device time and the audit list in a ResponseVO.
     * Returns null when no database handle is obtained or no response row exists.
     */
    @Override
    public ResponseVO getLastGetTrayDataResponse() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();

        if (db != null) {
            Long trayDataDbId;
            db.beginTransaction();
            try {
                // The current guid location decides which stored response is read; an unknown guid
                // yields 0, which matches no response row.
                long guidLocationDbId = readCurrentGuidLocationDbId(db);
                Cursor cursor = db.query("t_get_tray_data_response", null, where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {

                        GetTrayDataResponse trayDataResponse = new GetTrayDataResponse();
                        trayDataResponse.setGuidLocationDbId(guidLocationDbId);

                        trayDataDbId = ContentProviderUtils.readLong(cursor, "_id");
                        trayDataResponse.setDbId(trayDataDbId);
                        trayDataResponse.setTimestamp(ContentProviderUtils.readLong(cursor, "timestamp"));
                        trayDataResponse.setLocalCurrentTime(ContentProviderUtils.readLong(cursor, "localCurrentTime"));
                        trayDataResponse.setLocalCurrentTimeString(ContentProviderUtils.readString(cursor, "localCurrentTimeString"));

                        long localCurrentTime = trayDataResponse.getLocalCurrentTime();
                        Log.e(TAG, "DeleteOldSurveys && setSurveys");
                        // Pruning runs in the same transaction before the reads. Example: with
                        // localCurrentTime 1000, a survey with endDate 900 is deleted here, and a
                        // survey starting at 1200 is skipped by readSurveyList.
                        deleteOldSurveys(db, trayDataDbId, localCurrentTime, guidLocationDbId);

                        // readSurveyHeaders returns at most one placeholder header holding only
                        // the surveys id, and only when some header row matches.
                        trayDataResponse.setSurveyHeaders(readSurveyHeaders(db, trayDataDbId, localCurrentTime));
                        trayDataResponse.setSurveys(readSurveys(db, trayDataDbId, localCurrentTime));
                        trayDataResponse.setLanguages(readLanguages(db, trayDataDbId));
                        trayDataResponse.setSocialMedia(readSocialMedia(db, trayDataDbId));
                        trayDataResponse.setValidationTables(readValidationTables(db, trayDataDbId));
                        trayDataResponse.setTagValidationCollection(readTagValidationCollection(db, trayDataDbId));
                        trayDataResponse.setConfiguration(readConfiguration(db, trayDataDbId));

                        // Stays -1 when no delta is stored or the stored local time string cannot
                        // be parsed; the ResponseVO is still built and returned with that value.
                        long currentDeviceTime = -1;

                        // The delta comes from t_statistics of the same guid location, written by
                        // saveStatistics.
                        Long delta = readDelta(db, guidLocationDbId);
                        try {
                            if (delta != null) {
                                currentDeviceTime = DateUtils.getCurrentDeviceTime(DateUtils.transformCurrentLocalTimeString(trayDataResponse.getLocalCurrentTimeString()), delta);
                            }
                        } catch (ParseException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }

                        // Audit info is read only when a delta is stored; otherwise an empty
                        // immutable list is used.
                        ResponseVO result = new ResponseVO(currentDeviceTime, trayDataResponse, delta != null
                                ? readAuditInfoList(db, delta, guidLocationDbId, false)
                                : Collections.<StatisticsCollected>emptyList());
                        db.setTransactionSuccessful();
                        Log.v(TAG, "Transaction GetLastGetTrayDataResponse end");
                        return result;
                    }
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getLastGetTrayDataResponse: couldn't open database!");
        }
        return null;
    }

    /**
     * Returns a SocialMedia object in every case; without a row only getTrayDataDbId is left unset
     * along with the other fields.
     */
    private SocialMedia readSocialMedia(SQLiteDatabase db, long getTrayDataDbId) {
        Cursor cursor = db.query("t_social_media", null, where("getTrayDataDbId"), args(getTrayDataDbId), null, null, null);
        try {
            SocialMedia socialMedia = new SocialMedia();
            if (cursor.moveToFirst()) {
                socialMedia.setGetTrayDataDbId(getTrayDataDbId);
                socialMedia.setDbId(ContentProviderUtils.readLong(cursor, "_id"));

                socialMedia.setTwitterMode(ContentProviderUtils.readInt(cursor, "twitterMode"));
                socialMedia.setFacebookMode(ContentProviderUtils.readInt(cursor, "facebookMode"));

                socialMedia.setTwitterStatus(ContentProviderUtils.readInt(cursor, "twitterStatus"));
                socialMedia.setTwitterLogin(ContentProviderUtils.readString(cursor, "twitterLogin"));
                socialMedia.setFacebookStatus(ContentProviderUtils.readInt(cursor, "facebookStatus"));

                socialMedia.setTwitterPostId(ContentProviderUtils.readString(cursor, "twitterPostId"));
                socialMedia.setFacebookPageId(ContentProviderUtils.readString(cursor, "facebookPageId"));

            }

            return socialMedia;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Walks current guid location, tray data response, t_surveys and t_survey, and returns the
     * server id of every stored survey. Any missing link returns an empty array, and the
     * transaction is marked successful only on the full path.
     */
    @Override
    public long[] getActiveSurveysIds() {
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetActiveSurveysIds");
            db.beginTransaction();
            try {
                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                Cursor cursor = db.query("t_get_tray_data_response", columns("_id"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        Long trayDataDbId = ContentProviderUtils.readLong(cursor, "_id");
                        Cursor surveysCursor = db.query("t_surveys", columns("_id"), where("getTrayDataResponseDbId"), args(trayDataDbId), null, null, null);
                        try {
                            if (surveysCursor.moveToFirst()) {
                                Long surveysDbId = ContentProviderUtils.readLong(surveysCursor, "_id");
                                Cursor surveyCursor = db.query("t_survey", columns("id"), where("surveysDbId"), args(surveysDbId), null, null, null);
                                try {
                                    // The array is sized from getCount so each id fills one slot
                                    // in cursor order.
                                    long[] ids = new long[surveyCursor.getCount()];
                                    int i = 0;
                                    while (surveyCursor.moveToNext()) {
                                        ids[i] = ContentProviderUtils.readLong(surveyCursor, "id");
                                        i++;
                                    }
                                    db.setTransactionSuccessful();
                                    return ids;
                                } finally {
                                    ContentProviderUtils.closeCursor(surveyCursor);
                                }
                            }
                        } finally {
                            ContentProviderUtils.closeCursor(surveysCursor);
                        }
                    }
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getActiveSurveysIds: couldn't open database!");
        }
        return new long[0];
    }

    /**
     * Returns accountGuid of the guid stored in shared preferences, or null when that guid has no
     * row or no database handle is obtained.
     */
    @Override
    public String getActiveGuidAccount() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetActiveGuidAccount");
            db.beginTransaction();
            try {
                String guid = SharedPrefsUtils.readGuid(getContext());
                Cursor cursor = db.query("t_guid", columns("accountGuid"), where("guid"), args(guid), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        String accountGuiId = ContentProviderUtils.readString(cursor, "accountGuid");
                        db.setTransactionSuccessful();
                        return accountGuiId;
                    }
                    // The transaction is marked successful on the no-row path too; it only read
                    // data.
                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getActiveLocationAndAccountName: couldn't open database!");
        }
        return null;
    }

    /**
     * Only opens the writable database and drops the handle, so the call matters for what the
     * helper does when it opens the database.
     */
    @Override
    public void fireDatabaseUpgrade() {
        getDatabaseHelper().getWritableDatabase();
    }

    /**
     * Returns the distinct server ids of surveys in a guid location that have a question whose
     * prompt validation table holds at least one item with an image file name. When no database
     * handle is obtained the result is an empty list.
     */
    @Override
    public List<Integer> getSurveysIdsByValidationTablesFromGuidLocation(long guidLocationDbId) {
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetSurveysIdsByValidationTablesFromGuidLocation");
            db.beginTransaction();
            try {
                // The validation tables and the survey must hang off the same tray data response
                // (res._id matches both), and the question must belong to that survey and point at
                // the table's server id.
                final Cursor cursor = db.rawQuery("select distinct s.id from t_validation_table vt, t_survey s " +
                        "join t_validation_tables vts on vts._id = vt.validationTablesDbId " +
                        "join t_validation_table_item vi on vi.validationTableDbId = vt._id " +
                        "join t_surveys ss on ss._id = s.surveysDbId " +
                        "join t_get_tray_data_response res on res._id = vts.getTrayDataResponseDbId and res._id = ss.getTrayDataResponseDbId " +
                        "join t_guid_location gl on gl._id = res.guidLocationDbId " +
                        "join t_survey_question sq on sq.promptValidationTableId = vt.id and sq.surveyDbId = s._id " +
                        "where gl._id = ? and vi.imageFileName not null", args(guidLocationDbId));
                try {
                    List<Integer> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(ContentProviderUtils.readInt(cursor, "id"));
                    }
                    db.setTransactionSuccessful();
                    return ids;
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Maps each prompt image file name to the largest promptImageWidth among the questions that
     * use its table, limited to the given surveys and guid location. A null or empty survey id
     * list returns an empty map without querying.
     */
    @Override
    public Map<String, Integer> getPromptImagesWithDesiredWidth(long guidLocationDbId, List<Integer> surveyIds) {
        if (Utils.isNotEmpty(surveyIds)) {
            final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
            if (db != null) {
                Log.v(TAG, "Transaction GetPromptImagesWithDesiredWidth");
                db.beginTransaction();
                try {
                    // Grouping by imageFileName gives one row per image. Example: an image used by
                    // questions with widths 300 and 500 maps to 500.
                    final Cursor cursor = db.rawQuery(
                            "select vi.imageFileName, max(sq.promptImageWidth) from t_validation_table_item vi " +
                                    "join t_validation_table v on v._id = vi.validationTableDbId " +
                                    "join t_survey_question sq on sq.promptValidationTableId = v.id " +
                                    "join t_survey s on s._id = sq.surveyDbId " +
                                    "join t_surveys ss on ss._id = s.surveysDbId " +
                                    "join t_get_tray_data_response gtdr on gtdr._id = ss.getTrayDataResponseDbId " +
                                    "join t_guid_location gl on gl._id = gtdr.guidLocationDbId " +
                                    "where vi.imageFileName not null " +
                                    "and s.id" + in(surveyIds, false) +
                                    " and gl._id = ? " +
                                    "group by vi.imageFileName", args(guidLocationDbId));
                    try {
                        Map<String, Integer> imagesWithDesiredWidth = new HashMap<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String imageFileName = ContentProviderUtils.readString(cursor, "imageFileName");
                            Integer width;
                            try {
                                // Column 1 is max(sq.promptImageWidth), read by index because the
                                // aggregate has no alias; a read error stores null for that image
                                // instead of failing the whole map.
                                width = cursor.getInt(1);
                            } catch (Exception e) {
                                width = null;
                            }
                            imagesWithDesiredWidth.put(imageFileName, width);
                        }
                        db.setTransactionSuccessful();
                        return imagesWithDesiredWidth;
                    } finally {
                        ContentProviderUtils.closeCursor(cursor);
                    }
                } finally {
                    db.endTransaction();
                }
            } else {
                Log.e(TAG, "getPromptImagesWithDesiredWidth: couldn't open database!");
            }
        }
        return Collections.emptyMap();
    }

    /**
     * Sets timestamp to 0 in every tray data response row for all guid locations in one
     * transaction; getTimestamp then returns 0 for each.
     */
    @Override
    public void clearAllTimestamps() {

        final SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction ClearAllTimestamps");
            db.beginTransaction();
            try {


                ContentValues values = new ContentValues();
                values.put("timestamp", 0);

                int cleared = db.update("t_get_tray_data_response", values, null, null);

                Log.i(TAG, "clearAllTimestamps, cleared: " + cleared + " timestamps");

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "clearAllTimestamps: couldn't open database!");
        }
    }

    /**
     * Builds an AppInfo for the current guid location: the location date from the delta when one
     * is stored, today's statistics counts and the unsent image count. Returns null only when no
     * database handle is obtained.
     */
    @Override
    public AppInfo getAppInfo() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetAppInfo");
            db.beginTransaction();
            AppInfo appInfo;
            try {
                appInfo = new AppInfo();

                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                Long delta = readDelta(db, guidLocationDbId);
                if (delta != null) {
                    appInfo.setLocationDate(DateUtils.getCurrentTime(delta));
                }

                // readStatisticsCollectedCancelledToday also deletes older completed-phase rows,
                // so this read method writes inside its transaction.
                appInfo.setStatisticsCollectedCancelledToday(readStatisticsCollectedCancelledToday(db, guidLocationDbId));
                // readUnsentImagesCount counts every t_response_item_file row, whatever guid
                // location it belongs to.
                appInfo.setUnsentImages(readUnsentImagesCount(db, guidLocationDbId));

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return appInfo;
        } else {
            Log.e(TAG, "getAppInfo, database == null!");
        }

        return null;
    }

    /**
     * Returns three counts for the current guid location, or null when no database handle is
     * obtained, all computed in one transaction.
     */
    @Override
    public int[] getUnsentCollectedCount() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetUnsentCollectedCount");
            db.beginTransaction();
            try {

                int[] unsentCollected;

                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                int unsentResultsCount = getUnsentResultsCount(db, guidLocationDbId);
                int unsentAuditsCount = getAuditsCount(db, guidLocationDbId);
                int[] statisticsCounts = readStatisticsCollectedCancelledToday(db, guidLocationDbId);

                int collectedCount;

                if (statisticsCounts != null) {
                    // Index 0 is today's completed non-audit count and index 2 today's completed
                    // audit count. Example: counts {3, 1, 2, 0} give a collected count of 5;
                    // without a delta the count is 0.
                    collectedCount = statisticsCounts[0] + statisticsCounts[2];
                } else {
                    collectedCount = 0;
                }

                // Result order: unsent completed responses, collected today, partially completed
                // audit rows.
                unsentCollected = new int[]{unsentResultsCount, collectedCount, unsentAuditsCount};

                db.setTransactionSuccessful();
                return unsentCollected;

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getUnsentCollectedCount, database == null!");
        }

        return null;
    }

    /**
     * Marks one list of responses as sent and deletes another list from a multiple response in a
     * single transaction, returning the number of rows deleted, or 0 when no database handle is
     * obtained. Marking runs first, so a response present in both lists is updated and then
     * deleted.
     */
    @Override
    public int deleteAndMarkAsSent(long multipleResponseDbId, List<ResponseObject> responsesToDelete, List<ResponseObject> responsesToMarkAsSent) {
        Log.v(TAG, "deleteAndMarkAsSent, starting...");
        int deleted;
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                markAsSent(db, responsesToMarkAsSent);
                deleted = deleteResponses(db, responsesToDelete, multipleResponseDbId);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return deleted;
        } else {
            Log.e(TAG, "deleteAndMarkAsSent: couldn't open database!");
            Log.v(TAG, "deleteAndMarkAsSent, end");
        }
        return 0;
    }

    /**
     * Deletes response objects by guid, but only inside the given multiple response. Example:
     * guids [a, b] under multiple response 4 delete at most those two rows and leave rows with the
     * same guids under other multiple responses. A list that Utils.isNotEmpty rejects returns 0.
     */
    private int deleteResponses(SQLiteDatabase db, List<ResponseObject> responses, long multipleResponseDbId) {
        int deleted = 0;
        if (Utils.isNotEmpty(responses)) {
            int size = responses.size();
            List<String> guids = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                guids.add(responses.get(i).getGuid());
            }
            deleted = db.delete("t_response_object", "guid" + in(guids, true) + " and multipleResponseDbId=?", args(multipleResponseDbId));
            Log.v(TAG, "deleteResponses deleted: " + deleted + " response objects");
        }
        return deleted;
    }

    /**
     * Sets sent and responseId on each response, selected by guid across all multiple responses.
     * An update count other than 1 is logged as an error but does not stop the loop or the
     * transaction.
     */
    private void markAsSent(SQLiteDatabase db, List<ResponseObject> responsesToMarkAsSent) {
        if (Utils.isNotEmpty(responsesToMarkAsSent)) {
            ContentValues values = new ContentValues();
            String where = where("guid");
            for (int i = 0, size = responsesToMarkAsSent.size(); i < size; i++) {
                // The same ContentValues object is cleared for every response, so one response's
                // responseId is not carried into the next update.
                values.clear();
                ResponseObject responseObject = responsesToMarkAsSent.get(i);
                String guid = responseObject.getGuid();
                values.put("sent", true);
                values.put("responseId", responseObject.getResponseId());
                if (db.update("t_response_object", values, where, args(guid)) == 1) {
                    Log.v(TAG, "markAsSent, updated guid: " + guid + " to sent: true");
                } else {
                    Log.e(TAG, "markAsSent, couldn't update guid: " + guid + " to sent: true");
                }
            }
        }
    }

    /**
     * Counts the fully completed response objects (partiallyCompleted=0) whose multiple response
     * belongs to the guid location; returns 0 when count(*) yields no row.
     */
    private int getUnsentResultsCount(SQLiteDatabase db, long guidLocationDbId) {
        Cursor mainCursor = db.rawQuery("select count(*) from t_response_object ro " +
                "join t_multiple_response mr on mr._id = ro.multipleResponseDbId " +
                "join t_guid_location gl on gl._id = mr.guidLocationDbId " +
                "where gl._id = ? and ro.partiallyCompleted=?", args(guidLocationDbId, 0));
        try {
            if (mainCursor.moveToFirst()) {
                return mainCursor.getInt(0);
            }
        } finally {
            ContentProviderUtils.closeCursor(mainCursor);
        }
        return 0;
    }

    /**
     * Returns the stored delta for the given id, which readDelta matches against guidLocationDbId;
     * null when no row exists or no database handle is obtained.
     */
    @Override
    public Long getDelta(long guidDbId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetDelta");
            db.beginTransaction();
            try {
                Long delta = readDelta(db, guidDbId);
                db.setTransactionSuccessful();
                return delta;
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getDelta: couldn't open database!");
        }
        return null;
    }

    /**
     * Returns the delta of the current guid location, resolved through readCurrentGuidLocationDbId
     * inside the same transaction.
     */
    @Override
    public Long getDelta() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction GetDelta");
        db.beginTransaction();
        try {
            long guidDbId = readCurrentGuidLocationDbId(db);
            Long delta = readDelta(db, guidDbId);
            db.setTransactionSuccessful();
            return delta;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when the guid location has no t_statistics row or its delta column is NULL;
     * otherwise the stored value.
     */
    private Long readDelta(SQLiteDatabase db, long guidLocationDbId) {
        Cursor mainCursor = db.query("t_statistics", columns("delta"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
        try {
            if (mainCursor.moveToFirst()) {
                return ContentProviderUtils.readLong(mainCursor, "delta");
            }
        } finally {
            ContentProviderUtils.closeCursor(mainCursor);
        }
        return null;
    }

    /**
     * Replaces the various statistics of a guid location: it deletes its t_various_statistics rows
     * and then writes the unit and location statistics with their single statistics, all in one
     * transaction. Both statistics objects must be non-null.
     */
    @Override
    public void saveGetStatisticsResponse(long guidLocationDbId, GetStatisticsResponse getStatisticsResponse) {

        final SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction SaveGetStatisticsResponse");
            db.beginTransaction();
            try {
                int deletedVariousStatistics = db.delete("t_various_statistics", where("guidLocationDbId"), args(guidLocationDbId));

                Log.v(TAG, "saveGetStatisticsResponse: deleted: " + deletedVariousStatistics + " rows from t_various_statistics");

                saveVariousStatistics(db, guidLocationDbId, getStatisticsResponse.getUnitStatistics());
                saveVariousStatistics(db, guidLocationDbId, getStatisticsResponse.getLocationStatistics());

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "saveGetStatisticsResponse: couldn't open database!");
        }

    }

    /**
     * Rebuilds a GetStatisticsResponse from the stored rows of a guid location. A row that is
     * neither unit nor location type is read but not attached, and when several rows share a type
     * the last one read wins.
     */
    @Override
    public GetStatisticsResponse readGetStatisticsResponse(long guidLocationDbId) {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction ReadGetStatisticsResponse");
            db.beginTransaction();
            GetStatisticsResponse getStatisticsResponse;
            try {
                Cursor cursor = db.query("t_various_statistics", null, where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {

                    getStatisticsResponse = new GetStatisticsResponse();

                    while (cursor.moveToNext()) {

                        VariousStatistics variousStatistics = new VariousStatistics();

                        // The stored type is copied first so isTypeUnit and isTypeLocation below
                        // can test it.
                        int variousStatisticsType = ContentProviderUtils.readInt(cursor, "variousStatisticsType");

                        variousStatistics.setVariousStatisticsType(variousStatisticsType);
                        variousStatistics.setGuidLocationDbId(guidLocationDbId);

                        Long variousStatisticsDbId = ContentProviderUtils.readLong(cursor, "_id");
                        variousStatistics.setDbId(variousStatisticsDbId);

                        // single statistics types: 0 = emails, 1 = surveys, 2 = manager alerts
                        variousStatistics.setEmails(readSingleStatistics(db, variousStatisticsDbId, 0));
                        variousStatistics.setSurveys(readSingleStatistics(db, variousStatisticsDbId, 1));
                        variousStatistics.setManagerAlerts(readSingleStatistics(db, variousStatisticsDbId, 2));

                        if (variousStatistics.isTypeUnit()) {
                            getStatisticsResponse.setUnitStatistics(variousStatistics);
                        } else if (variousStatistics.isTypeLocation()) {
                            getStatisticsResponse.setLocationStatistics(variousStatistics);
                        }

                    }

                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
            return getStatisticsResponse;
        } else {
            Log.e(TAG, "readGetStatisticsResponse: couldn't open database!");
        }

        return null;
    }

    /**
     * Reads the single statistics of one parent row and one type, each with its count and time
     * interval.
     */
    private List<SingleStatistics> readSingleStatistics(SQLiteDatabase db, long dbVariousStatisticsId,
                                                        int singleStatisticsType) {
        Cursor cursor = db.query("t_single_statistics", null, where("variousStatisticsDbId",
                "singleStatisticsType"), args(dbVariousStatisticsId, singleStatisticsType),
                null, null, null);
        try {
            List<SingleStatistics> singleStatistics = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SingleStatistics singleStats = new SingleStatistics();
                singleStats.setSingleStatisticsType(singleStatisticsType);
                singleStats.setVariousStatisticsDbId(dbVariousStatisticsId);
                singleStats.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                singleStats.setCount(ContentProviderUtils.readInt(cursor, "count"));
                singleStats.setTimeInterval(ContentProviderUtils.readString(cursor, "timeInterval"));
                singleStatistics.add(singleStats);
            }
            return singleStatistics;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Writes the various statistics row selected by guid location and type, then its e-mail,
     * survey and manager alert lists keyed by the new row id.
     */
    private void saveVariousStatistics(SQLiteDatabase dbWritable, long dbGuidLocationId,
                                      VariousStatistics stats) {
        ContentValues values = new ContentValues();
        int type = stats.getVariousStatisticsType();
        values.put("variousStatisticsType", type);
        values.put("guidLocationDbId", dbGuidLocationId);
        long dbVariousStatisticsId = insertOrUpdate(dbWritable, "t_various_statistics",
                where("guidLocationDbId", "variousStatisticsType"),
                args(dbGuidLocationId, type),
                values);
        stats.setDbId(dbVariousStatisticsId);
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getEmails());
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getSurveys());
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getManagerAlerts());
    }

    /**
     * Writes each entry selected by parent id, type and time interval. readSingleStatistics files
     * entries by the stored type, so each entry's own type, not the list it came in, decides which
     * list it returns in.
     */
    private void saveSingleStatistics(SQLiteDatabase db, long dbVariousStatisticsId,
                                      List<SingleStatistics> singleStatistics) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < singleStatistics.size(); ++i) {
            // The ContentValues object is reused, so it is cleared before each entry.
            values.clear();
            SingleStatistics singleStats = singleStatistics.get(i);
            String timeInterval = singleStats.getTimeInterval();
            values.put("timeInterval", timeInterval);
            int type = singleStats.getSingleStatisticsType();
            values.put("singleStatisticsType", type);
            values.put("count", singleStats.getCount());
            values.put("variousStatisticsDbId", dbVariousStatisticsId);
            long dbSingleStatisticsId = insertOrUpdate(db, "t_single_statistics",
                    where("variousStatisticsDbId",
                            "singleStatisticsType",
                            "timeInterval"),
                    args(dbVariousStatisticsId, type, timeInterval), values);
            singleStats.setDbId(dbSingleStatisticsId);
            singleStats.setVariousStatisticsDbId(dbVariousStatisticsId);
        }
    }

    /**
     * Registers a guid and its locations: one t_guid row selected by guid, then for each location
     * a t_location row selected by (locationId, guidDbId) and a t_guid_location row linking the
     * two ids. These are the rows readCurrentGuidLocationDbId walks. Locations no longer in the
     * list are not removed.
     */
    @Override
    public void saveGuidLocations(String guid, String accountGuid, String accountName, List<LocationObject> locations) {
        SQLiteDatabase dbWritable = getDatabaseHelper().getWritableDatabase();
        if (dbWritable != null) {
            Log.v(TAG, "Transaction SaveGuidLocations");
            dbWritable.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("guid", guid);
                values.put("accountName", accountName);
                values.put("accountGuid", accountGuid);
                long guidDbId = insertOrUpdate(dbWritable, "t_guid", where("guid"),
                        args(guid), values);

                for (int i = 0; i < locations.size(); i++) {
                    // values is cleared twice per location because the location row and the link
                    // row need different columns.
                    values.clear();
                    LocationObject location = locations.get(i);
                    values.put("guidDbId", guidDbId);
                    long locationId = location.getLocationId();
                    values.put("locationId", locationId);
                    values.put("locationName", location.getLocationName());
                    values.put("surveyMode", location.getSurveyMode());

                    long locationDbId = insertOrUpdate(dbWritable, "t_location",
                            where("locationId", "guidDbId"), args(locationId, guidDbId),
                            values);

                    values.clear();
                    values.put("guidDbId", guidDbId);
                    values.put("locationDbId", locationDbId);
                    // The link row is selected by both ids, so saving the same location again
                    // selects the same link row.
                    insertOrUpdate(dbWritable, "t_guid_location",
                            where("guidDbId", "locationDbId"),
                            args(guidDbId, locationDbId), values);
                }
                dbWritable.setTransactionSuccessful();
            } finally {
                dbWritable.endTransaction();
            }
        } else {
            Log.e(TAG, "saveLocations: couldn't open database!");
        }
    }

    /**
     * Checks for a file of that name in the app's private files directory through
     * Context.getFileStreamPath; returns false when no context is available.
     */
    @Override
    public boolean hasImage(String imageName) {
        boolean result;
        Context context = getContext();
        if (context != null) {
            result = context.getFileStreamPath(imageName).exists();
        } else {
            Log.e(TAG, "hasImage, context == null!");
            result = false;
        }
        return result;
    }

    /**
     * Records one survey completion in t_statistics_collected inside a transaction and returns its
     * row id, or -1 when no database handle is obtained. With multipleResponseDbId it inserts
     * through insertToDatabase and stores that id as taskId; otherwise with uniqueDate it selects
     * the row by its date; otherwise it inserts plainly.
     */
    @Override
    public long saveStatisticsCollected(long dbGuidLocationId, long surveyId, long multipleStatisticsId, boolean completed,
                                        boolean isPartiallyCompleted, long responseObjectDbId, Date uniqueDate,
                                        String responseObjectGuid, Long multipleResponseDbId, boolean canBeAudit) {
        SQLiteDatabase dbWritable = getDatabaseHelper().getWritableDatabase();
        long result = -1L;
        if (dbWritable != null) {
            Log.v(TAG, "Transaction SaveStatisticsCollected");
            dbWritable.beginTransaction();
            try {
                // The date text is formatted from multipleStatisticsId through
                // getFormattedDateAndTime, the same formatter used for uniqueDate below.
                String date = StatisticsCollected.getFormattedDateAndTime(multipleStatisticsId);
                ContentValues values = new ContentValues();
                values.put("surveyId", surveyId);
                values.put("date", date);
                values.put("completed", completed);
                values.put("guidLocationDbId", dbGuidLocationId);
                values.put("partiallyCompleted",
                        (isPartiallyCompleted ? 1 : 0));
                values.put("responseObjectDbId", responseObjectDbId);
                // Partially completed rows start with auditStatus 0 and others with 1;
                // readAuditInfoList with sendOnly later picks statuses 2 or 0.
                values.put("auditStatus", isPartiallyCompleted ? 0 : 1);
                values.put("isAudit", canBeAudit);
                values.put("responseObjectGuid", responseObjectGuid);
                if (multipleResponseDbId != null) {
                    values.put("taskId", multipleResponseDbId);
                }

                if (multipleResponseDbId != null) {
                    result = insertToDatabase(dbWritable, "t_statistics_collected", values);
                } else if (uniqueDate != null) {
                    String formattedDate = StatisticsCollected.getFormattedDateAndTime(uniqueDate.getTime());
                    // datetime(date) normalizes the stored text so it compares with the formatted
                    // uniqueDate; a second save for the same moment uses the same selection.
                    result = insertOrUpdate(dbWritable, "t_statistics_collected", "datetime(date) = ?",
                            args(formattedDate), values);
                    Log.v(TAG, "saveStatisticsCollected, updated row id: " + result);
                } else {
                    result = dbWritable.insert("t_statistics_collected", null, values);
                    Log.v(TAG, "saveStatisticsCollected, inserted row id: " + result);
                }
                dbWritable.setTransactionSuccessful();
            } finally {
                dbWritable.endTransaction();
            }
        } else {
            Log.e(TAG, "saveStatisticsCollected: couldn't open database!");
        }
        return result;
    }


    /**
     * Works out today's date from the stored delta, deletes completed-phase rows dated before
     * today for all locations, then counts today's rows of the guid location in four groups.
     * Returns null when the guid location has no t_statistics row or its delta is NULL.
     */
    private int[] readStatisticsCollectedCancelledToday(SQLiteDatabase db, long guidLocationId) {
        String deltaColumn = "delta";
        String[] columns = columns(deltaColumn);
        Cursor c = db.query("t_statistics", columns, where("guidLocationDbId"),
                args(guidLocationId), null, null, null);
        try {
            if (c.moveToFirst()) {
                Long delta = ContentProviderUtils.readLong(c,
                        deltaColumn);
                if (delta == null) {
                    Log.e(TAG, "getStatisticsCollectedCancelledToday: delta == null!");
                    return null;
                }
                String deleteBeforeDate = StatisticsCollected.
                        getFormattedDate(DateUtils.getCurrentTime(delta));
                // The delete matches partiallyCompleted=0 and any guid location, so only today's
                // rows remain for the counts below.
                int deleteCount = db.delete("t_statistics_collected", "date(date) < ? and partiallyCompleted=?",
                        new String[]{deleteBeforeDate, String.valueOf(0)});
                Log.i(TAG, "getStatisticsCollectedCancelledToday" + ", deleted: " + deleteCount +
                        " rows from " + "t_statistics_collected");

                // Today's date is placed in the SQL text as a literal; a between with equal bounds
                // matches rows whose date(date) equals today. The parameters bind in order
                // guidLocationDbId, completed, partiallyCompleted and isAudit.
                String where = "select count(*) from t_statistics_collected where date(date) between date('"
                        + deleteBeforeDate + "') and date('" + deleteBeforeDate
                        + "') and guidLocationDbId=? and completed=? and partiallyCompleted=? and isAudit=?";
                // Completed non-audit and completed audit counts; the two queries below count the
                // not completed ones.
                Cursor completedCursor = db.rawQuery(where, args(guidLocationId, 1, 0, 0));
                Cursor auditCompletedCursor = db.rawQuery(where, args(guidLocationId, 1, 0, 1));

                Cursor notcompletedCursor = db.rawQuery(where, args(guidLocationId, 0, 0, 0));
                Cursor auditNotcompletedCursor = db.rawQuery(where, args(guidLocationId, 0, 0, 1));
                try {
                    int numcompleted = 0, numauditCompleted = 0, numpartially = 0, auditPartially = 0;


                    if(completedCursor.moveToFirst()){
                        numcompleted = completedCursor.getInt(0);
                    }
                    if(auditCompletedCursor.moveToFirst()){
                        numauditCompleted = auditCompletedCursor.getInt(0);
                    }
                    if(notcompletedCursor.moveToFirst()){
                        numpartially = notcompletedCursor.getInt(0);
                    }
                    if(auditNotcompletedCursor.moveToFirst()){
                        auditPartially = auditNotcompletedCursor.getInt(0);
                    }
                    // Order: completed non-audit, not completed non-audit, completed audit, not
                    // completed audit. Example: 2 completed surveys, 1 cancelled and 1 completed
                    // audit today give {2, 1, 1, 0}.
                    return new int[]{numcompleted, numpartially, numauditCompleted, auditPartially};
                } finally {
                    ContentProviderUtils.closeCursor(completedCursor);
                    ContentProviderUtils.closeCursor(notcompletedCursor);
                    ContentProviderUtils.closeCursor(auditCompletedCursor);
                    ContentProviderUtils.closeCursor(auditNotcompletedCursor);
                }
            } else {
                return null;
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Counts every t_response_item_file row in the database, returning 0 when count(*) yields no
     * row.
     */
    private int readUnsentImagesCount(SQLiteDatabase db, long guidLocationId){
        Cursor cursor = db.rawQuery("select count(*) from t_response_item_file", null);
        try{
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                return count;
            }
            return 0;
        } finally{
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns the current guid location id, 0 when the guid is unknown or no database handle is
     * obtained; the lookup can also throw YOLOException.
     */
    @Override
    public long getActiveGuidLocationDbId() {
        long result;
        SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
        if (database != null) {
            Log.v(TAG, "Transaction GetActiveGoudLocationDbId");
            database.beginTransaction();
            try {
                result = readCurrentGuidLocationDbId(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } else {
            result = 0L;
            Log.e(TAG, "getActiveGuidLocationDbId: couldn't open database!");
        }
        return result;
    }

    /**
     * Deletes the surveys of a tray data response whose endDate is before surveyMaxAge, together
     * with the guid location's partially completed response objects and statistics rows for those
     * survey ids. Returns the number of t_survey rows deleted, 0 when nothing matched.
     */
    private int deleteOldSurveys(SQLiteDatabase db, long getTrayDataResponseDbId,
                                 long surveyMaxAge, long currentGuidLocationDbId) {
        int deleteCount;
        Cursor cursor = db.query("t_surveys", columns("_id"),
                where("getTrayDataResponseDbId"),
                args(getTrayDataResponseDbId), null, null, null);
        try {
            if (cursor.moveToFirst()) {
                Long surveysDbId = ContentProviderUtils.readLong(cursor, "_id");

                String[] projection = columns("id", "endDate");
                String selection = where("surveysDbId");
                Cursor surveyCursor = db.query("t_survey", projection, selection, args(surveysDbId),
                               null, null, null);
                try {
                    List<Long> oldSurveyIds = new ArrayList<>(surveyCursor.getCount());
                    while(surveyCursor.moveToNext()) {

                        Long endDate = ContentProviderUtils.readLong(surveyCursor, "endDate");
                        // A NULL endDate never expires. Example: with surveyMaxAge 1000 and
                        // endDates 900, 1000 and NULL, only the survey ending at 900 is deleted.
                        if (endDate != null && endDate < surveyMaxAge) {
                            // The server id column is collected, not _id, because the later
                            // deletes match surveyId columns that hold server ids.
                            Long surveyDbId = ContentProviderUtils.readLong(surveyCursor, "id");
                            oldSurveyIds.add(surveyDbId);
                        }
                    }
                    if (!oldSurveyIds.isEmpty()) {
                        // The same IN list serves the survey delete and both statements below, so
                        // all three act on the same set of ids.
                        String inWhere = in(oldSurveyIds, false);
                        String deleteSurveyTableWhere = "id" + inWhere
                                + " and surveysDbId=?";
                        deleteCount = db.delete("t_survey", deleteSurveyTableWhere, args(surveysDbId));
                        Log.v(TAG, "deleteOldSurveys, deleted: " + deleteCount + " old surveys");
                        String wheree = "delete from t_response_object where _id in(select ro._id from t_response_object as ro join t_multiple_response as mr on mr."
                                + "_id=ro.multipleResponseDbId where mr.guidLocationDbId"
                                + "=? and ro.partiallyCompleted=? and ro.surveyId" + inWhere + ")";
                        String dateQuery = "delete from t_statistics_collected where _id in("
                                + "select sc._id from "
                                + "t_statistics_collected sc where sc."
                                + "guidLocationDbId=? and "
                                + "sc.partiallyCompleted=? and sc.surveyId"
                                + inWhere + ")";
                        // Both statements bind the guid location id and partiallyCompleted=1; the
                        // survey id list is already part of the SQL text.
                        db.execSQL(wheree, args(currentGuidLocationDbId, 1));
                        db.execSQL(dateQuery, args(currentGuidLocationDbId, 1));

                    } else {
                        deleteCount = 0;
                    }
                } finally {
                    ContentProviderUtils.closeCursor(surveyCursor);
                }
            } else {
                deleteCount = 0;
            }
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return deleteCount;
    }

    /**
     * Returns a Surveys object in every case; without a t_surveys row its survey list is an empty
     * LinkedList and its dbId stays unset.
     */
    private Surveys readSurveys(SQLiteDatabase db, long getTrayDataResponseDbId, long surveyMaxAge) {
        Log.v(TAG, "getSurveys: reading surveys from database...");
        Cursor c = db.query("t_surveys", null, where("getTrayDataResponseDbId"),
                args(getTrayDataResponseDbId), null, null, null);
        try {
            Surveys surveys = new Surveys();
            surveys.setGetTrayDataResponseDbId(getTrayDataResponseDbId);
            if (c.moveToFirst()) {
                surveys.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveys.setModified(ContentProviderUtils.readBoolean(c, "modified"));
                // surveyMaxAge is passed on as the startDate cut-off of readSurveyList.
                surveys.setSurveys(readSurveyList(db, surveys.getDbId(), surveyMaxAge));
                Log.v(TAG, "getSurveys: surveys read");
            } else {
                Log.e(TAG, "getSurveys: no surveys to read");
                surveys.setSurveys(new LinkedList<Survey>());
            }
            return surveys;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Returns an empty list or one placeholder header carrying only the surveys id; the stored
     * rows' columns are not read and surveyMaxAge plays no part.
     */
    private ArrayList<SurveyHeader> readSurveyHeaders(SQLiteDatabase db, long surveysDbid, long surveyMaxAge) {
        Log.v(TAG, "getSurveys: reading surveys from database...");
        Cursor c = db.query("t_survey_header", null, where("surveysDbId"),
                args(surveysDbid), null, null, null);
        try {
            ArrayList<SurveyHeader> surveyHeaders = new ArrayList<SurveyHeader>();
            SurveyHeader item = new SurveyHeader();
            item.setSurveysDbId(surveysDbid);
            if (c.moveToNext()) {
                surveyHeaders.add(item);
            }
            return surveyHeaders;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Turns each multiple survey group of a tray data response into a minimal Survey with name,
     * group id and empty language and question lists, so groups can sit in the same list as real
     * surveys.
     */
    private List<Survey> readMultipleSurveys(SQLiteDatabase db, Long getTrayDatabaseId) {
        Log.v(TAG, "readMultipleSurveys: reading multiple surveys from database...");
        Cursor c = db.query("t_multiple_surveys", null, where("getTrayDataResponseDbId"),
                args(getTrayDatabaseId), null, null, null);
        try {
            List<Survey> multipleSurveys = new ArrayList<Survey>();
            while (c.moveToNext()) {
                Survey multipleSurvey = new Survey();
                String title = ContentProviderUtils.readString(c, "name");
                Long multipleSurveysId = ContentProviderUtils.readLong(c, "id");
                multipleSurvey.setName(title);
                multipleSurvey.setMultipleSurveysId(multipleSurveysId);
                multipleSurvey.setSurveyLanguages(new ArrayList<>());
                multipleSurvey.setSurveyQuestions(new ArrayList<>());
                multipleSurveys.add(multipleSurvey);
            }
            return multipleSurveys;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Real surveys sorted case-insensitively by name come first, then the group entries in table
     * order. Example: surveys beta and Alpha and group Menu give Alpha, beta, Menu.
     */
    private List<Survey> readSurveyList(SQLiteDatabase db,
                                        long surveysDbId, long surveyMaxAge) {
        List<Survey> surveyList = readSurveyList(db, surveysDbId, "name COLLATE NOCASE", surveyMaxAge);
        // The tray data id is looked up again from the surveys row, because only the surveys id is
        // passed in.
        List<Survey> multipleSurveyList = readMultipleSurveys(db, readGetTrayDataResponseDbId(db, surveysDbId));
        surveyList.addAll(multipleSurveyList);
        return surveyList;
    }

    /**
     * Returns the tray data response id of a t_surveys row, or null when that row does not exist.
     */
    private Long readGetTrayDataResponseDbId(SQLiteDatabase db, long surveysDbId) {
        Cursor c = db.query("t_surveys", columns("getTrayDataResponseDbId"), where("_id"),
                args(surveysDbId), null, null, null);
        try {
            return c.moveToFirst() ? ContentProviderUtils.readLong(c, "getTrayDataResponseDbId") : null;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }


    /**
     * Writes the collection row selected by tray data id, then each tag validation with its
     * expressions and auto corrections, parents first. A null or empty validation list writes only
     * the collection row, and existing child rows are left in place.
     */
    private void saveTagValidationCollection(SQLiteDatabase db, long getTrayDataDbId, TagValidationCollection collection) {
        Log.v(TAG, "saveTagValidationCollection, saving tag validation collection to database...");
        ContentValues values = new ContentValues();
        values.put("getTrayDataDbId", getTrayDataDbId);
        values.put("modified", collection.isModified());
        long collectionId = insertOrUpdate(db, "t_tag_validation_collection",
                where("getTrayDataDbId"),
                args(getTrayDataDbId), values);
        collection.setDbId(collectionId);
        List<TagValidation> validations = collection.getTagValidations();
        if (validations != null && validations.size() > 0) {
            for (int i = 0; i < validations.size(); ++i) {
                TagValidation tagValidation = validations.get(i);
                // The collection id is set on each validation before it is saved, because
                // saveTagValidation reads it back from the object for its selection.
                tagValidation.setTagValidationCollectionDbId(collectionId);
                saveTagValidation(db, tagValidation);
            }
            Log.v(TAG, "saveTagValidationCollection, tag validation collection saved");
        }
    }

    /**
     * Writes a tag validation selected by (collection id, server id), then sets the new row id on
     * each expression and auto correction before saving them.
     */
    private void saveTagValidation(SQLiteDatabase db, TagValidation tagValidation) {
        ContentValues values = new ContentValues();
        values.put("id", tagValidation.getId());
        values.put("name", tagValidation.getName());
        values.put("keyboardType", tagValidation.getKeyboardType());
        values.put("tagValidationCollectionDbId",
                tagValidation.getTagValidationCollectionDbId());
        long validationId = insertOrUpdate(db, "t_tag_validation",
                where("tagValidationCollectionDbId", "id"),
                args(tagValidation.getTagValidationCollectionDbId(), tagValidation.getId()), values);
        tagValidation.setDbId(validationId);
        if (tagValidation.getTagValidationExpressions() != null) {
            for (int i = 0; i < tagValidation.getTagValidationExpressions().size(); ++i) {
                TagValidationExpression expression = tagValidation.getTagValidationExpressions().get(i);
                expression.setTagValidationDbId(validationId);
                saveTagValidationExpression(db, expression);
            }
        }
        if (tagValidation.getTagValidationAutoCorrections() != null) {
            for (int i = 0; i < tagValidation.getTagValidationAutoCorrections().size(); ++i) {
                TagValidationAutoCorrection correction = tagValidation.getTagValidationAutoCorrections().get(i);
                correction.setTagValidationDbId(validationId);
                saveTagValidationAutoCorrection(db, correction);
            }
        }
    }

    /**
     * Writes an auto correction selected by (tag validation id, server id) and stores the returned
     * row id on it.
     */
    private void saveTagValidationAutoCorrection(SQLiteDatabase db, TagValidationAutoCorrection correction) {
        ContentValues values = new ContentValues();
        values.put("id", correction.getId());
        values.put("text", correction.getText());
        values.put("replacement", correction.getReplacement());
        values.put("tagValidationDbId",
                correction.getTagValidationDbId());
        long correctionId = insertOrUpdate(db, "t_tag_validation_auto_correction",
                where("tagValidationDbId", "id"),
                args(correction.getTagValidationDbId(), correction.getId()), values);
        correction.setDbId(correctionId);
    }

    /**
     * Writes one regular expression selected by (tag validation id, server id) and stores the
     * returned row id on it.
     */
    private void saveTagValidationExpression(SQLiteDatabase db, TagValidationExpression expression) {
        ContentValues values = new ContentValues();
        values.put("id", expression.getId());
        values.put("regex", expression.getRegex());
        values.put("tagValidationDbId",
                expression.getTagValidationDbId());
        long expressionId = insertOrUpdate(db, "t_tag_validation_expression",
                where("tagValidationDbId", "id"),
                args(expression.getTagValidationDbId(), expression.getId()), values);
        expression.setDbId(expressionId);
    }

    /**
     * Saves one survey outside any transaction: writes the t_surveys row for the tray data id,
     * then the survey row selected by surveysDbId alone, then its children. Languages are saved
     * with isDefaultLanguage true, so they are selected by survey id only.
     */
    public void saveSurvey(long getTrayDataId, Survey c) {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        Log.v(TAG, "saveSurveys, saving surveys to database...");
        ContentValues values = new ContentValues();
        // modified is written as false here, while saveSurveys copies the flag of the Surveys
        // object.
        values.put("modified", false);
        values.put("getTrayDataResponseDbId", getTrayDataId);
        long surveysId = insertOrUpdate(db, "t_surveys",
                where("getTrayDataResponseDbId"), args(getTrayDataId), values);
        Log.e(TAG,  "surveys db id: "+surveysId);


        values.clear();
        values.put("id", c.getId());
        values.put("name", c.getName());
        values.put("surveysDbId", surveysId);
        values.put("endDate", c.getEndDate());
        values.put("startDate", c.getStartDate());
        values.put("surveyStatus", c.getSurveyStatus());
        values.put("firstQuestionId", c.getFirstQuestionId());
        values.put("surveyLocationId", c.getSurveyLocationId());
        values.put("surveyMaxQuestionIndex", c.getSurveyMaxQuestionIndex());
        values.put("isChecklist", c.getIsChecklist());
        values.put("canBeSaved", c.getCanBeSaved());
        values.put("isEmenu", c.getIsEmenu());
        values.put("showHomeBtn", c.getShowHomeBtn());
        values.put("loopSurvey", c.getLoopSurvey());
        values.put("showPageList", c.getShowPageList());
        values.put("notifyTemplate", c.getNotifyTemplate());
        values.put("pagesRandom", c.getIsPagesRandom());
        values.put("randomPagesCount", c.getRandomPagesCount());
        values.put("alertsLanguageId", c.getAlertsLanguageId());
        values.put("auditMaxAllowedCriticalFails", c.getAuditMaxAllowedCriticalFails());
        values.put("showTimer", c.isShowTimer());
        // The selection here has no survey id, unlike saveSurveys, which selects by (surveysDbId,
        // id).
        long surveyId = insertOrUpdate(db, "t_survey", where("surveysDbId"),
                args(surveysId), values);
        Log.e(TAG,  "surveys db id: "+surveysId+", survey get id: "+c.getId());
        c.setDbId(surveyId);
        c.setSurveysDbId(surveysId);
        // Child lists are keyed by the survey's database id.
        saveSurveyLanguages(db, c.getSurveyLanguages(), surveyId, true);
        saveSurveyQuestionList(db, c.getSurveyQuestions(), surveyId);
        saveSections(db, c.getSections(), surveyId);
        saveSurveyStyles(db, c.getSurveyStyles(), surveyId);
        saveSurveyQuestionGroups(db, c.getSurveyQuestionGroups(), surveyId);
    }

    /**
     * Writes the t_surveys row of a tray data response, then each survey selected by (surveysDbId,
     * id), followed by its languages, questions, sections, styles and question groups.
     */
    private void saveSurveys(SQLiteDatabase database, long dbId, Surveys surveys) {
        Log.v(TAG, "saveSurveys, saving surveys to database...");
        ContentValues values = new ContentValues();
        values.put("modified", surveys.isModified());
        values.put("getTrayDataResponseDbId", dbId);
        long surveysDbId = insertOrUpdate(database, "t_surveys", where("getTrayDataResponseDbId"),
                args(dbId), values);
        surveys.setDbId(surveysDbId);
        List<Survey> surveyList = surveys.getSurveys();
        for (int i = 0; i < surveyList.size(); i++) {
            Survey survey = surveyList.get(i);
            // surveys without a start date are not stored
            if (survey.getStartDate() == null) {
                // Skipped surveys get no dbId, so their objects keep whatever ids they had.
                Log.v(TAG, "saveSurveys: continue");
                continue;
            }
            values.clear();
            values.put("id", survey.getId());
            values.put("name", survey.getName());
            values.put("surveysDbId", surveysDbId);
            values.put("endDate", survey.getEndDate());
            values.put("startDate", survey.getStartDate());
            values.put("surveyStatus", survey.getSurveyStatus());
            values.put("firstQuestionId", survey.getFirstQuestionId());
            values.put("surveyLocationId", Long.valueOf(survey.getSurveyLocationId()));
            values.put("surveyMaxQuestionIndex", survey.getSurveyMaxQuestionIndex());
            values.put("isChecklist", survey.getIsChecklist());
            values.put("canBeSaved", survey.getCanBeSaved());
            values.put("isEmenu", survey.getIsEmenu());
            values.put("showHomeBtn", survey.getShowHomeBtn());
            values.put("loopSurvey", survey.getLoopSurvey());
            values.put("showPageList", survey.getShowPageList());
            values.put("notifyTemplate", survey.getNotifyTemplate());
            values.put("pagesRandom", survey.getIsPagesRandom());
            values.put("randomPagesCount", survey.getRandomPagesCount());
            values.put("alertsLanguageId", survey.getAlertsLanguageId());
            values.put("auditMaxAllowedCriticalFails", survey.getAuditMaxAllowedCriticalFails());
            values.put("showTimer", survey.isShowTimer());
            long surveyDbId = insertOrUpdate(database, "t_survey", where("surveysDbId", "id"),
                    args(surveysDbId, survey.getId()), values);
            survey.setDbId(surveyDbId);
            survey.setSurveysDbId(surveysDbId);
            // false selects per-language rows keyed by (surveyDbId, id) in saveSurveyLanguages.
            saveSurveyLanguages(database, survey.getSurveyLanguages(), surveyDbId, false);
            saveSurveyQuestionList(database, survey.getSurveyQuestions(), surveyDbId);
            // getSections must be non-null, since saveSections reads its modified flag without a
            // check.
            saveSections(database, survey.getSections(), surveyDbId);
            saveSurveyStyles(database, survey.getSurveyStyles(), surveyDbId);
            saveSurveyQuestionGroups(database, survey.getSurveyQuestionGroups(), surveyDbId);
        }
        Log.v(TAG, "surveys saved");
    }

    /**
     * Writes each style selected by (surveyDbId, id); its row id becomes the owner of all seven
     * style parts, and any null part is skipped inside its saver. The style list must be non-null.
     */
    private void saveSurveyStyles(SQLiteDatabase database, List<SurveyStyle> surveyStyles, long surveyDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < surveyStyles.size(); i++) {
            values.clear();
            SurveyStyle surveyStyle = surveyStyles.get(i);
            values.put("id", Long.valueOf(surveyStyle.getId()));
            values.put("surveyDbId", surveyDbId);
            values.put("orientation", surveyStyle.getOrientation());
            long surveyStyleDbId = insertOrUpdate(database, "t_survey_style",
                    where("surveyDbId", "id"), args(surveyDbId, surveyStyle.getId()), values);
            surveyStyle.setDbId(surveyStyleDbId);
            surveyStyle.setSurveyDbId(surveyDbId);
            saveStyleButton(database, surveyStyle.getStyleButton(), surveyStyleDbId);
            saveStyleSection(database, surveyStyle.getStyleSection(), surveyStyleDbId);
            // A null section id picks the survey style selection in saveStyleLogo.
            saveStyleLogo(database, surveyStyle.getStyleLogo(), surveyStyleDbId, null);
            saveStyleQuestion(database, surveyStyle.getStyleQuestion(), surveyStyleDbId);
            saveStyleProgressBar(database, surveyStyle.getStyleProgressBar(), surveyStyleDbId);
            saveStyleWorkingSpace(database, surveyStyle.getStyleWorkingSpace(), surveyStyleDbId);
            saveStyleBackground(database, surveyStyle.getStyleBackground(), surveyStyleDbId, null);
        }
    }

    /**
     * Writes the question style selected by the style id; a null style writes nothing.
     * getSubQuestionTextAlign must be set, since getCode is called on it.
     */
    private void saveStyleQuestion(SQLiteDatabase database, StyleQuestion styleQuestion, long surveyStyleDbId) {
        if (styleQuestion == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("errorFont", styleQuestion.getErrorFont());
        values.put("answerFont", styleQuestion.getAnswerFont());
        values.put("buttonLayout", styleQuestion.getButtonLayout());
        values.put("questionFont", styleQuestion.getQuestionFont());
        values.put("answerSpacingP", styleQuestion.getAnswerSpacingP());
        values.put("errorFontColor", styleQuestion.getErrorFontColor());
        values.put("errorFontSizeP", styleQuestion.getErrorFontSizeP());
        values.put("buttonTextColor", styleQuestion.getButtonTextColor());
        values.put("answerGroupFont", styleQuestion.getAnswerGroupFont());
        values.put("answerFontColor", styleQuestion.getAnswerFontColor());
        values.put("answerFontSizeP", styleQuestion.getAnswerFontSizeP());
        values.put("answerMarginLeft", styleQuestion.getAnswerMarginLeft());
        values.put("questionSpacingP", styleQuestion.getQuestionSpacingP());
        values.put("questionFontColor", styleQuestion.getQuestionFontColor());
        values.put("questionFontSizeP", styleQuestion.getQuestionFontSizeP());
        values.put("answerGroupTextAlign", styleQuestion.getAnswerGroupTextAlign());
        values.put("answerGroupFontSizeP", styleQuestion.getAnswerGroupFontSizeP());
        values.put("buttonBackgroundColor", styleQuestion.getButtonBackgroundColor());
        values.put("buttonTextColorSelected", styleQuestion.getButtonTextColorSelected());
        // The enum is stored as its code, which readStyleQuestion maps back with
        // getSubquestionTextAlignByCode.
        values.put("subQuestionTextAlign", styleQuestion.getSubQuestionTextAlign().getCode());
        values.put("buttonBackgroundColorSelected", styleQuestion.getButtonBackgroundColorSelected());
        values.put("eMenuDescFont", styleQuestion.geteMenuDescFont());
        values.put("eMenuDescFontSizeP", styleQuestion.geteMenuDescFontSizeP());
        values.put("eMenuDescFontColor", styleQuestion.geteMenuDescFontColor());
        values.put("answerGraphicTransparency", styleQuestion.getAnswerGraphicTransparency());
        long questionDbId = insertOrUpdate(database, "t_style_question",
                where("surveyStyleDbId"), args(surveyStyleDbId), values);
        styleQuestion.setDbId(questionDbId);
        styleQuestion.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * Writes the working space of a style selected by the style id; a null object writes nothing.
     */
    private void saveStyleWorkingSpace(SQLiteDatabase database, StyleWorkingSpace styleWorkingSpace, long surveyStyleDbId) {
        if (styleWorkingSpace == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("upperLeftX", styleWorkingSpace.getUpperLeftX());
        values.put("upperLeftY", styleWorkingSpace.getUpperLeftY());
        values.put("lowerRightX", styleWorkingSpace.getLowerRightX());
        values.put("lowerRightY", styleWorkingSpace.getLowerRightY());
        values.put("transparency", styleWorkingSpace.getTransparency());
        values.put("roundedEdges", styleWorkingSpace.getRoundedEdges());
        values.put("backgroundColor", styleWorkingSpace.getBackgroundColor());
        values.put("questionNumbering", styleWorkingSpace.getQuestionNumbering());
        values.put("subQuestionNumbering", styleWorkingSpace.getSubQuestionNumbering());
        long styleWorkingSpaceDbId = insertOrUpdate(database, "t_style_working_space",
                where("surveyStyleDbId"), args(surveyStyleDbId), values);
        styleWorkingSpace.setDbId(styleWorkingSpaceDbId);
        styleWorkingSpace.setSurveyStyleDbId(surveyStyleDbId);
    }

    // The logo belongs either to a survey style or to a section; the survey style wins when both are given.
    private void saveStyleLogo(SQLiteDatabase database, StyleLogo styleLogo, Long surveyStyleDbId,
                               Long sectionDbId) {
        // Both owner columns are written, so a section logo row stores a NULL survey style id and
        // a survey style logo stores a NULL section id.
        if (styleLogo == null || (surveyStyleDbId == null && sectionDbId == null)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("logo", styleLogo.getLogo());
        values.put("sectionDbId", sectionDbId);
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("visible", styleLogo.isVisible());
        values.put("upperLeftX", styleLogo.getUpperLeftX());
        values.put("upperLeftY", styleLogo.getUpperLeftY());
        values.put("lowerRightX", styleLogo.getLowerRightX());
        values.put("lowerRightY", styleLogo.getLowerRightY());
        String where;
        String[] values2;
        if (surveyStyleDbId != null) {
            where = where("surveyStyleDbId");
            values2 = args(surveyStyleDbId);
        } else {
            where = where("sectionDbId");
            values2 = args(sectionDbId);
        }
        long dbId = insertOrUpdate(database, "t_style_logo", where, values2, values);
        styleLogo.setDbId(dbId);
        styleLogo.setSectionDbId(sectionDbId);
        styleLogo.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * Writes the section style selected by the style id; a null object writes nothing.
     */
    private void saveStyleSection(SQLiteDatabase database, StyleSection styleSection, long surveyStyleDbId) {
        if (styleSection == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("font", styleSection.getFont());
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("height", styleSection.getHeight());
        values.put("visible", styleSection.isVisible());
        values.put("textColor", styleSection.getTextColor());
        values.put("fontSizeP", styleSection.getFontSizeP());
        // textAlign falls back to code 0 when no alignment is set or getCode throws, so the column
        // is never left out.
        if (styleSection.getTextAlign() != null) {
            try {
                values.put("textAlign", styleSection.getTextAlign().getCode());
            } catch (Exception e) {
                values.put("textAlign", 0);
            }
        } else {
            values.put("textAlign", 0);
        }
        values.put("backgroundColor", styleSection.getBackgroundColor());
        values.put("freezeScrolling", styleSection.getFreezeScrolling());
        long dbId = insertOrUpdate(database, "t_style_section", where("surveyStyleDbId"),
                args(surveyStyleDbId), values);
        styleSection.setDbId(dbId);
        styleSection.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * Writes the progress bar style selected by the style id and stores the returned row id; a
     * null object writes nothing.
     */
    private void saveStyleProgressBar(SQLiteDatabase database, StyleProgressBar styleProgressBar,
                                      long surveyStyleDbId) {
        if (styleProgressBar == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("font", styleProgressBar.getFont());
        values.put("width", styleProgressBar.getWidth());
        values.put("layout", styleProgressBar.getLayout());
        values.put("visible", styleProgressBar.isVisible());
        values.put("heightP", styleProgressBar.getHeightP());
        values.put("barColor", styleProgressBar.getBarColor());
        values.put("fontColor", styleProgressBar.getFontColor());
        values.put("frameColor", styleProgressBar.getFrameColor());
        values.put("backgroundColor", styleProgressBar.getBackgroundColor());
        styleProgressBar.setDbId(insertOrUpdate(database, "t_style_progress_bar",
                where("surveyStyleDbId"), args(surveyStyleDbId), values));
        styleProgressBar.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * Writes the button style selected by the style id and stores the returned row id; a null
     * object writes nothing.
     */
    private void saveStyleButton(SQLiteDatabase database, StyleButton styleButton, long surveyStyleDbId) {
        if (styleButton == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("layout", styleButton.getLayout());
        values.put("heightP", styleButton.getHeightP());
        values.put("location", styleButton.getLocation());
        values.put("textColor", styleButton.getTextColor());
        values.put("buttonFont", styleButton.getButtonFont());
        values.put("paddingWidth", styleButton.getPaddingWidth());
        values.put("paddingHeight", styleButton.getPaddingHeight());
        values.put("backgroundColor", styleButton.getBackgroundColor());
        values.put("backgroundPicture", styleButton.getBackgroundPicture());
        values.put("freezeButtons", styleButton.getFreezeButtons());
        values.put("pageListButtonWidth", styleButton.getPageListButtonWidth());
        values.put("pageListButtonPaddingHeight", styleButton.getPageListButtonPaddingHeight());
        styleButton.setDbId(insertOrUpdate(database, "t_style_button",
                where("surveyStyleDbId"), args(surveyStyleDbId), values));
        styleButton.setSurveyStyleDbId(surveyStyleDbId);
    }

    // The background belongs either to a survey style or to a section; the survey style wins when both are given.
    private void saveStyleBackground(SQLiteDatabase database, StyleBackground styleBackground,
                                     Long surveyStyleDbId, Long sectionDbId) {
        // Both owner columns are written here as well, so exactly one of them holds a value when
        // one owner was given.
        if (styleBackground == null || (surveyStyleDbId == null && sectionDbId == null)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("sectionDbId", sectionDbId);
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("type", styleBackground.getType());
        values.put("picture", styleBackground.getPicture());
        values.put("solidColor", styleBackground.getSolidColor());
        values.put("pictureLayout", styleBackground.getPictureLayout());
        String where;
        String[] values2;
        if (surveyStyleDbId != null) {
            where = where("surveyStyleDbId");
            values2 = args(surveyStyleDbId);
        } else {
            where = where("sectionDbId");
            values2 = args(sectionDbId);
        }
        long dbId = insertOrUpdate(database, "t_style_background", where, values2, values);
        styleBackground.setSectionDbId(sectionDbId);
        styleBackground.setDbId(dbId);
        styleBackground.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * Writes the section holder selected by survey id and passes its row id to every section.
     * sections must be non-null.
     */
    private void saveSections(SQLiteDatabase database, Sections sections, long surveyDbId) {
        ContentValues values = new ContentValues();
        values.put("surveyDbId", surveyDbId);
        values.put("modified", sections.isModified());
        long sectionsDbId = insertOrUpdate(database, "t_sections", where("surveyDbId"),
                args(surveyDbId), values);
        sections.setDbId(sectionsDbId);
        sections.setSurveyDbId(surveyDbId);
        saveSectionList(database, sections.getSections(), sectionsDbId);
    }

    /**
     * Writes each section selected by (sectionsDbId, id), then its languages, logo and background
     * keyed by the new section id.
     */
    private void saveSectionList(SQLiteDatabase database, List<Section> sectionList, long sectionsDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < sectionList.size(); i++) {
            values.clear();
            Section section = sectionList.get(i);
            values.put("id", Long.valueOf(section.getId()));
            values.put("url", section.getUrl());
            values.put("sectionsDbId", sectionsDbId);
            values.put("fileName", section.getFileName());
            values.put("fileWidth", section.getFileWidth());
            values.put("autoConfirm", section.getAutoConfirm());
            values.put("fileTopMargin", section.getFileTopMargin());
            values.put("isNumbered", section.getIsNumbered());
            // sectionType falls back to SectionType.QUESTIONS, so rows written here always carry a
            // code for readSectionList.
            if (section.getSectionType() != null) {
                values.put("sectionType", section.getSectionType().getCode());
            } else {
                values.put("sectionType", SectionType.QUESTIONS.getCode());
            }
            values.put("isSpecialStyleDefinition", section.getIsSpecialStyleDefinition());
            values.put("beforeFileName", section.getBeforeFileName());
            values.put("afterFileName", section.getAfterFileName());
            values.put("orderNo", section.getOrderNo());
            values.put("nextSectionId", section.getNextSectionId());
            values.put("hidden", section.getHidden());
            values.put("isRandom", section.getIsRandom());
            long sectionDbId = insertOrUpdate(database, "t_section", where("sectionsDbId", "id"),
                    args(sectionsDbId, section.getId()), values);
            section.setDbId(sectionDbId);
            section.setSectionsDbId(sectionsDbId);
            List<SectionLanguage> sectionLanguages = section.getSectionLanguages();
            // A null language list skips the language rows; an existing section keeps its stored
            // languages.
            if (sectionLanguages != null) {
                saveSectionLanguages(database, sectionLanguages, sectionDbId);
            }
            // A null survey style id picks the section selection for both logo and background.
            saveStyleLogo(database, section.getSectionStyleLogo(), null, sectionDbId);
            saveStyleBackground(database, section.getSectionStyleBackground(), null, sectionDbId);
        }
    }

    /**
     * Writes the name and message of each language, selected by (section, language id), so one row
     * per language per section is written.
     */
    private void saveSectionLanguages(SQLiteDatabase database, List<SectionLanguage> sectionLanguages,
                                      long sectionDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < sectionLanguages.size(); i++) {
            values.clear();
            SectionLanguage sectionLanguage = sectionLanguages.get(i);
            values.put("sectionDbId", sectionDbId);
            values.put("name", sectionLanguage.getName());
            values.put("message", sectionLanguage.getMessage());
            values.put("languageId", Long.valueOf(sectionLanguage.getLanguageId()));
            long languageDbId = insertOrUpdate(database, "t_section_language",
                    where("sectionDbId", "languageId"), args(sectionDbId, sectionLanguage.getLanguageId()),
                    values);
            sectionLanguage.setSectionDbId(sectionDbId);
            sectionLanguage.setDbId(languageDbId);
        }
    }

    /**
     * Returns a collection tagged with the tray data id in every case; without a row, dbId,
     * modified and the validation list stay unset.
     */
    private TagValidationCollection readTagValidationCollection(SQLiteDatabase database,
                                                                Long getTrayDataDbIdValue) {
        Log.v(TAG, "getTagValidationCollection: reading tag validation collection...");
        Cursor cursor = database.query("t_tag_validation_collection", null,
                where("getTrayDataDbId"), args(getTrayDataDbIdValue),
                null, null, null);
        try {

            TagValidationCollection tagValidationCollection = new TagValidationCollection();
            tagValidationCollection.setGetTrayDataDbId(getTrayDataDbIdValue);

            if (cursor.moveToFirst()) {
                tagValidationCollection.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationCollection.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
                List<TagValidation> tagValidations = getTagValidations(database, tagValidationCollection.getDbId());
                tagValidationCollection.setTagValidations(tagValidations);
            }
            Log.v(TAG, "getTagValidationCollection: tag validation collection read");
            return tagValidationCollection;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads each tag validation of a collection with its expressions and auto corrections, loaded
     * through the validation's _id.
     */
    private List<TagValidation> getTagValidations(SQLiteDatabase database, long tagValidationCollectionDbId) {
        Cursor cursor = database.query("t_tag_validation", null,
                where("tagValidationCollectionDbId"), args(Long.valueOf(tagValidationCollectionDbId)),
                null, null, null);
        try {
            List<TagValidation> tagValidations = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                TagValidation tagValidation = new TagValidation();
                tagValidation.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidation.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidation.setName(ContentProviderUtils.readString(cursor, "name"));
                tagValidation.setTagValidationCollectionDbId(tagValidationCollectionDbId);
                tagValidation.setKeyboardType(ContentProviderUtils.readInt(cursor, "keyboardType"));

                List<TagValidationExpression> tagValidationExpressions =
                        getTagValidationExpressions(database, tagValidation.getDbId());
                tagValidation.setTagValidationExpressions(tagValidationExpressions);

                List<TagValidationAutoCorrection> tagValidationAutoCorrections =
                        getTagValidationAutoCorrections(database, tagValidation.getDbId());
                tagValidation.setTagValidationAutoCorrections(tagValidationAutoCorrections);

                tagValidations.add(tagValidation);
            }
            return tagValidations;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the text and replacement of each auto correction of a tag validation.
     */
    private List<TagValidationAutoCorrection> getTagValidationAutoCorrections(SQLiteDatabase database, long tagValidationDbId) {
        Cursor cursor = database.query("t_tag_validation_auto_correction", null,
                where("tagValidationDbId"), args(Long.valueOf(tagValidationDbId)),
                null, null, null);
        try {
            List<TagValidationAutoCorrection> tagValidationAutoCorrections = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                TagValidationAutoCorrection tagValidationAutoCorrection = new TagValidationAutoCorrection();
                tagValidationAutoCorrection.setTagValidationDbId(tagValidationDbId);
                tagValidationAutoCorrection.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidationAutoCorrection.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationAutoCorrection.setText(ContentProviderUtils.readString(cursor, "text"));
                tagValidationAutoCorrection.setReplacement(ContentProviderUtils.readString(cursor, "replacement"));
                tagValidationAutoCorrections.add(tagValidationAutoCorrection);
            }
            return tagValidationAutoCorrections;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Reads the regular expressions of a tag validation.
     */
    private List<TagValidationExpression> getTagValidationExpressions(SQLiteDatabase database, long tagValidationDbId) {
        Cursor cursor = database.query("t_tag_validation_expression", null,
                where("tagValidationDbId"), args(Long.valueOf(tagValidationDbId)),
                null, null, null);
        try {
            List<TagValidationExpression> tagValidationExpressions = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                TagValidationExpression tagValidationExpression = new TagValidationExpression();
                tagValidationExpression.setTagValidationDbId(tagValidationDbId);
                tagValidationExpression.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidationExpression.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationExpression.setRegex(ContentProviderUtils.readString(cursor, "regex"));
                tagValidationExpressions.add(tagValidationExpression);
            }
            return tagValidationExpressions;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns a ValidationTables object in both branches; only the found branch fills dbId,
     * modified and the table list.
     */
    private ValidationTables readValidationTables(SQLiteDatabase database, long getTrayDataResponseDbIdValue) {
        Log.v(TAG, "getValidationTables: reading validation tables...");
        Cursor cursor = database.query("t_validation_tables", null,
                where("getTrayDataResponseDbId"), args(Long.valueOf(getTrayDataResponseDbIdValue)),
                null, null, null);

        try {

            ValidationTables validationTables = new ValidationTables();
            validationTables.setGetTrayDataResponseDbId(getTrayDataResponseDbIdValue);

            if (cursor.moveToFirst()) {
                validationTables.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                validationTables.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
                validationTables.setValidationTables(getValidationTablesList(database, validationTables.getDbId()));
                Log.v(TAG, "getValidationTables: validation tables read");
                return validationTables;
            } else {
                return validationTables;
            }
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Writes a multiple response and its response objects in one transaction. A dbId above 0
     * selects the existing row; otherwise insertOrUpdate gets a null selection and null arguments.
     */
    @Override
    public void saveMultipleResponse(MultipleResponse multipleResponse) {

        Log.v(TAG, "saving multiple response to database...");


        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if(db != null) {

            Log.v(TAG, "Transaction ReadGetStatisticsResponse");
            db.beginTransaction();

            try {

                long guidLocationDbId = multipleResponse.getGuidLocationDbId();

                long dbId;
                ContentValues values = new ContentValues();
                values.put("serialNo", multipleResponse.getSerialNo());
                values.put("guidLocationDbId", guidLocationDbId);

                String selection = null;
                String[] selectionArgs = null;

                if (multipleResponse.getDbId() > 0) {
                    selection = where("_id");
                    selectionArgs = args(multipleResponse.getDbId());
                }

                dbId = insertOrUpdate(db, "t_multiple_response", selection, selectionArgs, values);

                // The returned id is stored before the response objects are saved, because they
                // need it as multipleResponseDbId.
                multipleResponse.setDbId(dbId);
                multipleResponse.setGuidLocationDbId(guidLocationDbId);


                List<ResponseObject> responseObjects = multipleResponse.getResponseCollection();

                saveResponseObjectList(db, responseObjects, dbId);

                Log.v(TAG, "multiple response saved");

                db.setTransactionSuccessful();

            }finally {
                db.endTransaction();
            }

        }else {
            Log.e(TAG, "saveMultipleResponse: couldn't open database!");
        }

    }



    /**
     * For each response object: write its row (selected by dbId when above 0, else a plain
     * insert), then delete and rewrite its items and its directly linked files, so the stored
     * items mirror the in-memory list.
     */
    private void saveResponseObjectList(SQLiteDatabase db, List<ResponseObject> responseObjects, long multipleResponseDbId) {

        ContentValues values = new ContentValues();
        int totalItems = responseObjects.size();

        for(int i = 0; i < totalItems; i++) {

            ResponseObject responseObject = responseObjects.get(i);

            values.clear();
            values.put("guid", responseObject.getGuid());
            values.put("surveyId", responseObject.getSurveyId());
            // date and endDate must be non-null; pauseDate may be null and is then stored as NULL.
            values.put("date", responseObject.getDate().getTime());
            values.put("endDate", responseObject.getEndDate().getTime());
            values.put("pauseDate", responseObject.getPauseDate() != null ? responseObject.getPauseDate().getTime() : null);
            values.put("responseId", responseObject.getResponseId());
            values.put("sent", responseObject.getSent());
            values.put("languageId", responseObject.getLanguageId());
            values.put("multipleResponseDbId", multipleResponseDbId);
            values.put("surveyLocationId", responseObject.getSurveyLocationId());
            values.put("partiallyCompleted", responseObject.getPartiallyCompleted());
            values.put("pagesHistory", responseObject.getPagesHistory());
            values.put("surveyCancelled", responseObject.getSurveyCancelled());
            // taskId is written only when positive, so a null or 0 task id leaves the column
            // untouched on update.
            if (responseObject.getTaskId()!=null && responseObject.getTaskId()>0) {
                values.put("taskId", responseObject.getTaskId());
            }
            values.put("eBillEmailAddress", responseObject.geteBillEmailAddress());

            values.put("durationInSeconds", responseObject.getDurationInSeconds());

            long dbId;

            if (responseObject.getDbId() > 0) {
                String selection = where("_id");
                String[] selectionArgs = args(responseObject.getDbId());
                dbId = insertOrUpdate(db, "t_response_object", selection, selectionArgs, values);
            }else {
                dbId = db.insert("t_response_object", null, values);
            }

            List<ResponseItem> responseItems = responseObject.getResponseItems();

            String[] selectionArgs = args(dbId);

            // Items are deleted and inserted again because they are written with plain insert and
            // have nothing to select on.
            db.delete("t_response_item", where("responseObjectDbId"), selectionArgs);
            saveResponseItems(db, responseItems, dbId);

            // save response item file
            db.delete("t_response_item_file", where("responseObjectDbId"), selectionArgs);

            // The audit file is inserted again after the delete above, so one row per response
            // object remains when an audit file is present.
            ResponseItemFile responseItemFile = responseObject.getAuditFile();
            saveResponseItemFile(db, responseItemFile, dbId);

            // The row id is stored after the children so the object ends up pointing at the row
            // they were written under.
            responseObject.setDbId(dbId);
            responseObject.setMultipleResponseDbId(multipleResponseDbId);
        }
    }

    /**
     * Inserts the audit file of a response object linked only by responseObjectDbId; a null file
     * writes nothing.
     */
    private void saveResponseItemFile(SQLiteDatabase db, ResponseItemFile responseItemFile, long dbId) {
        if(responseItemFile != null) {
            ContentValues values = new ContentValues();
            values.put("fileName", responseItemFile.getFileName());
            values.put("responseObjectDbId", dbId);
            long id = db.insert("t_response_item_file", null, values);
            responseItemFile.setDbId(id);
            responseItemFile.setResponseObjectDbId(dbId);
        }
    }




    /**
     * Inserts each item except those flagged skipSendingToServer, then its files with the new item
     * id. itemDate must be non-null, since getTime is called on it.
     */
    private void saveResponseItems(SQLiteDatabase db, List<ResponseItem> responseItems, long dbId) {
        int totalItems;
        ContentValues values = new ContentValues();
        totalItems = responseItems.size();
        for(int i = 0; i < totalItems; i++) {

            ResponseItem responseItem = responseItems.get(i);

            // items marked to skip sending are not stored
            if(responseItem.isSkipSendingToServer())
                continue;

            values.clear();
            values.put("skipped", responseItem.isSkipped());
            values.put("responseObjectDbId", dbId);
            values.put("subQuestionId", responseItem.getSubQuestionId());
            values.put("closedAnswerId", responseItem.getClosedAnswerId());
            values.put("validationItemId", responseItem.getValidationItemId());
            values.put("surveyQuestionId", responseItem.getSurveyQuestionId());
            values.put("openQuestionAnswer", responseItem.getOpenQuestionAnswer());
            values.put("questionToAnswerTime", responseItem.getQuestionToAnswerTime());
            values.put("startPromptResponse", responseItem.getStartPromptResponse());
            values.put("itemDate", responseItem.getItemDate().getTime());
            values.put("itemType", responseItem.getItemType());
            values.put("questionType", responseItem.getQuestionType());
            values.put("voucherId", responseItem.getVoucherId());
            values.put("responseTaskGUID", responseItem.getResponseTaskGUID());
            values.put("validateValue", responseItem.getValidatedValue());

            long responseItemDbId = db.insert("t_response_item", null, values);
            responseItem.setDbId(responseItemDbId);
            responseItem.setResponseObjectDbId(dbId);

            // save response item files
            List<ResponseItemFile> responseItemFiles = responseItem.getResponseItemFiles();

            // Items without files skip the file saver.
            if(Utils.isNotEmpty(responseItemFiles)) {
                saveResponseItemFiles(db, responseItemFiles, responseItemDbId);
            }

        }
    }

    /**
     * Inserts each file of an item with only the item id and file name, and stores the new row id
     * on the file.
     */
    private void saveResponseItemFiles(SQLiteDatabase db, List<ResponseItemFile> responseItemFiles, long responseItemDbId) {

        ContentValues values = new ContentValues();
        int totalResponseItemFiles = responseItemFiles.size();

        for(int i = 0; i < totalResponseItemFiles; i++) {

            values.clear();

            ResponseItemFile responseItemFile = responseItemFiles.get(i);
            values.put("responseItemDbId", responseItemDbId);
            values.put("fileName", responseItemFile.getFileName());

            long responseItemFileDbId = db.insert("t_response_item_file", null, values);
            responseItemFile.setDbId(responseItemFileDbId);
            responseItemFile.setResponseItemDbId(responseItemDbId);
        }
    }

    /**
     * Reads each validation table of a holder with its items loaded through the table's _id.
     */
    private List<ValidationTable> getValidationTablesList(SQLiteDatabase db, long validationDbId) {

        String selection = where("validationTablesDbId");
        String[] selectionArgs = args(validationDbId);
        List<ValidationTable> validationTables;

        Cursor cursor = db.query("t_validation_table", null, selection, selectionArgs, null, null, null);

        try {

            validationTables = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {

                ValidationTable validationTable = new ValidationTable();
                validationTable.setValidationTablesDbId(validationDbId);
                validationTable.setId(ContentProviderUtils.readInt(cursor, "id"));
                validationTable.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                validationTable.setValidationTableItems(readValidationTableItemsList(db, validationTable.getDbId()));

                validationTables.add(validationTable);

            }
        }finally {
            ContentProviderUtils.closeCursor(cursor);
        }

        return validationTables;
    }

    /**
     * Reads the name, value and image file name of each item of a validation table.
     */
    private List<ValidationTableItem> readValidationTableItemsList(SQLiteDatabase db, long validationTableDbId) {

        String selection = where("validationTableDbId");
        String[] selectionArgs = args(validationTableDbId);

        List<ValidationTableItem> validationTableItems;
        Cursor cursor = db.query("t_validation_table_item", null, selection, selectionArgs, null, null, null);

        try {

           validationTableItems = new ArrayList<ValidationTableItem>(cursor.getCount());

           while(cursor.moveToNext()) {

               ValidationTableItem validationTableItem = new ValidationTableItem();
               validationTableItem.setValidationTableDbId(validationTableDbId);
               validationTableItem.setId(ContentProviderUtils.readInt(cursor, "id"));
               validationTableItem.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
               validationTableItem.setName(ContentProviderUtils.readString(cursor, "name"));
               validationTableItem.setValue(ContentProviderUtils.readString(cursor, "value"));
               validationTableItem.setImageFileName(ContentProviderUtils.readString(cursor, "imageFileName"));

               validationTableItems.add(validationTableItem);
           }


       }finally {
            ContentProviderUtils.closeCursor(cursor);
        }

        return validationTableItems;
    }


    /**
     * Removes the validation table holder rows of one tray data response before
     * saveValidationTables writes them again.
     */
    private void deleteValidationTables(SQLiteDatabase db, long getTrayDataResponseDbId) {
        Log.v(TAG, "deleteValidationTables: deleting all validation tables from database...");
        int deletedRows = db.delete("t_validation_tables", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
        Log.v(TAG, "deleteValidationTables: deleted: " + deletedRows + " validation tables");
    }


    /**
     * Writes the holder row selected by tray data id and then every table with its items under the
     * new holder id. The table list must be non-null.
     */
    private void saveValidationTables(SQLiteDatabase db, long getTrayDataResponseDbId, ValidationTables validationTables) {

        Log.v(TAG, "saving validation tables to database...");

        ContentValues values = new ContentValues();
        values.put("modified", validationTables.isModified());
        values.put("getTrayDataResponseDbId", getTrayDataResponseDbId);

        String selection;
        String[] selectionArgs;

        selection = where("getTrayDataResponseDbId");
        selectionArgs = args(getTrayDataResponseDbId);

        long dbId = insertOrUpdate(db, "t_validation_tables", selection, selectionArgs, values);

        validationTables.setDbId(dbId);

        List<ValidationTable> validationTablesList = validationTables.getValidationTables();

        saveValidationTablesList(db, validationTablesList, dbId);

        Log.v(TAG, "validation tables saved");
    }


    /**
     * Writes each table selected by (id, holder id) and its items under the new table id; a null
     * item list writes no items.
     */
    private void saveValidationTablesList(SQLiteDatabase db, List<ValidationTable> validationTables, long validationTablesDbId) {

        ContentValues values = new ContentValues();

        int totalValidationTables = validationTables.size();

        for(int i = 0; i < totalValidationTables; i++) {

            ValidationTable validationTable = validationTables.get(i);

            values.clear();

            values.put("id", validationTable.getId());
            values.put("validationTablesDbId", validationTablesDbId);

            String selection;
            String[] selectionArgs;
            long dbId;

            selection = where("id", "validationTablesDbId");
            selectionArgs = args(validationTable.getId(), validationTablesDbId);
            dbId = insertOrUpdate(db, "t_validation_table", selection, selectionArgs, values);

            validationTable.setDbId(dbId);
            validationTable.setValidationTablesDbId(validationTablesDbId);

            if(validationTable.getValidationTableItems() != null) {
                saveValidationTableItems(db, validationTable.getValidationTableItems(), dbId);
            }
        }
    }


    /**
     * Writes each item selected by (id, table id) and stores the returned row id and table id on
     * it.
     */
    private void saveValidationTableItems(SQLiteDatabase db, List<ValidationTableItem> validationTableItems, long validationTableDbId) {
        ContentValues values = new ContentValues();
        int totalValidationTableItems = validationTableItems.size();

        for(int i = 0; i < totalValidationTableItems; i++) {
            ValidationTableItem validationTableItem = validationTableItems.get(i);
            values.clear();
            values.put("id", validationTableItem.getId());
            values.put("name", validationTableItem.getName());
            values.put("value", validationTableItem.getValue());
            values.put("validationTableDbId", validationTableDbId);
            values.put("imageFileName", validationTableItem.getImageFileName());

            long dbId;
            String selection = where("id", "validationTableDbId");
            String[] selectionArgs = args(validationTableItem.getId(), validationTableDbId);

            dbId = insertOrUpdate(db, "t_validation_table_item", selection, selectionArgs, values);

            validationTableItem.setDbId(dbId);
            validationTableItem.setValidationTableDbId(validationTableDbId);
        }
    }
    /**
     * Writes each question selected by (id, surveyDbId); its new row id then keys translations,
     * closed answers, sub-questions, comment languages, answer groups and the open-answer
     * notification. Translations, closed answers, sub-questions and comment languages must be
     * non-null; answer groups and the notification may be null.
     */
    private void saveSurveyQuestionList(SQLiteDatabase db, List<SurveyQuestion> surveyQuestions, long surveyDbId) {

        ContentValues values = new ContentValues();
        int totalSurveyQuestions = surveyQuestions.size();

        for(int i = 0; i < totalSurveyQuestions; i++) {

            values.clear();

            SurveyQuestion surveyQuestion = surveyQuestions.get(i);
            values.put("id", surveyQuestion.getId());
            values.put("surveyDbId", surveyDbId);
            values.put("email", surveyQuestion.isEmail());
            values.put("required", surveyQuestion.isRequired());
            values.put("sectionId", surveyQuestion.getSectionId());
            values.put("photoLimit", surveyQuestion.getPhotoLimit());
            values.put("promptType", surveyQuestion.getPromptType());
            values.put("openTypeSize", surveyQuestion.getOpenTypeSize());
            values.put("questionIndex", surveyQuestion.getQuestionIndex());
            values.put("multipleAnswer", surveyQuestion.isMultipleAnswer());
            values.put("afterFileName", surveyQuestion.getAfterFileName());
            values.put("questionNumber", surveyQuestion.getQuestionNumber());
            values.put("openTypeHeight", surveyQuestion.getOpenTypeHeight());
            values.put("beforeFileName", surveyQuestion.getBeforeFileName());
            values.put("questionTypeId", surveyQuestion.getQuestionTypeId());
            values.put("answerGroupGUI", surveyQuestion.getAnswerGroupGUI());
            values.put("defaultGUI", surveyQuestion.getDefaultGUI());
            values.put("isNumbered", surveyQuestion.getIsNumbered());
            values.put("answerIsGrouped", surveyQuestion.getAnswerIsGrouped());
            values.put("tagValidationId", surveyQuestion.getTagValidationId());
            values.put("answerIsGraphic", surveyQuestion.getAnswerIsGraphic());
            values.put("defaultAnswerId", surveyQuestion.getDefaultAnswerId());
            values.put("answerGraphicGUI", surveyQuestion.getAnswerGraphicGUI());
            values.put("promptImageWidth", surveyQuestion.getPromptImageWidth());
            values.put("commentDefaultGUI", surveyQuestion.getCommentDefaultGUI());
            values.put("promptDisplayType", surveyQuestion.getPromptDisplayType());
            values.put("closedAnswerWidth", surveyQuestion.getClosedAnswerWidth());
            values.put("promptClearValue", surveyQuestion.getPromptClearValue());
            values.put("nextQuestionNumber", surveyQuestion.getNextQuestionNumber());
            values.put("answerIsRandomized", surveyQuestion.getAnswerIsRandomized());
            values.put("multipleAnswerWidth", surveyQuestion.getMultipleAnswerWidth());
            values.put("questionCommentType", surveyQuestion.getQuestionCommentType());
            values.put("promptDisplayPlace", surveyQuestion.getPromptDisplayPlace());
            values.put("commentIsTickToOpen", surveyQuestion.getCommentIsTickToOpen());
            values.put("nextSurveyQuestionId", surveyQuestion.getNextSurveyQuestionId());
            values.put("multipleQuestionWidth", surveyQuestion.getMultipleQuestionWidth());
            values.put("questionCommentHeight", surveyQuestion.getQuestionCommentHeight());
            values.put("defaultOpenAnswerText", surveyQuestion.getDefaultOpenAnswerText());
            values.put("multipleAnswerLocation", surveyQuestion.getMultipleAnswerLocation());
            values.put("promptValidationTableId", surveyQuestion.getPromptValidationTableId());
            values.put("answerIsWeighted", surveyQuestion.getAnswerIsWeighted());
            values.put("closedAnswerGraphicWidth", surveyQuestion.getClosedAnswerGraphicWidth());
            values.put("closedAnswerAlignment", surveyQuestion.getClosedAnswerAlignment());
            values.put("hidden", surveyQuestion.getHidden());
            values.put("formX", surveyQuestion.getFormX());
            values.put("formKeepWithPrev", surveyQuestion.getFormKeepWithPrev());
            values.put("formWidth", surveyQuestion.getFormWidth());
            values.put("isEmenu", surveyQuestion.getIsEmenu());
            values.put("hasTask", surveyQuestion.getHasTask());
            values.put("format", surveyQuestion.getFormat());
            // The depend list is stored as JSON text through Gson; a null list leaves the column
            // out of the values.
            if (surveyQuestion.getPromptDependSQIds() != null) {
                values.put("promptDependSurveyQuestionIds", new Gson().toJson(surveyQuestion.getPromptDependSQIds()));
            }
            values.put("contentType",surveyQuestion.getContentType());
            values.put("loyaltyField", surveyQuestion.getLoyaltyField());
            values.put("openAnswerMinValue", surveyQuestion.getOpenAnswerMinValue());
            values.put("openAnswerMaxValue", surveyQuestion.getOpenAnswerMaxValue());
            values.put("textDescriptionCollapsedAtStart", surveyQuestion.getTextDescriptionCollapsedAtStartType());
            values.put("infExternalDataSourceId", surveyQuestion.getInfExternalDataSourceId());
            values.put("isExternalDataSourceParam", surveyQuestion.isExternalDataSourceParam());
            values.put("externalDataSourceUseCase",surveyQuestion.getExternalDataSourceUseCase());
            values.put("questionId", surveyQuestion.getQuestionId());
            values.put("loginCorrectNextSurveySectionId", surveyQuestion.getLoginCorrectNextSurveySectionId());
            values.put("loginInvalidNextSurveySectionId", surveyQuestion.getLoginInvalidNextSurveySectionId());

            String selection = where("id", "surveyDbId");
            String[] selectionArgs = args(surveyQuestion.getId(), surveyDbId);

            long dbId = insertOrUpdate(db, "t_survey_question", selection, selectionArgs, values);
            surveyQuestion.setDbId(dbId);
            surveyQuestion.setSurveyDbId(surveyDbId);

            saveQuestionTranslations(db, surveyQuestion.getQuestionTranslations(), dbId);
            saveClosedAnswerList(db, surveyQuestion.getClosedAnswers(), dbId);
            saveSubQuestions(db, surveyQuestion.getSubQuestions(), dbId);
            saveSurveyQuestionCommentLanguages(db, surveyQuestion.getSurveyQuestionCommentLanguages(), dbId);
            saveSurveyQuestionClosedAnswerGroups(db, surveyQuestion.getAnswerGroups(), dbId);

            // The server id is passed too because t_notify_def_open stores both the row id and the
            // server id of the question.
            saveSurveyQuestionNotifyDefOpen(db, surveyQuestion.getNotifyDefOpen(), dbId, surveyQuestion.getId());

        }
    }

    /**
     * Writes an open-answer notification when one is given. Its e-mails and SMS entries are
     * inserted with answer notify id -1 and the question's row id, the mode the readers use for
     * -1.
     */
    private void saveSurveyQuestionNotifyDefOpen(SQLiteDatabase db, NotifyDefOpen notifyDefOpen, long dbId, long questionId) {

        if(notifyDefOpen != null) {

            ContentValues values = new ContentValues();
            values.put("maxValue", notifyDefOpen.getMaxValue());
            values.put("minValue", notifyDefOpen.getMinValue());
            values.put("surveyQuestionDbId", dbId);
            values.put("surveyQuestionId", questionId);
            values.put("template", notifyDefOpen.getTemplate());
            values.put("type", notifyDefOpen.getType());

            saveNotifyEmail(db, notifyDefOpen.getNotifyEmail(), -1, dbId);
            saveNotifySMS(db, notifyDefOpen.getNotifySMS(), -1, dbId);
            // The definition row is selected by its own dbId together with the question's row id.
            insertOrUpdate(db, "t_notify_def_open", where("_id", "surveyQuestionDbId"), args(notifyDefOpen.getDbId(), dbId), values);
        }
    }

    /**
     * Writes each answer group selected by (question row id, group id) and then its translations
     * under the new group id; a list rejected by Utils.isNotEmpty writes nothing.
     */
    private void saveSurveyQuestionClosedAnswerGroups(SQLiteDatabase db, List<SurveyQuestionClosedAnswerGroup> answerGroups, long surveyQuestionDbId) {
        if(Utils.isNotEmpty(answerGroups)) {

            int totalAnswerGroups = answerGroups.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalAnswerGroups; i++) {
                values.clear();

                SurveyQuestionClosedAnswerGroup closedAnswerGroup = answerGroups.get(i);
                Integer id = closedAnswerGroup.getId();

                values.put("id", id);
                values.put("surveyQuestionDbId", surveyQuestionDbId);
                values.put("name", closedAnswerGroup.getName());
                values.put("color", closedAnswerGroup.getColor());

                long dbId = insertOrUpdate(db, "t_survey_question_closed_answer_group", where("surveyQuestionDbId", "id"), args(surveyQuestionDbId, id), values);
                closedAnswerGroup.setDbId(dbId);
                closedAnswerGroup.setSurveyQuestionDbId(surveyQuestionDbId);

                saveSurveyQuestionClosedAnswerGroupLangs(db, closedAnswerGroup.getTranslations(), dbId);
            }
        }
    }

    /**
     * Writes each group translation selected by (group row id, id); a list rejected by
     * Utils.isNotEmpty writes nothing.
     */
    private void saveSurveyQuestionClosedAnswerGroupLangs(SQLiteDatabase db, List<SurveyQuestionClosedAnswerGroupLang> closedAnswerGroupLangs, long surveyQuestionClosedAnswerGroupDbId) {
        if(Utils.isNotEmpty(closedAnswerGroupLangs)) {

            int totalLangs = closedAnswerGroupLangs.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalLangs; i ++) {
                values.clear();
                SurveyQuestionClosedAnswerGroupLang closedAnswerGroupLang = closedAnswerGroupLangs.get(i);

                Integer id = closedAnswerGroupLang.getId();

                values.put("id", id);
                values.put("text", closedAnswerGroupLang.getText());
                values.put("languageId", closedAnswerGroupLang.getLanguageId());
                values.put("surveyQuestionClosedAnswerGroupDbId", surveyQuestionClosedAnswerGroupDbId);

                long dbId = insertOrUpdate(db, "t_survey_question_closed_answer_group_lang", where("surveyQuestionClosedAnswerGroupDbId", "id"), args(surveyQuestionClosedAnswerGroupDbId, id), values);
                closedAnswerGroupLang.setDbId(dbId);
                closedAnswerGroupLang.setSurveyQuestionClosedAnswerGroupDbId(surveyQuestionClosedAnswerGroupDbId);
            }
        }
    }


    /**
     * Writes each question group selected by (survey row id, id) and its items under the new group
     * id; a null list writes nothing.
     */
    private void saveSurveyQuestionGroups(SQLiteDatabase db, List<SurveyQuestionGroup> surveyQuestionGroups, long surveyDbId) {

        if(surveyQuestionGroups != null) {

            int totalSurveyQuestionGroups = surveyQuestionGroups.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalSurveyQuestionGroups; i++) {

                SurveyQuestionGroup surveyQuestionGroup = surveyQuestionGroups.get(i);

                Long id = surveyQuestionGroup.getId();

                values.clear();
                values.put("surveyDbId", surveyDbId);
                values.put("id", id);
                values.put("type", surveyQuestionGroup.getType());

                long dbId = insertOrUpdate(db, "t_survey_question_group", where("surveyDbId", "id"), args(surveyDbId, id), values);
                surveyQuestionGroup.setSurveyDbId(surveyDbId);
                surveyQuestionGroup.setDbId(dbId);

                saveSurveyQuestionGroupItems(db, surveyQuestionGroup.getSurveyQuestionGroupItems(), dbId);
            }
        }
    }


    /**
     * Writes each group item selected by (group row id, id) with its type and referenced question
     * id; a list rejected by Utils.isNotEmpty writes nothing.
     */
    private void saveSurveyQuestionGroupItems(SQLiteDatabase db, List<SurveyQuestionGroupItem> surveyQuestionGroupItems, long surveyQuestionGroupDbId) {

        if(Utils.isNotEmpty(surveyQuestionGroupItems)) {

            int totalSurveyQuestionGroupItems = surveyQuestionGroupItems.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalSurveyQuestionGroupItems; i++) {

                SurveyQuestionGroupItem surveyQuestionGroupItem = surveyQuestionGroupItems.get(i);

                Long id = surveyQuestionGroupItem.getId();

                values.clear();
                values.put("id", id);
                values.put("type", surveyQuestionGroupItem.getType());
                values.put("surveyQuestionGroupDbId", surveyQuestionGroupDbId);
                values.put("surveyQuestionId", surveyQuestionGroupItem.getSurveyQuestionId());
                long dbId = insertOrUpdate(db, "t_survey_question_group_item", where("surveyQuestionGroupDbId", "id"), args(surveyQuestionGroupDbId, id), values);
                surveyQuestionGroupItem.setDbId(dbId);
                surveyQuestionGroupItem.setSurveyQuestionGroupDbId(surveyQuestionGroupDbId);
            }
        }
    }



    /**
     * Writes each comment label selected by (question row id, language id), so one row per
     * language is kept. The list must be non-null.
     */
    private void saveSurveyQuestionCommentLanguages(SQLiteDatabase db, List<SurveyQuestionCommentLanguage> surveyQuestionCommentLanguages, long surveyQuestionDbId) {

        ContentValues values = new ContentValues();
        int totalSurveyQuestionCommentLanguages = surveyQuestionCommentLanguages.size();

        for(int i = 0; i < totalSurveyQuestionCommentLanguages; i++) {

            SurveyQuestionCommentLanguage surveyQuestionCommentLanguage = surveyQuestionCommentLanguages.get(i);
            values.clear();
            values.put("text", surveyQuestionCommentLanguage.getText());
            values.put("surveyQuestionDbId", surveyQuestionDbId);
            values.put("languageId", surveyQuestionCommentLanguage.getLanguageId());


            long dbId = insertOrUpdate(db, "t_survey_question_comment_language", where("surveyQuestionDbId", "languageId"), args(surveyQuestionDbId, surveyQuestionCommentLanguage.getLanguageId()), values);
            surveyQuestionCommentLanguage.setDbId(dbId);
            surveyQuestionCommentLanguage.setSurveyQuestionDbId(surveyQuestionDbId);
        }
    }

    /**
     * Writes each sub-question selected by (id, question row id), then its translations under the
     * new sub-question id when the list is present.
     */
    private void saveSubQuestions(SQLiteDatabase db, List<SubQuestion> subQuestions, long surveyQuestionDbId) {

        ContentValues cv = new ContentValues();

        for (int j = 0; j< subQuestions.size(); j++) {
            SubQuestion subQuestion = subQuestions.get(j);

            cv.clear();
            cv.put("id", subQuestion.getId());
            cv.put("orderNo", subQuestion.getOrderNo());
            cv.put("required", subQuestion.isRequired());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("isCommentQuestionItem", subQuestion.getIsCommentQuestionItem());
            cv.put("questionItemId", subQuestion.getQuestionItemId());
            cv.put("factor", subQuestion.getFactor());
            cv.put("isCritical", subQuestion.isCritical());
            long subQuestionDbId = insertOrUpdate(db, "t_sub_question",
                    where("id", "surveyQuestionDbId"), args(subQuestion.getId(), surveyQuestionDbId), cv);
            subQuestion.setDbId(subQuestionDbId);
            subQuestion.setSurveyQuestionDbId(surveyQuestionDbId);
            if(subQuestion.getId() == 64376) {
                Log.v(TAG, "SaveSubquestion Id" + subQuestion.getId());
            }
            if(subQuestion.getSubQuestionTranslations() != null) {
                saveSubQuestionTranslations(db, subQuestion.getSubQuestionTranslations(), subQuestionDbId);
            }
        }
    }

    /**
     * Writes each translation selected by (sub-question row id, language id). Steps to success are
     * written once per translation, each pass with the same (id, subQuestionDbId) selection.
     */
    private void saveSubQuestionTranslations(SQLiteDatabase db, List<SubQuestionTranslation> translations, long subQuestionDbId) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j< translations.size(); j++) {
            SubQuestionTranslation translation = translations.get(j);
            cv.clear();
            cv.put("subQuestionDbId", subQuestionDbId);
            cv.put("text", translation.getText());
            cv.put("detailedDescription", translation.getDetailedDescription());
            cv.put("languageId", translation.getLanguageId());
            long subQuestionTranslationDbId =  insertOrUpdate(db, "t_sub_question_translation",
                    where("subQuestionDbId", "languageId"), args(subQuestionDbId, translation.getLanguageId()), cv);
            translation.setDbId(subQuestionTranslationDbId);
            translation.setSubQuestionDbId(subQuestionDbId);

            saveStepsToSuccess(db, translation.getStepsToSuccess(), subQuestionDbId);
        }
    }

    /**
     * Writes each step selected by (id, sub-question row id); the returned ids are not stored on
     * the steps.
     */
    private void saveStepsToSuccess(SQLiteDatabase db, List<StepToSuccess> stepsToSuccess, long subQuestionDbId) {
        for(StepToSuccess stepToSuccess : stepsToSuccess) {
            ContentValues cv = new ContentValues();
            cv.put("subQuestionDbId", subQuestionDbId);
            cv.put("id", stepToSuccess.getId());
            cv.put("text", stepToSuccess.getText());
            insertOrUpdate(db, "t_step_to_success",
                    where("id", "subQuestionDbId"), args(stepToSuccess.getId(), subQuestionDbId), cv);
        }
    }


    /**
     * Writes each closed answer selected by (id, question row id), then its translations and, when
     * present, its notification.
     */
    private void saveClosedAnswerList(SQLiteDatabase db, List<ClosedAnswer> closedAnswer, long surveyQuestionDbId) {

        ContentValues cv = new ContentValues();
        for (int j=0 ; j< closedAnswer.size(); j++){
            ClosedAnswer answer = closedAnswer.get(j);

            AnswerNotify answerNotify = answer.getAnswerNotify();

            cv.clear();
            cv.put("x", answer.getX());
            cv.put("y", answer.getY());
            cv.put("id", answer.getId());
            cv.put("width", answer.getWidth());
            cv.put("height", answer.getHeight());
            cv.put("groupId", answer.getGroupId());
            cv.put("orderNo", answer.getOrderNo());
            cv.put("answerId", answer.getAnswerId());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("isCommentAnswer", answer.getIsCommentAnswer());
            cv.put("pictureFileName", answer.getPictureFileName());
            cv.put("emoticonFileName", answer.getEmoticonFileName());
            cv.put("weight", answer.getWeight());
            cv.put("nextSectionId", answer.getNextSectionId());
            cv.put("fsPictureFilename", answer.getFsPictureFilename());
            // hasNotify is true only when the notification has at least one e-mail or SMS entry;
            // PDA entries alone leave it false, and readClosedAnswerList2 then skips loading the
            // notification.
            if(answerNotify != null && (answerNotify.getNotifyEmail().size() > 0 || answerNotify.getNotifySMS().size() > 0)) {
                cv.put("hasNotify", true);
                Log.v(TAG, "Notify closeAnswerId: " + answer.getId());
            } else {
                cv.put("hasNotify", false);
            }
            long closedAnswerDbId = insertOrUpdate(db, "t_closed_answer",
                    where("id", "surveyQuestionDbId"), args(answer.getId(), surveyQuestionDbId), cv);
            answer.setDbId(closedAnswerDbId);
            answer.setSurveyQuestionDbId(surveyQuestionDbId);
            saveTranslations(db, answer.getTranslations(), closedAnswerDbId);
            // The notification is saved whenever present, even when hasNotify was written as
            // false.
            if(answerNotify != null) {
                saveAnswerNotify(db, answerNotify, closedAnswerDbId);
            }
        }

    }

    /**
     * Inserts a new t_answer_notify row with a plain insert and its child rows the same way, so
     * each save adds rows; getAnswerNotifyList reads the first one back.
     */
    private void saveAnswerNotify(SQLiteDatabase db, AnswerNotify answerNotify, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        cv.put("closedAnswerDbId", closedAnswerDbId);
        cv.put("surveyQuestionId", answerNotify.getSurveyQuestionId());
        cv.put("template", answerNotify.getTemplate());
        long answerNotifyDbId = db.insert("t_answer_notify", null, cv);

        // The -1 last argument is stored as surveyQuestionDbId, marking these rows as belonging to
        // an answer notification.
        saveNotifyEmail(db, answerNotify.getNotifyEmail(), answerNotifyDbId, -1L);
        saveNotifyPDA(db, answerNotify.getNotifyPDA(), answerNotifyDbId);
        saveNotifySMS(db, answerNotify.getNotifySMS(), answerNotifyDbId, -1L);
        saveSurveyQuestionItemIds(db, answerNotify.getSurveyQuestionItemIds(), answerNotifyDbId);
    }

    private void saveSurveyQuestionItemIds(SQLiteDatabase db, List<SurveyQuestionItemId> souveyQuestionItemIds, long answerNotifyDbId) {
        // A null or empty list returns at once.
        if(!Utils.isNotEmpty(souveyQuestionItemIds)) return;
        int size = souveyQuestionItemIds.size();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < size; i++) {
            cv.clear();
            SurveyQuestionItemId souveyQuestionItemIdEx = souveyQuestionItemIds.get(i);
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionItemId", souveyQuestionItemIdEx.getSurveyQuestionItemId());
            long psid = db.insert("t_survey_question_item_id", null, cv);
            souveyQuestionItemIdEx.setDbId(psid);
            souveyQuestionItemIdEx.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * Inserts each SMS entry with a phone number; entries without one are skipped. The last
     * argument goes into surveyQuestionDbId: -1 for answer notifications, the question row id for
     * open-answer definitions.
     */
    private void saveNotifySMS(SQLiteDatabase db, List<NotifySMS> notifySMSList, long answerNotifyDbId, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifySMSList.size(); i++) {
            NotifySMS notifySMS = notifySMSList.get(i);

            if(notifySMS.getPhoneNo() == null) continue;
            cv.clear();
            cv.put("phoneNo", notifySMS.getPhoneNo());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionDbId", closedAnswerDbId);
            long notifySMSDbId = db.insert("t_notify_sms", null, cv);

            notifySMS.setDbId(notifySMSDbId);
            notifySMS.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * Inserts each pager number under the answer notification and stores the new row id on the
     * entry.
     */
    private void saveNotifyPDA(SQLiteDatabase db, List<NotifyPDA> notifyPDAList, long answerNotifyDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifyPDAList.size(); i++) {
            NotifyPDA notifyPDA = notifyPDAList.get(i);
            cv.clear();
            cv.put("pagerNo", notifyPDA.getPagerNo());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            long notifyPDADbId = db.insert("t_notify_pda", null, cv);
            notifyPDA.setDbId(notifyPDADbId);
            notifyPDA.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * Inserts each e-mail entry with an address, skipping the rest; the last argument fills
     * surveyQuestionDbId the same way as in saveNotifySMS.
     */
    private void saveNotifyEmail(SQLiteDatabase db, List<NotifyEmail> notifyEmailList, long answerNotifyDbId, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifyEmailList.size(); i++) {
            NotifyEmail notifyEmail = notifyEmailList.get(i);
            if(notifyEmail.getEmail() == null) continue;
            cv.clear();
            cv.put("email", notifyEmail.getEmail());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionDbId", closedAnswerDbId);
            long notifyEmailDbId = db.insert("t_notify_email", null, cv);
            notifyEmail.setDbId(notifyEmailDbId);
            notifyEmail.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * Writes each answer translation selected by (closed answer row id, language id), one row per
     * language per answer.
     */
    private void saveTranslations(SQLiteDatabase db, List<Translation> translations, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for (int j=0 ; j< translations.size(); j++){
            Translation translation = translations.get(j);
            cv.clear();
            cv.put("name", translation.getName());
            cv.put("description", translation.getDescription());
            cv.put("closedAnswerDbId", closedAnswerDbId);
            cv.put("languageId", translation.getLanguageId());
            cv.put("description", translation.getDescription());
            long dbId = insertOrUpdate(db, "t_translation",
                    where("closedAnswerDbId", "languageId"), args(closedAnswerDbId, translation.getLanguageId()), cv);
            translation.setDbId(dbId);
            translation.setClosedAnswerDbId(closedAnswerDbId);
        }
    }

    /**
     * Writes each question translation selected by (question row id, language id), with plain,
     * HTML and detailed descriptions.
     */
    private void saveQuestionTranslations(SQLiteDatabase db, List<QuestionTranslation> translations, long surveyQuestionDbId) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j < translations.size(); j++) {
            QuestionTranslation translation = translations.get(j);
            cv.clear();
            cv.put("text", translation.getText());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("languageId", translation.getLanguageId());
            cv.put("htmlDescription", translation.getHtmlDescription());
            cv.put("detailedDescription", translation.getDetailedDescription());
            long dbId = insertOrUpdate(db, "t_question_translation",
                    where("surveyQuestionDbId", "languageId"),
                    args(surveyQuestionDbId, translation.getLanguageId()), cv);
            translation.setDbId(dbId);
            translation.setSurveyQuestionDbId(surveyQuestionDbId);
        }
    }



    /**
     * With isDefaultLanguage true each language is selected by survey row id alone; with false the
     * selection is (survey row id, id). saveSurvey passes true and saveSurveys passes false.
     */
    private void saveSurveyLanguages(SQLiteDatabase db, List<SurveyLanguage> surveyLanguages, long surveyDbId, boolean isDefaultLanguage) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j< surveyLanguages.size(); j++) {
            SurveyLanguage surveyLanguage = surveyLanguages.get(j);
            cv.clear();
            cv.put("id", surveyLanguage.getId());
            cv.put("languageId", surveyLanguage.getLanguageId());
            cv.put("surveyDbId", surveyDbId);
            cv.put("backButtonText", surveyLanguage.getBackButtonText());
            cv.put("nextButtonText", surveyLanguage.getNextButtonText());
            cv.put("endSurveyText", surveyLanguage.getEndSurveyText());
            cv.put("backToSurveyText", surveyLanguage.getBackToSurveyText());
            cv.put("takeSurveyAgainText", surveyLanguage.getTakeSurveyAgainText());
            cv.put("homeButtonText", surveyLanguage.getHomeButtonText());
            cv.put("loginText", surveyLanguage.getLoginText());
            cv.put("passwordText", surveyLanguage.getPasswordText());
            cv.put("registerText", surveyLanguage.getRegisterText());
            cv.put("signInText", surveyLanguage.getSignInText());
            cv.put("validateButtonText", surveyLanguage.getValidateButtonText());
            cv.put("redeemButtonText", surveyLanguage.getRedeemButtonText());
            cv.put("voucherNotFoundText", surveyLanguage.getVoucherNotFoundText());
            cv.put("voucherAlreadyRedeemedText", surveyLanguage.getVoucherAlreadyRedeemedText());
            cv.put("voucherExpiredText", surveyLanguage.getVoucherExpiredText());
            cv.put("voucherRedeemedText", surveyLanguage.getVoucherRedeemedText());

            long surveyLanguageDbId = (isDefaultLanguage)  ? insertOrUpdate(db, "t_survey_language",
                    where("surveyDbId"), args(surveyDbId), cv) :
                    insertOrUpdate(db, "t_survey_language",
                            where("surveyDbId", "id"), args(surveyDbId, surveyLanguage.getId()), cv);
            surveyLanguage.setDbId(surveyLanguageDbId);
            surveyLanguage.setSurveyDbId(surveyDbId);
        }
    }

    /**
     * Returns the stored prompt answer of a question, either with no validation table or for a
     * given table, or null when none matches. The IS NULL form is needed because = ? cannot match
     * a NULL column in SQL.
     */
    public PromptAnswer readPromptAnswer(Integer promptValidationTableId, long questionId)
    {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        Cursor c = null;
        if(promptValidationTableId == null) {
            c = db.query(
                    "t_prompt_answer",  // The table to query
                    null,             // The columns to return
                    "questionId = ? AND promptValidationTableId IS NULL",
                    args(questionId),
                    null,
                    null,
                    null
            );

        } else {
            c = db.query(
                    "t_prompt_answer",  // The table to query
                    null,             // The columns to return
                    where("promptValidationTableId", "questionId"),
                    args(promptValidationTableId, questionId),
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    null
            );
        }

        try {

            PromptAnswer answer = new PromptAnswer();
            if(c.moveToFirst()) {
                answer.setDbId(ContentProviderUtils.readLong(c, "_id"));
                answer.setAnswer(ContentProviderUtils.readString(c, "answer"));
                // The table id is read back only in the table case; in the other case it stays
                // unset on the result.
                if(promptValidationTableId != null)
                answer.setPromptValidationTableId(ContentProviderUtils.readInt(c, "promptValidationTableId"));
                answer.setQuestionId(ContentProviderUtils.readLong(c, "questionId"));
            } else {
                return null;
            }
            return answer;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

    }

    /**
     * Writes a prompt answer with the same two selections readPromptAnswer uses, so a later read
     * finds the row written here.
     */
    public void savePromptAnswer(PromptAnswer promptAnswer) {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("answer", promptAnswer.getAnswer());
        cv.put("promptValidationTableId", promptAnswer.getPromptValidationTableId());
        cv.put("questionId", promptAnswer.getQuestionId());

        long dbId = 0;

        if(promptAnswer.getPromptValidationTableId() == null) {
            dbId = insertOrUpdate(db, "t_prompt_answer",
                    "questionId = ? AND promptValidationTableId IS NULL", args(promptAnswer.getQuestionId()), cv);

        } else {
            dbId = insertOrUpdate(db, "t_prompt_answer",
                    where("promptValidationTableId", "questionId"),
                    args(promptAnswer.getPromptValidationTableId(), promptAnswer.getQuestionId()), cv);
        }


        Log.v(TAG, "savePromptAnswer:" + dbId);
    }

    /**
     * Deletes every stored prompt answer; when no database handle is obtained nothing happens.
     */
    @Override
    public void deletePromptAnswers() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if(db != null) {
            db.delete("t_prompt_answer", null, null);
        }
    }

    /**
     * Appends a (defaultAnswer, answerValue) pair through insertToDatabase, without a selection,
     * so repeated saves add rows.
     */
    public void saveExternalDataSource(ExternalDataSource externalDataSource){
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("defaultAnswer", externalDataSource.getDefaultAnswer());
        cv.put("answerValue", externalDataSource.getAnswerValue());
        insertToDatabase(db, "t_external_data_source", cv);

    }

    /**
     * Returns answerValue of the first row whose defaultAnswer matches, or null when none does.
     */
    public String getAnswerValueFromExternalDataSource(String defaultAnswer) {

        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_external_data_source",
                null,
                where("defaultAnswer"),
                args(defaultAnswer),
                null,
                null,
                null);

        if(cursor != null && cursor.moveToFirst()) {
            String answerValue = cursor.getString(cursor.getColumnIndex("answerValue"));
            return answerValue;
        } else {
            cursor.close();
        }

        return null;
    }

    /**
     * Delegates the table clearing to DatabaseHelper's static method on the writable handle.
     */
    public void clearExternalDataSourceTable() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        DatabaseHelper.clearExternalDataSourceTable(db);
    }

    /**
     * Delegates to DatabaseHelper.clearTablesInDynamicMode on the writable handle; which tables
     * are cleared is decided there.
     */
    public void clearTablesInDynamicMode() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        DatabaseHelper.clearTablesInDynamicMode(db);
    }

    /**
     * Returns true when t_external_data_source holds at least one row and false when it has none.
     */
    public boolean isExternalDataSourceEmpty() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_external_data_source", null, null, null, null, null, null);
        if(cursor.getCount() > 0)
            return true;

        return false;
    }

    /**
     * Returns _id of the first tray data response row in table order, whatever its guid location,
     * or -1 when the table is empty.
     */
    public long getTrayDataResponseDbId() {
        SQLiteDatabase db= getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_get_tray_data_response", null, null, null, null, null, null);
        if(cursor.moveToFirst())
            return cursor.getLong(cursor.getColumnIndex("_id"));
        return -1;
    }

    /**
     * Returns the distinct positive infExternalDataSourceId values of a survey's questions in
     * first-seen order. Example: values 0, 5, 3, 5 give [5, 3]; zero and negative values are
     * dropped.
     */
    public List<Integer> getExternalDataSourceIds(long surveyDbId) {

        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_question",
                columns("infExternalDataSourceId"), where("surveyDbId"),
                args(surveyDbId), null, null, null);

        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            if(!ids.contains(cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId"))) &&
                    cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId")) > 0) {
                ids.add(cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId")));
            }
        }
        return  ids;
    }

    /**
     * Returns the name of the first survey with that server id, or null when there is none.
     */
    public String getSurveyName(long id) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey",
                null, where("id"),
                args(id), null, null, null);


        if(cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            return name;
        } else {
            cursor.close();
        }

        return null;

    }

    /**
     * Returns true when the location row has a surveyMode other than 1 and false when the location
     * is unknown. Example: surveyMode 2 gives true, 1 gives false.
     */
    public boolean isDynamicMode(long locationId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_location",
                null, where("locationId"),
                args(locationId), null, null, null);


        if(cursor != null && cursor.moveToFirst()) {
            int surveyMode = cursor.getInt(cursor.getColumnIndex("surveyMode"));
            return surveyMode != 1;
        }

        return false;
    }

    /**
     * Returns the surveyName of every header row in table order, across all guid locations.
     */
    public List<String> getSurveysNames() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<String> names = new ArrayList<>();
        Cursor cursor = db.query("t_survey_header", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("surveyName"));
            names.add(name);
        }
        return names;
    }

    /**
     * Builds a header for each row from id, surveyName and isChecklist, in table order.
     */
    public List<SurveyHeader> getSurveysHeaders() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<SurveyHeader> names = new ArrayList<>();
        Cursor cursor = db.query("t_survey_header", null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            names.add(new SurveyHeader(cursor.getLong(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("surveyName")),
                    cursor.getInt(cursor.getColumnIndex("isChecklist"))));

        }
        return names;
    }

    /**
     * Returns true when the first header row with this id has surveyStatus 1, false otherwise or
     * when there is no row.
     */
    public boolean isSurveyHeaderDraft(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_header", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            int surveyStatus = cursor.getInt(cursor.getColumnIndex("surveyStatus"));
            if(surveyStatus == 1)
                return true;
        }
        return false;
    }

    /**
     * Returns true when any t_survey row carries this server id.
     */
    public boolean isSurveyDownloaded(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            if(cursor.getCount() > 0)
                return true;
        }
        return false;
    }

    /**
     * Returns true when the header's isChecklist is NULL; saveGetTrayDataResponse writes group
     * headers without isChecklist, and that is what sets them apart here.
     */
    public boolean isMultipleSurvey(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_header", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            if(cursor.getString(cursor.getColumnIndex("isChecklist")) == null)
                return true;
        }
        return false;
    }

    /**
     * Only obtains the database helper and reports success.
     */
    @Override
    public boolean onCreate() {
        getDatabaseHelper();
        return true;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original throwable, checked
        // or not, is thrown unchanged; callers write throw rethrow$(e) to end the path.
        throw (T) thrown;
    }

}
