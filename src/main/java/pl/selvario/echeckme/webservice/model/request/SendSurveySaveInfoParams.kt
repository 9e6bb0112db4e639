/*
 * Holds the parameters of a survey save call, which Gson writes under the capitalized keys named
 * in each annotation.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The property auditId is sent under the key SurveyId, and every field defaults to null.
 */
data class SendSurveySaveInfoParams(
    @SerializedName("SurveyId")
        var auditId: Long? = null,
    @SerializedName("SerialNo")
        var serialNo: String? = null,
    @SerializedName("Guid")
        var guid: String? = null,
    @SerializedName("Prompt")
        var prompt: List<SendSurveySaveInfoPrompt>? = null,
    @SerializedName("Action")
        var action: Int? = null,
    @SerializedName("ActionDate")
        var actionDate: String? = null
)
