/*
 * Wraps GetTrayDataRequestParameters so that Gson nests them under a Parameters key.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetTrayDataRequest(
    @SerializedName("Parameters")
    var parameters: GetTrayDataRequestParameters? = null
)
