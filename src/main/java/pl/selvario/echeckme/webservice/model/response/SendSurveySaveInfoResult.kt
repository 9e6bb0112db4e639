/*
 * Holds the Guid and Status of a survey-save result; either stays null if the reply omits it.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendSurveySaveInfoResult(
    @SerializedName("Guid")
    val guid: String? = null,
    @SerializedName("Status")
    val status: Int? = null
)
