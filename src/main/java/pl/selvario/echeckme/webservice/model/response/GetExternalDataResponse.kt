/*
 * Unwraps the Data payload found under the JSON key "d"; null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetExternalDataResponse(
    @SerializedName("d")
    val d: Data? = null
)
