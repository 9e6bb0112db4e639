/*
 * Holds an answer's notification settings; Gson fills the annotated fields from JSON, and Parceler
 * passes the object between Android components.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode uses getters, setters and a no-argument constructor, which Kotlin generates because
 * every parameter has a default.
 */
@Parcel(Parcel.Serialization.BEAN)
data class AnswerNotify(
        @field:SerializedName("ID") var id: Int? = null,
        var closedAnswerDbId: Long? = null,
        @field:SerializedName("SurveyQuestionItemIds") var surveyQuestionItemIds: List<Long>? = null,
        @field:SerializedName("Template") var template: String? = null,
        @field:SerializedName("NotifyPDA") var notifyPDA: NotifyPDAList? = null,
        @field:SerializedName("NotifyEmail") var notifyEmail: NotifyEmailList? = null,
        @field:SerializedName("NotifySMS") var notifySMS: NotifySMSList? = null
)
