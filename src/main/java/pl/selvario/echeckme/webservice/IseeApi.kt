/*
 * Declares the Retrofit endpoints of the main survey service, almost all of them POST calls with
 * one request object as the body. Two return styles are mixed. When a method returns
 * Single<Response<T>>, a non-2xx HTTP status still arrives as a success, carrying the status code
 * and the error body. When a method returns Single<T>, the same status is delivered to onError as
 * an HttpException. Uploads and downloads take a full URL per call instead of a path relative to
 * the base URL.
 */
package pl.selvario.echeckme.webservice

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.selvario.echeckme.webservice.model.request.CheckUserLoginRequest
import pl.selvario.echeckme.webservice.model.request.CheckVersionUpdateRequest
import pl.selvario.echeckme.webservice.model.request.GetExternalDataRequest
import pl.selvario.echeckme.webservice.model.request.GetLastGuestSurveysRequest
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest
import pl.selvario.echeckme.webservice.model.request.GetSurveyBodyRequest
import pl.selvario.echeckme.webservice.model.request.GetSurveysHeadersRequest
import pl.selvario.echeckme.webservice.model.request.GetTrayDataRequest
import pl.selvario.echeckme.webservice.model.request.GetUsersForTaskRequest
import pl.selvario.echeckme.webservice.model.request.LoginUserRequest
import pl.selvario.echeckme.webservice.model.request.PostMultiResponseRequest
import pl.selvario.echeckme.webservice.model.request.SaveExternalDataRequest
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest
import pl.selvario.echeckme.webservice.model.request.SendAppInformationRequest
import pl.selvario.echeckme.webservice.model.request.SendNotificationAddDataRequest
import pl.selvario.echeckme.webservice.model.request.SendSurveySaveInfoRequest
import pl.selvario.echeckme.webservice.model.request.SetTaskStatusRequest
import pl.selvario.echeckme.webservice.model.request.ValidateAnswerRequest
import pl.selvario.echeckme.webservice.model.request.ValidateAssetRequest
import pl.selvario.echeckme.webservice.model.response.CheckUserLoginResponse
import pl.selvario.echeckme.webservice.model.response.CheckVersionUpdateResponse
import pl.selvario.echeckme.webservice.model.response.GetExternalDataResponse
import pl.selvario.echeckme.webservice.model.response.GetLastGuestSurveysResponse
import pl.selvario.echeckme.webservice.model.response.GetLocationListResponse
import pl.selvario.echeckme.webservice.model.response.GetSurveyBodyResponse
import pl.selvario.echeckme.webservice.model.response.GetSurveysHeadersResponse
import pl.selvario.echeckme.webservice.model.response.GetTrayDataResponse
import pl.selvario.echeckme.webservice.model.response.GetUsersForTaskResponse
import pl.selvario.echeckme.webservice.model.response.LoginUserResponse
import pl.selvario.echeckme.webservice.model.response.PostMultiResponseResponse
import pl.selvario.echeckme.webservice.model.response.RepositoryFileResponse
import pl.selvario.echeckme.webservice.model.response.SaveExternalDataResponse
import pl.selvario.echeckme.webservice.model.response.SaveHardwareResponse
import pl.selvario.echeckme.webservice.model.response.SendAppInformationResponse
import pl.selvario.echeckme.webservice.model.response.SendNotificationAddDataResponse
import pl.selvario.echeckme.webservice.model.response.SendSurveySaveInfoResponse
import pl.selvario.echeckme.webservice.model.response.SetTaskStatusResponse
import pl.selvario.echeckme.webservice.model.response.UploadFileResponse
import pl.selvario.echeckme.webservice.model.response.ValidateAnswerResponse
import pl.selvario.echeckme.webservice.model.response.ValidateAssetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IseeApi {
    @POST("CheckUserLogin")
    fun checkUserLogin(@Body rq: CheckUserLoginRequest): Single<Response<CheckUserLoginResponse>>

    /**
     * The return type has no Response wrapper, so HTTP errors reach the subscriber's error
     * callback. CheckVersionUpdate turns them into onCheckVersionUpdateError.
     */
    @POST("CheckVersionUpdate")
    fun checkVersionUpdate(@Body rq: CheckVersionUpdateRequest): Single<CheckVersionUpdateResponse>

    /**
     * The Response wrapper lets the caller inspect the status code and error body, because a
     * non-2xx reply does not call onError.
     */
    @POST("GetExternalData")
    fun getExternalData(@Body rq: GetExternalDataRequest): Single<Response<GetExternalDataResponse>>

    @POST("GetLastGuestSurveys")
    fun getLastGuestSurveys(@Body rq: GetLastGuestSurveysRequest): Single<GetLastGuestSurveysResponse>

    @POST("GetLocationList")
    fun getLocationList(@Body request: GetLocationListRequest): Single<GetLocationListResponse>

    /**
     * Returns an Observable, which for a Retrofit call emits one list and then completes. The
     * parameter is a map despite its name, and each entry becomes one query parameter.
     */
    @GET("GetRepositoryFileList")
    fun getRepositoryFileList(@QueryMap apiKey: Map<String, String>): Observable<List<RepositoryFileResponse>>

    @POST("GetSurveyBody")
    fun getSurveyBody(@Body request: GetSurveyBodyRequest): Single<GetSurveyBodyResponse>

    @POST("GetSurveysHeaders")
    fun getSurveysHeaders(@Body request: GetSurveysHeadersRequest): Single<GetSurveysHeadersResponse>

    /**
     * The path has a numeric suffix, so it must match the server route exactly.
     */
    @POST("GetTrayData2")
    fun getTrayData2(@Body rq: GetTrayDataRequest): Single<GetTrayDataResponse>

    @POST("GetUsersForTask")
    fun getUsersForTask(@Body rq: GetUsersForTaskRequest): Single<Response<GetUsersForTaskResponse>>

    /**
     * Unlike checkUserLogin, a failed HTTP status surfaces as an error, not as a Response.
     */
    @POST("LoginUser1")
    fun loginUser(@Body request: LoginUserRequest): Single<LoginUserResponse>

    @POST("PostMultiResponse")
    fun postMultiResponse(@Body request: PostMultiResponseRequest): Single<PostMultiResponseResponse>

    @POST("SaveExternalData")
    fun saveExternalData(@Body request: SaveExternalDataRequest): Single<Response<SaveExternalDataResponse>>

    @POST("SaveHardware1")
    fun saveHardware(@Body request: SaveHardwareRequest): Single<SaveHardwareResponse>

    @POST("SendAppInformation")
    fun sendAppInformation(@Body rq: SendAppInformationRequest): Single<Response<SendAppInformationResponse>>

    @POST("SendNotificationAddData")
    fun sendNotification(@Body rq: SendNotificationAddDataRequest): Single<SendNotificationAddDataResponse>

    @POST("SendSurveySaveInfo")
    fun sendSurveySaveInfo(@Body rq: SendSurveySaveInfoRequest): Single<Response<SendSurveySaveInfoResponse>>

    @POST("SetTaskStatus")
    fun setTaskStatus(@Body request: SetTaskStatusRequest): Single<Response<SetTaskStatusResponse>>

    /**
     * Sends a multipart form to the URL given per call, which replaces the base URL path.
     * ResponseId is required. Retrofit omits TaskId and FileUploadType from the form when they are
     * null. The file part has no name in the annotation, because a MultipartBody.Part carries its
     * own Content-Disposition header.
     */
    @Multipart
    @POST
    fun uploadImage(@Url url: String,
                    @Part("ResponseId") responseId: RequestBody,
                    @Part("TaskId") taskId: RequestBody?,
                    @Part("FileUploadType") fileUploadType: RequestBody?,
                    @Part file: MultipartBody.Part): Single<Response<UploadFileResponse>>

    @POST("ValidateAnswer")
    fun validateAnswer(@Body rq: ValidateAnswerRequest): Single<Response<ValidateAnswerResponse>>

    /**
     * Status codes are inspected by the caller, as with validateAnswer.
     */
    @POST("ValidateAsset")
    fun validateAsset(@Body rq: ValidateAssetRequest): Single<Response<ValidateAssetResponse>>

    // Response body is streamed instead of being buffered in memory
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Single<Response<ResponseBody>>
}
