/*
 * Loads a survey and the tray configuration it needs, then hands the caller a ready Intent for
 * either a single-survey or a multiple-survey screen. Control starts at startSurvey and reads the
 * stored tray data. For a single survey it then either rebuilds the survey from the local
 * database, or fetches it from the web service, replaces the stored surveys with it and downloads
 * any images not yet on the device. When every pending image has arrived, getSurvey runs again and
 * now takes the database path, so prepareSurveyIntent is the shared end point. The fields carry
 * state between these asynchronous steps: getTrayDataResponse and survey must be set before the
 * intent is built, and the image counters decide when the reload fires.
 */
package pl.selvario.echeckme.webservice

import android.content.Context
import android.content.Intent

import com.example.external_storage_downloader.ExternalStorageManager

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.activity.MultipleSurveysActivityIntent
import pl.selvario.echeckme.activity.SurveyActivityIntent
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.database.model.webservice.Survey
import pl.selvario.echeckme.json.JsonHelper
import pl.selvario.echeckme.network.isee_client.method.GetImageMethod
import pl.selvario.echeckme.network.isee_client.response.GetSurveyBodyResponse
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse
import pl.selvario.echeckme.service.FileDownloadService
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.Utils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.repo.RepoGetTrayData
import pl.selvario.echeckme.webservice.model.repo.RepoSurvey
import pl.selvario.echeckme.webservice.model.request.ExternalDataParams
import pl.selvario.echeckme.webservice.model.request.GetExternalDataRequest
import pl.selvario.echeckme.webservice.model.request.GetSurveyBodyRequest
import pl.selvario.echeckme.webservice.model.request.SurveyBodyParameters
import pl.selvario.echeckme.webservice.model.response.SurveyObject

/**
 * Instances are meant to come from newInstance, because startSurvey on an unconfigured object
 * fails on the first read of the lateinit context.
 */
class GetSurveyBody {

    private lateinit var context: Context
    private var surveyId: Int = 0
    private var isMultipleSurvey: Boolean = false
    private var estimatedTimeInMinutes: Long? = null
    private lateinit var listener: GetSurveyBodyInterface
    private var survey: Survey? = null
    private var responseObject: ResponseObject? = null
    /**
     * Request code returned with the intent: 11 for the single-survey screen, 110 for the
     * multiple-survey screen.
     */
    private var requestCode: Int = 11
    private var imagesSize: Int = 0
    /**
     * Number of image downloads started for this survey; it is raised before each downloadImage
     * call.
     */
    private var imagesToDownload: Int = 0
    /**
     * Number of finished downloads; when it equals imagesToDownload, the survey is reloaded from
     * the database.
     */
    private var imagesCounter: Int = 0
    /**
     * Longer screen side in pixels, set in downloadAllImages and read by the save helpers that
     * follow it.
     */
    private var maxResolution: Int = 0
    /**
     * Filled from the stored tray data at the start of every getSurvey run; prepareSurveyIntent
     * reads it, so the intent can only be built after that callback.
     */
    private lateinit var getTrayDataResponse: GetTrayDataResponse

    private lateinit var intent: Intent

    /**
     * Holds every subscription this object starts, nested ones included.
     */
    private val disposable = CompositeDisposable()

    /**
     * Success always arrives on the main thread together with the request code. Errors carry the
     * throwable's text or a string resource, and an error from the tray-data read arrives on an io
     * thread because that chain observes on Schedulers.io().
     */
    interface GetSurveyBodyInterface {
        fun onGetSurveyBodySuccess(intent: Intent, requestCode:Int)
        fun onGetSurveyBodyError(message: String)
    }

