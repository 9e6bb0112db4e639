/*
 * Describes one answer in the prompt list of a survey save, tied to its question by id.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendSurveySaveInfoPrompt(
    @SerializedName("SurveyQuestionId")
        var surveyQuestionId: Long? = null,
    @SerializedName("ValidationItemId")
        var validationItemId: Long? = null,
    @SerializedName("OpenQuestionAnswer")
        var openQuestionAnswer: String? = null
)
