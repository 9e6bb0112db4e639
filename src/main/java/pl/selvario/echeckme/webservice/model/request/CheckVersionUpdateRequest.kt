/*
 * Envelope that nests CheckVersionUpdateParams under the JSON key Parameters, the same shape as
 * the login request.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class CheckVersionUpdateRequest(
        @SerializedName("Parameters")
        var parameters: CheckVersionUpdateParams? = null
)
