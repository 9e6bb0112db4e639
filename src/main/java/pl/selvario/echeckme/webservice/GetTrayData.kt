/*
 * Fetches the tray configuration for this device's serial number from the server, stores it in the
 * local database and then downloads the images it references, reporting the outcome through
 * GetTrayDataInterface. An instance made by newInstance starts either getSurveysHeaders or
 * getTrayData. Each of these clears surveys, calls its endpoint, records the clock offset and the
 * app and database versions, looks up the location database id, replaces the tray-response row,
 * and runs seven repository inserts in parallel, keyed by that row's id. When every insert
 * completes, the response is re-read as the client's GetTrayDataResponse, and downloadAllImages
 * counts the images, clears old private files and starts one download per image that is not
 * already held. imagesSize and imagesCounter are shared by those downloads, and all subscriptions
 * go into the one CompositeDisposable.
 */
package pl.selvario.echeckme.webservice

import android.content.Context

import com.example.external_storage_downloader.ExternalStorageManager

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.io.File

import com.google.gson.Gson

import org.apache.commons.lang3.StringUtils

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.json.JsonHelper
import pl.selvario.echeckme.network.isee_client.method.GetImageMethod
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse
import pl.selvario.echeckme.service.FileDownloadService
import pl.selvario.echeckme.utils.DateUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.Utils
import pl.selvario.echeckme.utils.getDatabase
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.db.Db
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.repo.RepoGetTrayData
import pl.selvario.echeckme.webservice.model.repo.RepoSurvey
import pl.selvario.echeckme.webservice.model.request.GetSurveysHeadersRequest
import pl.selvario.echeckme.webservice.model.request.GetTrayDataRequest
import pl.selvario.echeckme.webservice.model.request.GetTrayDataRequestParameters
import pl.selvario.echeckme.webservice.model.request.SurveysHeadersParameters
import pl.selvario.echeckme.webservice.model.response.GetSurveysHeadersResponse

/**
 * Holds the state of one fetch-and-download run: the listener to report to, the context used for
 * preferences, resources and files, and the counters that decide when the downloads are finished.
 */
