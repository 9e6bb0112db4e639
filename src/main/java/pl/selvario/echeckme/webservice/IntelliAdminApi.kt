/*
 * Declares Retrofit endpoints for a second service. Each call returns an RxJava Single that emits
 * one parsed response or an error. GET calls take their query parameters as a map, and POST calls
 * send a request object as the body. Paths are relative and resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package pl.selvario.echeckme.webservice

import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.request.LoginUserByPinRequest
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest2
import pl.selvario.echeckme.webservice.model.response.ApiWebInstancesResponse
import pl.selvario.echeckme.webservice.model.response.ClientGUIDResponse
import pl.selvario.echeckme.webservice.model.response.GetAppLatestVersionsResponse
import pl.selvario.echeckme.webservice.model.response.LoginUserByPinResponse
import pl.selvario.echeckme.webservice.model.response.SaveHardwareResponse2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface IntelliAdminApi {
    /**
     * Each map entry becomes one query parameter, and Retrofit URL-encodes the keys and values.
     */
    @GET("ClientApp/GetWebAppInstanceList")
    fun getClientAppInstanceList(@QueryMap queryMap: Map<String, String>): Single<ApiWebInstancesResponse>

    @GET("ClientApp/GetAppLatestVersions")
    fun getAppLatestVersions(@QueryMap queryMap: Map<String, String>): Single<GetAppLatestVersionsResponse>

    @GET("Client/GetDetails")
    fun getClient(@QueryMap queryMap: Map<String, String>): Single<ClientGUIDResponse>

    /**
     * The request object is serialized by the converter configured on the Retrofit instance.
     */
    @POST("Device/Save")
    fun saveHardware2(@Body request: SaveHardwareRequest2): Single<SaveHardwareResponse2>

    @POST("User/LoginUserByPin")
    fun loginUserByPin(@Body request: LoginUserByPinRequest): Single<LoginUserByPinResponse>
}
