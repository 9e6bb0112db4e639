/*
 * Wraps the survey header result under the JSON key "d", null when that key is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetSurveysHeadersResponse (
        @SerializedName("d") var d: SurveyHeaderResult? = null
)
