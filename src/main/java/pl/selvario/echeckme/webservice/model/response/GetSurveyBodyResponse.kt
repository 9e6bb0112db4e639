/*
 * Wraps the survey body result under the JSON key "d", null when that key is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetSurveyBodyResponse (
        @SerializedName("d") var d: SurveyBodyResult? = null
)
