/*
 * Declares the storage operations the app uses for tray data, surveys, responses, statistics,
 * audits and tasks. Callers save server responses such as GetTrayDataResponse and
 * GetStatisticsResponse, read them back by database id, and manage which guid location and surveys
 * are active. Results are returned as model objects, ids or counts, not as cursors, so callers
 * never deal with SQL directly.
 */
package pl.selvario.echeckme.provider;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;
import java.util.Map;

import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;

public interface SurveyContentProvider {

	void saveGuidLocations(String guidAccount, String guidCompany, String password, List<LocationObject> list);
	/**
	 * The boolean result reports the outcome of the save; callers should check it rather than
	 * assume success.
	 */
	boolean saveGetTrayDataResponse(GetTrayDataResponse response);
	void saveStatistics(Statistics statistics);
	void saveMultipleResponse(MultipleResponse multipleResponse);

	ResponseVO getLastGetTrayDataResponse();
	long getActiveGuidLocationDbId();
	 long []getActiveSurveysIds();
	MultipleSurveys readMultipleSurveysById(long multipleSurveysId);
	Map<String, Integer> getPromptImagesWithDesiredWidth(long promptId, List<Integer> imagesIds);
	List<Integer> getSurveysIdsByValidationTablesFromGuidLocation(
			long guidLocationDbId);
	void clearAllTimestamps();
	List<Integer> readSimpleResponseIdList();
	List<MultipleResponse> getMultipleResponses(boolean forView);
	void deletePromptAnswers();
	void saveGetStatisticsResponse(long statisticsId, GetStatisticsResponse resp);
	void deleteAllSurveys();
	List<StatisticsCollected> getAuditInfoList();
	long getTimestamp(long trayId);
	/**
	 * Records one collected or cancelled audit with its tray, statistics, region, date and asset;
	 * the long result is handed back to the caller.
	 */
	long saveStatisticsCollected(long surveyId, long trayId, long statisticsId,
			boolean sent, boolean cancelled, long region, Date actualDate,
			String assetId, Long delta, boolean offlineSurveyExists);
	GetStatisticsResponse readGetStatisticsResponse(long statisticsId);
	String getActiveGuidAccount();
	ResponseObject getResponseObject(long promptId, long responseId, int questionType);
	/**
	 * Changes the status of audits for the tray from one status code to another.
	 */
	void checkAndChangeAuditStatus(long trayId, int from, int to);
	List<StatisticsCollected> getAuditsToSend();
	boolean hasImage(String imagePath);
	void fireDatabaseUpgrade();
	/**
	 * Handles sent responses in one call: one list is deleted and the other is marked as sent, and
	 * an int count is returned.
	 */
	int deleteAndMarkAsSent(long guidLocationDbId,
			List<ResponseObject> toDeleteResponses,
			List<ResponseObject> toMarkAsSentResponses);
	/**
	 * Returns the bundle of location date, unsent image count and today's collected and cancelled
	 * counts.
	 */
	AppInfo getAppInfo();
	int[] getUnsentCollectedCount();
	Statistics getStatistics(long statisticsId);
	/**
	 * Two overloads: one takes no statistics id and the other reads the delta for a given
	 * statistics row.
	 */
	Long getDelta();
	Long getDelta(long statisticsId);
	void saveTask(Task task);
	void deleteTask(long taskDbId);
	/**
	 * Unlike the other members, this read and readMultipleSurveysList take the database from the
	 * caller, so they can run inside a database session the caller already has open.
	 */
	Configuration readConfiguration(SQLiteDatabase db, long getTrayDataResponseDbId);
	MultipleSurvey readMultipleSurveyById(long surveyId);
	List<MultipleSurveys> readMultipleSurveysList(SQLiteDatabase db, long getTrayDataResponseDbId);


}
