/*
 * Flat Gson body for validating one answer: the answer text, the question, task and user ids, the
 * serial number and the response GUID, each nullable and null by default.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class ValidateAnswerParams(
    @SerializedName("AnswerText")
    var answerText: String? = null,
    @SerializedName("SurveyQuestionId")
    var surveyQuestionId: Long? = null,
    @SerializedName("TaskId")
    var taskId: Long? = null,
    @SerializedName("SerialNo")
    var serialNo: String? = null,
    @SerializedName("ResponseGUID")
    var responseGUID: String? = null,
    @SerializedName("UserId")
    var userId: Long? = null
)
