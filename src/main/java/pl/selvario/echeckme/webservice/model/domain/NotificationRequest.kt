/*
 * An answer notification exchanged as JSON; Gson maps annotated properties to capitalized keys,
 * the unannotated id keeps its own name, and date stays unparsed text.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Defaulted vars give Parceler's BEAN mode the no-argument constructor and setters it needs.
 */
@Parcel(Parcel.Serialization.BEAN)
data class NotificationRequest(
    var id: Int? = null,
    @SerializedName("SurveyLocationId")
    var surveyLocationId: Long? = null,
    @SerializedName("ResponseGuid")
    var responseGuid: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("NotifyEmail")
    var notifyEmail: String? = null,
    @SerializedName("NotifySMS")
    var notifySMS: String? = null,
    @SerializedName("AnswerId")
    var answerId: Long? = null,
    @SerializedName("SurveyQuestionId")
    var surveyQuestionId: Long? = null,
    @SerializedName("Date")
    var date: String? = null
)
