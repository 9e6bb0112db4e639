/*
 * Fetches one survey's body from the survey server, downloads the images it references into local
 * storage, and then saves the survey to the local database, all from an AsyncTask background
 * thread. Lifecycle hooks forward to an optional callback: a pre-execute notice, a cancel notice,
 * then success or error from onPostExecute based on the ReturnValue that doInBackground fills in.
 * Image download runs through a set of per-category save methods that share the counter and
 * imagesSize fields. When the survey is already marked as downloaded, the network and image steps
 * are skipped and a no-changes notice is sent instead.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetSurveyBodyResponse;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Results travel as a ReturnValue, which carries either the response or the exception caught in
 * doInBackground, so errors reach the callback on the UI thread instead of being thrown.
 */
public class AsyncGetSurveyBody extends ContextAsyncTask<Void, Integer, ReturnValue<GetSurveyBodyResponse>> {

    private static final String TAG = AsyncGetSurveyBody.class.getSimpleName();
    private final AsyncGetSurveyBodyCallback callback;
    private final Long surveyId;


    /**
     * Total number of image names the survey references, summed across categories before any
     * download starts.
     */
    private int imagesSize = 0;
    /**
     * Running progress count, shared by every save method and published before each image is
     * checked, whether or not it is already stored.
     */
    private int counter = 0;
    private int maxResolution;
    private boolean downloadingImages;
    /**
     * When true, doInBackground skips the request and the image work and leaves the result null.
     */
    private boolean isDownloaded;

    public AsyncGetSurveyBody(Context context, AsyncGetSurveyBodyCallback callback, Long surveyId, boolean isDownloaded) {
        super(context);
        this.callback = callback;
        this.surveyId = surveyId;
        this.isDownloaded = isDownloaded;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The callback may be null; each hook checks for it before calling.
        if (callback != null) {
            callback.onAsyncGetSurveyBodyPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (callback != null) {
            callback.onAsyncGetSurveyBodyCancelled();
        }
    }

    @Override
    protected ReturnValue<GetSurveyBodyResponse> doInBackground(Void... voids) {
        ReturnValue<GetSurveyBodyResponse> returnValue = new ReturnValue<>();

        Context context = contextRef.get();

        // The task holds its context through a reference that can come back empty. In that case
        // the task returns with neither a result nor an exception set.
        if (context == null) {
            return returnValue;
        }

        try {
            String readSerialNo = SharedPrefsUtils.readSerialNo(context);

            ContentResolver contentResolver = context.getContentResolver();
            // The same local provider object is cast to both provider types below. It must be an
            // instance of both classes, or the ClassCastException is caught and reported as an
            // error.
            ContentProviderClient surveyContentProviderClien = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
            SurveyDBContentProvider surveyDBContentProvider = (SurveyDBContentProvider) surveyContentProviderClien.getLocalContentProvider();
            SurveyContentProvider surveyContentProvider = (SurveyContentProvider) surveyContentProviderClien.getLocalContentProvider();
            ISeeSurveyClient iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));

            GetSurveyBodyResponse result = null;

            surveyContentProvider.getTimestamp(surveyContentProvider.getActiveGuidLocationDbId());
            if (isDownloaded) {
                // This runs on the background thread, not the UI thread, so the callback's
                // no-changes handler must not touch views directly.
                callback.onAsyncGetSurveyBodyNoChanges();
            } else {
                // The survey is requested with a zero timestamp, so the body is fetched regardless
                // of any stored timestamp.
                result = iSeeSurveyClient.getSurveyBodyResponse(readSerialNo, 0l, surveyId);
                int screenWidth = SharedPrefsUtils.readWidth(context);
                int screenHeight = SharedPrefsUtils.readHeight(context);
                // Images are downloaded before the survey is saved. A failure on a single image is
                // caught inside the save methods, so it does not stop the survey from being
                // stored.
                downloadAllImages(iSeeSurveyClient, context, surveyContentProvider, surveyDBContentProvider, result, screenWidth, screenHeight);
                surveyDBContentProvider.saveSurvey(surveyDBContentProvider.getTrayDataResponseDbId(), result.getSurvey());
            }


            returnValue.setResult(result);
        } catch (Exception e) {
            returnValue.setException(e);
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<GetSurveyBodyResponse> returnValue) {
        super.onPostExecute(returnValue);

        if (callback != null) {
            // A null ReturnValue is reported as a cancellation rather than as an error.
            if (returnValue == null) {
                callback.onAsyncGetSurveyBodyCancelled();
            } else {
                if (returnValue.isSuccessful()) {
                    callback.onAsyncGetSurveyBodySuccess(returnValue.getResult());
                } else {
                    callback.onAsyncGetSurveyBodyError(returnValue.getException());
                }
            }
        }
    }

