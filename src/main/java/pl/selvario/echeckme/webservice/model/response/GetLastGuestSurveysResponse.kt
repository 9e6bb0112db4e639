/*
 * Unwraps a GetLastGuestSurveysResult from the JSON key "d"; null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetLastGuestSurveysResponse(
    @SerializedName("d")
    val d: GetLastGuestSurveysResult? = null
)
