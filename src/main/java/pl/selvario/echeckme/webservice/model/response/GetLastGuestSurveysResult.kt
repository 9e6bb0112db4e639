/*
 * Holds LastSurvey records with a status id and message; each field defaults to null when its key
 * is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import pl.selvario.echeckme.database.model.webservice.LastSurvey

data class GetLastGuestSurveysResult(
    @SerializedName("Surveys")
    val surveys: ArrayList<LastSurvey>? = null,

    @SerializedName("StatusId")
    val statusId: Int? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null
)
