package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;

public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

	private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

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
							
				// Keyed on guidLocationDbId, so each location keeps a single response row. The
				// returned row id is the parent id for every child table written below.
				long dbId = insertOrUpdate(database, "t_get_tray_data_response", where("guidLocationDbId"), args(guidLocationDbId), values);
				response.setDbId(dbId);
				
				if (isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
					Log.e(TAG, "IsDynamicMode SURVEY DB");
					ArrayList<SurveyHeader> surveyHeaders = response.getSurveyHeaders();
					// Headers are written only while t_survey_header is still empty, across all
					// locations. Once any header row exists, later responses leave headers
					// untouched here.
					if (surveyHeaders != null && !isSurveysHeaders()) {
						for (SurveyHeader header : surveyHeaders) {
							ContentValues surveysValues = new ContentValues();
							surveysValues.put("id", header.getId());
							surveysValues.put("surveyName", header.getName());
							surveysValues.put("isChecklist", header.getIsChecklist());
							surveysValues.put("surveyStatus", header.getSurveyStatus());
							surveysValues.put("surveysDbId", dbId);
							
							long dbSurvIdheadId = insertOrUpdate(database, "t_survey_header", where("surveysDbId"), args(header.getDbId()), surveysValues);
							header.setDbId(dbSurvIdheadId);
							header.setSurveysDbId(dbSurvIdheadId);
						}
					}
					
					Configuration configuration = response.getConfiguration();
					
					if (configuration != null && configuration.getMultipleSurveys() != null){
						for (MultipleSurveys surevi : configuration.getMultipleSurveys()) {
							ContentValues multiValue = new ContentValues();
							multiValue.put("id", surevi.getId());
							multiValue.put("surveyName", surevi.getName());
							multiValue.put("surveysDbId", dbId);
							
							// Multiple surveys are upserted into the header table by their server
							// id, pointing at the same response row.
							long dbSurvIdheadId = insertOrUpdate(database, "t_survey_header", where("id"), args(surevi.getId()), multiValue);
							surevi.setDbId(dbSurvIdheadId);
						}
					}
				}

				Surveys surveys = response.getSurveys();
				if (surveys != null) {
					surveys.setGetTrayDataResponseDbId(dbId);
					// Deletes must come before saves here. deleteAllSurveys removes only the
					// stored surveys whose ids appear in the new list, so saveSurveys writes them
					// fresh while surveys absent from the response stay stored.
					deleteAllSurveys(database, surveys, guidLocationDbId);
					saveSurveys(database, dbId, surveys);
				}
				Languages languages = response.getLanguages();
				// Languages, validation tables and the tag validation collection are used without
				// a null check. A response lacking any of them throws and rolls back the whole
				// save.
				languages.setGetTrayDataDbId(dbId);
				deleteLanguages(database, dbId);
				saveLanguages(database, dbId, languages);
				
				ValidationTables validationTables = response.getValidationTables();
				validationTables.setGetTrayDataResponseDbId(dbId);
				deleteValidationTables(database, dbId);
				saveValidationTables(database, dbId, validationTables);

				TagValidationCollection tagValidationCollection = response.getTagValidationCollection();
				tagValidationCollection.setGetTrayDataDbId(dbId);
				saveTagValidationCollection(database, dbId, tagValidationCollection);
				
				// Multiple surveys and configuration are replaced only when a configuration
				// arrives. Without one, the previously stored rows for this response are kept.
				if(response.getConfiguration() != null){
					deleteMultipleSurveys(database, dbId);
					saveMultipleSurveys(database, dbId, response.getConfiguration().getMultipleSurveys());
					
					deleteConfiguration(database, dbId);
					saveConfiguration(database, dbId, response.getConfiguration());
				}
				
				// Social media is deleted whether or not the response carries any, so a response
				// without it clears the stored row.
				deleteSocialMedia(database, dbId);
				SocialMedia socialMedia = response.getSocialMedia();
				if(socialMedia != null){
					socialMedia.setGetTrayDataDbId(dbId);
					saveSocialMedia(database, dbId, socialMedia);
				}

				// Runs last and inside the same transaction, so old surveys are pruned only if
				// every save above succeeded. It is given the device's local time from the
				// response, not the server timestamp.
				deleteOldSurveys(database, dbId, response.getLocalCurrentTime(), guidLocationDbId);
				// This is reached only when no step threw. If any step throws, endTransaction
				// rolls back every write above, including the response row, and the exception
				// propagates instead of returning false.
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
	
	private void deleteSocialMedia(SQLiteDatabase database, long getTrayDataResponseId) {
		Log.v(TAG, "deleteSocialMedia: deleting social media from database...");
		String where = where("getTrayDataDbId");
		String[] args = args(getTrayDataResponseId);
		int deleted = database.delete("t_social_media", where, args);
		Log.v(TAG, "deleteSocialMedia: deleted: " + deleted + " social media");
	}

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

	public void saveNotificationMessage(List<NotificationRequest> notificationRequests) {
		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		if (database != null) {
			// No transaction is used, so each request is inserted separately. A failure partway
			// leaves the earlier rows stored. A null list throws.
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
	
	public List<NotificationRequest> readNotificationRequest(){
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		// Stays null when the database could not be opened. Otherwise the result is a list of
		// every stored request, possibly empty.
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
	
	public int deleteNotificationRequest(List<NotificationRequest> ids) {
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		int result = 0;
		// A null or empty list returns 0 without touching the database. Rows are matched by the
		// local _id of each request, not by any server id.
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
		Log.e(TAG, "deleteAllSurveys");
		
		// Only the first matching t_surveys row is used as the parent whose t_survey rows are
		// deleted.
		Cursor cursorLocation = database.rawQuery("select s._id from t_surveys s " +
				"join t_get_tray_data_response g on g._id=s.getTrayDataResponseDbId " +
				"join t_guid_location gl on gl._id=g.guidLocationDbId where gl._id=?", args(locationId));
		try {
			if (cursorLocation.moveToFirst()) {
				Log.e(TAG, "cursor.moveToFirst()");
				long surveysDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
				
				List<Survey> serverList = surveys.getSurveys(); 
				List<Integer> serverDbIds = new LinkedList<Integer>();
				for (int i = 0, size = serverList.size(); i < size; i++) {
					serverDbIds.add(serverList.get(i).getId());
				}
				
				// An empty server list deletes nothing, so no stored survey is removed. A null
				// list throws.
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
	
	public boolean isSurveysHeaders() {
		SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
		// True when any header row exists, whatever location it belongs to.
		Cursor cursor = database.query("t_survey_header", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			return true;
		}
		return false;
	}
	
	public void deleteAllSurveysHeaders(SQLiteDatabase database, ArrayList<SurveyHeader> surveysHeaders, long locationId) {
		
		Cursor cursorLocation = database.rawQuery("select s._id from t_survey_header s " +
				"join t_get_tray_data_response g on g._id=s._id " +
				"join t_guid_location gl on gl._id=g.guidLocationDbId where gl._id=?", args(locationId));
		try {
			if (cursorLocation.moveToFirst()) {
				long surveysDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
				List<Integer> serverDbIds = new LinkedList<Integer>();
				for (int i = 0, size = surveysHeaders.size(); i < size; i++) {
					serverDbIds.add(surveysHeaders.get(i).getId());
				}
				
				// An empty header list deletes nothing.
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

	@Override
	public void deleteAllSurveys() {

		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		Log.e(TAG, " override deleteAllSurveys");
		if (database != null) {
			Log.e(TAG, "deleteAllSurveys database not null");
			// Clears both tables for every location at once, outside any transaction.
			database.delete("t_survey", null, null);
			database.delete("t_multiple_surveys", null, null);
		}
	}
	
	private List<ResponseObject> readResponseObjectList(SQLiteDatabase database, long multipleResponseObjectDbId, boolean onlyPartiallyCompleted) {
		// The flag maps to 1 or 0, so false selects only rows with partiallyCompleted = 0, not
		// every row.
		Cursor cursor = database.query("t_response_object", null, where("multipleResponseDbId", "partiallyCompleted"),
				args(multipleResponseObjectDbId, onlyPartiallyCompleted ? 1:0), null, null, null);		
		try {
			List<ResponseObject> result = new ArrayList<ResponseObject>(cursor.getCount());
			// At most 10 response objects are returned per call, even when the cursor holds more
			// rows.
			while (cursor.moveToNext() && result.size() < 10) {
				ResponseObject responseObject = new ResponseObject();
				responseObject.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
				// The date and endDate columns must be non-null, since longValue() on a missing
				// value throws. pauseDate is the only optional date.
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
				
				// Collects the voucher ids referenced by this object's items, skipping items
				// without a voucher.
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
	
	@Override
	public List<Integer> readSimpleResponseIdList() {
		SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
		// Returns the survey ids of partially completed responses, one per row, so duplicates are
		// kept.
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
	
	private ResponseItemFile readResponseItemFile(SQLiteDatabase database, long responseObjectDbId) {
		Cursor cursor = database.query("t_response_item_file", null, where("responseObjectDbId"), args(responseObjectDbId), null, null, null);
		try {
			// Only the first row with this responseObjectDbId is used. Null means the object has
			// no file.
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
				// itemDate must be non-null, or longValue() throws.
				responseItem.setItemDate(new Date(ContentProviderUtils.readLong(cursor, "itemDate").longValue()));
				responseItem.setQuestionType(ContentProviderUtils.readInt(cursor, "questionType"));
				responseItem.setVoucherId(ContentProviderUtils.readLong(cursor, "voucherId"));
				responseItem.setResponseTaskGUID(ContentProviderUtils.readString(cursor, "responseTaskGUID"));
				// The column is named validateValue while the field is validatedValue.
				responseItem.setValidatedValue(ContentProviderUtils.readString(cursor, "validateValue"));
				responseItem.setResponseItemFiles(readResponseItemFiles(database, dbId));
				result.add(responseItem);
			}
			return result;
		} finally {
			ContentProviderUtils.closeCursor(cursor);
		}
	}
	
	/**
	 * Files are loaded per item by the item's local row id.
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
				Cursor cursor = database.query("t_get_tray_data_response", columns("timestamp"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
				try {
					if (cursor.moveToFirst()) {
						// Unboxing a null timestamp column into the long return value would throw.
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
		// Returned both when the database could not be opened and when the location has no stored
		// response. Callers cannot tell either case from a stored 0.
		return 0;
	}

}
