/*
 * A bound Android service that periodically uploads stored survey results and their photos to a
 * server, then deletes or marks the local rows and notifies registered listeners. onCreate starts
 * a single-thread scheduled executor that runs SendResultsRunnable at once and then every five
 * minutes; restart replaces that schedule with a new initial delay, and onDestroy cancels and
 * shuts it down. Each run reads pending multiple responses from the content provider, posts them,
 * sorts accepted responses into delete or mark-as-sent lists, uploads photos, and reports the
 * outcome through the callback list. Registration and every notification are synchronized on the
 * service instance, so the worker thread and client threads never touch the list at the same time.
 * Clients reach the service object through SendResultsServiceBinder, handed over by
 * SendResultsServiceConnection.
 */
package pl.selvario.echeckme.service

import android.app.Service
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.SQLException
import android.os.Binder
import android.os.IBinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.StringUtils
import pl.selvario.echeckme.database.model.webservice.MultipleResponse
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.network.NetworkConnectionException
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl
import pl.selvario.echeckme.network.isee_client.response.PostMultipleResponseResponse
import pl.selvario.echeckme.provider.SurveyDBContentProvider
import pl.selvario.echeckme.service.send_results.ISendResultsService
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback
import pl.selvario.echeckme.utils.Log
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.Utils

class SendResultsService : Service(), ISendResultsService {
    /**
     * Registered listeners; read by the worker thread during notifications and changed by clients,
     * always under the service's monitor.
     */
    private val callbacks = LinkedList<SendResultsServiceCallback>()

    /**
     * Created in onCreate and null after onDestroy; restart dereferences it with !!, so it may
     * only be called between those two.
     */
    private var executorService: ScheduledExecutorService? = null
    /**
     * Handle of the current periodic task; cancelling it with true interrupts a run in progress,
     * which the runnable notices through isInterrupted.
     */
    private var scheduledFuture: ScheduledFuture<*>? = null

