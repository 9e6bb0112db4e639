/*
 * Sends the locally stored multiple response for the current location to the server, then uploads
 * the photos of its answers and removes the sent answer objects from local storage. sendResponse
 * chains the steps: it loads the relation through RepoResponse on the io scheduler, posts a
 * request copied from it, writes the returned responseIds back by guid, and then runs sendPhotos.
 * sendPhotos builds one upload per existing photo file and runs them one after another, and
 * uploadFile builds each multipart request. Outcomes reach the caller only through the
 * PostMultiResponseInterface listener, which receives null on success or an error text. An
 * instance must come from newInstance, because context and listener are lateinit.
 */
package pl.selvario.echeckme.webservice

import android.content.Context

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.database.model.webservice.MultipleResponse
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.json.JsonHelper
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleResponseRelation
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.repo.RepoResponse
import pl.selvario.echeckme.webservice.model.request.PostMultiResponseRequest
import pl.selvario.echeckme.webservice.model.response.FilesObject
import pl.selvario.echeckme.webservice.model.response.PostMultiResponseResponse
import pl.selvario.echeckme.webservice.model.response.ResponseResult
import pl.selvario.echeckme.webservice.model.response.UploadFileResponse

import retrofit2.Response

class PostMultiResponse {

    /**
     * Set only by newInstance; if an instance built with the plain constructor reads this or
     * listener, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var listener: PostMultiResponseInterface
    /**
     * Holds every subscription started by sendResponse, including the nested post and photo steps,
     * so disposing it stops all pending work and callbacks.
     */
    internal val disposable = CompositeDisposable()

    /**
     * Called on an existing object but returns a different, fresh object; the receiver itself
     * keeps its fields uninitialized.
     */
    fun newInstance(context: Context, listener: PostMultiResponseInterface): PostMultiResponse {
        val instance = PostMultiResponse()
        instance.context = context
        instance.listener = listener
        return instance
    }

