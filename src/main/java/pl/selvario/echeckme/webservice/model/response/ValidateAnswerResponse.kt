/*
 * Gson wrapper whose only key, d, holds the answer validation result.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ValidateAnswerResponse (

    @SerializedName("d")
    val d: ValidateAnswerResult? = null
)