    private void downloadAllImages(final ISeeSurveyClient surveyClient, final Context context, SurveyContentProvider surveyContentProvider, SurveyDBContentProvider surveyDBContentProvider, GetSurveyBodyResponse getSurveyBodyResponse, int screenWidth, int screenHeight) {
        downloadingImages = true;
        Set<String> backgroundsList = getSurveyBodyResponse.getBackgroundImagesList();
        // These dimension lookups discard their results and have no effect on the download.
        context.getResources().getDimensionPixelSize(R.dimen.sv_prompts_margin_leftt);
        context.getResources().getDimensionPixelSize(R.dimen.btn_start_survey_margin_right);
        Map<String, Boolean> answersImages = getSurveyBodyResponse.getAnswersImages();
        // Unlike the other lists, this one is built for the stored screen size, and each entry's
        // value is later passed as the resolution for that image.
        Map<String, Integer> backNextBackgroundImages = getSurveyBodyResponse.getBackNextBackgroundImages(screenWidth, screenHeight);
        Set<String> beforeAfterImages = getSurveyBodyResponse.getBeforeAfterImages();
        Set<String> emenuImages = getSurveyBodyResponse.getEmenuImages();

        if (backgroundsList != null) {
            imagesSize += backgroundsList.size();
        }
        if (answersImages != null) {
            imagesSize += answersImages.size();
        }
        if (beforeAfterImages != null) {
            imagesSize += beforeAfterImages.size();
        }
        if (emenuImages != null) {
            imagesSize += emenuImages.size();
        }
        // size() is called here without a null check, so getBackNextBackgroundImages must return a
        // map. For example, 2 backgrounds, 3 answer images, no before/after set, a null e-menu set
        // and 1 back/next image give imagesSize 6, and progress is then published as 1 through 6.
        imagesSize += backNextBackgroundImages.size();

        // Images are fetched in this order (e-menu, before/after, backgrounds, answers,
        // back/next), so progress numbers follow this order, not the order used to sum the sizes.
        saveEmenuImages(surveyClient, context, surveyContentProvider, emenuImages);
        saveAfterBeforeImages(surveyClient, context, surveyContentProvider, beforeAfterImages);
        saveBackgroundImages(surveyClient, context, surveyContentProvider, backgroundsList);
        saveAnswersImages(surveyClient, context, surveyContentProvider, answersImages);
        saveBackNextBackgroundImages(surveyClient, context, surveyContentProvider, backNextBackgroundImages);
    }

