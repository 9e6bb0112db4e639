/*
 * Wraps a survey-save reply whose result is nested under JSON key "d".
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendSurveySaveInfoResponse(
    @SerializedName("d")
    val d: SendSurveySaveInfoResult? = null
)