class GetTrayData {
    /**
     * Every server call, database lookup, insert merge and file download is added here, so
     * clearing or disposing it cancels whatever part of the chain is still running; it is public
     * so the owner of the instance can do that.
     */
    val disposable = CompositeDisposable()
    /**
     * Set only by newInstance; every success and error path in this class reports through it.
     */
    private lateinit var listener: GetTrayDataInterface
    /**
     * Total number of images counted by downloadAllImages for the current response, including ones
     * that already exist locally; downloadImage compares imagesCounter against it to decide when
     * to report success.
     */
    private var imagesSize: Int = 0
    private var imagesCounter: Int = 0 // when all images have been done so imagesCounter should be equal to imagesSize.
    /**
     * Larger of the stored screen width and height, set at the start of downloadAllImages and read
     * by the save methods that have no per-image resolution; for 1080 by 1920 it is 1920, and a
     * value below 1 is sent as no limit.
     */
    private var maxResolution = 0
    /**
     * Set only by newInstance, like listener; reading it on an instance built any other way throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var context: Context

    /// <summary>
    /// Creates a new instance bound to the given context and listener.
    /// </summary>
    /// <param name="context">The context.</param>
    /// <param name="listener">The listener.</param>
    fun newInstance(context: Context, listener: GetTrayDataInterface): GetTrayData {
        // Builds a separate instance and leaves the receiver untouched, so getSurveysHeaders,
        // getTrayData and the download methods must be called on the returned object, which is the
        // only one whose context and listener are set.
        val getTrayData = GetTrayData()
        getTrayData.context = context
        getTrayData.listener = listener
        return getTrayData
    }

    /**
     * Runs the headers variant of the sync: the server response is kept as surveysHeaders, its
     * data goes through RepoGetTrayData.insertGetTrayData, and the same object is later re-read to
     * find the images to download.
     */
    fun getSurveysHeaders() {
        // first delete surveys!
        RepoSurvey().deleteSurveys()

        // The device serial number, with 0 as the second request parameter, identifies what the
        // server should return.
        val serialNo = SharedPrefsUtils.readSerialNo(context)
        val request = GetSurveysHeadersRequest(SurveysHeadersParameters(serialNo,0))
        // The network call runs on the io scheduler and its result is handled on the main thread,
        // so the preference writes below happen there before the database work is moved off it.
        this.disposable.add(ISeeSurveyApplication.iseeClient.restClient.getSurveysHeaders(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.functions.Consumer<GetSurveysHeadersResponse> {
                    override fun accept(response: GetSurveysHeadersResponse) {
                        // The time fields and the payload sections below are read with safe calls,
                        // so a null d gives null values instead of throwing here.
                        val surveysHeaders = response.d
                        val currentDeviceTime = response.d?.localCurrentTimeString
                        val deviceTime = DateUtils.transformCurrentLocalTimeString(currentDeviceTime)
                        // The device clock minus the server's local time, in whatever unit
                        // DateUtils uses for both; for example, a device time of 10:00:05 against
                        // a server time of 10:00:00 gives a five-second offset, which is stored
                        // with the statistics.
                        val offset = DateUtils.getCurrentDeviceTime() - deviceTime
                        val guid = SharedPrefsUtils.readGuid(context)
                        val locationId = SharedPrefsUtils.readLocationId(context)

                        // first save current app version
                        SharedPrefsUtils.saveAppCurrentVersion(context, Utils.getCurrentAppVersion(context))

                        // then save current db version
                        SharedPrefsUtils.saveDatabaseVersion(context, Db.version)

                        // This lookup subscribes on io and has no observeOn, so its success
                        // callback, the DAO calls in it, and its error callback all run on the
                        // thread that emits the id, not on the main thread.
                        this@GetTrayData.disposable.add(Repo().getGuidLocationDbId(locationId, guid)
                                .subscribeOn(Schedulers.io())
                                .subscribe(object : io.reactivex.functions.Consumer<Long> {
                                    // t is the location database id for the stored location and
                                    // guid; it goes into the tray-response row together with the
                                    // server's time fields.
                                    override fun accept(t: Long) {
                                        // save the location db id and server times to database
                                        val trayDataResponseDomain = pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse(
                                                null, t, surveysHeaders?.localCurrentTime, surveysHeaders?.timestamp,
                                                surveysHeaders?.localCurrentTimeString)

                                        // Clearing the table first keeps only the row for this
                                        // response, and the id returned by insert becomes
                                        // resultId, which links every section inserted below to
                                        // that row.
                                        this@GetTrayData.getDatabase().getTrayDataResponseDao().deleteAll()
                                        val resultId = this@GetTrayData.getDatabase().getTrayDataResponseDao().insert(trayDataResponseDomain)

                                        // Each repository call only builds a Completable here;
                                        // nothing is written until the merged subscription below
                                        // starts them.
                                        val completables = ArrayList<Completable>()

                                        // throw data into repo classes
                                        completables.add(Repo().insertStatisticsToDatabase(offset, locationId, guid))
                                        // Unlike getTrayData, the survey data is stored through
                                        // RepoGetTrayData from the headers payload rather than
                                        // through RepoSurvey.
                                        completables.add(RepoGetTrayData().insertGetTrayData(surveysHeaders?.data, resultId))
                                        completables.add(RepoGetTrayData().insertConfigurationToDatabase(surveysHeaders?.configuration, resultId))
                                        completables.add(RepoGetTrayData().insertSocialMediaToDatabase(surveysHeaders?.socialMedia, resultId))
                                        completables.add(RepoGetTrayData().insertLanguageToDatabase(surveysHeaders?.languages, resultId))
                                        completables.add(RepoGetTrayData().insertValidationTablesToDatabase(surveysHeaders?.validationTables, resultId))
                                        completables.add(RepoGetTrayData().insertTagValidationToDatabase(surveysHeaders?.tagValidations, resultId))

                                        // The inserts run concurrently and in no set order. run
                                        // fires only after all of them complete. An insert failure
                                        // is passed to the listener's error callback.
                                        Completable.mergeArray(*completables.toTypedArray())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : Action {
                                                    override fun run() {
                                                        // The response is serialised with Gson and parsed
                                                        // back into the network client's GetTrayDataResponse
                                                        // type, whose image accessors downloadAllImages
                                                        // relies on; fields with matching JSON names carry
                                                        // over.
                                                        val toJson = Gson().toJson(response)
                                                        val json = JsonHelper.fromJson<GetTrayDataResponse>(toJson, GetTrayDataResponse::class.java)
                                                        val width = SharedPrefsUtils.readWidth(context)
                                                        val height = SharedPrefsUtils.readHeight(context)
                                                        // Width and height are read from preferences, so the
                                                        // image resolutions follow whatever screen size was
                                                        // stored earlier, not the current display.
                                                        downloadAllImages(context, Repo(), json, width, height)

                                                    }
                                                }, object : io.reactivex.functions.Consumer<Throwable> {
                                                    // A failure in any one of the seven inserts ends the
                                                    // merge, reports the error and skips the image
                                                    // downloads entirely.
                                                    override fun accept(t: Throwable) {
                                                        listener.onGetTrayDataError(t.toString())
                                                        showELog(this@GetTrayData, t)
                                                    }
                                                })
                                    }
                                }, object : io.reactivex.functions.Consumer<Throwable> {
                                    // Reached when the location id lookup fails, so nothing for
                                    // this response is written or downloaded; this callback can
                                    // run off the main thread.
                                    override fun accept(t: Throwable) {
                                        listener.onGetTrayDataError(t.toString())
                                        t.printStackTrace()
                                    }
                                }))
                    }
                }, object : io.reactivex.functions.Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        listener.onGetTrayDataError(t.toString())
                        showELog(this@GetTrayData, t)
                    }
                }))
    }

    /**
     * Runs the full tray variant of the sync against the getTrayData2 endpoint; apart from the
     * endpoint and how surveys are stored, the steps match getSurveysHeaders.
     */
    fun getTrayData() {
        // first delete surveys!
        RepoSurvey().deleteSurveys()

        val serialNo = SharedPrefsUtils.readSerialNo(context)
        val request = GetTrayDataRequest(GetTrayDataRequestParameters(serialNo,0))
        this.disposable.add(ISeeSurveyApplication.iseeClient.restClient.getTrayData2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.functions.Consumer<pl.selvario.echeckme.webservice.model.response.GetTrayDataResponse> {
                    override fun accept(response: pl.selvario.echeckme.webservice.model.response.GetTrayDataResponse) {
                        // h is the response payload; every later read goes through safe calls, so
                        // a missing payload leads to null arguments rather than an exception here.
                        val h = response.d

                        val currentDeviceTime = response.d?.localCurrentTimeString
                        val deviceTime = DateUtils.transformCurrentLocalTimeString(currentDeviceTime)
                        // Same offset rule as in getSurveysHeaders: device time minus the server's
                        // parsed local time.
                        val offset = DateUtils.getCurrentDeviceTime() - deviceTime
                        val guid = SharedPrefsUtils.readGuid(context)
                        val locationId = SharedPrefsUtils.readLocationId(context)

                        // first save current app version
                        SharedPrefsUtils.saveAppCurrentVersion(context, Utils.getCurrentAppVersion(context))

                        // then save current db version
                        SharedPrefsUtils.saveDatabaseVersion(context, Db.version)

                        // As in getSurveysHeaders, this callback runs on the emitting thread, so
                        // the DAO work below stays off the main thread.
                        this@GetTrayData.disposable.add(Repo().getGuidLocationDbId(locationId, guid)
                                .subscribeOn(Schedulers.io())
                                .subscribe(object : io.reactivex.functions.Consumer<Long> {
                                    override fun accept(t: Long) {
                                        // save the location db id and server times to database
                                        val trayDataResponseDomain = pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse(
                                                null, t, h?.localCurrentTime, h?.timestamp, h?.localCurrentTimeString)

                                        // Delete then insert, so the table holds one row and
                                        // resultId ties the sections of this response to it.
                                        this@GetTrayData.getDatabase().getTrayDataResponseDao().deleteAll()
                                        val resultId = this@GetTrayData.getDatabase().getTrayDataResponseDao().insert(trayDataResponseDomain)

                                        val completables = ArrayList<Completable>()

                                        // throw data into repo classes
                                        completables.add(Repo().insertStatisticsToDatabase(offset, locationId, guid))
                                        // Surveys come from h.surveys.list and are written by
                                        // RepoSurvey, replacing the ones deleted at the start of
                                        // this method.
                                        completables.add(RepoSurvey().insertSurveyToDatabase(h?.surveys?.list, resultId))
                                        completables.add(RepoGetTrayData().insertConfigurationToDatabase(h?.configuration, resultId))
                                        completables.add(RepoGetTrayData().insertSocialMediaToDatabase(h?.socialMedia, resultId))
                                        completables.add(RepoGetTrayData().insertLanguageToDatabase(h?.languages, resultId))
                                        completables.add(RepoGetTrayData().insertValidationTablesToDatabase(h?.validationTables, resultId))
                                        completables.add(RepoGetTrayData().insertTagValidationToDatabase(h?.tagValidations, resultId))

                                        // All seven inserts run concurrently in no fixed order,
                                        // and the success action runs on the main thread only once
                                        // every one has completed; any single failure goes to the
                                        // error consumer instead.
                                        Completable.mergeArray(*completables.toTypedArray())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : Action {
                                                    override fun run() {
                                                        // The model response is converted through JSON into
                                                        // the client response type so that the same
                                                        // downloadAllImages code serves both sync variants.
                                                        val toJson = Gson().toJson(response)
                                                        val json = JsonHelper.fromJson<GetTrayDataResponse>(toJson, GetTrayDataResponse::class.java)
                                                        val width = SharedPrefsUtils.readWidth(context)
                                                        val height = SharedPrefsUtils.readHeight(context)
                                                        downloadAllImages(context, Repo(), json, width, height)

                                                    }
                                                }, object : io.reactivex.functions.Consumer<Throwable> {
                                                    override fun accept(t: Throwable) {
                                                        listener.onGetTrayDataError(t.toString())
                                                        showELog(this@GetTrayData, t)
                                                    }
                                                })
                                    }
                                }, object : io.reactivex.functions.Consumer<Throwable> {
                                    // A failed location id lookup stops this variant before any
                                    // database write; the error is reported and its stack trace
                                    // printed.
                                    override fun accept(t: Throwable) {
                                        listener.onGetTrayDataError(t.toString())
                                        t.printStackTrace()
                                    }
                                }))
                    }
                }, object : io.reactivex.functions.Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        listener.onGetTrayDataError(t.toString())
                        showELog(this@GetTrayData, t)
                    }
                }))
    }

    /// <summary>
    /// Downloads images.
    /// </summary>
    /// <param name="repo">The repo.</param>
    /// <param name="getTrayDataResponse">The get tray data response.</param>
    /// <param name="screenWidth">Width of the screen.</param>
    /// <param name="screenHeight">Height of the screen.</param>

    internal fun downloadAllImages(context: Context, repo: Repo, getTrayDataResponse: GetTrayDataResponse, screenWidth: Int, screenHeight: Int) {
        // For example, a stored size of 1080 by 1920 gives 1920; if both values are 0, the result
        // is 0 and the save methods pass null as the resolution.
        maxResolution = Math.max(screenWidth, screenHeight)
        val bgImages = getTrayDataResponse.backgroundImagesList
        // The prompt list is built for the screen width minus two margin dimensions; for example,
        // 1080 minus 32 minus 48 gives 1000 pixels, and each returned entry maps an image name to
        // the resolution to request.
        val promptImages = getTrayDataResponse.getPromptImagesList(screenWidth - context.resources.getDimensionPixelSize(R.dimen.sv_prompts_margin_leftt) - context.resources.getDimensionPixelSize(R.dimen.btn_start_survey_margin_right))
        val answersImages = getTrayDataResponse.answersImages
        // Unlike the other accessors, this one returns a non-null map of image name to resolution,
        // so its size is added without a null check.
        val backNextBgImages = getTrayDataResponse.getBackNextBackgroundImages(screenWidth, screenHeight)
        val beforeAfterImages = getTrayDataResponse.beforeAfterImages
        val emenuImages = getTrayDataResponse.emenuImages
        val multipleSurveysImages = getTrayDataResponse.multipleSurveysImages

        // imagesSize is the number of entries in all seven collections, whether or not each image
        // already exists locally; for example, 3 backgrounds, 2 prompts and 4 answers with the
        // rest empty give 9.
        var sum = 0;
        if (bgImages != null) {
            sum += bgImages.size
        };
        if (promptImages != null) {
            sum += promptImages.size
        };
        if (answersImages != null) {
            sum += answersImages.size
        };
        if (beforeAfterImages != null) {
            sum += beforeAfterImages.size
        };
        if (emenuImages != null) {
            sum += emenuImages.size
        };
        if (multipleSurveysImages != null) {
            sum += multipleSurveysImages.size
        };

        // Added unconditionally because the back and next map is never null here.
        sum += backNextBgImages.size

        imagesSize = sum

        // With no images at all, success is reported at once on the main thread, and old files are
        // not deleted.
        if (imagesSize == 0) {
            listener.onGetTrayDataSuccess()
        } else {
            // Old private files are removed before any download starts, so the hasImage checks
            // below see the directory after cleanup.
            deleteOldFiles(context)
            // The seven save methods only start asynchronous downloads, so the downloads of all
            // groups overlap and can finish in any order; none of them waits for another.
            this.saveEmenuImages(context, repo, emenuImages)
            this.saveAfterBeforeImages(context, repo, beforeAfterImages)
            this.saveBackgroundImages(context, repo, bgImages)
            this.savePromptImages(context, repo, promptImages)
            this.saveAnswersImages(context, repo, answersImages)
            this.saveBackNextBackgroundImages(context, repo, backNextBgImages)
            this.saveMultipleSurveysImages(context, repo, multipleSurveysImages)
        }
    }

    /// <summary>
    /// Saves the emenu images.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="imagesSet">Images list from RESTful method.</param>
    private fun saveEmenuImages(context: Context, repo: Repo, imagesSet: Set<String>?) {
        // A null or empty set skips the loop, so the non-null assertion below is reached only with
        // content.
        if (Utils.isNotEmpty(imagesSet)) {
            for (value in imagesSet!!) {
                val hasImage: Boolean
                hasImage = repo.hasImage(value, context)
                if (!hasImage) {
                    // optimize height/width of emenu images
                    try {
                        showELog(this, "download image:" + value + "max resolution:" + maxResolution)
                        // Emenu images use type 6 and the screen's larger side as their limit, and
                        // they pass no image id.
                        downloadImage(value, 6, if (maxResolution < 1) null else maxResolution, null)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Saves before and after images with the same pattern as the emenu images, but with type 5; an
     * image that repo.hasImage reports as present is skipped.
     */
    private fun saveAfterBeforeImages(context: Context, repo: Repo, imagesSet: Set<String>?) {
        if (Utils.isNotEmpty(imagesSet)) {
            for (value in imagesSet!!) {
                val hasImage: Boolean
                hasImage = repo.hasImage(value, context)
                if (!hasImage) {
                    // optimize height/width of after/before images
                    try {
                        showELog(this, "download image:" + value + "max resolution:" + maxResolution)
                        // The try only catches errors thrown while the download is being set up,
                        // such as a null name; failures during the transfer reach the error
                        // consumer in downloadImage instead.
                        downloadImage(value, 5, if (maxResolution < 1) null else maxResolution, null)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /// <summary>
    /// Saves the back and next background images.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="backNextBackgroundImages">Images with resolution dictionary.</param>
    private fun saveBackNextBackgroundImages(context: Context, repo: Repo, backNextBackgroundImages: Map<String, Int>) {
        // Each key is an image name and each value is the resolution to request for it, so these
        // images are not capped by maxResolution.
        for ((key, value) in backNextBackgroundImages) {
            val hasImage: Boolean
            hasImage = repo.hasImage(key, context)
            if (!hasImage) {
                try {
                    // Type 4 is used for back and next backgrounds, with the map value as the
                    // resolution limit.
                    downloadImage(key, 4, value, null)
                } catch (e: Exception) {
                    showELog(this, e.message.toString())
                }
            }
        }
    }

    /// <summary>
    /// Saves the multiple surveys.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="multipleSurveysImages">Images list from RESTful method.</param>
    private fun saveMultipleSurveysImages(context: Context, repo: Repo, multipleSurveysImages: Set<String>?) {
        // Multiple-surveys images use type 7 and, unlike the other groups, pass the file name
        // again as the image id.
        if (Utils.isNotEmpty(multipleSurveysImages)) {
            for (value in multipleSurveysImages!!) {
                val hasImage: Boolean
                hasImage = repo.hasImage(value, context)
                if (!hasImage) {
                    try {
                        // The name is sent both as the file to download and as imageId, which
                        // GetImageMethod receives as its last argument.
                        downloadImage(value, 7, if (maxResolution < 1) null else maxResolution, value)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /// <summary>
    /// Deletes the old files.
    /// </summary>
    /// <param name="context">App context</param>
    private fun deleteOldFiles(context: Context) {
        // fileList lists the app's private files directory; an empty or missing list means there
        // is nothing to delete.
        val files = context.fileList()
        if (Utils.isNotEmpty(files)) {
            for (file in files) {
                // Every private file whose name does not contain last_photo is deleted, so only
                // those files survive a sync; StringUtils.contains returns false for a null name.
                if (!StringUtils.contains(file, "last_photo")) {
                    try {
                        val deleted = context.deleteFile(file)
                        if (deleted) {
                            showELog(this, "deleted file: $file")
                        } else {
                            showELog(this, "couldn't delete file: $file")
                        }
                    } catch (e: Exception) {
                        showELog(this, e.toString())
                    }
                }
            }
        }
    }

    /// <summary>
    /// Saves the answers images.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="answersImages">Images mapped with an image type flag.</param>
    private fun saveAnswersImages(context: Context, repo: Repo, answersImages: Map<String, Boolean>?) {
        // A null map is treated as empty, so no null check is needed before iterating.
        for ((key, value) in answersImages.orEmpty()) {
            val hasImage: Boolean
            hasImage = repo.hasImage(key, context)

            // The flag picks the type: true sends 3, false sends 2, and downloadImage turns type 3
            // into the boolean passed to GetImageMethod.
            val imageType = if (value) 3 else 2
            if (!hasImage) {
                try {
                    downloadImage(key, imageType, null, null)
                } catch (e: Exception) {
                    showELog(this, e.message.toString())
                }
            }
        }
    }

    /// <summary>
    /// Saves the prompt images.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="promptImages">Images mapped with resolution in values.</param>
    private fun savePromptImages(context: Context, repo: Repo, promptImages: Map<String, Int>?) {
        // A null map is iterated as empty; each key is an image name and each value is the
        // resolution computed for the prompt width.
        for ((key, value) in promptImages.orEmpty()) {
            val hasImage: Boolean
            hasImage = repo.hasImage(key, context)
            if (!hasImage) {
                try {
                    // Prompt images use type 1 with their own resolution from the map.
                    downloadImage(key, 1, value, null)
                } catch (e: Exception) {
                    showELog(this, e.message.toString())
                }
            }
        }
    }

    /// <summary>
    /// Saves the background images.
    /// </summary>
    /// <param name="context">Context of the application.</param>
    /// <param name="repo">Infrastructure for file system.</param>
    /// <param name="bgImages">Images names.</param>
    private fun saveBackgroundImages(context: Context, repo: Repo, bgImages: Set<String>?) {
        // Background images follow the same pattern as the emenu images, with type 0 and the
        // larger screen side as the limit.
        if (Utils.isNotEmpty(bgImages)) {
            for (value in bgImages!!) {
                val hasImage: Boolean
                hasImage = repo.hasImage(value, context)
                if (!hasImage) {
                    try {
                        // When maxResolution is below 1, null is passed, so no resolution limit
                        // goes into the request.
                        downloadImage(value, 0, if (maxResolution < 1) null else maxResolution, null)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /// <summary>
    /// Downloads the image.
    /// </summary>
    /// <param name="imageFileName">Name of the image.</param>
    /// <param name="imageType">Type of the image.</param>
    /// <param name="maxResolution">A nullable maximum resolution.</param>
    /// <param name="imageId">Optional image id passed to the method.</param>
    private fun downloadImage(imageFileName: String?, imageType: Int, maxResolution: Int?, imageId: String?) {
        // The host is read from preferences on each call, so a host change made between downloads
        // takes effect for the next one.
        val host = SharedPrefsUtils.readHost(context)
        // The URL is built for the FileDownload.ashx handler with the name, optional resolution, a
        // flag that is true only for image type 3, and the optional image id.
        val methodUrl = GetImageMethod(host, "FileDownload.ashx", imageFileName, maxResolution, imageType == 3, imageId).methodUrl

        // Downloads a file
        this.disposable.add(ExternalStorageManager(context, FileDownloadService()).downloadFile(imageFileName!!, methodUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.functions.Consumer<File> {
                    // Runs on the main thread for each file that finishes, so imagesCounter is
                    // updated by one thread at a time.
                    override fun accept(t: File) {
                        // Success is reported once, when the count of finished downloads equals
                        // imagesSize; for example, with imagesSize 9, the ninth completed file
                        // triggers onGetTrayDataSuccess.
                        imagesCounter++
                        if (imagesSize == imagesCounter) {
                            listener.onGetTrayDataSuccess()
                        }
                    }
                }, object : io.reactivex.functions.Consumer<Throwable> {
                    // Each failed file is reported on its own and is not counted, so one run can
                    // call onGetTrayDataError several times.
                    override fun accept(t: Throwable) {
                        listener.onGetTrayDataError(t.toString())
                    }
                }))
    }

    /**
     * Callback contract for a sync run; success comes on the main thread, either right away when
     * no images are listed or after the last counted download.
     */
    interface GetTrayDataInterface {
        /**
         * Called from downloadAllImages when the image count is zero, or from downloadImage when
         * imagesCounter reaches imagesSize.
         */
        fun onGetTrayDataSuccess()

        /**
         * Receives Throwable.toString() from the server call, the location lookup, the insert
         * merge or a single file download; the location lookup error can arrive off the main
         * thread.
         */
        fun onGetTrayDataError(message: String)
    }
}
