/*
 * Gson model of an answer check: IsValid is Boolean?, so a missing key yields null rather than
 * false, alongside a status id and message.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ValidateAnswerResult (

    @SerializedName("IsValid")
    val isValid: Boolean? = null,

    @SerializedName("StatusId")
    val statusId: Int? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null
)
