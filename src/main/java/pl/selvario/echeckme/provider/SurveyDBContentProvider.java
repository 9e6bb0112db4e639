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

/**
 * Persists tray data (languages, tasks, multiple survey groups and configuration) in SQLite. Child
 * rows are linked to the _id of their parent row.
 */
public class SurveyDBContentProvider
		extends AbstractContentProvider
		implements SurveyContentProvider
{
	private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

	/**
	 * The authority string is the simple class name, "SurveyDBContentProvider".
	 */
	public static final String AUTHORITY = SurveyDBContentProvider.class.getSimpleName();

	private static final int RESULT_PACKAGE_SIZE = 10;

	/**
	 * Always returns a Languages object, even when no header row exists. In that case only
	 * getTrayDataDbId is set, and dbId, modified and the language list keep their defaults. Only
	 * the first matching header row is read.
	 */
	private Languages readLanguages(SQLiteDatabase db, Long getTrayDataDbId)
	{
		Log.v(TAG, "readLanguages: reading languages from database...");

		Cursor cursor = db.query("t_languages", null, where("getTrayDataDbId"), args(getTrayDataDbId), null, null, null);

		try
		{
			Languages languages = new Languages();
			languages.setGetTrayDataDbId(getTrayDataDbId);

			if (cursor.moveToFirst())
			{
				languages.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
				languages.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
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
	 * Rows come back in whatever order the query yields. orderNo is read but not used for sorting.
	 * The list is presized to the row count.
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
	 * Removes only the t_languages header rows for this tray id. This method does not touch the
	 * t_language rows.
	 */
	private void deleteLanguages(SQLiteDatabase db, long getTrayDataDbId)
	{
		Log.v(TAG, "deleteLanguages: deleting all languages from database...");

		int deleteCount = db.delete("t_languages", where("getTrayDataDbId"), args(getTrayDataDbId));

		Log.v(TAG, "deleteLanguages: deleted: " + deleteCount + " languages");
	}

	/**
	 * The header row is upserted by getTrayDataDbId, and each language by the pair (id,
	 * languages_db_id). Saving a server language id again under the same header updates it instead
	 * of adding a row. Languages missing from the list are left in the table. Database ids are
	 * written back into the model objects.
	 */
	private void saveLanguages(SQLiteDatabase db, long getTrayDataDbId, Languages languages)
	{
		Log.v(TAG, "saveLanguages: saving languages to database...");

		ContentValues values = new ContentValues();
		values.put("modified", languages.isModified());
		values.put("getTrayDataDbId", getTrayDataDbId);

		long languagesDbId = insertOrUpdate(db, "t_languages",
				where("getTrayDataDbId"), args(getTrayDataDbId), values);
		languages.setDbId(languagesDbId);

		List<Language> languageList = languages.getLanguages();
		for (int i = 0; i < languageList.size(); i++)
		{
			// The same ContentValues is reused for every language row. Clearing it keeps the
			// header's modified and getTrayDataDbId columns out of the t_language rows.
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

			long dbId = insertOrUpdate(db, "t_language",
					where("id", "languages_db_id"),
					args(language.getId(), languagesDbId), values);

			// The ids are set after the write so callers see the rows that were actually stored.
			language.setLanguagesDbId(languagesDbId);
			language.setDbId(dbId);
		}

		Log.v(TAG, "saveLanguages: languages saved");
	}

	/**
	 * The task row is written first because its database id becomes taskDbId for every child row.
	 * The user and step-to-success are always saved and must be non-null. The file is optional.
	 */
	@Override
	public void saveTask(Task task)
	{
		SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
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
		long taskDbId = insertOrUpdate(db, "t_task", where("_id"), args(task.getDbId()), values);
		task.setDbId(taskDbId);
		saveTaskUser(db, task.getTaskUser(), taskDbId);
		saveTaskStepToSuccess(db, task.getTaskStepToSuccess(), taskDbId);
		if (task.getFile() != null)
		{
			saveTaskFile(db, task.getFile(), taskDbId);
		}
	}

	private void saveTaskFile(SQLiteDatabase db, TaskFile taskFile, long taskDbId)
	{
		ContentValues values = new ContentValues();
		values.put("fileName", taskFile.getFileName());
		values.put("taskDbId", taskDbId);
		// Matching on both _id and taskDbId means an existing file row is only updated when it
		// already belongs to this task. Otherwise a new row is inserted.
		long taskFileDbId = insertOrUpdate(db, "t_task_file", where("_id", "taskDbId"), args(taskFile.getDbId(),
				taskDbId), values);
		taskFile.setDbId(taskFileDbId);
	}

	/**
	 * Removes the task row and the statistics collected under its id. User, step-to-success and
	 * file rows are not deleted here.
	 */
	@Override
	public void deleteTask(long taskDbId)
	{
		SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
		db.delete("t_task", where("_id"), args(taskDbId));
		db.delete("t_statistics_collected", where("taskId"), args(taskDbId));
	}

	private void saveTaskUser(SQLiteDatabase db, TaskUser taskUser, long taskDbId)
	{
		ContentValues values = new ContentValues();
		values.put("id", taskUser.getId());
		values.put("login", taskUser.getLogin());
		values.put("email", taskUser.getEmail());
		values.put("mobilePhone", taskUser.getMobilePhone());
		values.put("taskDbId", taskDbId);

		// Same rule as the task file: update only a row owned by this task, otherwise insert.
		long taskUserDbId = insertOrUpdate(db, "t_task_user", where("_id", "taskDbId"), args(taskUser
				.getDbId(), taskDbId), values);
		taskUser.setDbId(taskUserDbId);
	}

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
	 * Deletes only the top-level group rows for this response.
	 */
	private void deleteMultipleSurveys(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		db.delete("t_multiple_surveys", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
	}

	/**
	 * Each top-level group row is always inserted, never upserted. Saving the same response twice
	 * leaves two copies of every group unless deleteMultipleSurveys runs first for that response
	 * id. Surveys, actions and icons are upserted by their own _id, and each of them takes its
	 * parent's id from the row just inserted.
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
			// The promptEmptyOnOpen value is stored in the column named promptLocation, and
			// readMultipleSurveysList reads it back from that same column. Rename both sides
			// together or the value stops round-tripping.
			values.put("promptLocation", multiple.getPromptEmptyOnOpen());
			values.put("orientation", multiple.getOrientation());
			values.put("surveyMode", multiple.getSurveyMode());
			values.put("buttonColor", multiple.getButtonColor());
			values.put("fontColor", multiple.getFontColor());
			values.put("font", multiple.getFont());
			values.put("fontSize", multiple.getFontSize());
			values.put("showLastSurveys", multiple.getShowLastSurveys());

			long multipleSurveyDbId = db.insert("t_multiple_surveys", null, values);

			Log.v(TAG, "saveMultipleSurveys: saved multiple survey dbId:" + multipleSurveyDbId + " name:" + multiple
					.getName());

			for (MultipleSurvey ms : multiple.getSurveys())
			{
				// A fresh ContentValues per child row keeps columns from the previous row from
				// carrying over.
				values = new ContentValues();
				values.put("surveyId", ms.getSurveyId());
				values.put("multipleSurveysDbId", multipleSurveyDbId);
				values.put("x", ms.getX());
				values.put("y", ms.getY());
				values.put("width", ms.getWidth());
				values.put("height", ms.getHeight());
				values.put("buttonFileId", ms.getButtonFileId());
				values.put("isBackOnFirstPageEnabled", ms.getIsBackOnFirstPageEnabled());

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

				// The id returned here is the action row's own id. Its status icons point back to
				// it through multipleSurveyActionDbId, so it must be known before the icons are
				// written.
				long taskStatusIconDbId = insertOrUpdate(db, "t_multiple_survey_action", where("_id"),
						args(msa.getDbId()), values);

				// The icon list of an action may be null and is then skipped. The surveys and
				// actions lists themselves are iterated unchecked and must be non-null.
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
	 * Upserted by the configuration's own _id. The response id is stored so that readConfiguration
	 * can find the row.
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

	private void deleteConfiguration(SQLiteDatabase db, long getTrayDataResponseDbId)
	{
		db.delete("t_configuration", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
	}

	/**
	 * Returns null when the response has no configuration row, and only the first row counts. The
	 * multiple survey groups are loaded by the response id, not by the configuration's _id.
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
			configuration.setMultipleSurveys(readMultipleSurveysList(db, getTrayDataResponseDbId));

			return configuration;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Searches surveyId across all groups and returns the first match, or null when there is none.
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
	 * Builds a three-level tree: group, then its surveys and actions, then the status icons of
	 * each action. Every action gets a list, empty when it has no icons. Returns an empty list
	 * when the response has no groups.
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

				cusorInternal = db.rawQuery("select * " +
						"from t_multiple_survey s " +
						"where s.multipleSurveysDbId=?", args(item.getDbId()));
				while (cusorInternal.moveToNext())
				{
					MultipleSurvey surveyItem = new MultipleSurvey();
					// Taken from the parent instead of the column, because the query already
					// filtered on this value.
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

				// The item is added to the result before its actions are attached. That still
				// works because the list holds the same reference that setActions updates below.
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

}