    private void saveEmenuImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> emenuImages) {
        // Both a null set and an empty set are skipped. Any name already known to the provider is
        // counted but not downloaded again.
        if (Utils.isNotEmpty(emenuImages)) {
            for (String name : emenuImages) {
                publishProgress(++counter);
                boolean hasImage = surveyContentProvider.hasImage(name);
                if (!hasImage) {
                    try {
                        Log.v(TAG, "download image:" + name + "max resolution:" + maxResolution);
                        // Each category passes its own image type code. A maxResolution below 1 is
                        // sent as null instead of as a number.
                        surveyClient.getAndSaveImage(context, name, 6, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        // Each failure is recorded to Crashlytics and logged, and the loop moves
                        // on to the next image.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    private void saveAfterBeforeImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> beforeAfterImages) {
        if (Utils.isNotEmpty(beforeAfterImages)) {
            for (String name : beforeAfterImages) {
                publishProgress(++counter);
                boolean hasImage = surveyContentProvider.hasImage(name);
                if (!hasImage) {
                    try {
                        Log.v(TAG, "download image:" + name + "max resolution:" + maxResolution);
                        // Same flow as the e-menu images, but with a different image type code.
                        surveyClient.getAndSaveImage(context, name, 5, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    private void saveBackNextBackgroundImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Map<String, Integer> backNextBackgroundImages) {

        // The map is iterated without a null check. The value stored with each name is used as the
        // resolution for that image.
        for (Map.Entry<String, Integer> entry : backNextBackgroundImages.entrySet()) {
            String x = entry.getKey();
            publishProgress(++counter);
            boolean hasImage = surveyContentProvider.hasImage(x);
            if (!hasImage) {
                try {
                    surveyClient.getAndSaveImage(context, x, 4, entry.getValue(), null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }


    }

    /**
     * Follows the same flow as the e-menu method, but also passes the image name as the last
     * argument of getAndSaveImage.
     */
    private void saveMultipleSurveysImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> emenuImages) {
        if (Utils.isNotEmpty(emenuImages)) {
            for (String x : emenuImages) {

                publishProgress(++counter);
                boolean hasImage = surveyContentProvider.hasImage(x);
                if (!hasImage) {
                    try {
                        surveyClient.getAndSaveImage(context, x, 7, maxResolution < 1 ? null : maxResolution, x);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Deletes every file in the app's private files directory except those whose names contain
     * "last_photo". A failed delete is logged as a warning and does not stop the loop.
     */
    private void deleteOldFiles(Context context) {
        String[] fileList = context.fileList();

        if (Utils.isNotEmpty(fileList)) {
            for (int i = 0; i < fileList.length; i++) {
                String s = fileList[i];
                if (StringUtils.contains(s, "last_photo")) {
                    continue;
                }
                boolean success = context.deleteFile(s);
                if (success) {
                    Log.i(TAG, "deleted file: " + s);
                } else {
                    Log.w(TAG, "couldn't delete file: " + s);
                }
            }
        }
    }

    private void saveAnswersImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Map<String, Boolean> answersImages) {
        // The map is iterated directly, so answersImages must be non-null here, even though the
        // size count tolerates null.
        for (Map.Entry<String, Boolean> entry : answersImages.entrySet()) {
            publishProgress(++counter);
            String name = entry.getKey();

            boolean hasImage = surveyContentProvider.hasImage(name);
            if (!hasImage) {
                int imageType;
                // The boolean stored with each answer image selects between two type codes, and no
                // resolution is passed for either.
                if (entry.getValue()) {
                    imageType = 3;
                } else {
                    imageType = 2;
                }
                try {
                    surveyClient.getAndSaveImage(context, name, imageType, null, null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    private void savePromptImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Map<String, Integer> promptImages) {

        // Same per-entry flow as the back/next images, with a different type code. Each entry's
        // value is the requested resolution.
        for (Map.Entry<String, Integer> entry : promptImages.entrySet()) {
            String x = entry.getKey();

            publishProgress(++counter);
            boolean hasImage = surveyContentProvider.hasImage(x);
            if (!hasImage) {
                try {
                    surveyClient.getAndSaveImage(context, x, 1, entry.getValue(), null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    private void saveBackgroundImages(ISeeSurveyClient surveyClient, Context context, SurveyContentProvider surveyContentProvider, Set<String> backgroundsList) {
        // Background images use type code 0 and the same resolution rule as the e-menu images.
        if (Utils.isNotEmpty(backgroundsList)) {
            for (String x : backgroundsList) {

                publishProgress(++counter);
                boolean hasImage = surveyContentProvider.hasImage(x);
                if (!hasImage) {
                    try {
                        surveyClient.getAndSaveImage(context, x, 0, maxResolution < 1 ? null : maxResolution, null);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * All methods except the no-changes notice run on the UI thread through the AsyncTask hooks.
     * The no-changes notice is called from doInBackground.
     */
    public interface AsyncGetSurveyBodyCallback {

        void onAsyncGetSurveyBodyPreExecute();

        void onAsyncGetSurveyBodyCancelled();

        void onAsyncGetSurveyBodySuccess(GetSurveyBodyResponse result);

        /**
         * Called only when the task was built with isDownloaded set to true. It is sent before
         * onPostExecute delivers the null result.
         */
        void onAsyncGetSurveyBodyNoChanges();


        /**
         * Receives the exception stored in the ReturnValue whenever that value reports an
         * unsuccessful run.
         */
        void onAsyncGetSurveyBodyError(Exception exception);

    }
}