    /**
     * Works on any receiver: it builds and returns a separate instance and leaves the receiver's
     * own fields untouched, so callers must keep and use the returned object.
     */
    fun newInstance(context: Context, surveyId: Int, isMultipleSurvey: Boolean, responseObject : ResponseObject?, estimatedTimeInMinutes : Long, listener: GetSurveyBodyInterface) : GetSurveyBody {
        val ins = GetSurveyBody()
        ins.apply {
            this.context = context
            this.surveyId = surveyId
            this.isMultipleSurvey = isMultipleSurvey
            this.responseObject = responseObject
            this.estimatedTimeInMinutes = estimatedTimeInMinutes
            this.listener = listener
        }
        return ins
    }



    /**
     * Only starts the chain; results come back through the listener.
     */
    fun startSurvey () {
        getSurvey()
    }

    /**
     * On a first download this runs twice: once to fetch and store the survey, and again after the
     * images finish, to build the intent from the database.
     */
    private fun getSurvey() {
        val repo = Repo()
        val locationId = SharedPrefsUtils.readLocationId(context)
        val guid = SharedPrefsUtils.readGuid(context)
        // The stored location ID and guid pick the tray-data row; its ID keys both the tray-data
        // read here and the survey insert further down.
        val guidLocationDbId = repo.getGuidLocationDbIdNoSingle(locationId, guid)
        val trayDataDbId = Repo().getDataTrayDbIdNoSingle(guidLocationDbId)

        disposable.add(
            RepoGetTrayData().getTrayDataResponse(
                trayDataDbId
            ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { data ->
                    val serializer = Gson()
                    // A round trip through Gson converts the stored value into a
                    // GetTrayDataResponse, whatever its declared type.
                    val json = serializer.toJson(data.getTrayDataResponse)
                    getTrayDataResponse = JsonHelper.fromJson(
                        json,
                        GetTrayDataResponse::class.java
                    ) as GetTrayDataResponse

                    // A multiple survey skips the body download and goes straight to intent
                    // building, which looks up the member survey IDs itself.
                    if (!isMultipleSurvey) {
                        // If the survey is already stored locally, it is rebuilt from the database
                        // and the intent is built without network access.
                        if (Repo().isSurveyDownloadedNoSingle(surveyId)) {
                            //   wszystkie ankiety z db do intetu
                            disposable.add(
                                RepoSurvey().getSurveyById(surveyId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                    showELog(this, "Survey from db")
                                    val serializer1 = Gson()
                                    // The same Gson round trip turns the stored record into the
                                    // Survey model that SurveyActivityIntent receives.
                                    val json1 = serializer1.toJson(it.survey)
                                    survey =
                                        JsonHelper.fromJson(json1, Survey::class.java) as Survey

                                    val externalDataSourceList = ArrayList<ExternalDataParams>()

                                    survey?.getSurveyQuestions()?.let { surveyQuestionsList ->
                                        for (surveyQuestion in surveyQuestionsList) {
                                            if (surveyQuestion.getInfExternalDataSourceId() != null && surveyQuestion.getInfExternalDataSourceId()!!.toInt() > 0) {
                                            }
                                        }
                                    }

                                    // With external data sources, the intent waits until
                                    // getExternalDataSource has handled all of them; otherwise it
                                    // is built at once.
                                    if (externalDataSourceList.size > 0) {
                                        getExternalDataSource(externalDataSourceList)
                                    } else {
                                        prepareSurveyIntent()
                                    }

                                }, {error ->
                                    showELog(this, error)
                                    listener.onGetSurveyBodyError(error.toString())
                                })
                            )
                        } else {
                            //   wczytaj ankiete do db i pobierz do intetu
                            disposable.add(
                                ISeeSurveyApplication.iseeClient.getRestClient()
                                    .getSurveyBody(
                                        GetSurveyBodyRequest(
                                            SurveyBodyParameters(
                                                SharedPrefsUtils.readSerialNo(
                                                    context
                                                ),
                                                0L,
                                                surveyId,
                                                0
                                            )
                                        )
                                    ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { response ->
                                            //   delete all
                                            val surveyResponseObject = response.d
                                            // Stored surveys are cleared before the new body is
                                            // inserted, so the database path taken after the
                                            // images finish finds this survey.
                                            RepoSurvey().deleteSurveys()

                                            val surveyObjects = ArrayList<SurveyObject>()
                                            // A missing body leaves the list empty; the insert
                                            // still runs, and the null check below then reports
                                            // the download error.
                                            surveyResponseObject?.body?.let {
                                                surveyObjects.add(it)
                                            }
                                            disposable.add(
                                                RepoSurvey().insertSurveyToDatabase(
                                                    surveyObjects,
                                                    trayDataDbId
                                                ).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe({
                                                        showELog(this, "Downloaded survey")
                                                        if (surveyResponseObject?.body != null) {
                                                            // The response is re-read as GetSurveyBodyResponse
                                                            // so that its image-listing helpers can be used.
                                                            val surveyResponse = JsonHelper.fromJson(
                                                                Gson().toJson(surveyResponseObject),
                                                                GetSurveyBodyResponse::class.java
                                                            ) as GetSurveyBodyResponse
                                                            survey = surveyResponse.getSurvey()
                                                            // Screen size from preferences sets the image
                                                            // resolution limit in downloadAllImages.
                                                            val screenWidth =
                                                                SharedPrefsUtils.readWidth(context)
                                                            val screenHeight =
                                                                SharedPrefsUtils.readHeight(context)
                                                            downloadAllImages(
                                                                context,
                                                                Repo(),
                                                                surveyResponse,
                                                                screenWidth,
                                                                screenHeight
                                                            )
                                                        } else {
                                                            listener.onGetSurveyBodyError(context.getString(R.string.surveys_download_error))
                                                        }

                                                    }, { error ->
                                                        showELog(this, error)
                                                        listener.onGetSurveyBodyError(error.toString())
                                                    })
                                            )
                                        }, { error ->
                                            showELog(this, error)
                                            listener.onGetSurveyBodyError(error.toString())
                                        })
                            )
                        }
                    } else {
                        prepareSurveyIntent()
                    }
                }, { error ->
                    showELog(this, error)
                    listener.onGetSurveyBodyError(error.toString())
                    }
            )
        )
    }


    /**
     * The single-survey branch builds the intent synchronously on the caller's thread, while the
     * multiple branch first waits for the member survey IDs from the database. If that lookup
     * fails, the error is only logged and neither listener callback is invoked.
     */
    private fun prepareSurveyIntent() {
        if (isMultipleSurvey) {
            disposable.add(
                Repo().getSurveysIdByMultipleSurveyId(surveyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        requestCode = 110
                        // The database result is cast to ArrayList<Int>; this intent gets no
                        // Survey object, only the survey ID and the member IDs.
                        intent = MultipleSurveysActivityIntent(
                            context,
                            surveyId.toLong(),
                            getTrayDataResponse.getValidationTables(),
                            SharedPrefsUtils.readSerialNo(context),
                            getTrayDataResponse.getTagValidationCollection(),
                            null,
                            getTrayDataResponse.getLanguages(),
                            SharedPrefsUtils.readSurveyMode(context),
                            getTrayDataResponse.getSocialMedia(),
                            responseObject,
                            null,
                            it as ArrayList<Int>,
                            getTrayDataResponse.getConfiguration(),
                            null
                        )
                        listener.onGetSurveyBodySuccess(intent, requestCode)
                    }, { error ->
                        showELog(this, error)
                    })
            )

        } else {

            // Reset to 11 here because a previous multiple-survey run may have left 110 in the
            // field.
            requestCode = 11
            // Carries whatever Survey getSurvey last stored, plus the tray-data validation tables,
            // languages, social media and configuration.
            intent = SurveyActivityIntent(
                context,
                surveyId,
                survey,
                getTrayDataResponse.getValidationTables(),
                SharedPrefsUtils.readSerialNo(context),
                getTrayDataResponse.getTagValidationCollection(),
                null,
                getTrayDataResponse.getLanguages(),
                SharedPrefsUtils.readSurveyMode(context),
                getTrayDataResponse.getSocialMedia(),
                responseObject,
                false,
                false,
                null,
                0,
                1,
                null,
                getTrayDataResponse.getConfiguration(),
                null
            )
            listener.onGetSurveyBodySuccess(intent, requestCode)

        }
    }

    /**
     * Sends one web request per source, all at once. Each finished source is removed from the
     * shared list, and the callback that empties the list builds the intent. Callbacks are
     * delivered on the main thread after this loop, which itself runs in a main-thread callback,
     * so the removals do not disturb the iteration.
     */
    private fun getExternalDataSource(externalDataList: MutableList<ExternalDataParams>) {


        for (externalData in externalDataList) {
            disposable.add(
                ISeeSurveyApplication.iseeClient.getRestClient()
                    .getExternalData(
                        GetExternalDataRequest(
                            externalData
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->

                        if (response.body()?.d?.statusId?.toInt() == 1 && response.body()?.d?.data != null) {
                            // A source counts as done only once its data is stored; if statusId is
                            // not 1 or the data is missing, it is dropped without storing
                            // anything.
                            disposable.add(
                                Repo().insertExternalDataSourceToDatabase(
                                    response.body()?.d?.data!!
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        externalDataList.remove(externalData)
                                        if (externalDataList.size == 0) {
                                            prepareSurveyIntent()
                                        }
                                    })
                            )
                        } else {
                            externalDataList.remove(externalData)
                            if (externalDataList.size == 0) {
                                prepareSurveyIntent()
                            }
                        }

                    }, {
                        // A failed request is only logged and stays in the list, so the intent is
                        // not built.
                        showELog(this, it)
                    })
            )
        }
    }

    /**
     * Counts and starts downloads for every image the survey response names that the repo does not
     * already hold, then reloads the survey if no download is outstanding.
     */
    private fun downloadAllImages (
        context: Context,
        repo: Repo,
        result : GetSurveyBodyResponse,
        screenWidth: Int,
        screenHeight: Int
    ) {

        // Example: a 1080 by 1920 screen gives 1920.
        maxResolution = if (screenWidth > screenHeight) screenWidth else screenHeight

        val backgroundImagesList = result.getBackgroundImagesList()
        val answersImages        = result.getAnswersImages()
        // Unlike the other lists this map is non-null, so it is counted without a check.
        val backNextImages       = result.getBackNextBackgroundImages(screenWidth, screenHeight)
        val beforeAfterImages    = result.getBeforeAfterImages()
        val emenuImages          = result.getEmenuImages()

        if(backgroundImagesList != null)
            imagesSize += backgroundImagesList.size
        if(answersImages != null)
            imagesSize += answersImages.size
        if(beforeAfterImages != null)
            imagesSize += beforeAfterImages.size
        if(emenuImages != null)
            imagesSize += emenuImages.size
        imagesSize += backNextImages.size

        // All five helpers run inside one main-thread callback, and download completions are also
        // delivered on the main thread. So imagesToDownload reaches its final count before any
        // completion compares against it.
        saveEmenuImages(context, repo, emenuImages)
        saveAfterBeforeImages(context, repo, beforeAfterImages)
        saveBackgroundImages(context, repo, backgroundImagesList)
        saveAnswersImages(context, repo, answersImages)
        saveBackNextBackgroundImages(context, repo, backNextImages)

        // When nothing was missing, no completion will ever arrive, so the reload has to start
        // here.
        if(imagesToDownload == 0) {
            getSurvey()
        }

    }

    /**
     * Starts a download for each e-menu image not yet stored; a maxResolution below 1 is passed as
     * null, meaning no size limit.
     */
    private fun saveEmenuImages(context: Context, repo: Repo, imagesSet: Set<String>?) {
        if(Utils.isNotEmpty(imagesSet)){
            for(emenuImage in imagesSet!!){
                if(!repo.hasImage(emenuImage, context)) {
                    try {
                        // Counted before the call so that this download is already included when
                        // any completion checks the total.
                        imagesToDownload++
                        showELog(this,"download image:" + emenuImage + "max resolution:" + maxResolution)
                        // image type 6: e-menu image
                        downloadImage(emenuImage, 6, if (maxResolution < 1) null else maxResolution, null)
                    }catch (e: Exception){
                        showELog(this,e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Same pattern as saveEmenuImages, applied to the before/after image set.
     */
    private fun saveAfterBeforeImages(context: Context, repo: Repo, imagesSet: Set<String>?){
        if(Utils.isNotEmpty(imagesSet)){
            for(beforeAfterImage in imagesSet!!){
                if(!repo.hasImage(beforeAfterImage, context)) {
                    try {
                        imagesToDownload++
                        showELog(this,"download image:" + beforeAfterImage + "max resolution:" + maxResolution)
                        // image type 5: before/after image
                        downloadImage(beforeAfterImage, 5, if (maxResolution < 1) null else maxResolution, null)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * The map's Int value goes into downloadImage's resolution argument in place of the
     * screen-based limit.
     */
    private fun saveBackNextBackgroundImages(context: Context, repo: Repo, backNextBackgroundImages: Map<String, Int>){
        for ((backgroundImage, linkToPanel) in backNextBackgroundImages) {
            if(!repo.hasImage(backgroundImage, context)) {
                try {
                    imagesToDownload++
                    // image type 4: back/next button background
                    downloadImage(backgroundImage, 4, linkToPanel, null)
                } catch (e: Exception) {
                    showELog(this, e.message.toString())
                }
            }
        }
    }

    private fun saveAnswersImages(context: Context, repo: Repo, answersImages: Map<String, Boolean>?) {
        // orEmpty turns a null map into an empty loop.
        for ((imageString, isSignature) in answersImages.orEmpty()) {
            if(!repo.hasImage(imageString, context)) {

                // image type 3: signature, 2: answer image
                val imageType =
                    if (isSignature)
                        3
                    else
                        2

                try {
                    imagesToDownload++
                    downloadImage(imageString, imageType, null, null)
                } catch (e : Exception) {
                    showELog(this, e.message.toString())
                }
            }
        }
    }

    /**
     * Same pattern as saveEmenuImages, applied to the background image set.
     */
    private fun saveBackgroundImages(context: Context, repo: Repo, imagesSet: Set<String>?) {
        if(Utils.isNotEmpty(imagesSet)){
            for(backgroundImage in imagesSet!!){
                if(!repo.hasImage(backgroundImage, context)) {
                    try {
                        imagesToDownload++
                        // image type 0: background image
                        downloadImage(backgroundImage, 0, if (maxResolution < 1) null else maxResolution, null)
                    } catch (e: Exception) {
                        showELog(this, e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Every caller here passes null for imageId.
     */
    private fun downloadImage(imageFileName : String?, imageType: Int, maxResolution: Int?, imageId:String?) {

        val host = SharedPrefsUtils.readHost(context)
        // The boolean argument is true only for signature images, type 3.
        val downloadUrl = GetImageMethod(host, "FileDownload.ashx", imageFileName, maxResolution, imageType == 3, imageId).getMethodUrl()
        val fileDownloadService = FileDownloadService()
        // A new download service and storage manager are created for each image.
        val externalDownloadManager = ExternalStorageManager(context, fileDownloadService)

        // imageFileName!! throws on null, but every caller passes a key taken from a set or a map.
        disposable.add(externalDownloadManager.downloadFile(imageFileName!!, downloadUrl)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Example: with three missing images imagesToDownload is 3, and the third success
            // makes imagesCounter 3 and starts getSurvey. A failed download reports an error
            // without advancing the counter, so the reload does not start.
            imagesCounter++
            if (imagesToDownload == imagesCounter) {
                getSurvey()
            }
        },{
            listener.onGetSurveyBodyError(it.toString())
            showELog(this, it)
        }))
    }


}
