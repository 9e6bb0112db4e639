/*
 * Wraps SurveyBodyParameters so that Gson nests them under a Parameters key.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetSurveyBodyRequest(
    @SerializedName("Parameters")
    var parameters: SurveyBodyParameters? = null
)