    @Synchronized
    override fun addCallback(callback: SendResultsServiceCallback) {
        // A callback already in the list, by equals, is not added a second time.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
            Log.v(TAG, "addCallback, callback registered")
        } else {
            Log.v(TAG, "addCallback, callback already registered!")
        }
    }

    @Synchronized
    override fun removeCallback(callback: SendResultsServiceCallback) {
        // Removing a callback that was never registered only logs false.
        val removed = callbacks.remove(callback)
        Log.v(TAG, "removeCallback, callback removed:$removed")
    }

    /**
     * Notifications run on the executor thread while holding the service lock, so listeners are
     * called off the main thread and addCallback or removeCallback from other threads wait until
     * every listener has returned.
     */
    @Synchronized
    private fun callbacksOnSendResultsDatabaseError(e: SQLException) {
        val count = callbacks.size
        for (i in 0 until count) {
            val callback = callbacks[i]
            callback.onSendResultsDatabaseError(e)
        }
    }

    @Synchronized
    private fun callbacksOnSendResultsNetworkConnectionError(e: NetworkConnectionException) {
        val count = callbacks.size
        for (i in 0 until count) {
            val callback = callbacks[i]
            callback.onSendResultsNetworkConnectionError(e)
        }
    }

    @Synchronized
    private fun callbacksOnSendResultsSuccess() {
        val count = callbacks.size
        for (i in 0 until count) {
            val callback = callbacks[i]
            callback.onSendResultsSuccess()
        }
    }

    @Synchronized
    private fun callbacksOnSendResultsError(e: Exception) {
        val count = callbacks.size
        for (i in 0 until count) {
            val callback = callbacks[i]
            callback.onSendResultsError(e)
        }
    }

    @Synchronized
    private fun callbacksOnStatisticsChanged() {
        Log.v(TAG, "callbacksOnStatisticsChanged")
        val count = callbacks.size
        // With an empty list this stays false, so the saved flag becomes true and the check in run
        // fires a notification on the next batch even when nothing was deleted.
        var statisticsChanged = false
        for (i in 0 until count) {
            val callback = callbacks[i]
            callback.onStatisticsChanged()
            statisticsChanged = true
        }
        // The flag stays set until at least one callback has been notified
        SharedPrefsUtils.saveStatisticsChanged(applicationContext, !statisticsChanged)
    }

    override fun onCreate() {
        super.onCreate()
        Log.v(TAG, "onCreate, creating")
        executorService = Executors.newSingleThreadScheduledExecutor()
        // Initial delay 0 runs the first upload immediately, then every 300 seconds; on a single
        // thread a run longer than the period delays the next one rather than overlapping it.
        scheduledFuture = executorService!!.scheduleAtFixedRate(SendResultsRunnable(), 0, 5 * 60, TimeUnit.SECONDS)
        Log.v(TAG, "onCreate, created")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.v(TAG, "onDestroy, stopping")
        if (scheduledFuture != null) {
            // cancel(true) interrupts a running upload, and shutdownNow also interrupts and drops
            // any queued execution.
            scheduledFuture!!.cancel(true)
            scheduledFuture = null
        }
        if (executorService != null) {
            executorService!!.shutdownNow()
            executorService = null
        }
        Log.v(TAG, "onDestroy, stopped")
    }

    /**
     * Cancels the current schedule with interruption but keeps the same executor; for example
     * restart(10) runs an upload after 10 seconds and then every 300 seconds.
     */
    override fun restart(initDelaySeconds: Long) {
        Log.v(TAG, "restart, starting")
        if (scheduledFuture != null) {
            scheduledFuture!!.cancel(true)
        }
        scheduledFuture = executorService!!.scheduleAtFixedRate(SendResultsRunnable(), initDelaySeconds, 5 * 60, TimeUnit.SECONDS)
        Log.v(TAG, "restart, started")
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Created with the service instance, before onBind can be called.
     */
    private val binder = SendResultsServiceBinder()

    /**
     * Hands out the service object itself, so the cast in SendResultsServiceConnection works only
     * for a client in the same process.
     */
    inner class SendResultsServiceBinder : Binder() {
        val service: SendResultsService
            get() = this@SendResultsService
    }

    /**
     * One pass over all pending multiple responses; being an inner class it uses the service's
     * contentResolver, preferences and callback notifiers.
     */
    private inner class SendResultsRunnable : Runnable {
        private val TAG: String = SendResultsRunnable::class.java.simpleName
        override fun run() {
            Log.v(TAG, "run, start")
            var contentProviderClient: ContentProviderClient? = null
            try {
                // Interruption is checked before acquiring the provider and before each batch, so
                // a cancelled schedule stops between batches, not during a network call.
                if (Thread.currentThread().isInterrupted) {
                    Log.v(TAG, "interrupted")
                    return
                }
                // The acquired client must be released, which the finally block does on every exit
                // path including the early returns; the cast requires the provider to live in this
                // process.
                contentProviderClient = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY)
                val contentProvider = contentProviderClient!!.localContentProvider as SurveyDBContentProvider
                // A null result throws here and is reported through the generic Exception handler.
                val multipleResponses = contentProvider.getMultipleResponses(false)!!
                if (multipleResponses.isNotEmpty()) {
                    val responsesSize = multipleResponses.size
                    for (i in 0 until responsesSize) {
                        val multipleResponse = multipleResponses[i]
                        // Batches without results are skipped and trigger no callback at all.
                        if (multipleResponse.hasResults()) {
                            if (Thread.currentThread().isInterrupted) {
                                Log.v(TAG, "interrupted")
                                return
                            }
                            // The host is read per batch, so a changed host takes effect from the
                            // next batch on.
                            val host = SharedPrefsUtils.readHost(this@SendResultsService.applicationContext)
                            val iSeeSurveyClient = ISeeSurveyClientImpl(host)
                            for (responseObject in multipleResponse.responseCollection) {
                                responseObject.taskId = null
                            }
                            // Null when the batch has nothing left to post, in which case only
                            // responses already flagged sent go further.
                            val postMultipleResponseResponse = sendMultipleResponse(multipleResponse, iSeeSurveyClient)
                            val successfullySent = arrayListOf<ResponseObject>()
                            // The returned count is the number of results the server rejected;
                            // successfullySent gets the responses already flagged sent plus those
                            // accepted now.
                            val alreadySentAndJustSentCount = getSuccessfullySentResponses(successfullySent, multipleResponse, postMultipleResponseResponse)
                            val toDeleteResponses = arrayListOf<ResponseObject>()
                            val toMarkAsSent = arrayListOf<ResponseObject>()
                            // Sent responses without pending photos go to deletion; those with
                            // photos stay in the database marked sent, so a later run can retry
                            // their photos.
                            divideResponses(successfullySent, toDeleteResponses, toMarkAsSent)
                            // The saved flag is read before deleting, so a notification that found
                            // no listeners earlier is delivered now.
                            val statisticsChanged = SharedPrefsUtils.readStatisticsChanged(applicationContext)
                            var rowsDeleted = contentProvider.deleteAndMarkAsSent(multipleResponse.dbId, toDeleteResponses, toMarkAsSent)
                            if (statisticsChanged || rowsDeleted != 0) {
                                callbacksOnStatisticsChanged()
                            }
                            // Only responses whose photos all uploaded are deleted in the second
                            // pass, and their files are removed from app storage afterwards.
                            val photosSent = sendPhotos(toMarkAsSent, iSeeSurveyClient)
                            rowsDeleted = contentProvider.deleteAndMarkAsSent(multipleResponse.dbId, photosSent, null)
                            deletePhotos(applicationContext, photosSent)
                            if (rowsDeleted != 0) {
                                callbacksOnStatisticsChanged()
                            }
                            // For example, 3 responses awaiting photos with 2 rows deleted gives
                            // 1; adding 1 server rejection makes 2, which is logged instead of
                            // signalling success.
                            val failedSent = toMarkAsSent.size - rowsDeleted
                            val sendResultsAndPhotosFailed = alreadySentAndJustSentCount + failedSent
                            if (sendResultsAndPhotosFailed == 0) {
                                // Success is signalled per batch, so a run with several batches
                                // can call listeners several times.
                                callbacksOnSendResultsSuccess()
                            } else {
                                Log.e(TAG, "failed to send: $sendResultsAndPhotosFailed guids")
                            }
                        }
                    }
                }
            } catch (e: NetworkConnectionException) {
                // Any exception aborts the remaining batches of this run; catching it here keeps
                // it out of the executor, since an exception escaping a fixed-rate task suppresses
                // all later executions.
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, e.message, e)
                callbacksOnSendResultsNetworkConnectionError(e)
            } catch (e: SQLException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, e.message, e)
                callbacksOnSendResultsDatabaseError(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, e.message, e)
                callbacksOnSendResultsError(e)
            } finally {
                contentProviderClient?.release()
            }
            Log.v(TAG, "run, end")
        }

        /**
         * For every file entry with a non-empty name, removes the file of that name from the app's
         * private storage; a failed delete is only logged.
         */
        private fun deletePhotos(context: Context, successSent: List<ResponseObject>) {
            if (Utils.isNotEmpty(successSent)) {
                val responses = successSent.size
                for (i in 0 until responses) {
                    val responseObject = successSent[i]
                    val responseItems = responseObject.responseItems
                    if (Utils.isNotEmpty(responseItems)) {
                        val items = responseItems.size
                        for (y in 0 until items) {
                            val responseItem = responseItems[y]
                            val responseItemFiles = responseItem.responseItemFiles
                            if (Utils.isNotEmpty(responseItemFiles)) {
                                val files = responseItemFiles.size
                                for (z in 0 until files) {
                                    val photo = responseItemFiles[z].fileName
                                    if (StringUtils.isNotEmpty(photo)) {
                                        if (context.deleteFile(photo)) {
                                            Log.v(TAG, "deleted photo: $photo")
                                        } else {
                                            Log.w(TAG, "couldn't delete photo: $photo")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Every entry in successfullySent is flagged sent by this point, so the split depends only
         * on hasPhotosToSend.
         */
        private fun divideResponses(successfullySent: List<ResponseObject>, toDeleteResponses: MutableList<ResponseObject>, toMarkAsSent: MutableList<ResponseObject>) {
            if (Utils.isNotEmpty(successfullySent)) {
                val responses = successfullySent.size
                for (i in 0 until responses) {
                    val responseObject = successfullySent[i]
                    if (responseObject.isSent) {
                        if (responseObject.hasPhotosToSend()) {
                            toMarkAsSent.add(responseObject)
                        } else {
                            toDeleteResponses.add(responseObject)
                        }
                    }
                }
            }
        }

        // Returns the number of responses the server did not accept
        private fun getSuccessfullySentResponses(successfullySent: MutableList<ResponseObject>, multipleResponse: MultipleResponse, postMultipleResponseResponse: PostMultipleResponseResponse?): Int {
            // Already-sent responses are added first, so the accepted ones are appended only if
            // not yet present and none appears twice.
            addAlreadySentResponses(multipleResponse, successfullySent)
            return addJustSentResponses(multipleResponse, postMultipleResponseResponse, successfullySent)
        }

        private fun addAlreadySentResponses(multipleResponse: MultipleResponse, successfullySent: MutableList<ResponseObject>) {
            val responseCollection = multipleResponse.responseCollection
            if (Utils.isNotEmpty(responseCollection)) {
                val responses = responseCollection.size
                for (i in 0 until responses) {
                    val responseObject = responseCollection[i]
                    if (responseObject.isSent) {
                        successfullySent.add(responseObject)
                    }
                }
            }
        }

        /**
         * Each accepted result flags the matching local response as sent and stores the server
         * responseId that uploadFile later needs; a guid with no local match is neither added nor
         * counted. A null response or empty results yields 0; results [ok, rejected, ok] mark two
         * responses and return 1.
         */
        private fun addJustSentResponses(multipleResponse: MultipleResponse, postMultipleResponseResponse: PostMultipleResponseResponse?, successfullySent: MutableList<ResponseObject>): Int {
            var failedCount = 0
            if (postMultipleResponseResponse != null) {
                val responseResults = postMultipleResponseResponse.responseResults
                if (Utils.isNotEmpty(responseResults)) {
                    val results = responseResults.size
                    for (i in 0 until results) {
                        val responseResult = responseResults[i]
                        if (responseResult.isResult) {
                            val responseObject = multipleResponse.getResponseObjectByGuid(responseResult.guid)
                            if (responseObject != null) {
                                responseObject.setSent(true)
                                responseObject.responseId = responseResult.responseId
                                if (!successfullySent.contains(responseObject)) {
                                    successfullySent.add(responseObject)
                                }
                            }
                        } else {
                            failedCount++
                            Log.e(TAG, "problem przy wysyłaniu odpowiedzi z guid'em: " + responseResult.guid)
                        }
                    }
                }
            }
            return failedCount
        }

        @Throws(NetworkConnectionException::class)
        private fun sendMultipleResponse(multipleResponse: MultipleResponse, client: ISeeSurveyClient): PostMultipleResponseResponse? {
            var postMultipleResponseResponse: PostMultipleResponseResponse? = null
            // When hasResponsesToSend is false no request is made and null is returned.
            if (multipleResponse.hasResponsesToSend()) {
                postMultipleResponseResponse = client.postMultipleResponse(multipleResponse)
            }
            return postMultipleResponseResponse
        }

        @Throws(NetworkConnectionException::class)
        private fun sendPhotos(responseObjects: List<ResponseObject>, client: ISeeSurveyClient): List<ResponseObject> {
            var photoUploadFailed: Boolean
            val photosSent: MutableList<ResponseObject> = ArrayList(responseObjects.size)
            for (responseObject in responseObjects) {
                photoUploadFailed = false
                val photosToSend = responseObject.getPhotosToSend()
                run {
                    var i = 0
                    val photosSize = photosToSend.size
                    while (i < photosSize) {
                        val photo = photosToSend[i]
                        val path = applicationContext.filesDir.toString() + "/" + photo.replace(".jpg", "")
                        if (File(path).exists()) {
                            val response = client.uploadFile(responseObject.responseId, null, photo, path)
                            if (response == null || !response.isStatusOK) {
                                photoUploadFailed = true
                            }
                        }
                        i++
                    }
                }
                if (!photoUploadFailed) {
                    photosSent.add(responseObject)
                }
            }
            return photosSent
        }

    }

    /**
     * Explicit intent naming this service, used to start or bind it.
     */
    class SendResultsServiceIntent(context: Context) : Intent(context, SendResultsService::class.java)

    class SendResultsServiceConnection(private var sendResultsConnectionCallback: SendResultsServiceConnection.SendResultsConnectionCallback?) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // Hands the service instance to the callback before logging; the cast relies on the
            // binder coming from this process.
            sendResultsConnectionCallback!!.onSendResultsServiceConnected((service as SendResultsServiceBinder).service)
            Log.i(TAG, "onServiceConnected: $componentName")
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Drops the callback reference once the service goes away.
            sendResultsConnectionCallback = null
            Log.i(TAG, "onServiceDisconnected: $componentName")
        }

        interface SendResultsConnectionCallback {
            fun onSendResultsServiceConnected(service: SendResultsService)
        }

        companion object {
            private val TAG: String = SendResultsServiceConnection::class.java.simpleName
        }

    }

    companion object {
        private val TAG: String = SendResultsService::class.java.simpleName
    }
}
