/*
 * Holds notification settings read from JSON by Gson key names: a list of survey question item
 * ids, a template string, and optional NotifyPDA, NotifyEmail and NotifySMS objects.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any JSON key may be absent.
 */
data class AnswerNotify(
    @SerializedName("NotifyPDA")
    var notifyPDA: NotifyPDA? = null,
    @SerializedName("SurveyQuestionItemIds")
    var surveyQuestionItemIds: ArrayList<Long>? = null,
    @SerializedName("Template")
    var template: String? = null,
    @SerializedName("NotifyEmail")
    var notifyEmail: NotifyEmail? = null,
    @SerializedName("NotifySMS")
    var notifySMS: NotifySMS? = null
)
