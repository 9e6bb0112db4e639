/*
 * Envelope that nests CheckUserLoginParams under the JSON key Parameters for Gson serialization.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class CheckUserLoginRequest(
        @SerializedName("Parameters")
        var parameters: CheckUserLoginParams? = null
)
