/*
 * Fetches survey tray data from the server for one device serial number, stores it through the
 * survey content provider and downloads every image the data refers to, reporting each stage to a
 * GetTrayDataCallback. doInBackground picks the dynamic or standard request and checks that the
 * active guid-location did not change in the meantime. It then hands a status-1 response to
 * saveResponse, which clears old surveys and files, records the clock delta and runs
 * downloadAllImages. Progress travels as integers through publishProgress to onProgressUpdate,
 * which reads the shared downloadingImages, counter and imagesSize fields to tell image progress
 * apart from request and parsing progress. Every outcome is packed into an
 * AsyncGetTrayDataReturnValue, which onPostExecute turns into callback calls.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.SQLException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientCallback;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;

public class AsyncGetTrayData extends AbstractAsyncTask<Void, Integer, AsyncGetTrayDataReturnValue> implements ISeeSurveyClientCallback {

    private static final String TAG = AsyncGetTrayData.class.getSimpleName();

    private final String host;
    private final String serialNo;

    /**
     * May be null or swapped through setCallback, so every hook that uses it checks for null
     * first.
     */
    private GetTrayDataCallback callback;

    /**
     * Holds the application context rather than the caller's, so an Activity passed in is not kept
     * reachable by the task.
     */
    private WeakReference<Context> contextRef;
    /**
     * When false, the API client gets a null callback, so the request itself publishes no progress
     * or parsing-start events.
     */
    private final boolean notify;
    /**
     * Running index shared by all the save methods and never reset, so over one download it climbs
     * from 1 to imagesSize.
     */
    private int counter = 0;
    /**
     * Larger of the stored screen width and height; a value below 1 makes image requests go out
     * with no size limit.
     */
    private int maxResolution;
    /**
     * Set once image downloading starts; from then on onProgressUpdate treats every progress value
     * as an image index.
     */
    private boolean downloadingImages;
    /**
     * Total number of images across all categories, sent with each image progress update as the
     * denominator.
     */
    private int imagesSize = 0;

    public AsyncGetTrayData(Context context, GetTrayDataCallback callback, String host, String serialNo, boolean notify) {
        this.host = host;
        this.notify = notify;
        this.serialNo = serialNo;
        this.callback = callback;
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }

    /**
     * Replaces the listener; progress, cancellation and the final result from then on go to the
     * new one.
     */
    public void setCallback(GetTrayDataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onGetTrayDataPreExecute();
        }
    }

    @Override
    protected AsyncGetTrayDataReturnValue doInBackground(Void... params) {
        ISeeSurveyClient surveyApiClient = new ISeeSurveyClientImpl(host);
        // This client is used only to read the dynamic-mode flag below; the provider used for
        // saving is acquired separately as cpc.
        ContentProviderClient mainContentProviderClient = contextRef.get().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        AsyncGetTrayDataReturnValue returnValue = new AsyncGetTrayDataReturnValue();
        ContentProviderClient cpc = null;
        try {
            Context context = contextRef.get();
            int width = SharedPrefsUtils.readWidth(context);
            int height = SharedPrefsUtils.readHeight(context);
            // For example, a stored width of 1080 and height of 1920 gives 1920.
            maxResolution = Math.max(width, height);
            cpc = context.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
            // getLocalContentProvider returns the provider object only when it runs in this
            // process, which this cast relies on.
            SurveyContentProvider surveyContentProvider = (SurveyContentProvider) cpc.getLocalContentProvider();
            surveyContentProvider.clearAllTimestamps();
            // The active guid-location id is read before the request so it can be compared with
            // the one active once the response arrives.
            long guidLocationDbId = surveyContentProvider.getActiveGuidLocationDbId();
            long timestamp = surveyContentProvider.getTimestamp(guidLocationDbId);
            GetTrayDataResponse getTrayDataResponse;
            // This local variable shadows the callback field and stays null unless notify is set.
            ISeeSurveyClientCallback callback = null;
            if (notify) {
                callback = this;
            }
            // The dynamic-mode flag of the saved location chooses both the endpoint and which
            // status field of the response is read.
            boolean dynamicMode = ((SurveyDBContentProvider) mainContentProviderClient.getLocalContentProvider()).isDynamicMode(SharedPrefsUtils.readLocationId(context.getApplicationContext()));
            Log.e(TAG, "isDynamicMode: " + dynamicMode);
            if (dynamicMode) {
                getTrayDataResponse = surveyApiClient.getTrayDataDynamic(serialNo, timestamp, callback);
            } else {
                getTrayDataResponse = surveyApiClient.getTrayData2(serialNo, timestamp, callback);
            }
            // If the active guid-location changed while the request was running, the response
            // belongs to the old one and is discarded as an error instead of being saved.
            if (guidLocationDbId == surveyContentProvider.getActiveGuidLocationDbId()) {
                if (getTrayDataResponse != null) {
                    Integer respStatus;
                    if (dynamicMode) {
                        respStatus = getTrayDataResponse.getStatusId();
                    } else {
                        respStatus = getTrayDataResponse.getStatus();
                    }
                    if (respStatus != null) {
                        // Only status 1 leads to saving; any other number is stored as the status
                        // for onPostExecute to map to a callback.
                        if (respStatus == 1) {
                            try {
                                saveResponse(surveyContentProvider, context, dynamicMode, getTrayDataResponse, guidLocationDbId, timestamp, returnValue,
                                        surveyApiClient, width, height);
                            } catch (SQLException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                returnValue.setSqlException(e);
                            }
                        } else {
                            returnValue.setStatus(respStatus);
                        }
                    } else {
                        returnValue.setException(new IllegalStateException("cannot read response status!"));
                    }
                } else {
                    returnValue.setException(new IllegalStateException("response == null!"));
                }
            } else {
                returnValue.setException(new IllegalStateException("użytkownik zmienił guid lub lokację!"));
            }
        } catch (NetworkConnectionException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setNetworkConnectionException(e);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setException(e);
        } finally {
            // Only cpc is released here; mainContentProviderClient is left as acquired.
            if (cpc != null) {
                cpc.release();
            }
        }
        return returnValue;
    }

    /**
     * Replaces the local data with the new response: it deletes surveys and private files first,
     * then saves the clock delta, the response and the unsent count. It then downloads images and
     * publishes a ResponseVO application-wide. SQL and parse errors are stored in returnValue; any
     * other exception propagates to the catch-all in doInBackground.
     */
    private void saveResponse(SurveyContentProvider surveyContentProvider, Context context, boolean dynamicMode, GetTrayDataResponse getTrayDataResponse,
                              long guidLocationDbId, long timestamp, AsyncGetTrayDataReturnValue returnValue, ISeeSurveyClient surveyApiClient, int width, int height) {
        try {
            surveyContentProvider.deleteAllSurveys();
            Log.e(TAG, "saveResponse");
            // Removes every private file except those whose names contain last_photo, so images
            // are downloaded again into an empty folder.
            deleteOldFiles(context);
            long localCurrentTime = DateUtils.transformCurrentLocalTimeString(getTrayDataResponse.getLocalCurrentTimeString());
            long deviceCurrentTime = DateUtils.getCurrentDeviceTime();
            // Offset of the device clock from the server's local time; if the device reads
            // 12:00:10 and the server 12:00:00, delta is ten seconds, in DateUtils' units.
            long delta = deviceCurrentTime - localCurrentTime;
            Statistics statistics = surveyContentProvider.getStatistics(guidLocationDbId);
            statistics.setDelta(delta);
            surveyContentProvider.saveStatistics(statistics);
            getTrayDataResponse.setGuidLocationDbId(guidLocationDbId);
            surveyContentProvider.saveGetTrayDataResponse(getTrayDataResponse);
            // onPostExecute reads indexes 0, 1 and 2 of this array, so it needs at least three
            // entries.
            returnValue.setResult(surveyContentProvider.getUnsentCollectedCount());
            final ResponseVO responseVO;
            // A zero timestamp takes the full path: images come from the fresh response, prompt
            // answers are cleared and a new ResponseVO is built with inactive surveys removed. Any
            // other timestamp reloads the last stored response and downloads its images.
            if (timestamp == 0) {
                downloadAllImages(surveyApiClient, context, surveyContentProvider, getTrayDataResponse, width, height);
                surveyContentProvider.deletePromptAnswers();
                // Current time is derived from the server's local time combined with the delta
                // computed above.
                long currentDeviceTime = DateUtils.getCurrentDeviceTime(DateUtils.transformCurrentLocalTimeString(getTrayDataResponse.getLocalCurrentTimeString()), delta);
                responseVO = new ResponseVO(currentDeviceTime, getTrayDataResponse.deleteInactiveSurveys(), surveyContentProvider.getAuditInfoList());
            } else {
                responseVO = surveyContentProvider.getLastGetTrayDataResponse();
                if (responseVO != null) {
                    downloadAllImages(surveyApiClient, context, surveyContentProvider, responseVO.getResponse(), width, height);
                }
            }
            responseVO.sortSurveysByName();
            // Makes the sorted response available through ISeeSurveyApplication.
            ISeeSurveyApplication.setResponseVO(responseVO);
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setSqlException(e);
        } catch (ParseException e) {
            e.printStackTrace();
            returnValue.setException(e);
        }
    }

    /**
     * Counts every image first so progress has a total, then downloads the categories in a fixed
     * order. Because each save method publishes progress for every entry before checking hasImage,
     * images already stored still advance counter, so it finishes equal to imagesSize.
     */
    private void downloadAllImages(ISeeSurveyClient surveyApiClient, Context context, SurveyContentProvider surveyContentProvider, GetTrayDataResponse getTrayDataResponse, int width, int height) {
        downloadingImages = true;
        Set<String> backgroundImages = getTrayDataResponse.getBackgroundImagesList();
        // Prompt images are sized to the screen width minus two margins; for example, 1080 minus
        // margins of 32 and 24 gives 1024.
        Map<String, Integer> promptImages = getTrayDataResponse.getPromptImagesList(width - context.getResources().getDimensionPixelSize(R.dimen.sv_prompts_margin_leftt) - context.getResources()
                .getDimensionPixelSize(R.dimen.btn_start_survey_margin_right));
        Map<String, Boolean> answersImages = getTrayDataResponse.getAnswersImages();
        Map<String, Integer> backNextBackgroundImages = getTrayDataResponse.getBackNextBackgroundImages(width, height);
        Set<String> beforeAfterImages = getTrayDataResponse.getBeforeAfterImages();
        Set<String> emenuImagesList = getTrayDataResponse.getEmenuImages();
        Set<String> multipleSurveysImages = getTrayDataResponse.getMultipleSurveysImages();
        // Reset before summing; a null category adds nothing, while the back/next map is always
        // added.
        imagesSize = 0;
        if (backgroundImages != null) {
            imagesSize += backgroundImages.size();
        }
        if (promptImages != null) {
            imagesSize += promptImages.size();
        }
        if (answersImages != null) {
            imagesSize += answersImages.size();
        }
        if (beforeAfterImages != null) {
            imagesSize += beforeAfterImages.size();
        }
        if (emenuImagesList != null) {
            imagesSize += emenuImagesList.size();
        }
        if (multipleSurveysImages != null) {
            imagesSize += multipleSurveysImages.size();
        }
        imagesSize += backNextBackgroundImages.size();
        saveEmenuImages(surveyApiClient, context, surveyContentProvider, emenuImagesList);
        saveAfterBeforeImages(surveyApiClient, context, surveyContentProvider, beforeAfterImages);
        saveBackgroundImages(surveyApiClient, context, surveyContentProvider, backgroundImages);
        savePromptImages(surveyApiClient, context, surveyContentProvider, promptImages);
        saveAnswersImages(surveyApiClient, context, surveyContentProvider, answersImages);
        saveBackNextBackgroundImages(surveyApiClient, context, surveyContentProvider, backNextBackgroundImages);
        saveMultipleSurveysImages(surveyApiClient, context, surveyContentProvider, multipleSurveysImages);

    }

    /**
     * Downloads e-menu images not yet stored, passing type 6 and maxResolution as the size limit.
     */
    private void saveEmenuImages(ISeeSurveyClient surveyApiClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> emenuImagesList) {
        if (Utils.isNotEmpty(emenuImagesList)) {
            for (final String imageName : emenuImagesList) {
                publishProgress(++counter);
                if (!surveyContentProvider.hasImage(imageName)) {
                    try {
                        Log.v(TAG, "download image:" + imageName + "max resolution:" + maxResolution);
                        // A maxResolution below 1 (no stored screen size) becomes null, so no
                        // limit is sent.
                        surveyApiClient.getAndSaveImage(context, imageName, 6, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Downloads before/after images not yet stored, with type 6 replaced by 5 and the same
     * maxResolution limit.
     */
    private void saveAfterBeforeImages(ISeeSurveyClient surveyApiClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> beforeAfterImages) {
        if (Utils.isNotEmpty(beforeAfterImages)) {
            for (final String imageName : beforeAfterImages) {
                publishProgress(++counter);
                if (!surveyContentProvider.hasImage(imageName)) {
                    try {
                        Log.v(TAG, "download image:" + imageName + "max resolution:" + maxResolution);
                        surveyApiClient.getAndSaveImage(context, imageName, 5, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Each map value is that image's own size, passed as the limit with type 4 instead of
     * maxResolution.
     */
    private void saveBackNextBackgroundImages(ISeeSurveyClient surveyApiClient, Context context,
                                              SurveyContentProvider surveyContentProvider, Map<String, Integer> backNextBackgroundImages) {
        for (final Map.Entry<String, Integer> stringIntegerEntry : backNextBackgroundImages.entrySet()) {
            final String imageName = stringIntegerEntry.getKey();
            publishProgress(++counter);
            if (!surveyContentProvider.hasImage(imageName)) {
                try {
                    surveyApiClient.getAndSaveImage(context, imageName, 4, stringIntegerEntry.getValue(), null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Downloads multiple-survey images with type 7; unlike the other categories, it passes the
     * image name again as the last argument.
     */
    private void saveMultipleSurveysImages(final ISeeSurveyClient surveyApiClient, final Context context, final SurveyContentProvider surveyContentProvider,
                                           final Set<String> multipleSurveysList) {
        if (Utils.isNotEmpty(multipleSurveysList)) {
            for (final String imageName : multipleSurveysList) {
                publishProgress(++counter);
                if (!surveyContentProvider.hasImage(imageName)) {
                    try {
                        surveyApiClient.getAndSaveImage(context, imageName, 7, maxResolution < 1 ? null : maxResolution, imageName);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Deletes each file in the app's private files directory whose name does not contain
     * last_photo; a failed delete is only logged and the loop carries on.
     */
    private void deleteOldFiles(final Context context) {
        String[] fileList = context.fileList();
        if (Utils.isNotEmpty(fileList)) {
            for (int i = 0; i < fileList.length; i++) {
                String fileName = fileList[i];
                if (!StringUtils.contains(fileName, "last_photo")) {
                    if (context.deleteFile(fileName)) {
                        Log.i(TAG, "deleted file: " + fileName);
                    } else {
                        Log.w(TAG, "couldn't delete file: " + fileName);
                    }
                }
            }
        }
    }

    /**
     * Downloads answer images with no size limit, choosing the type from each entry's flag.
     */
    private void saveAnswersImages(final ISeeSurveyClient surveyApiClient, final Context context, final SurveyContentProvider surveyContentProvider,
                                   final Map<String, Boolean> answersImages) {
        for (final Map.Entry<String, Boolean> stringBooleanEntry : answersImages.entrySet()) {
            publishProgress(++counter);
            final String imageName = stringBooleanEntry.getKey();
            if (!surveyContentProvider.hasImage(imageName)) {
                final int answerOrQuestion;
                // A true flag selects type 3 and a false one type 2.
                if (stringBooleanEntry.getValue()) {
                    answerOrQuestion = 3;
                } else {
                    answerOrQuestion = 2;
                }
                try {
                    surveyApiClient.getAndSaveImage(context, imageName, answerOrQuestion, null, null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Downloads prompt images with type 1, using the per-image width computed in downloadAllImages
     * as the limit.
     */
    private void savePromptImages(final ISeeSurveyClient surveyApiClient, final Context context, final SurveyContentProvider surveyContentProvider,
                                  final Map<String, Integer> promptImages) {
        for (final Map.Entry<String, Integer> imageMapEntry : promptImages.entrySet()) {
            final String imageName = imageMapEntry.getKey();
            publishProgress(++counter);
            if (!surveyContentProvider.hasImage(imageName)) {
                try {
                    surveyApiClient.getAndSaveImage(context, imageName, 1, imageMapEntry.getValue(), null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Downloads background images with type 0 and maxResolution as the limit.
     */
    private void saveBackgroundImages(final ISeeSurveyClient surveyApiClient, final Context context, final SurveyContentProvider surveyContentProvider,
                                      final Set<String> backgroundImages) {
        if (Utils.isNotEmpty(backgroundImages)) {
            for (final String imageName : backgroundImages) {
                publishProgress(++counter);
                if (!surveyContentProvider.hasImage(imageName)) {
                    try {
                        surveyApiClient.getAndSaveImage(context, imageName, 0, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onGetTrayDataCancelled();
        }
    }

    @Override
    protected void onPostExecute(AsyncGetTrayDataReturnValue result) {
        if (callback != null) {
            if (result == null || isCancelled()) {
                callback.onGetTrayDataCancelled();
            } else {
                if (result.isSuccessful()) {
                    Integer status = result.getStatus();
                    if (status == null) {
                        int[] resultCollected = result.getResult();
                        callback.onGetTrayDataSuccess(resultCollected[0], resultCollected[1], resultCollected[2]);
                    } else {
                        switch (status) {
                            case 1001:
                                callback.onDeviceDetachedFromLocation();
                                break;
                            case 1002:
                                callback.onDeviceNotFound();
                                break;
                            case 1003:
                                callback.onLicenseNumberLimitReached();
                                break;
                            case 1000:
                                callback.onGetTrayDataNetworkConnectionError(new NetworkConnectionException("internal server error"));
                                break;
                        }
                    }
                } else {
                    // A database error takes precedence; otherwise a network error and another
                    // exception can both be reported for the same result.
                    if (result.hasSQLException()) {
                        callback.onGetTrayDataDatabaseException(result.getSqlException());
                    } else {
                        if (result.hasNetworkConnectionException()) {
                            callback.onGetTrayDataNetworkConnectionError(result.getNetworkConnectionException());
                        }
                        if (result.hasOtherException()) {
                            callback.onGetTrayDataError(result.getException());
                        }
                    }
                }
            }
        } else {
            Log.w(TAG, "onPostExecute: callback == null!");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            int status = values[0];
            if (downloadingImages) {
                callback.onDownloadingImage(status, imagesSize);
            } else if (status == PARSING_START) {
                callback.onSavingToDatabaseStart();
            } else {
                callback.onProgress(status);
            }
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        publishProgress(progress);
    }

    @Override
    public void onParsingResponseStart() {
        publishProgress(PARSING_START);
    }

    @Override
    public void onParsingResponseEnd() {
    }

    /**
     * Negative marker; image counter values start at 1, so they never equal it.
     */
    public static final int PARSING_START = -1;

    /**
     * Receives every stage of the task; the methods are called from onPreExecute,
     * onProgressUpdate, onCancelled and onPostExecute.
     */
    public interface GetTrayDataCallback {

        void onGetTrayDataPreExecute();

        void onGetTrayDataSuccess(Integer collectedResultsCount, Integer hiddenCollectedSurveysCount, Integer totalSurveysCount);

        void onProgress(int status);

        void onDownloadingImage(int counter, int imagesSize);

        void onGetTrayDataError(Exception e);

        void onGetTrayDataDatabaseException(SQLException sqlException);

        void onGetTrayDataNetworkConnectionError(NetworkConnectionException networkConnectionException);

        void onGetTrayDataCancelled();

        void onSavingToDatabaseStart();

        void onDeviceNotFound();

        void onDeviceDetachedFromLocation();

        void onLicenseNumberLimitReached();
    }
}