    /**
     * completed, timeout and autoSave are not read here and are passed unchanged to every listener
     * call.
     */
    fun sendResponse(completed: Boolean, timeout: Boolean, autoSave: Boolean) {
        disposable.add(
                RepoResponse().getMultipleResponse(Repo().getCurrentGuidLocationDbId(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ multipleResponseRelation: MultipleResponseRelation ->
                            val localMultipleResponse = JsonHelper.fromJson(
                                    JsonHelper.toJson(multipleResponseRelation.multipleResponse),
                                    MultipleResponse::class.java) as MultipleResponse
                            // The stored relation is copied through JSON twice: first into a
                            // separate MultipleResponse whose responseCollection is edited below,
                            // then into the request type that is posted.
                            val response = JsonHelper.fromJson(
                                    JsonHelper.toJson(localMultipleResponse),
                                    PostMultiResponseRequest::class.java) as PostMultiResponseRequest

                            // The post starts only after the local load succeeds; an error in
                            // either step reaches the listener as e.toString().
                            disposable.add(ISeeSurveyApplication.getIseeClient().getRestClient()
                                    .postMultiResponse(response)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ postResponse: PostMultiResponseResponse ->
                                        var failed = false
                                        // Set new responseId to response objects
                                        if (postResponse.d != null) {
                                            // Each ResponseResult is matched to local answers by
                                            // guid.
                                            for (dataObject: ResponseResult in postResponse.d!!) {
                                                // A null result counts as a failure, just like
                                                // false.
                                                if (dataObject.result != null && dataObject.result!!) {
                                                    if (dataObject.guid != null) {
                                                        // Every local object with this guid gets the id, so
                                                        // duplicate guids all receive the same responseId.
                                                        for (responseObject: ResponseObject in localMultipleResponse.responseCollection) {
                                                            if (responseObject.guid == dataObject.guid)
                                                            responseObject.responseId = dataObject.responseId
                                                        }
                                                        // The id is written to the database even when no
                                                        // in-memory object matched the guid.
                                                        RepoResponse().updateResponseIdByGuid(dataObject.responseId, dataObject.guid)
                                                    }
                                                } else {
                                                    // The loop and the photo step still run after this,
                                                    // but the listener is not called with null afterwards.
                                                    failed = true
                                                    // Each failed result calls the listener once, so two
                                                    // failed results mean two calls with different
                                                    // messages.
                                                    listener.onPostMultiResponse(dataObject.toString(), completed, timeout, autoSave)
                                                    showELog(this, "Unable to send response")
                                                }
                                            }
                                        }

                                        //Send Photos part
                                        disposable.add(sendPhotos(localMultipleResponse.responseCollection)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe({ t: List<ResponseObject> ->
                                                    for (responseObject: ResponseObject in t) {
                                                        // Only objects returned by sendPhotos are deleted;
                                                        // objects without responseId or with a failed upload
                                                        // stay in the database.
                                                        RepoResponse().deleteResponseObjectByGuidAndPartially(responseObject.guid)
                                                    }

                                                    // The success call comes only after the photo step;
                                                    // if that step itself errors, the error is only
                                                    // logged and the listener is never called.
                                                    if (!failed) listener.onPostMultiResponse(null, completed, timeout, autoSave)
                                                }, { e: Throwable ->
                                                    showELog(this, e)
                                                }))
                                    }, { e: Throwable ->
                                        listener.onPostMultiResponse(e.toString(), completed, timeout, autoSave)
                                    }))
                        }, { e: Throwable ->
                            listener.onPostMultiResponse(e.toString(), completed, timeout, autoSave)
                            showELog(this, e)
                        }))
    }

    /**
     * Uploads the photos one after another and then gives the objects whose photos count as
     * uploaded.
     */
    internal fun sendPhotos(responseObjects: List<ResponseObject>): Single<List<ResponseObject>> {
        // Each entry is a deferred request; nothing is sent until the concatenated Single below is
        // subscribed.
        val uploads = ArrayList<Single<Boolean>>()
        // Written by the map and onErrorReturn callbacks, and read by the final map only after
        // every upload has finished.
        val notUploaded = HashSet<ResponseObject>()
        for (responseObject: ResponseObject in responseObjects) {
            // An object without responseId is marked even if it has no photos, so it is never
            // returned and never deleted.
            if (responseObject.responseId == null) notUploaded.add(responseObject)

            for (photoFileName: String in responseObject.photosToSend) {
                // Every ".jpg" in the name is removed to form the stored file path, e.g. "a.jpg"
                // maps to filesDir + "/a", while the upload below still uses the full name.
                val photoFilePath = context.filesDir.toString() + "/" + photoFileName.replace(".jpg", "")
                // A missing file skips the upload, so the object still counts as uploaded; an
                // object without responseId is kept as not uploaded.
                if (File(photoFilePath).exists() && responseObject.responseId != null) {

                    // Only objects with a responseId get here, so the non-null responseId is
                    // passed on.
                    uploads.add(uploadFile(photoFileName, photoFilePath, responseObject.responseId, responseObject.taskId)
                            .map { t: Response<UploadFileResponse> ->
                                val photoObject: FilesObject? = t.body()?.files?.get(0)

                                // Statuses 1, 1001 and 1002 mean the file was stored on the server
                                if (t.body() != null && (photoObject?.status == 1 || photoObject?.status == 1001 || photoObject?.status == 1002)) {
                                    // The local file is removed only after the server reports one
                                    // of the accepted statuses.
                                    File(photoFilePath).delete()
                                } else {
                                    // A missing body, an empty files list, or any other status,
                                    // e.g. 0, marks the object as not uploaded.
                                    notUploaded.add(responseObject)
                                }
                            }.onErrorReturn { e: Throwable ->
                                showELog(this, e)
                                // Turning the error into a value lets concat go on with the next
                                // photo instead of failing the whole chain.
                                notUploaded.add(responseObject)
                            })
                }
            }
        }
        // For example, with objects A (photo rejected) and B (photo stored), the result is [B];
        // with no uploads at all, the empty concat completes at once and every object that has a
        // responseId is returned.
        return Single.concat(uploads).toList().map { responseObjects.filter { it !in notUploaded } }
    }

    /**
     * When taskId is null, both the task id and the triggered flag are passed as null; otherwise
     * the flag is "1".
     */
    private fun uploadFile(fileName: String, filePath: String, responseId: Long, taskId: Long?): Single<Response<UploadFileResponse>> {
        // The endpoint is the host stored in preferences with /FileUpload.ashx appended.
        val url = "${SharedPrefsUtils.readHost(context)}/FileUpload.ashx"
        // The content type is guessed from the file name extension, e.g. "a.jpg" gives image/jpeg.
        val requestFile = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(fileName)), File(filePath))
        val requestResponseId = RequestBody.create(MediaType.parse("text/plain"), responseId.toString())
        var requestTaskId: RequestBody? = null
        var requestTriggered: RequestBody? = null
        if (taskId != null) {
            requestTaskId = RequestBody.create(MediaType.parse("text/plain"), taskId.toString())
            requestTriggered = RequestBody.create(MediaType.parse("text/plain"), "1")
        }
        // The photo name serves both as the form field name and as the file name.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(fileName, fileName, requestFile)
        return ISeeSurveyApplication.getIseeClient().getRestClient().uploadImage(url, requestResponseId, requestTaskId, requestTriggered, body)
                .flatMap {
                    Single.just(it)
                }
    }

    /**
     * message is null after a full success, or a text describing the failed result or error.
     */
    interface PostMultiResponseInterface {
        fun onPostMultiResponse(message: String?, completed: Boolean, timeout: Boolean, autoSave: Boolean)
    }
}
